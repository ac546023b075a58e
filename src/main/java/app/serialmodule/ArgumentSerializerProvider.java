/*
 * Wraps the function that builds the serializer from the type arguments' serializers; the function
 * is fixed at construction.
 */
package app.serialmodule;

import app.function.ProviderFunction;

/** Contextual provider that builds the serializer from the type arguments' serializers. */
public final class ArgumentSerializerProvider {
    public final ProviderFunction provider;

    public ArgumentSerializerProvider(ProviderFunction provider) {
        this.provider = provider;
    }
}
