/*
 * Abstract event whose c() method returns a g builder for making changes.
 */
package F0;

/** An event to send; c() gives a builder holding a copy of it. */
public abstract class h {
    public abstract g c();
}
