/*
 * Shared callback type with two roles picked by kind. Kinds 0 and 1 hold an AdOpenManager and
 * handle AppLovin SDK completion; kind 2 holds a TransportContext and, through apply, writes time
 * into next_request_ms for it in SQLite. For the SDK roles, time is the delayMs later passed on
 * for initAppOpen.
 */
package ads2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.vungle.ads.internal.presenter.b_2;

import persistence.DatabaseFunction;
import priorityutil.PriorityMapping;
import transport.PriorityLevel;
import transport.TransportContext;

public final class SdkInitCallback implements AppLovinSdk.SdkInitializationListener, DatabaseFunction {
    public final int kind;
    public final long time;
    public final Object target;

    public SdkInitCallback(AdOpenManager adOpenManager, long time, int kind) {
        this.kind = kind;
        this.target = adOpenManager;
        this.time = time;
    }

    public SdkInitCallback(long time, TransportContext transportContext) {
        this.kind = 2;
        this.time = time;
        this.target = transportContext;
    }

    @Override // persistence.DatabaseFunction
    public final Object apply(Object obj) {
        SQLiteDatabase database = (SQLiteDatabase) obj;
        ContentValues contentValues = new ContentValues();
        contentValues.put("next_request_ms", Long.valueOf(this.time));
        TransportContext transportContext = (TransportContext) this.target;
        PriorityLevel priority = transportContext.priority;
        String[] strArr = {transportContext.backendName, String.valueOf(PriorityMapping.toInt(priority))};
        // Update first, then insert. update returns the number of rows changed, so a count below 1
        // means no row exists for this backend name and priority; a new row is then inserted with
        // both keys and next_request_ms. Returns null in both cases.
        if (database.update("transport_contexts", contentValues, "backend_name = ? and priority = ?", strArr) < 1) {
            contentValues.put("backend_name", transportContext.backendName);
            contentValues.put("priority", Integer.valueOf(PriorityMapping.toInt(priority)));
            database.insert("transport_contexts", null, contentValues);
            return null;
        }
        return null;
    }

    @Override // com.applovin.sdk.AppLovinSdk.SdkInitializationListener
    public final void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        switch (this.kind) {
            case 0:
                AdOpenManager adOpenManager = (AdOpenManager) this.target;
                // Cleared before initAppOpen, whose AppLovin branch runs only while
                // applovinInitStarted is false.
                adOpenManager.applovinInitStarted = false;
                Log.i("anh.dt", "AppLovin Init SDK Done");
                adOpenManager.initAppOpen(this.time);
                return;
            default:
                AdOpenManager adOpenManager2 = (AdOpenManager) this.target;
                // Any kind other than 0 posts b_2 with the manager and time after 100 ms.
                new Handler().postDelayed(new b_2(adOpenManager2, this.time, 1), 100L);
                return;
        }
    }
}
