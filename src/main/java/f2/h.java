package f2;

/** An ad session's creative type. */
public enum h {
}
