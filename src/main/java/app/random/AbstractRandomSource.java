/*
 * Subclasses decide which Random instance backs the numbers by implementing getRandom.
 */
package app.random;

import java.util.Random;

/** Random numbers drawn from the platform Random that getRandom supplies. */
public abstract class AbstractRandomSource {
    public abstract Random getRandom();
}
