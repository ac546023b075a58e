/*
 * Records when the app moves from background to foreground. When notifyOnUpdate is set, it sends a
 * copy of that moment to the AdSession of each active session in SessionRegistry. The static block
 * creates the single instance, with its TimeSource and StateNotifier, before any caller can reach
 * it.
 */
package app.omid;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;

import app.session.AdSession;
import app.state.StateNotifier;
import app.time.TimeSource;
import webview.bridge.JsRequest;

public final class AppStateTracker implements AppStateListener
{
    public final static AppStateTracker instance;

    static
    {
        StateNotifier notifier = new StateNotifier(2);
        AppStateTracker tracker = new AppStateTracker();
        tracker.timeSource = new TimeSource(6);
        tracker.stateHolder = notifier;
        instance = tracker;
    }

    public boolean foreground;
    public boolean notifyOnUpdate;
    public Date lastUpdate;
    public TimeSource timeSource;
    public StateNotifier stateHolder;

    @Override
    public final void setForeground(boolean foreground)
    {
        if (!this.foreground && foreground)
        {
            Date currentTime = new Date();

            // Updates only when the clock has moved forward, so lastUpdate never goes backwards.
            if (this.lastUpdate == null || currentTime.after(this.lastUpdate))
            {
                this.lastUpdate = currentTime;

                if (this.notifyOnUpdate)
                {
                    final SessionRegistry sessionRegistry = SessionRegistry.instance;
                    // The read-only view stops the loop from changing the registry's list.
                    final Collection<JsRequest> sessions = Collections.unmodifiableCollection(sessionRegistry.activeSessions);

                    for (final JsRequest JsRequest : sessions)
                    {
                        AdSession adSession = JsRequest.adSession;
                        Date date = this.lastUpdate;
                        // Each session gets its own clone, so changing the Date it receives cannot
                        // change lastUpdate.
                        date = (date != null ? (Date) date.clone() : null);
                        adSession.setLastForeground(date);
                    }
                }
            }
        }

        this.foreground = foreground;
    }
}
