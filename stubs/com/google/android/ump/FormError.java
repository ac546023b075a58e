// Stand-in for Google UMP's FormError (never raised here).
package com.google.android.ump;

/**
 * Lacks getErrorCode and getMessage.
 */
public class FormError {
}
