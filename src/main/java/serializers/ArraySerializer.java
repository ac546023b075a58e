/*
 * Holds what an array serializer needs: the KClass of the component type and the serializer used
 * for each element. Both are fixed at construction.
 */
package serializers;

import kotlin.reflect.KClass;
import serial.Serializer;

/** Serializer of an array of componentType. */
public class ArraySerializer implements Serializer<Object> {
    public final KClass<Object> componentType;
    public final Serializer<?> elementSerializer;

    public ArraySerializer(KClass<Object> componentType, Serializer<?> elementSerializer) {
        this.componentType = componentType;
        this.elementSerializer = elementSerializer;
    }
}
