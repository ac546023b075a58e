/*
 * Interface building a loader that may look up others in the registry.
 */
package app.loader;

/** Builds a loader, given the registry of the others. */
public interface LoaderFactory {
    Loader<Object, ?> createLoader(LoaderRegistry registry);
}
