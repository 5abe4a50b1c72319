/*
 * Checks a registration code against the value this device would generate, and PutCode also saves
 * it. Both methods use the first character of Code to pick a source: 1 SIM serial, 2 Wi-Fi MAC, 3
 * device id, 4 Bluetooth address, 5 Android ID. They prepend that digit, append app_code and
 * compare the result with Code. PutCode stores the ANOencrypt forms of the source name and code in
 * the "EnterRegCode" preferences and returns "Success" on a match. GetGenCode returns the
 * ANOencrypt form of the code without storing anything. Both return "Fail" on a mismatch or on any
 * exception.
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

public class InsertCode{
	
	protected String PutCode(String Code,Context LocalContext)
	{
		String GenCode=null,UsedRegType=null;
		
		try {
			GenCode=null;
			
			String AppCode=LocalContext.getString(R.string.app_code);
			
			// A null Code makes this throw, and the outer catch turns that into "Fail". A Code
			// starting with any other character leaves GenCode null, so the comparison below
			// fails.
			if(Code.startsWith("1",0))
			{
				//1 Sim Number
				try {
					// Example: serial "8995" and app code "AB" give "18995AB", which Code must
					// equal exactly. If the serial is null, the concatenation gives "1nullAB".
					GenCode="1" + ((TelephonyManager) LocalContext.getSystemService(Context.TELEPHONY_SERVICE)).getSimSerialNumber() + AppCode;
					UsedRegType="CardSerialNo";
				} catch (Exception e) {
					e.printStackTrace();
					GenCode=null;
				}
			}
			else if(Code.startsWith("2",0))
			{
				//2 MAC Address
				try {
					WifiManager wifiManager = (WifiManager) LocalContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
					WifiInfo wInfo = wifiManager.getConnectionInfo();
	
					// The MAC is read from the current Wi-Fi connection info, so this code depends
					// on what that call returns on the device.
					GenCode="2" + wInfo.getMacAddress() + AppCode;
					UsedRegType="WiFi";
				} catch (Exception e) {
					e.printStackTrace();
					GenCode=null;
				}
			}
			else if(Code.startsWith("3",0))
			{
				//3 IMEI
				try {
					GenCode="3" + ((TelephonyManager) LocalContext.getSystemService(LocalContext.TELEPHONY_SERVICE)).getDeviceId() + AppCode;
					UsedRegType="IMEI";
				} catch (Exception e) {
					e.printStackTrace();
					GenCode=null;
				}
			}
			else if(Code.startsWith("4",0))
			{
				//4 Bluetooth Mac Address
				try {
					GenCode="4" + BluetoothAdapter.getDefaultAdapter().getAddress() + AppCode;
					UsedRegType="Bluetooth";
				} catch (Exception e) {
					e.printStackTrace();
					GenCode=null;
				}
			}
			else if(Code.startsWith("5",0))
			{
				//5 Android Id
				try {
					GenCode="5" + Settings.Secure.getString(LocalContext.getContentResolver(), Settings.Secure.ANDROID_ID) + AppCode;
					UsedRegType="AndroidID";
				} catch (Exception e) {
					e.printStackTrace();
					GenCode=null;
				}
			}
			
			// The preferences are opened before the comparison, but they are written only on a
			// match.
			SharedPreferences shrdp=LocalContext.getSharedPreferences("EnterRegCode", Context.MODE_PRIVATE);
			
			
			// TextUtils.equals accepts a null GenCode and returns false, so a source that threw
			// leads to "Fail".
			if(TextUtils.equals(Code, GenCode))
			{
				EncryptDecrypt ENCodeNam=new EncryptDecrypt();
				String NeneUsedRegType=ENCodeNam.ANOencrypt(UsedRegType, LocalContext);
				
				SharedPreferences.Editor editor=shrdp.edit();
				editor.putString("USED_REG_NAME",NeneUsedRegType);

				EncryptDecrypt ENCodeId=new EncryptDecrypt();
				String NeneUsedRegID=ENCodeId.ANOencrypt(Code, LocalContext);
				
				editor.putString("USED_REG_ID",NeneUsedRegID);
				// commit writes both keys together and synchronously before "Success" is returned.
				editor.commit();
				
				return "Success";
			}
			else
			{
				return "Fail";
			}
		}
		catch(Exception ex)
		{
			return "Fail";
		}
	}
	
	/**
	 * Uses the same derivation as PutCode, but it neither records the source name nor touches
	 * preferences.
	 */
	protected String GetGenCode(String Code,Context LocalContext)
	{
		String GenCode=null;
		String NeneUsedRegID=null;
		
		try {
			GenCode=null;
			
			String AppCode=LocalContext.getString(R.string.app_code);
			
			if(Code.startsWith("1",0))
			{
				//1 Sim Number
				try {
					GenCode="1" + ((TelephonyManager) LocalContext.getSystemService(Context.TELEPHONY_SERVICE)).getSimSerialNumber() + AppCode;
				} catch (Exception e) {
					e.printStackTrace();
					GenCode=null;
				}
			}
			else if(Code.startsWith("2",0))
			{
				//2 MAC Address
				try {
					WifiManager wifiManager = (WifiManager) LocalContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
					WifiInfo wInfo = wifiManager.getConnectionInfo();
	
					GenCode="2" + wInfo.getMacAddress() + AppCode;
				} catch (Exception e) {
					e.printStackTrace();
					GenCode=null;
				}
			}
			else if(Code.startsWith("3",0))
			{
				//3 IMEI
				try {
					GenCode="3" + ((TelephonyManager) LocalContext.getSystemService(LocalContext.TELEPHONY_SERVICE)).getDeviceId() + AppCode;
				} catch (Exception e) {
					e.printStackTrace();
					GenCode=null;
				}
			}
			else if(Code.startsWith("4",0))
			{
				//4 Bluetooth Mac Address
				try {
					GenCode="4" + BluetoothAdapter.getDefaultAdapter().getAddress() + AppCode;
				} catch (Exception e) {
					e.printStackTrace();
					GenCode=null;
				}
			}
			else if(Code.startsWith("5",0))
			{
				//5 Android Id
				try {
					GenCode="5" + Settings.Secure.getString(LocalContext.getContentResolver(), Settings.Secure.ANDROID_ID) + AppCode;
				} catch (Exception e) {
					e.printStackTrace();
					GenCode=null;
				}
			}
			
			if(TextUtils.equals(Code, GenCode))
			{
				EncryptDecrypt ENCodeId=new EncryptDecrypt();
				NeneUsedRegID=ENCodeId.ANOencrypt(Code, LocalContext);
				
				// The caller gets the ANOencrypt form of Code, which is the same value PutCode
				// stores as USED_REG_ID, so the two can be compared.
				return NeneUsedRegID;
			}
			else
			{
				return "Fail";
			}
		}
		catch(Exception ex)
		{
			return "Fail";
		}
	}
}
