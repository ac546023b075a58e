package Z1;

/** Reads config updates from an open real-time connection; c() starts listening. */
public abstract class a_2 {
    public abstract void c();
}
