package n;

/** A parsed animation. */
public interface j_2 {
}
