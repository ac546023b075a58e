/*
 * Resolves a serializer for a KType in a fixed order. A type without arguments goes to a class
 * lookup; otherwise a serializer is built from serializers of the type arguments. If neither path
 * yields one, the module's contextual map is consulted.
 */
package lookup;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeProjection;
import modules.SerializerModule;
import serial.Serializer;
import serializers.SerializerLookup;

/** Finds the serializer of a type: the class's own, a built-in one, or the module's. */
public final class SerializerResolver {
    public static Serializer<?> serializerOrNull(SerializerModule module, KType type, boolean failOnMissing) {
        KClass<?> kClass = SerializerLookup.kClassOf(type);
        List<KType> arguments = new ArrayList<>();
        for (KTypeProjection projection : type.getArguments()) {
            // A star projection has no type, so a single such argument makes the whole lookup
            // return null.
            if (projection.getType() == null) return null;
            arguments.add(projection.getType());
        }
        Serializer<?> serializer;
        // For example, String goes to findSerializer, while List<String> first passes its String
        // argument to createTypeArgumentSerializers.
        if (arguments.isEmpty()) {
            serializer = AppUtils.findSerializer(kClass);
        } else {
            ArrayList<Serializer<?>> argumentSerializers = AppUtils.createTypeArgumentSerializers(module, arguments, failOnMissing);
            // A null list ends the lookup here, so the contextual map is never consulted.
            if (argumentSerializers == null) return null;
            serializer = AppUtils.createSerializerFor(kClass, argumentSerializers, () -> arguments.get(0).getClassifier());
        }
        // The contextual map is used only when neither path produced a serializer; an unregistered
        // class yields null.
        return serializer != null ? serializer : module.contextual.get(kClass);
    }
}
