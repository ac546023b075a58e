package u4;

/** Consumer of the tree nodes a tree encoder or decoder produces. */
public interface d_2 {
}
