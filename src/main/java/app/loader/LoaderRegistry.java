package app.loader;

/** The loaders known to the image loader. */
public interface LoaderRegistry {
    /** The loader of Data for models of type Model. */
    <Model, Data> Loader<Model, Data> build(Class<Model> modelClass, Class<Data> dataClass);
}
