package M0;

/** Limits of the event store; b is the most events read at once. */
public final class a_2 {
    public int b;
}
