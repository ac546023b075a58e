/*
 * Builds the position-and-size object that the measurement script reads, with one key per
 * argument.
 */
package app.viewability;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppUtils;

/** The JSON of a view's state for the measurement script. */
public final class ViewStateJson {
    /** A JSON object with the view's position and size. */
    public static JSONObject create(int x, int y, int width, int height) {
        JSONObject json = new JSONObject();
        // On a JSON error the failure is logged and the partly filled object is still returned, so
        // callers never receive null.
        try {
            json.put("x", x);
            json.put("y", y);
            json.put("width", width);
            json.put("height", height);
        } catch (JSONException e) {
            AppUtils.logOmidError("Error with creating viewStateObject", e);
        }
        return json;
    }
}
