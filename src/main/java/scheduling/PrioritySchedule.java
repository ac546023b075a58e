/*
 * Immutable pairing of a wall clock with a map from each priority level to its PriorityConfig. It
 * only holds them and computes no times itself.
 */
package scheduling;

import java.util.Map;

import time.WallClock;
import transport.PriorityLevel;

/** The scheduling of each priority, timed by clock. */
public final class PrioritySchedule {
    public final WallClock clock;
    public final Map<PriorityLevel, PriorityConfig> configs;

    public PrioritySchedule(WallClock clock, Map<PriorityLevel, PriorityConfig> configs) {
        this.clock = clock;
        this.configs = configs;
    }
}
