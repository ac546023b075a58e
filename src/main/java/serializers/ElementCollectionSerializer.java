/*
 * Holds the element serializer and an integer kind that chooses the collection type. The same
 * element serializer is kept whichever kind is chosen.
 */
package serializers;

import serial.Serializer;

/** Serializer of a collection; kind 0 is a list, 1 a hash set, 2 a linked set. */
public class ElementCollectionSerializer implements Serializer<Object> {
    public final Serializer<?> elementSerializer;
    public final int kind;

    public ElementCollectionSerializer(Serializer<?> elementSerializer, int kind) {
        this.elementSerializer = elementSerializer;
        this.kind = kind;
    }
}
