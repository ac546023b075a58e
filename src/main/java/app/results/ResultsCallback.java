/*
 * Implementers cannot tell which home button was pressed, since onHomeSelected takes no argument.
 */
package app.results;

/**
 * Told when a home button of a ResultsPanel is pressed.
 */
public interface ResultsCallback {
    void onHomeSelected();
}
