/*
 * Two public flags, both false until set: started and finished.
 */
package adsession;

/** An ad measurement session: started, then finished. */
public class OmidAdSession {
    public boolean isStarted;
    public boolean isFinished;
}
