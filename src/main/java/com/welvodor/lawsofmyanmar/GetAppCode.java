/*
 * Builds a registration code from "1", the SIM serial number and the app_code string, and returns
 * null if reading the serial throws.
 */
package com.welvodor.lawsofmyanmar;

import android.content.Context;
import android.telephony.TelephonyManager;

public class GetAppCode{
	
	public String getGeneratedCode(Context LocalContext)
	{
		String GenCode;
		String AppCode=LocalContext.getString(R.string.app_code);
		
		//1 Sim Number
		try {
			// Example: serial "8995" and app code "AB" give "18995AB", the same form InsertCode
			// checks for prefix 1.
			GenCode="1" + ((TelephonyManager) LocalContext.getSystemService(Context.TELEPHONY_SERVICE)).getSimSerialNumber() + AppCode;
		} catch (Exception e) {
			e.printStackTrace();
			GenCode=null;
		}
		
		return GenCode;
	}
}
