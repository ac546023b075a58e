// Stand-in for Play services' AppSetIdInfo (named as a type only).
package com.google.android.gms.appset;

/**
 * Lacks the library's getId and getScope.
 */
public class AppSetIdInfo {
}
