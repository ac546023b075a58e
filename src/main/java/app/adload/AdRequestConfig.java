/*
 * Plain holder with one public, mutable ad unit id string field.
 */
package app.adload;

/** An ad request; loaded ads are kept under its ad unit id. */
public class AdRequestConfig {
    public String adUnitId;
}
