/*
 * A single method receives the drawable, its composition and the layer together in one call.
 */
package u;

/** A model that builds the content drawn for a layer. */
public interface b_2 {
    p.c a(n.y_2 drawable, n.j_2 composition, v.b_2 layer);
}
