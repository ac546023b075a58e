/*
 * Abstract builder: call a() once for each metadata entry, then b() to finish.
 */
package F0;

/** Builds an event; a() adds a metadata entry, b() builds. */
public abstract class g {
    public abstract void a(String name, String value);

    public abstract h b();
}
