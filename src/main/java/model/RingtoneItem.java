/*
 * Plain mutable bean with no constructor logic; the strings and uri start null, and both flags
 * start false.
 */
package model;

import android.net.Uri;

/**
 * One row of the sound list: a bundled sound (asset fileName) or a system ringtone (uri, system).
 */
public final class RingtoneItem {
    public String name;
    public String fileName;
    public Uri uri;
    public boolean system;
    public boolean selected;
}
