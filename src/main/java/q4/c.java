package q4;

/** Decoder of the elements of a structure. */
public interface c {
}
