/*
 * Mutable holder for a batch, its endpoint URL and its API key.
 */
package app.listener;

import java.net.URL;
import transport.LogBatch;

/** One batch to post to the transport endpoint. */
public final class SendRequest {
    public URL url;
    public String apiKey;
    public LogBatch batch;
}
