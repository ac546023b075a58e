package s4;

/** A JSON format configuration. */
public interface j_2 {
}
