/*
 * Checks a stored registration against the current device. It passes the registration name and ID
 * saved in the EnterRegCode preferences through EncryptDecrypt.ANOdecrypt. The name picks which
 * device identifier to read. That identifier, with a digit for its kind in front and the app_code
 * string after it, must equal the stored ID exactly.
 */
package com.welvodor.lawsofmyanmar;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class CheckPaidStatus {
	
	public String getPaidState(Context context)
	{
		String appcode = context.getString(R.string.app_code);
		String ConfirmID = null;

		SharedPreferences pref1 = context.getSharedPreferences("EnterRegCode",
				0);

		String usedRegName = pref1.getString("USED_REG_NAME", "");
		usedRegName = new EncryptDecrypt().ANOdecrypt(usedRegName,context);
		String usedRegId = pref1.getString("USED_REG_ID", "");
		usedRegId = new EncryptDecrypt().ANOdecrypt(usedRegId,context);

		// The prefix digits are 1 for the SIM serial, 2 for the Wi-Fi MAC, 3 for getDeviceId, 4
		// for the Bluetooth address and 5 for ANDROID_ID. For example, name "AndroidID",
		// identifier "ab12" and app_code "X" give "5ab12X".
		if (TextUtils.equals(usedRegName, "CardSerialNo")) {
			try {
				TelephonyManager tm = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				ConfirmID = "1" + tm.getSimSerialNumber()+appcode;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (TextUtils.equals(usedRegName, "WiFi")) {
			try {
				WifiManager wctManager = (WifiManager) context
						.getApplicationContext().getSystemService(
								Context.WIFI_SERVICE);

				WifiInfo winfo = wctManager.getConnectionInfo();
				String s_dns1 = winfo.getMacAddress();
				ConfirmID = "2" + s_dns1+appcode;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (TextUtils.equals(usedRegName, "IMEI")) {
			try {
				TelephonyManager mTelephonyMgr = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				ConfirmID = "3" + mTelephonyMgr.getDeviceId()+appcode;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (TextUtils.equals(usedRegName, "Bluetooth")) {
			try {
				BluetoothAdapter mBluetoothAdapter = BluetoothAdapter
						.getDefaultAdapter();
				String mydeviceId = mBluetoothAdapter.getAddress();
				ConfirmID = "4" + mydeviceId+appcode;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (TextUtils.equals(usedRegName, "AndroidID")) {
			try {
				String android_id = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);				
				ConfirmID = "5" + android_id+appcode;
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	    // ConfirmID stays null for an unknown name or a failed read, and TextUtils.equals then
	    // matches only when the stored ID is null too.
	    if(TextUtils.equals(ConfirmID,usedRegId))
	    	return "Status_OK";
	    else
	    	return "Status_Not_OK";
		
	}
}
