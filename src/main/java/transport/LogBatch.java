package transport;

/** A batch of log events sent in one request. */
public final class LogBatch {
}
