/*
 * Its results go only into messageDigest, since the method returns nothing.
 */
package media;

import java.security.MessageDigest;

/** Adds an option's value to a cache key's digest. */
public interface ControlAnimator {
    void updateDigest(byte[] keyBytes, Object value, MessageDigest messageDigest);
}
