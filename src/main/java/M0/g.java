/*
 * Immutable name and value pair, both fixed when the object is constructed.
 */
package M0;

/** One metadata entry of a stored event. */
public final class g {
    public final String a;
    public final String b;

    public g(String name, String value) {
        this.a = name;
        this.b = value;
    }
}
