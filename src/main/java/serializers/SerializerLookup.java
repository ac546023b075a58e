/*
 * Resolves serializers by reflection. kClassOf gets the class from a type, and throwNotRegistered
 * reports a class that has no serializer. constructSerializer reads the class's static Companion
 * field and calls its serializer method, passing one Serializer for each type argument.
 */
package serializers;

import java.lang.reflect.Method;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;
import serial.Serializer;

/** Reflection steps of the serializer lookup: a class's serializer is its Companion's serializer(). */
public final class SerializerLookup {
    public static KClass<?> kClassOf(KType type) {
        // A classifier that is a type parameter rather than a class is rejected here.
        if (type.getClassifier() instanceof KClass) return (KClass<?>) type.getClassifier();
        throw new IllegalArgumentException("Only KClass supported as classifier, got " + type.getClassifier());
    }

    public static void throwNotRegistered(KClass<?> kClass) {
        throw new IllegalArgumentException("Serializer for class '" + kClass.getSimpleName() + "' is not found.");
    }

    public static Serializer<?> compiledSerializer(KClass<?> kClass) {
        // No type arguments are passed, so this looks for a serializer() method that takes no
        // parameters.
        return constructSerializer(kClass);
    }

    public static Serializer<?> constructSerializer(KClass<?> kClass, Serializer<?>... typeArgumentSerializers) {
        try {
            Object companion = JvmClassMappingKt.getJavaClass(kClass).getField("Companion").get(null);
            Class<?>[] parameterTypes = new Class<?>[typeArgumentSerializers.length];
            // Every parameter must be declared exactly as Serializer; for example, two type
            // arguments look up serializer(Serializer, Serializer).
            java.util.Arrays.fill(parameterTypes, Serializer.class);
            Method method = companion.getClass().getMethod("serializer", parameterTypes);
            Object serializer = method.invoke(companion, (Object[]) typeArgumentSerializers);
            return serializer instanceof Serializer ? (Serializer<?>) serializer : null;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
