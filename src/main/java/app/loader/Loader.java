package app.loader;

/** Loads data of type Data for a model of type Model. */
public interface Loader<Model, Data> {
}
