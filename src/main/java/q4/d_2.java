package q4;

/** Encoder of the elements of a structure. */
public interface d_2 {
}
