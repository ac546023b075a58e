package q4;

/** Decoder of a single value. */
public interface e {
}
