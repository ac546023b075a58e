/*
 * Mutable pair of the read timeout and the batch encoder.
 */
package app.listener;

import encoding.DataEncoder;

/** The transport endpoint's settings: read timeout and the encoder of its batches. */
public final class TransportBackend {
    public int readTimeout;
    public DataEncoder encoder;
}
