/*
 * Holds serializers for the two parts of a key-value structure, with kind choosing between a map
 * entry and a pair. All three are fixed at construction.
 */
package serializers;

import serial.Serializer;

/** Serializer of a key and a value; kind 0 is a map entry, 1 a pair. */
public class KeyValuePairSerializer implements Serializer<Object> {
    public final Serializer<?> keySerializer;
    public final Serializer<?> valueSerializer;
    public final int kind;

    public KeyValuePairSerializer(Serializer<?> keySerializer, Serializer<?> valueSerializer, int kind) {
        this.keySerializer = keySerializer;
        this.valueSerializer = valueSerializer;
        this.kind = kind;
    }
}
