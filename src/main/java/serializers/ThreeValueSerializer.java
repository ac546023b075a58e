/*
 * Holds one serializer per component of a triple, in first, second, third order. All three are
 * fixed at construction.
 */
package serializers;

import serial.Serializer;

/** Serializer of a triple. */
public class ThreeValueSerializer implements Serializer<Object> {
    public final Serializer<?> firstSerializer;
    public final Serializer<?> secondSerializer;
    public final Serializer<?> thirdSerializer;

    public ThreeValueSerializer(Serializer<?> firstSerializer, Serializer<?> secondSerializer, Serializer<?> thirdSerializer) {
        this.firstSerializer = firstSerializer;
        this.secondSerializer = secondSerializer;
        this.thirdSerializer = thirdSerializer;
    }
}
