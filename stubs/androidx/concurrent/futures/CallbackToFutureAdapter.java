// Stand-in for AndroidX concurrent-futures' CallbackToFutureAdapter: the resolver and completer types.
package androidx.concurrent.futures;

public final class CallbackToFutureAdapter {
    public interface Resolver<T> {
        Object attachCompleter(Completer<T> completer) throws Exception;
    }

    public abstract static class Completer<T> {
        public abstract boolean set(T value);

        public abstract boolean setException(Throwable t);

        public abstract boolean setCancelled();
    }
}
