/*
 * The registration side of a serializers module; every add method carries its own allowOverwrite
 * flag.
 */
package app.serialmodule;

import app.function.ProviderFunction;
import kotlin.reflect.KClass;
import serial.Serializer;

/** Builds a serializers module; allowOverwrite lets a registration replace an earlier one. */
public interface ModuleBuilder {
    /**
     * provider is typed as Object, so the builder itself must tell apart the provider kinds it
     * accepts.
     */
    void addContextual(KClass<?> kClass, Object provider, boolean allowOverwrite);

    /**
     * Registers one concrete class under a base class, with its serializer for polymorphic use.
     */
    void addPolymorphic(KClass<?> baseClass, KClass<?> actualClass, Serializer<?> serializer, boolean allowOverwrite);

    /**
     * Default serializer and deserializer lookups take provider functions, not fixed serializers.
     */
    void addDefaultSerializer(KClass<?> baseClass, ProviderFunction provider, boolean allowOverwrite);

    void addDefaultDeserializer(KClass<?> baseClass, ProviderFunction provider, boolean allowOverwrite);
}
