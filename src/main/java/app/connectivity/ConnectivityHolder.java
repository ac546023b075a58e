/*
 * Looks up the Wi-Fi and Bluetooth system services once, at construction, and keeps them with the
 * activity as untyped fields.
 */
package app.connectivity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.net.wifi.WifiManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The Wi-Fi and Bluetooth services of a screen that shows or switches them; either may be null on
 * a device without it.
 */
public final class ConnectivityHolder {
    public final Object activity;
    public final Object wifiManager;
    public final Object bluetoothAdapter;

    public ConnectivityHolder(AppCompatActivity activity) {
        this.activity = activity;
        this.wifiManager = activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        BluetoothManager bluetoothManager = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
        // A missing Bluetooth manager yields a null adapter instead of a NullPointerException.
        BluetoothAdapter adapter = bluetoothManager != null ? bluetoothManager.getAdapter() : null;
        this.bluetoothAdapter = adapter;
    }
}
