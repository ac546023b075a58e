// Stand-in for AppLovin MAX's MaxError: NO_FILL is what every load of this stand-in answers.
package com.applovin.mediation;

/**
 * A class whose only instance is NO_FILL and with no getCode, unlike AppLovin's MaxError
 * interface.
 */
public class MaxError {
    public static final MaxError NO_FILL = new MaxError("No Fill");
    private final String message;

    private MaxError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
