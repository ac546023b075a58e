/*
 * Receives a module's registrations; unlike ModuleBuilder it has no allowOverwrite flag, and it
 * splits contextual entries into fixed serializers and providers.
 */
package app.serialmodule;

import app.function.ProviderFunction;
import kotlin.reflect.KClass;
import serial.Serializer;

/** Takes the serializers a module registers. */
public interface ModuleCollector {
    void registerContextual(KClass<?> kClass, Serializer<?> serializer);

    /**
     * Takes a function instead of a serializer, for classes whose serializer depends on type
     * arguments.
     */
    void registerContextualProvider(KClass<?> kClass, ProviderFunction provider);

    void registerPolymorphic(KClass<?> baseClass, KClass<?> actualClass, Serializer<?> serializer);

    void registerDefaultSerializer(KClass<?> baseClass, ProviderFunction provider);

    void registerDefaultDeserializer(KClass<?> baseClass, ProviderFunction provider);
}
