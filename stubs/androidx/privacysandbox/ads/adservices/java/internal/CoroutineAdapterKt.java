// Stand-in for AndroidX ads-adservices-java's CoroutineAdapterKt: hands a Deferred's outcome to a completer.
package androidx.privacysandbox.ads.adservices.java.internal;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlinx.coroutines.Deferred;

public final class CoroutineAdapterKt {
    /** Completes the completer when the deferred completes; returns the tag. */
    public static <T> Object a(Deferred<T> deferred, Object tag, CallbackToFutureAdapter.Completer<T> completer) {
        deferred.invokeOnCompletion(error -> {
            if (error instanceof CancellationException) {
                completer.setCancelled();
            } else if (error != null) {
                completer.setException(error);
            } else {
                completer.set(deferred.getCompleted());
            }
            return Unit.INSTANCE;
        });
        return tag;
    }
}
