/*
 * Checks with a web service whether this device has full-version access and records the outcome
 * under FULL_VERSION_ACCESS in the "FullVersionSplash" preferences. onCreate reads a registration
 * code through MyUtilities, joins it with the general app code in the static SentData and starts
 * AsyncTaskRunner. In the background the task encrypts the app id, a fixed marker and SentData and
 * sends them to the "ProcessData3" operation. onPostExecute keeps the raw reply in TempResult,
 * decrypts it and shows a message before revealing the OK button. The button handler decodes
 * TempResult again, rewrites the preference and moves on to MainMenuFirstActivity.
 */
package com.welvodor.lawsofmyanmar;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class FullVersionSplash extends Activity{
	
	/**
	 * These fields are static, so the activity, its inner task and the button handler all share
	 * them, and they keep their values across instances in the same process; TempResult is filled
	 * only in onPostExecute, which is also where the OK button is made visible.
	 */
	static String SentData="",TempResult="",ArrTimeUsed[];
	ImageButton myOKButton;
	Typeface typeFace;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.fullversionsplash);
		
		myOKButton=(ImageButton)findViewById(R.id.myOKButton);
		myOKButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
								
				try {
					EncryptDecrypt DecObj=new EncryptDecrypt();

					String Decrypted;

					Decrypted=DecObj.Decrypt(TempResult, "<decrypt-key>");
					// The decrypted reply is '|'-separated, and field 3 holds two values joined by
					// '-'. Example: "a|b|c|5-5" gives ["5","5"], which are equal, so FULLFINISHED
					// is stored; "a|b|c|3-5" stores GRANT.
					String[] a=Decrypted.split("\\|");
					
					String[] ArrTimeUsed=a[3].split("-");
					
					// Unlike onPostExecute, this path does not compare field 0 with the app id
					// before writing the preference.
					if(TextUtils.equals(ArrTimeUsed[0], ArrTimeUsed[1]))
					{
						SharedPreferences shrdp=getSharedPreferences("FullVersionSplash", MODE_PRIVATE);
						shrdp.edit().putString("FULL_VERSION_ACCESS", "FULLFINISHED").commit();
						
						Intent iNext= new Intent(getBaseContext(),MainMenuFirstActivity.class);
						startActivity(iNext);							
						finish();
					}
					else
					{
						SharedPreferences shrdp=getSharedPreferences("FullVersionSplash", MODE_PRIVATE);
						shrdp.edit().putString("FULL_VERSION_ACCESS", "GRANT").commit();
						
						Intent iNext= new Intent(getBaseContext(),MainMenuFirstActivity.class);
						startActivity(iNext);							
						finish();
					}
				}
				catch(Exception ex)
				{
					SharedPreferences shrdp=getSharedPreferences("FullVersionSplash", MODE_PRIVATE);
					shrdp.edit().putString("FULL_VERSION_ACCESS", "FULLFINISHED").commit();
					
					Intent iNext= new Intent(getBaseContext(),MainMenuFirstActivity.class);
					startActivity(iNext);							
					finish();
				}
			}
		});
		
		
		
		try {
			typeFace=Typeface.createFromAsset(getAssets(),"ZAWGYI-ONE-20051130.TTF");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		TextView tv1=(TextView)findViewById(R.id.message_1);
		tv1.setTypeface(typeFace);

		
		String CheckCode = new MyUtilities().getRegCode(this);

		// In the "Error" branch only a toast is shown, no request is sent, and TempResult keeps
		// its previous value.
		if(CheckCode=="Error")
		{
			Toast.makeText(getApplicationContext(), "Error Read Code!", Toast.LENGTH_LONG).show();
		}
		else
		{
			// Example: code "ABC" and general app code "X" give SentData "ABC|X".
			SentData=CheckCode + "|" + getString(R.string.general_app_code);
			new AsyncTaskRunner().execute();
		}
	}
	
	
	class AsyncTaskRunner extends AsyncTask<String, String, String> {
	    private String resp;
	    @Override
	    protected String doInBackground(String... params) {
	    	WebserviceCall wsObj=new WebserviceCall();
	    	
	    	String AppId;
			// A MyAudio.Version of "DEV" selects the development app id; any other value selects
			// the production one.
			if(TextUtils.equals(MyAudio.Version,"DEV"))
				AppId=getResources().getString(R.string.app_id_dev);
			else
				AppId=getResources().getString(R.string.app_id_pro);
			
			try {
				// If encryption throws, SentData keeps the unencrypted joined value and that value
				// is what gets sent.
				SentData=new EncryptDecrypt().Encrypt(AppId + "APP_TOKEN" + SentData, "<encrypt-key>");
			} catch (Exception e) {
				e.printStackTrace();
			}
			
	    	// The reply is handed to onPostExecute, which runs on the UI thread.
	    	resp= wsObj.getConvertedWeight("ProcessData3",SentData);
	        return resp;
	    }

	    @Override
	    protected void onPostExecute(String result) {
	    	
	    	LinearLayout myShowHideLayout;
	    	TextView tv1;
	    	
	    	// Dialog 2 is shown before the reply is handled; onPreExecute shows dialog 1.
	    	showDialog(2);
	    	
	    	// Kept so that the OK handler can decode the same reply again later.
	    	TempResult=result;
	    	

	    	// On a plain "Fail" reply, full_msg_2 is shown, the show/hide layout is hidden and its
	    	// height set to 0 so it takes no space, and FULLFINISHED is stored.
	    	if(TextUtils.equals(result,"Fail"))
	    	{
	    		tv1=(TextView)findViewById(R.id.message_1);
	    		tv1.setText(getResources().getString(R.string.full_msg_2));
	    		tv1.setTypeface(typeFace);
	    		
	    		myShowHideLayout=(LinearLayout)findViewById(R.id.myshowhidelayout);
	    		myShowHideLayout.setVisibility(View.INVISIBLE);
	    		myShowHideLayout.getLayoutParams().height=0;
	    		
	    		myOKButton.setVisibility(View.VISIBLE);
				
				myOKButton.setVisibility(View.VISIBLE);
				
				SharedPreferences shrdp=getSharedPreferences("FullVersionSplash", MODE_PRIVATE);
				shrdp.edit().putString("FULL_VERSION_ACCESS", "FULLFINISHED").commit();
	    	}
	    	else
	    	{
	    		EncryptDecrypt DecObj=new EncryptDecrypt();
	    		
	        	String Decrypted,AppId;

	        	try {
	        		Decrypted=DecObj.Decrypt(result, "<decrypt-key>");
	        		String[] a=Decrypted.split("\\|");
	        		
	        		ArrTimeUsed=a[3].split("-");
	        		
	    			if(TextUtils.equals(MyAudio.Version,"DEV"))
	    				AppId=getResources().getString(R.string.app_id_dev);
	    			else
	    				AppId=getResources().getString(R.string.app_id_pro);
	    			
	        		// Only a reply whose field 0 matches this build's app id changes anything;
	        		// otherwise the message, layout and preference are all left as they are.
	        		if(TextUtils.equals(a[0], AppId))
	        		{
	        			// Equal values mean FULLFINISHED with full_msg_1. Otherwise the first
	        			// value is shown between full_msg_3 and full_msg_4 and GRANT is stored.
	        			// Example: "2-5" displays "... ( 2 ) ...".
	        			if(TextUtils.equals(ArrTimeUsed[0], ArrTimeUsed[1]))
	        			{
	        				tv1=(TextView)findViewById(R.id.message_1);
	        				tv1.setText(getResources().getString(R.string.full_msg_1));
	        				tv1.setTypeface(typeFace);
	        				
	        				myShowHideLayout=(LinearLayout)findViewById(R.id.myshowhidelayout);
	        				myShowHideLayout.setVisibility(View.INVISIBLE);
	        				myShowHideLayout.getLayoutParams().height=0;
	        				
	        				myOKButton.setVisibility(View.VISIBLE);
	        				
	        				SharedPreferences shrdp=getSharedPreferences("FullVersionSplash", MODE_PRIVATE);
	        				shrdp.edit().putString("FULL_VERSION_ACCESS", "FULLFINISHED").commit();
	        			}
	            		else
	        			{
	            			myShowHideLayout=(LinearLayout)findViewById(R.id.myshowhidelayout);
	            			myShowHideLayout.setVisibility(View.INVISIBLE);
	        				myShowHideLayout.getLayoutParams().height=0;
	        				
	            			tv1=(TextView)findViewById(R.id.message_1);
	        				tv1.setText(getResources().getString(R.string.full_msg_3) + " ( " + ArrTimeUsed[0] + " ) " + getResources().getString(R.string.full_msg_4));
	        				tv1.setTypeface(typeFace);
	            			
	        				myOKButton.setVisibility(View.VISIBLE);
	        				
	        				SharedPreferences shrdp=getSharedPreferences("FullVersionSplash", MODE_PRIVATE);
	        				shrdp.edit().putString("FULL_VERSION_ACCESS", "GRANT").commit();
	        			}
	        		}
	        	}
	        	catch(Exception ex)
	        	{
	        		tv1=(TextView)findViewById(R.id.message_1);
    				tv1.setText(getResources().getString(R.string.full_msg_5));
    				
    				myShowHideLayout=(LinearLayout)findViewById(R.id.myshowhidelayout);
    				myShowHideLayout.setVisibility(View.INVISIBLE);
    				myShowHideLayout.getLayoutParams().height=0;
    				
    				myOKButton.setVisibility(View.VISIBLE);
	        	}
	    	}
	    }

	    @Override
	    protected void onPreExecute() {
	        // Runs on the UI thread before doInBackground starts.
	        showDialog(1);
	    }
	}
    
}
