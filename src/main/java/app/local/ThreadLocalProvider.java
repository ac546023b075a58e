/*
 * Gives each thread its own value, created lazily and chosen by kind.
 */
package app.local;

import java.util.Random;

/** Per-thread value; kind 1 gives each thread a Random of its own. */
public final class ThreadLocalProvider extends ThreadLocal<Object> {
    public final int kind;

    public ThreadLocalProvider(int kind) {
        this.kind = kind;
    }

    @Override
    protected Object initialValue() {
        // initialValue runs once per thread on its first get, so kind 1 threads never share a
        // Random; any other kind starts as null.
        return kind == 1 ? new Random() : null;
    }
}
