/*
 * Holds one mutable map keyed by KClass; looking up an unregistered class returns null.
 */
package modules;

import java.util.HashMap;

import kotlin.reflect.KClass;
import serial.Serializer;

/** Serializers registered for classes that have no serializer of their own. */
public class SerializerModule {
    public final HashMap<KClass<?>, Serializer<?>> contextual = new HashMap<>();
}
