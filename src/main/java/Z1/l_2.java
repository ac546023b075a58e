/*
 * Holds the state of the real-time config connection and declares the steps a subclass implements:
 * opening and reading f through m(), closing streams, reporting errors and scheduling backoff
 * through n(). The two static helpers are pure functions of their input: one classifies a failed
 * HTTP status, the other reads an error body into text.
 */
package Z1;

import com.google.android.gms.common.util.Clock;
import com.google.firebase.FirebaseException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.Date;

/**
 * The real-time config connection: c is its state, f the open connection, g the reader of its
 * updates, e whether it is stopped, p its clock and q the fetch metadata.
 */
public abstract class l_2 {
    public int c;
    public boolean e;
    public HttpURLConnection f;
    public a_2 g;
    public Clock p;
    public n_2 q;

    /** Whether a connection failing with this status is tried again. */
    public static boolean d(int statusCode) {
        // True only for 408, 429, 502, 503 and 504, the standard request timeout, too many
        // requests, bad gateway, service unavailable and gateway timeout statuses; for example,
        // 500 or 403 gives false.
        return statusCode == 408 || statusCode == 429 || statusCode == 502 || statusCode == 503 || statusCode == 504;
    }

    /** The server's explanation of a 403, read from the error body. */
    public static String f(InputStream errorStream) {
        StringBuilder response = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(errorStream));
            // Lines are appended with no separator, so a body made of the two lines "a" and "b"
            // comes back as "ab".
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                response.append(line);
            }
        } catch (IOException | RuntimeException e) {
            // After a read failure, any text already read is kept and returned; the fixed message
            // is used only when nothing was read.
            if (response.length() == 0) {
                return "Unable to connect to the server, access is forbidden. HTTP status code: 403";
            }
        }
        return response.toString();
    }

    /** Closes the connection's streams. */
    public abstract void b(InputStream inputStream, InputStream errorStream);

    /** Reports an error to the listeners. */
    public abstract void g(FirebaseException error);

    /** Handles a stop while connecting. */
    public abstract void h();

    /** Resets the retry state after a connection. */
    public abstract void i();

    /** Marks whether a connection is in progress. */
    public abstract void j(boolean inProgress);

    /** Starts reading updates from the open connection. */
    public abstract a_2 m(HttpURLConnection connection);

    /** Schedules a retry after the backoff, counting from the given time. */
    public abstract void n(Date now);
}
