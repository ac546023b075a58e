/*
 * Stateless singleton: every use shares the one instance held in a.
 */
package e4;

/** Key of the job element in a context. */
public final class f0 implements J3.h {
    public static final f0 a = new f0();
}
