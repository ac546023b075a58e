package Z1;

/** A set of config values. */
public class f {
}
