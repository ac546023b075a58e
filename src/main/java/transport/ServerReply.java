/*
 * Turns a reply body into a single wait time: parse reads the whole reader, and a missing
 * nextRequestWaitMillis field gives 0.
 */
package transport;

import java.io.BufferedReader;
import java.io.IOException;
import org.json.JSONException;
import org.json.JSONObject;

/** The server's answer to a batch: how long to wait before the next request. */
public final class ServerReply {
    public final long nextRequestMillis;

    private ServerReply(long nextRequestMillis) {
        this.nextRequestMillis = nextRequestMillis;
    }

    public static ServerReply parse(BufferedReader reader) throws IOException {
        StringBuilder body = new StringBuilder();
        // Lines are joined without separators, which JSON ignores; the reader is read to its end
        // but not closed.
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            body.append(line);
        }
        try {
            return new ServerReply(new JSONObject(body.toString()).optLong("nextRequestWaitMillis", 0L));
        } catch (JSONException e) {
            // An empty or malformed body surfaces as an IOException, the same as a read failure.
            throw new IOException(e);
        }
    }
}
