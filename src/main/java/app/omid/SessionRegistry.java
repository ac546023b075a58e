/*
 * Shared holder for two session lists: all registered sessions and activeSessions, which the
 * foreground notifiers read.
 */
package app.omid;

import java.util.ArrayList;

import webview.bridge.JsRequest;

public final class SessionRegistry
{
    public final static SessionRegistry instance = new SessionRegistry();

    public final ArrayList<JsRequest> sessions = new ArrayList<>();
    public final ArrayList<JsRequest> activeSessions = new ArrayList<>();
}
