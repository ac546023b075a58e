/*
 * Immutable result of one send; all three values are fixed by the constructor, so a different
 * outcome needs a new instance.
 */
package app.listener;

import java.net.URL;

/** A transport send's outcome: the HTTP code, a redirect target, and the wait before the next request. */
public final class SendResponse {
    public final int code;
    public final URL redirectUrl;
    public final long nextRequestMillis;

    public SendResponse(int code, URL redirectUrl, long nextRequestMillis) {
        this.code = code;
        this.redirectUrl = redirectUrl;
        this.nextRequestMillis = nextRequestMillis;
    }
}
