package serial;

/** A serializer for values of type T, as found by the serializer lookup (app.util.AppUtils). */
public interface Serializer<T> {
}
