/*
 * Builds both channels through AlarmChannels, registers them with Robolectric's
 * NotificationManager, and reads them back to check ids, importance and sound.
 */
package app.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlarmChannelsTest {
    @Test
    public void statusAndAlertChannelsStayApart() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel status = AlarmChannels.createAlarmChannel("status");
        // Sound is disabled before registration, because the platform fixes a channel's sound once
        // the channel has been created.
        AlarmChannels.disableChannelSound(status);
        NotificationChannel alerts = AlarmChannels.createNotifyChannel("alerts");
        manager.createNotificationChannel(status);
        manager.createNotificationChannel(alerts);

        // The ids must differ, because registering a second channel under the same id would update
        // the first one.
        assertNotEquals(status.getId(), alerts.getId());
        // Reads from the manager rather than from the local objects, so the checks cover what was
        // actually registered.
        assertEquals(NotificationManager.IMPORTANCE_LOW, manager.getNotificationChannel(status.getId()).getImportance());
        assertNull(manager.getNotificationChannel(status.getId()).getSound());
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, manager.getNotificationChannel(alerts.getId()).getImportance());
    }
}
