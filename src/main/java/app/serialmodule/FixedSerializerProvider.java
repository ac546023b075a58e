/*
 * Unlike ArgumentSerializerProvider, its serializer is fixed at construction and needs no type
 * arguments.
 */
package app.serialmodule;

import serial.Serializer;

/** Contextual provider that always gives the same serializer. */
public final class FixedSerializerProvider {
    public final Serializer<?> serializer;

    public FixedSerializerProvider(Serializer<?> serializer) {
        this.serializer = serializer;
    }
}
