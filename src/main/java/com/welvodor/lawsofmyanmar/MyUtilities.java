/*
 * Gathers app-wide helpers: string preferences in one private file, Zawgyi-Unicode conversion
 * through lazily built ICU transliterators, the law files' folder, a registration code built from
 * the first device identifier that can be read, and handing a received code on for storage.
 */
package com.welvodor.lawsofmyanmar;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.icu.text.Transliterator;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class MyUtilities {

    private static final String PREFS = "MyUtilities";
    /**
     * Built on first use and kept; the synchronized methods let only one thread create or use them
     * at a time.
     */
    private static Transliterator toUnicode, toZawgyi;

    public String getPreferenceValue(Context context, String key) {
        // A key never stored reads as "".
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
    }

    public void storePreferenceKeyValue(Context context, String key, String value) {
        // commit writes before returning, so a read right after sees the value.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static synchronized String zg2uni2(String text) {
        if (toUnicode == null)
            toUnicode = Transliterator.getInstance("Zawgyi-my");
        return toUnicode.transliterate(text);
    }

    public static synchronized String uni2zg2(String text) {
        if (toZawgyi == null)
            toZawgyi = Transliterator.getInstance("my-Zawgyi");
        return toZawgyi.transliterate(text);
    }

    // The downloaded law files live in the app's databases folder
    public static String getFolderPath(Context context) {
        // An internal files folder ending in ".../files" becomes ".../databases/", the trailing
        // slash letting callers append a file name directly.
        return context.getFilesDir().getAbsolutePath().replace("files", "databases/");
    }

    // The leading digit tells which device identifier the code is built from
    public String getRegCode(Context context) {
        // Each lookup has its own try, so a service that throws, such as a missing Bluetooth
        // adapter, only leaves its value null.
        String SimSerialNumber = null, MacAddress = null, DeviceId = null, BluetoothAddress = null, AndroidId = null;
        try {
            SimSerialNumber = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimSerialNumber();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            MacAddress = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            DeviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            BluetoothAddress = BluetoothAdapter.getDefaultAdapter().getAddress();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            AndroidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Earlier sources win: with no SIM serial but a MAC address the code is "2" followed by
        // that address.
        if (SimSerialNumber != null)
            return "1" + SimSerialNumber;
        else if (MacAddress != null)
            return "2" + MacAddress;
        else if (DeviceId != null)
            return "3" + DeviceId;
        else if (BluetoothAddress != null)
            return "4" + BluetoothAddress;
        else if (AndroidId != null)
            return "5" + AndroidId;
        // Reached only when all five lookups came back null.
        return "Error";
    }

    // The code comes encrypted with "ENCRYPTION_KEY_PLACEHOLDER"; InsertCode stores it when it is this device's
    public String PutCodeInTheApp(Context context, String code) {
        try {
            // A code that fails to decrypt gives "Fail" without reaching InsertCode.
            return new InsertCode().PutCode(new EncryptDecrypt().Decrypt(code, "ENCRYPTION_KEY_PLACEHOLDER"), context);
        } catch (Exception e) {
            return "Fail";
        }
    }

    // Only a device whose registration CheckPaidStatus confirms may turn on the Pro/Dev mode
    public static boolean CheckDevice(Context context) {
        // TextUtils.equals tolerates a null status.
        return TextUtils.equals(new CheckPaidStatus().getPaidState(context), "Status_OK");
    }
}
