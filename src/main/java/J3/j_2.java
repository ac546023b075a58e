/*
 * Stateless singleton that acts as the identity for merging: fold returns initial without calling
 * the operation, get returns null, and plus hands back its argument, so empty plus c is c.
 */
package J3;

/** The empty context: holds no element, so every operation leaves the other side unchanged. */
public final class j_2 implements i_2 {
    public static final j_2 a = new j_2();

    @Override
    public Object fold(Object initial, S3.p_2 operation) {
        return initial;
    }

    @Override
    public g get(h key) {
        return null;
    }

    @Override
    public i_2 minusKey(h key) {
        return this;
    }

    @Override
    public i_2 plus(i_2 context) {
        return context;
    }
}
