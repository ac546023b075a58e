package i4;

import java.util.concurrent.CancellationException;

/** Cancellation raised in a child; the parent scope accepts it without cancelling itself. */
public final class h extends CancellationException {
}
