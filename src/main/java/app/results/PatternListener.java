package app.results;

/**
 * Receives the gestures of a PatternsUnlockView (set through setGestureCallback).
 */
public interface PatternListener {
}
