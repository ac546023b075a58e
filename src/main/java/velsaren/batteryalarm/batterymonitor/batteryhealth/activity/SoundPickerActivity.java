/*
 * Lets the user choose the alarm sound and volume for one of six battery alerts, picked by the
 * integer extra "EXTRAS_PICK_SOUND_MODE". onCreate reads the stored sound name, volume and on/off
 * flag for that mode from AppDataBase. It builds one list of bundled sounds followed by system
 * ringtones, marks the entry whose name matches the stored one, and hands the list to a
 * RecyclerView adapter. Item clicks, the switch and the volume seek bar go to listener objects
 * that receive this activity and an integer code. The notification stream volume is captured on
 * open and put back in finish.
 */
package velsaren.batteryalarm.batterymonitor.batteryhealth.activity;

import app.util.AppUtils;
import app.util.TextStyler;

import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.nativeAds.SharedClickListener;
import com.kyleduo.switchbutton.SwitchButton;

import velsaren.batteryalarm.batterymonitor.batteryhealth.R;
import velsaren.batteryalarm.batterymonitor.batteryhealth.view.indicatorseekbar.IndicatorSeekBar;

import ads.BaseAdActivity;

import app.misc.TaggedHolder;

import app.listener.TaskRouter;

import app.battery2.AppDataBase;

import adapter.RingtoneAdapter;

import java.util.ArrayList;

import ads2.AdsManager;

import model.RingtoneItem;

import toggle.CheckedChangeListener;

public class SoundPickerActivity extends BaseAdActivity {

    /**
     * The same list instance is passed to the adapter, so it must be fully built before the
     * adapter is created in onCreate.
     */
    public final ArrayList<RingtoneItem> ringtoneItems = new ArrayList<>();

    /**
     * Ranges over 0 to 5 and picks the settings keys, title and switch; it stays 0 (anti-theft)
     * when the intent has no extras.
     */
    public int pickMode = 0;

    public MediaPlayer mediaPlayer;

    /**
     * Volume stored for the current mode, used as the seek bar's starting progress; -1 until
     * onCreate reads it.
     */
    public int savedVolume = -1;

    /**
     * Notification stream volume captured in onCreate so that finish can restore it.
     */
    public int originalVolume = -1;

    /**
     * Placeholder until onCreate replaces it with the stream's real maximum.
     */
    public int maxVolume = 15;

    /**
     * Stored sound name for the current mode, compared case-insensitively against each list
     * entry's name.
     */
    public String selectedSound;

    public AudioManager audioManager;

    public AppDataBase settings;

    public TextStyler titleBarHelper;

    @Override
    public final void finish() {
        super.finish();
        // Restore the notification stream volume that was active when the screen opened
        try {
            if (this.audioManager != null) {
                // Flags 0 sets the volume without showing the system volume UI.
                this.audioManager.setStreamVolume(5, this.originalVolume, 0);
                // Clearing the reference means a second call to finish restores nothing again.
                this.audioManager = null;
            }
        } catch (Exception e) {
        }
        // Stops and releases whatever player is left in mediaPlayer, so no preview keeps playing
        // after the screen closes.
        if (this.mediaPlayer != null) {
            this.mediaPlayer.stop();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_pick_sound);
        AppUtils.setStatusBarColorCompat(getWindow(), getResources().getColor(R.color.color_app_bg));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.color_card_bg));
        this.settings = new AppDataBase(this);
        this.titleBarHelper = new TextStyler(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.pickMode = extras.getInt("EXTRAS_PICK_SOUND_MODE");
        }
        TextView textView = findViewById(R.id.title_actionbar);
        if (this.pickMode == 0) {
            textView.setText(R.string.anti_theft);
            // Each mode reads its own pair of keys: the sound name and the volume.
            this.selectedSound = this.settings.getStaticString("COLUMN_ANTI_THEFT_ALARM_SOUND");
            this.savedVolume = this.settings.getStaticInt("COLUMN_ANTI_THEFT_SETTING_VOLUME");
        } else if (this.pickMode == 1) {
            textView.setText(R.string.full_charge_reminder);
            this.selectedSound = this.settings.getStaticString("KEY_FULL_REMINDER_ALARM_SOUND");
            this.savedVolume = this.settings.getStaticInt("KEY_FULL_REMINDER_VOLUME");
        } else if (this.pickMode == 2) {
            textView.setText(R.string.battery_low);
            this.selectedSound = this.settings.getStaticString("KEY_BATTERY_LOW_ALARM_SOUND");
            this.savedVolume = this.settings.getStaticInt("KEY_BATTERY_LOW_ALARM_VOLUME");
        } else if (this.pickMode == 3) {
            textView.setText(R.string.temperature);
            this.selectedSound = this.settings.getStaticString("KEY_BATTERY_TEMP_ALARM_SOUND");
            this.savedVolume = this.settings.getStaticInt("KEY_BATTERY_TEMP_ALARM_VOLUME");
        } else if (this.pickMode == 4) {
            textView.setText(R.string.plug_in);
            this.selectedSound = this.settings.getStaticString("KEY_BATTERY_PLUGIN_SOUND");
            this.savedVolume = this.settings.getStaticInt("KEY_BATTERY_PLUGIN_SOUND_VOLUME");
        } else if (this.pickMode == 5) {
            textView.setText(R.string.un_plug);
            this.selectedSound = this.settings.getStaticString("KEY_BATTERY_UNPLUG_SOUND");
            this.savedVolume = this.settings.getStaticInt("KEY_BATTERY_UNPLUG_SOUND_VOLUME");
        }
        this.audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Stream 5 is the notification stream, the same one restored in finish.
        this.originalVolume = this.audioManager.getStreamVolume(5);
        this.maxVolume = this.audioManager.getStreamMaxVolume(5);
        ((FrameLayout) findViewById(R.id.btn_back)).setOnClickListener(new SharedClickListener(this, 5));
        this.titleBarHelper.applyTitleStyle((TextView) findViewById(R.id.title_actionbar));
        try {
            // Bundled app sounds first, then the system ringtones
            for (String str : getResources().getStringArray(R.array.ringtone_app)) {
                RingtoneItem ringtoneItem = new RingtoneItem();
                // Matching ignores case, so a stored "soft bell" still selects "Soft Bell".
                if (this.selectedSound.equalsIgnoreCase(str)) {
                    ringtoneItem.selected = true;
                }
                ringtoneItem.name = str;
                // The display name maps to a bundled file name, for example "Soft Bell" becomes
                // "soft-bell.ogg".
                ringtoneItem.fileName = str.toLowerCase().replace(" ", "-") + ".ogg";
                this.ringtoneItems.add(ringtoneItem);
            }
            String string;
            RingtoneManager ringtoneManager = new RingtoneManager(this);
            // Type 1 limits the cursor to ringtones; column 1 of each row holds the title used as
            // the name.
            ringtoneManager.setType(1);
            Cursor cursor = ringtoneManager.getCursor();
            while (cursor.moveToNext()) {
                RingtoneItem ringtoneItem2 = new RingtoneItem();
                string = cursor.getString(1);
                // System entries carry a content URI instead of a file name, and the system flag
                // tells them apart.
                Uri ringtoneUri = ringtoneManager.getRingtoneUri(cursor.getPosition());
                if (this.selectedSound.equalsIgnoreCase(string)) {
                    ringtoneItem2.selected = true;
                }
                ringtoneItem2.name = string;
                ringtoneItem2.uri = ringtoneUri;
                ringtoneItem2.system = true;
                this.ringtoneItems.add(ringtoneItem2);
            }
        } catch (Exception e) {
        }
        RecyclerView recyclerView = findViewById(R.id.recycler_view_ringtone);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RingtoneAdapter ringtoneAdapter = new RingtoneAdapter(this.ringtoneItems, this.titleBarHelper);
        ringtoneAdapter.onItemClickListener = new TaskRouter(this, 21);
        recyclerView.setAdapter(ringtoneAdapter);
        // Defaults to the first row when nothing matches the stored name.
        int i = 0;
        // Stops at the first selected entry, so if a bundled and a system sound share a name, the
        // bundled one wins.
        for (RingtoneItem ringtoneItem3 : this.ringtoneItems) {
            if (ringtoneItem3.selected) {
                i = this.ringtoneItems.indexOf(ringtoneItem3);
                break;
            }
        }
        // Scroll a few rows past the selected sound so it is visible
        recyclerView.smoothScrollToPosition(Math.min(i + 5, this.ringtoneItems.size() - 1));
        SwitchButton switchButton = findViewById(R.id.sw_alarm_sound);
        if (this.pickMode == 0) {
            // Anti-theft mode has no sound on/off switch, so it is hidden.
            switchButton.setVisibility(View.GONE);
        } else if (this.pickMode == 1) {
            // setCheckedNoEvent shows the stored state without firing a listener, and the listener
            // is attached only afterwards.
            switchButton.setCheckedNoEvent(this.settings.getStaticBoolean("KEY_FULL_REMINDER_SOUND"));
        } else if (this.pickMode == 2) {
            switchButton.setCheckedNoEvent(this.settings.getStaticBoolean("KEY_BATTERY_LOW_SOUND"));
        } else if (this.pickMode == 3) {
            switchButton.setCheckedNoEvent(this.settings.getStaticBoolean("KEY_BATTERY_TEMP_SOUND"));
        } else if (this.pickMode == 4) {
            switchButton.setCheckedNoEvent(this.settings.getStaticBoolean("KEY_BATTERY_PLUGIN_ENABLE"));
        } else if (this.pickMode == 5) {
            switchButton.setCheckedNoEvent(this.settings.getStaticBoolean("KEY_BATTERY_UNPLUG_ENABLE"));
        }
        switchButton.setOnCheckedChangeListener(new CheckedChangeListener(this, 1));
        IndicatorSeekBar indicatorSeekBar = findViewById(R.id.seek_bar_volume);
        indicatorSeekBar.setTypeface(this.titleBarHelper.getTypeface());
        indicatorSeekBar.setOnSeekChangeListener(new TaggedHolder(this, 25));
        // Set after the listener is attached, so the listener sees this initial value as well.
        indicatorSeekBar.setProgress(savedVolume);
        // INVISIBLE hides the banner card but keeps its space in the layout; otherwise a banner is
        // loaded into rlt_native, with the class name passed along.
        if (AppUtils.shouldUseDefaultLoader(this)) {
            (findViewById(R.id.card_banner_ad)).setVisibility(View.INVISIBLE);
        } else {
            AdsManager.getInstance().showBanner(this, getClass().toString(), (RelativeLayout) findViewById(R.id.rlt_native));
        }
    }
}
