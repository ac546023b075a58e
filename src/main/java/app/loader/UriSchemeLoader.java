/*
 * Keeps the factory it is given at construction in a final field, so it cannot be swapped later.
 */
package app.loader;

/** Loads content uris, through fetchers from the factory. */
public final class UriSchemeLoader implements Loader<Object, Object> {
    public final UriFetcherFactory factory;

    public UriSchemeLoader(UriFetcherFactory factory) {
        this.factory = factory;
    }
}
