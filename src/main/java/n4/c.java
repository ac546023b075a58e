package n4;

/** Serializer of values of type T. */
public interface c<T> {
}
