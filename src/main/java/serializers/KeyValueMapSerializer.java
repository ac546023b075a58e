/*
 * Holds the key and value serializers plus a kind that selects a hash map or a linked map. A
 * linked map keeps insertion order, so kind 1 preserves entry order.
 */
package serializers;

import serial.Serializer;

/** Serializer of a map; kind 0 is a hash map, 1 a linked map. */
public class KeyValueMapSerializer implements Serializer<Object> {
    public final Serializer<?> keySerializer;
    public final Serializer<?> valueSerializer;
    public final int kind;

    public KeyValueMapSerializer(Serializer<?> keySerializer, Serializer<?> valueSerializer, int kind) {
        this.keySerializer = keySerializer;
        this.valueSerializer = valueSerializer;
        this.kind = kind;
    }
}
