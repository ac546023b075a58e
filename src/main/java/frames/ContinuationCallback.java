package frames;

/** Base of the suspended-function continuations. */
public interface ContinuationCallback {
}
