/*
 * AdSession subtype that only forwards its id and platform code.
 */
package app.webjs;

import session.AdSession;

public final class JsApiHandler extends AdSession {
    public JsApiHandler(final String id, final int platform) {
        super(id, platform);
    }
}
