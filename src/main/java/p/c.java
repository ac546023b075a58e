package p;

/** Drawn content of a layer. */
public interface c {
}
