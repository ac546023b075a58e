package h4;

/** A flow of values. */
public interface e {
}
