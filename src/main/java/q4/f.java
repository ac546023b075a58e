package q4;

/** Encoder of a single value. */
public interface f {
}
