package app.session;

/** Listener registered with a tracked view. */
public interface SessionListener {
}
