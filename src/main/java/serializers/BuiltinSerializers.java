/*
 * A shared, mutable map from class to serializer. HashMap is unsynchronized, so concurrent writes
 * need outside locking.
 */
package serializers;

import java.util.HashMap;

import kotlin.reflect.KClass;
import serial.Serializer;

/** Serializers registered for classes that cannot carry their own (looked up by class). */
public final class BuiltinSerializers {
    public static final HashMap<KClass<?>, Serializer<?>> byClass = new HashMap<>();
}
