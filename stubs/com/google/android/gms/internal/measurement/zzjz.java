// Stand-in for Play services measurement's internal supplier interface zzjz.
package com.google.android.gms.internal.measurement;

public interface zzjz {
    Object get();
}
