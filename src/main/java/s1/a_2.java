package s1;

import java.util.HashMap;
import java.util.Map;

/** Review error codes: a maps each to its message, b to its name. */
public final class a_2 {
    public static final Map<Integer, String> a = new HashMap<>();
    public static final Map<Integer, String> b = new HashMap<>();

    static {
        a.put(-1, "The Play Store app is either not installed or not the official version.");
        b.put(-1, "ERROR_PLAY_STORE_NOT_FOUND");
    }
}
