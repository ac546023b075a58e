/*
 * Immutable record that ties a long row id to the transport context and the event stored with it.
 */
package M0;

/** A stored event: its row id, where it goes and the event itself. */
public final class b_2 {
    public final long a;
    public final F0.i_2 b;
    public final F0.h c;

    public b_2(long id, F0.i_2 transportContext, F0.h event) {
        this.a = id;
        this.b = transportContext;
        this.c = event;
    }
}
