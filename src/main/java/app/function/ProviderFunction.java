package app.function;

/** Gives a serializer on demand. */
public interface ProviderFunction {
}
