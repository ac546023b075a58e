package coroutine;

/** Receives the result of a suspended call. */
public interface ContinuationCallback {
}
