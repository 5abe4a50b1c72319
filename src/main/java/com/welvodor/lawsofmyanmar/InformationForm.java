/*
 * Shows the app's registration progress as three steps (register, pay, full version), each with a
 * status marker and a tick, and lets the user move through those steps. onCreate binds the views
 * into static fields, wires the buttons and calls CallUserLevelStatus, which reads the
 * "EnterRegCode" preferences to choose which step is current. The payment, full-version and
 * code-check buttons each build the shared static mProgressDialog and then start a static
 * AsyncTask. That task queries a web service off the main thread, then on the main thread writes
 * preference flags and repaints the same static views. The views and the dialog must therefore be
 * assigned before any runner finishes. Other buttons copy or share the registration code, offer
 * call and SMS contact options, or open other screens.
 */
package com.welvodor.lawsofmyanmar;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.apache.http.util.EncodingUtils;

/**
 * Keeps its views in static fields so that the static nested runners and the static helpers below
 * can reach them; each field points at the views of the most recently created instance.
 */
public class InformationForm extends AppCompatActivity {

	static ImageButton btn_check2;

	/**
	 * One dialog shared by every runner: a click handler creates it, the runner's onPreExecute
	 * shows it and onPostExecute dismisses it, so it must be assigned before execute() is called.
	 */
	static ProgressDialog mProgressDialog;
	
	String EncryptedWlan=null;
	
	/**
	 * Assigned in onCreate and updated in place by CallUserLevelStatus, HideLayout and both
	 * runners' onPostExecute.
	 */
	static TextView tv_App_Reg_No, tv_App_Price, tv_App_Desc, tv_App_Title_2, dear_cus_tohide, tv_ebz_team;
	static ImageButton ib_registra, ib_payment, ib_fullversion;
	/**
	 * Tap counter for tv_ebz_team, starting at 1; being static, it keeps its count across
	 * instances within the same process.
	 */
	static Integer counterBtn=1;
	static ArrayList<String> PhonesArr = null;
	static String[] PhonesArr2 = null;
	static LinearLayout myLinearLayout, myLinear_btn_check2;
	/**
	 * Set by onCreateDialog for id 1 and cancelled by AsyncTaskRunner.onPostExecute, so it is only
	 * non-null once showDialog(1) has run.
	 */
	ProgressDialog dialog;
	static ImageView iv_tick_1, iv_tick_2, iv_tick_3, iv_status_1, iv_status_2, iv_status_3,
	iv_reg_no;
	/**
	 * Holds the most recently started code-status check.
	 */
	static CheckTextOnlineCodeRunner runner22;
	/**
	 * Helper used to read the FontStyle preference in onCreate and CallUserLevelStatus.
	 */
	MyUtilities tempMU;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById below, or every lookup returns null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.information_form);
        
        tempMU = new MyUtilities();
        
		LayoutInflater inflator = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent because the action bar attaches it through setCustomView with
		// the layout params built just after.
		final View v = inflator.inflate(R.layout.action_bar_4, null);

		// assign the view to the actionbar
		ActionBar.LayoutParams p = new ActionBar.LayoutParams(
				ActionBar.LayoutParams.WRAP_CONTENT,
				ActionBar.LayoutParams.WRAP_CONTENT, Gravity.LEFT);
		((TextView) v.findViewById(R.id.title)).setText("Info!");
		((TextView)v.findViewById(R.id.title)).setTextColor(Color.BLACK);
		
		// The custom view with the black "Info!" title is shown in place of the default title,
		// which is turned off so the two are not drawn together.
		getSupportActionBar().setCustomView(v, p);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
        
        
		tv_App_Title_2 = (TextView)findViewById(R.id.tv_App_Title_2);
		tv_App_Price = (TextView)findViewById(R.id.tv_App_Price);
		tv_App_Desc = (TextView)findViewById(R.id.tv_App_Desc);
		
		
		
		// When FontStyle is "ZawgyiUnicode" or empty, each text is passed through zg2uni2 before
		// display; any other value shows the resource strings unchanged.
		if(TextUtils.equals(tempMU.getPreferenceValue(this, "FontStyle"), "ZawgyiUnicode") || TextUtils.equals(tempMU.getPreferenceValue(this, "FontStyle"), "")){
			tv_App_Title_2.setText(MyUtilities.zg2uni2(getResources().getString(R.string.app_name_2)));
			tv_App_Price.setText(MyUtilities.zg2uni2(getResources().getString(R.string.app_price)));
			tv_App_Desc.setText(MyUtilities.zg2uni2(getResources().getString(R.string.app_desc)));
		}else{
			tv_App_Title_2.setText(getResources().getString(R.string.app_name_2));
			tv_App_Price.setText(getResources().getString(R.string.app_price));
			tv_App_Desc.setText(getResources().getString(R.string.app_desc));
		}
		// All text in this screen uses the one typeface held in MyAudio.typeface.
		tv_App_Title_2.setTypeface(MyAudio.typeface);
		tv_App_Price.setTypeface(MyAudio.typeface);
		tv_App_Desc.setTypeface(MyAudio.typeface);
		
		iv_status_1 = (ImageView)findViewById(R.id.iv_status_1);
		iv_status_2 = (ImageView)findViewById(R.id.iv_status_2);
		iv_status_3 = (ImageView)findViewById(R.id.iv_status_3);

		
		iv_tick_1 = (ImageView)findViewById(R.id.iv_tick_1);
		iv_tick_2 = (ImageView)findViewById(R.id.iv_tick_2);
		iv_tick_3 = (ImageView)findViewById(R.id.iv_tick_3);
		
		iv_reg_no = (ImageView)findViewById(R.id.iv_reg_no);
		
		// Kept invisible until CallUserLevelStatus sets the customer message and shows it.
		dear_cus_tohide = (TextView)findViewById(R.id.textview_dear_cus);
		dear_cus_tohide.setVisibility(View.INVISIBLE);
		
		ib_registra = (ImageButton)findViewById(R.id.ib_registra);
		ib_payment = (ImageButton)findViewById(R.id.ib_payment);
		ib_fullversion = (ImageButton)findViewById(R.id.ib_fullversion);
		
		// Opens the registration screen, passing "SMS" under the SMSorInternet extra.
		ib_registra.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(v.getContext(), InternetRegistrationForm.class);
                intent.putExtra("SMSorInternet", "SMS");
                startActivity(intent);
			}
		});
		
		ib_payment.setOnClickListener(new OnClickListener() {
			
		@Override
		public void onClick(View v) {
				
			// The dialog must exist before runner.execute below, because the runner's onPreExecute
			// shows it.
			mProgressDialog = new ProgressDialog(v.getContext());
			mProgressDialog.setMessage("Checking Payment ... ");
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			SharedPreferences settings = getSharedPreferences("EnterRegCode", 0);
            String featured_Reg_Code = settings.getString("FeaturedCode",null);
            String Starter_Code = getApplicationContext().getString(R.string.general_app_code);
            
            // Picks the single row with the highest R_Sale for this device's registration code and
            // the general app code; onPostExecute reads that sale value to decide whether payment
            // was made.
            String query = "SELECT R.R_App_ID, R.R_Sale FROM tbl_registrar R Join tbl_apps A On R.R_App_Code = A.App_Code_1 WHERE R.R_App_ID = '"+new MyUtilities().getRegCode(v.getContext())+"' And R.R_App_Code = '"+Starter_Code+"' Order by R.R_Sale DESC Limit 1";
			// The query goes to the runner as Value_1 and "Sell_Return_Code" as Value_2; the
			// "CheckPayment" argument selects the payment branch in onPostExecute.
			CheckOnlineCodeRunner2 runner = new CheckOnlineCodeRunner2(v.getContext(), query, "Sell_Return_Code");
			runner.execute("CheckPayment");
		}
		});
		
		ib_fullversion.setOnClickListener(new OnClickListener() {
			
		@Override
		public void onClick(View v) {
				
			// Same dialog set-up as the payment button, and needed for the same reason.
			mProgressDialog = new ProgressDialog(v.getContext());
			mProgressDialog.setMessage("Changing to Full Version ... ");
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			SharedPreferences settings = getSharedPreferences("EnterRegCode", 0);
            String featured_Reg_Code = settings.getString("FeaturedCode",null);
            String Starter_Code = getApplicationContext().getString(R.string.general_app_code);
            
            // Only rows with a non-zero R_Sale qualify; of those, the one with the earliest
            // R_Sale_Date is returned, together with that app's App_Code_2.
            String query = "SELECT R.R_App_ID, A.App_Code_2 FROM tbl_registrar R Join tbl_apps A On R.R_App_Code = A.App_Code_1 WHERE R.R_App_ID = '"+new MyUtilities().getRegCode(v.getContext())+"' And R.R_App_Code = '"+Starter_Code+"' And R.R_Sale != 0 Order by R.R_Sale_Date Limit 1";
			CheckOnlineCodeRunner2 runner = new CheckOnlineCodeRunner2(v.getContext(), query, "Sell_Return_Code");
			// "FullVersion" is any mode other than "CheckPayment", so onPostExecute takes its
			// code-unlock branch.
			runner.execute("FullVersion");
		}
		});
		
		myLinearLayout = (LinearLayout)findViewById(R.id.myLinearLayout);
		myLinear_btn_check2 = (LinearLayout)findViewById(R.id.myLinear_btn_check2);
		
		// The container of btn_check2 starts collapsed to zero height; a successful code check
		// sets it to zero again.
		myLinear_btn_check2.getLayoutParams().height = 0;
		
		
		tv_App_Price = (TextView)findViewById(R.id.tv_App_Price);
		tv_App_Desc = (TextView)findViewById(R.id.tv_App_Desc);
		tv_ebz_team = (TextView)findViewById(R.id.tv_ebz_team);
		tv_App_Reg_No = (TextView)findViewById(R.id.tv_App_Reg_No);
		
		String regCode = new MyUtilities().getRegCode(this);
		// The registration code is shown as text; a long press on it or on its icon opens the
		// copy/share dialog.
		tv_App_Reg_No.setText(regCode);
		
		tv_App_Reg_No.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View v) {
				// Returning false below leaves the long click unconsumed, so other long-click
				// handling can still run.
				ShowMessageBox(v.getContext(), new MyUtilities().getRegCode(v.getContext()));
				
				return false;
			}
		});
		iv_reg_no.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View v) {
				ShowMessageBox(v.getContext(), new MyUtilities().getRegCode(v.getContext()));
				
				return false;
			}
		});
		btn_check2 = (ImageButton)findViewById(R.id.btn_check2);
		btn_check2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Created again on every tap, replacing any earlier dialog in the static field.
				mProgressDialog = new ProgressDialog(v.getContext());
				mProgressDialog.setMessage("Checking your Payment status ... ");
				mProgressDialog.setIndeterminate(true);
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				mProgressDialog.setCancelable(false);
				SharedPreferences settings = getSharedPreferences("EnterRegCode", 0);
                String featured_Reg_Code = settings.getString("FeaturedCode",null);
                String Starter_Code = getApplicationContext().getString(R.string.general_app_code);
				
				// The "0" passed here is only the runner's starting returnString, which is
				// replaced by the encrypted code in doInBackground.
				runner22 = new CheckTextOnlineCodeRunner(v.getContext(), "0");
                // Joins the general app code and the registration code with an underscore: app
                // code "APP" and registration code "R1" give "APP_R1", which the runner encrypts
                // before sending.
                String code_to_find = Starter_Code+"_"+new MyUtilities().getRegCode(v.getContext());
                runner22.execute(code_to_find);
			}
		});
		tv_ebz_team.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Tapping five times on a permitted device turns on the Pro/Dev mode
				if((counterBtn >= 5)){
					if(MyUtilities.CheckDevice(InformationForm.this)){
						// Stores "ON" under the Version preference; nothing else in this screen
						// changes.
						new MyUtilities().storePreferenceKeyValue(InformationForm.this, "Version", "ON");
                        Toast.makeText(InformationForm.this, "Pro/Dev is ON!", Toast.LENGTH_SHORT).show();
                        counterBtn = 1;
					}
				}
				counterBtn++;
			}
		});
		
		
		// Must come after all the view lookups above, because it writes straight into the static
		// view fields.
		CallUserLevelStatus();
		
		

	       ImageButton btn_enter_code = (ImageButton) findViewById(R.id.btn_enter_code);
	       btn_enter_code.setOnClickListener(new OnClickListener() {
	           @Override
	           public void onClick(View v) {
	               //Code to perform action when button is clicked

	               Intent intent = new Intent(InformationForm.this.getBaseContext(), EnterRegCode.class);
	               // Returning from this screen triggers onRestart, which repaints the status from
	               // any preferences it changed.
	               startActivity(intent);
	           }
	       });
	       
	       ImageButton btn_more_apps = (ImageButton) findViewById(R.id.btn_more_apps);
	       btn_more_apps.setOnClickListener(new OnClickListener() {
	    	   
	           @Override
	           public void onClick(View v) {
	               //Code to perform action when button is clicked

	               Intent intent = new Intent(InformationForm.this.getBaseContext(), AdvertiseActivity.class);
	               startActivity(intent);
	           }
	       });
	       ImageButton btn_about_us = (ImageButton) findViewById(R.id.btn_about_us);
	       btn_about_us.setOnClickListener(new OnClickListener() {
	           @Override
	           public void onClick(View v) {
	               //Code to perform action when button is clicked

	               Intent intent = new Intent(InformationForm.this.getBaseContext(), AboutUs.class);
	               startActivity(intent);
	           }
	       });
	       ImageButton btn_preface = (ImageButton) findViewById(R.id.btn_preface);
	       btn_preface.setOnClickListener(new OnClickListener() {
	           @Override
	           public void onClick(View v) {
	               //Code to perform action when button is clicked

	               Intent intent = new Intent(InformationForm.this.getBaseContext(), FirstMessageActivity.class);
	               // Passes "YES" under HideOKButton to the preface screen.
	               intent.putExtra("HideOKButton", "YES");
	               startActivity(intent);
	           }
	       });
	       ImageButton contact = (ImageButton) findViewById(R.id.btn_contact);
	       contact.setOnClickListener(new OnClickListener() {
	           @Override
	           public void onClick(View v) {
	               //Code to perform action when button is clicked
	        	   
	        	   // Initializing an array of contact types
	        	   final CharSequence[] items = {"Call_1", "Call_2", "SMS_1", "SMS_2"};
	        	   final String[] values = {"1", "2", "3", "4"};

	        	   // Create ArrayAdapter using the values array.
	        	   MySimpleArrayAdapter2 adapter = new MySimpleArrayAdapter2(v.getContext(), android.R.layout.simple_list_item_1, values);

	        	   //Instantiate an AlertDialog.Builder with its constructor
	        	   AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());

	        	   // Create custom view for AlertDialog title
	                TextView titleTextView = new TextView(v.getContext());
	                titleTextView.setText(getResources().getString(R.string.title_info_4));
	                titleTextView.setBackgroundColor(Color.DKGRAY);
	                titleTextView.setPadding(10, 10, 10, 10);
	                titleTextView.setGravity(Gravity.CENTER);
	                titleTextView.setTextColor(Color.WHITE);
	                titleTextView.setTextSize(20);
	                titleTextView.setTypeface(MyAudio.typeface);
	                // Set the custom view as the title
	                builder.setCustomTitle(titleTextView);
	        	   
	        	   // ArrayAdapter to populate the ListView (Contact Type Options)
	        	   // Set the adapter value which is used to populate the dialog's list of items
	        	   builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
	        	   public void onClick(DialogInterface dialog, int id) {
	        		   // Do something after the contact type option is clicked
	        		   if(TextUtils.equals("Call_1", items[id])){
	        			   try {
		                       // ACTION_DIAL only opens the dialer with the number filled in and
		                       // places no call; any failure to start it, such as no dialer being
		                       // present, ends in an "Error!" toast.
		                       final Intent myIntent = new Intent(android.content.Intent.ACTION_DIAL, Uri.parse("tel:09000000001"));
		                       startActivity(myIntent);
		                   }
		                   catch (Exception ex) {
		                       Toast.makeText(InformationForm.this, "Error!", Toast.LENGTH_SHORT).show();
		                   }
	        		   }else if(TextUtils.equals("Call_2", items[id])){
	        			   try {
		                       final Intent myIntent = new Intent(android.content.Intent.ACTION_DIAL, Uri.parse("tel:09000000002"));
		                       startActivity(myIntent);
		                   }
		                   catch (Exception ex) {
	                           Toast.makeText(InformationForm.this, "Error!", Toast.LENGTH_SHORT).show();
		                   }
	        		   }else if(TextUtils.equals("SMS_1", items[id])){
	        			   try {
		                       // ACTION_SENDTO with an sms: URI opens a messaging app addressed to
		                       // the number, with an empty body.
		                       Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("sms:" + "09000000001"));
		                       smsIntent.putExtra("sms_body", "");
		                       startActivity(smsIntent);
		                   }
		                   catch (Exception ex) {
	                           Toast.makeText(InformationForm.this, "Error!", Toast.LENGTH_SHORT).show();
		                   }
	        		   }else if(TextUtils.equals("SMS_2", items[id])){
	        			   try {
		                       Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("sms:" + "09000000002"));
		                       smsIntent.putExtra("sms_body", "");
		                       startActivity(smsIntent);
		                   }
		                   catch (Exception ex) {
	                           Toast.makeText(InformationForm.this, "Error!", Toast.LENGTH_SHORT).show();
		                   }
	        		   }
	        	   }
	        	});
	        	// Get the AlertDialog from create()
	        	AlertDialog dialog = builder.create();
	        	
	        	// Show the dialog
	        	dialog.show();
	           }
	       });
	      
    }
    
    /**
     * Repaints the three-step display from stored state. If the decrypted USED_REG_ID equals the
     * registration code followed by app_code (for example "R1" and "A" give "R1A"), the
     * full-version state is shown. Otherwise RegDone and Payment choose between the unregistered,
     * registered and paid states. Called from onCreate and again from onRestart.
     */
    public void CallUserLevelStatus(){
    	SharedPreferences settings = getSharedPreferences("EnterRegCode", 0);
        
        String encryptedRegName = settings.getString("USED_REG_NAME", "");
        // A missing preference is decrypted from the empty default, so no stored value can match
        // only if the decryption of "" differs from newAppRegID.
        String decryptedRegName = new EncryptDecrypt().ANOdecrypt(encryptedRegName, getBaseContext());
        
        String encryptedAppRegID = settings.getString("USED_REG_ID", "");
        String decryptedAppRegID = new EncryptDecrypt().ANOdecrypt(encryptedAppRegID, getBaseContext());
        
        String array_spinner1_reg_name=new MyUtilities().getRegCode(this);
        
        String newAppRegID = array_spinner1_reg_name+getResources().getString(R.string.app_code);
        
        // Both are null when never written; TextUtils.equals(null, "OK") is false, so a fresh
        // install falls into the unregistered branch.
        String regDone = settings.getString("RegDone", null);
        String paymentDone = settings.getString("Payment", null);
        
        
        
        //For After Full Version
        if(TextUtils.equals(newAppRegID, decryptedAppRegID)){
        	iv_status_1.setImageResource(R.drawable.now_blank);
    		iv_status_2.setImageResource(R.drawable.now_blank);
    		iv_status_3.setImageResource(R.drawable.now);
    		
    		iv_tick_1.setImageResource(R.drawable.ok);
    		iv_tick_2.setImageResource(R.drawable.ok);
    		iv_tick_3.setImageResource(R.drawable.ok);
    		
    		ib_payment.setEnabled(false);
    		ib_registra.setEnabled(false);
    		ib_fullversion.setEnabled(false);
    		
    		// The text is cleared so that the thank-you and team images set as backgrounds are not
    		// overdrawn.
    		tv_App_Price.setText("");
			tv_App_Price.setBackgroundResource(R.drawable.thankyou);
			tv_App_Desc.setText("");
    		tv_App_Desc.setBackgroundResource(R.drawable.ebzteam);
    		iv_reg_no.setImageResource(R.drawable.registration_green);
    		
    		tv_ebz_team.setVisibility(View.INVISIBLE);
    		
    		// HideLayout collapses the main layout and sets an unconverted customer message; the
    		// lines below then overwrite that text using the font rule, so they must run after it.
    		HideLayout(InformationForm.this);
    		
    		// Dear Customer message
    		if(TextUtils.equals(tempMU.getPreferenceValue(this, "FontStyle"), "ZawgyiUnicode") || TextUtils.equals(tempMU.getPreferenceValue(this, "FontStyle"), "")){
    			dear_cus_tohide.setText(Html.fromHtml(MyUtilities.zg2uni2(getResources().getString(R.string.dear_customer))));
    		}else{
    			dear_cus_tohide.setText(Html.fromHtml(getResources().getString(R.string.dear_customer)));
    		}
            dear_cus_tohide.setPadding(0, 30, 0, 50);
            dear_cus_tohide.setVisibility(View.VISIBLE);
            dear_cus_tohide.setTypeface(MyAudio.typeface);
            dear_cus_tohide.setTextSize(17);
        }else{
        	//For Registered User
        	if(TextUtils.equals(regDone, "OK")){
        		iv_status_2.setImageResource(R.drawable.now);
        		iv_status_1.setImageResource(R.drawable.now_blank);
        		
        		iv_tick_1.setImageResource(R.drawable.ok);
        		if(TextUtils.equals(paymentDone, "OK")){
        			iv_status_3.setImageResource(R.drawable.now);
            		iv_status_2.setImageResource(R.drawable.now_blank);
            		iv_tick_2.setImageResource(R.drawable.ok);
            		
            		ib_fullversion.setEnabled(true);
            		// Once paid, only the full-version button is enabled here; the registration
            		// button is left as it was.
            		ib_payment.setEnabled(false);
        		}else{
        			iv_status_2.setImageResource(R.drawable.now);
        			iv_tick_2.setImageResource(R.drawable.not_ok);
        			
        			ib_fullversion.setEnabled(false);
        			
        		}
        		
        	}else{
        		// Unregistered state: step one is current, nothing is ticked and the full-version
        		// button is off.
        		iv_status_1.setImageResource(R.drawable.now);
        		iv_status_2.setImageResource(R.drawable.now_blank);
        		iv_status_3.setImageResource(R.drawable.now_blank);
        		
        		iv_tick_1.setImageResource(R.drawable.not_ok);
        		iv_tick_2.setImageResource(R.drawable.not_ok);
        		iv_tick_3.setImageResource(R.drawable.not_ok);
        		
        		ib_fullversion.setEnabled(false);
        	}
        	
        	// Dear Customer message
        	if(TextUtils.equals(tempMU.getPreferenceValue(this, "FontStyle"), "ZawgyiUnicode") || TextUtils.equals(tempMU.getPreferenceValue(this, "FontStyle"), "")){
        		dear_cus_tohide.setText(Html.fromHtml(MyUtilities.zg2uni2(getResources().getString(R.string.dear_customer_2))));
    		}else{
    			dear_cus_tohide.setText(Html.fromHtml(getResources().getString(R.string.dear_customer_2)));
    		}
            dear_cus_tohide.setPadding(0, 30, 0, 50);
            dear_cus_tohide.setVisibility(View.VISIBLE);
            dear_cus_tohide.setTypeface(MyAudio.typeface);
            dear_cus_tohide.setTextSize(17);
        }
    }
    
    // Showing Message Box
  	// Function to display simple Alert Dialog
    public static void ShowMessageBox(Context aContext, String Code_to_Send) {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
  	        @Override
  	        public void onClick(DialogInterface dialog, int which) {
  	            switch (which){
  	            case DialogInterface.BUTTON_POSITIVE:
  	            	ClipboardManager clipboard = (ClipboardManager) aContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clip is given an empty label; only the plain-text code matters.
                    ClipData clip = ClipData.newPlainText("", Code_to_Send);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(aContext, "Code was copied into clipboard!", Toast.LENGTH_LONG).show();
  	                break;
  	            case DialogInterface.BUTTON_NEGATIVE:
  	            	// Sharing
  	            	Intent sendIntent = new Intent();
  	            	sendIntent.setAction(Intent.ACTION_SEND);
  	            	sendIntent.setType("text/plain");
  	            	sendIntent.putExtra(Intent.EXTRA_TEXT, Code_to_Send);
  	            	// Wrapping the intent in a chooser lets the user pick the app that receives
  	            	// the code each time.
  	            	aContext.startActivity(Intent.createChooser(sendIntent, "Share"));
  	                break;
  	            }
  	        }
  	    };
  	    
  	    AlertDialog ad = new AlertDialog.Builder(aContext)
		    .setTitle("Info!!")
		    .setIcon(R.drawable.main_bullet)
		    .setMessage("Hello world")
		    .setPositiveButton("Code Copy", dialogClickListener)
		    .setNegativeButton("Others", dialogClickListener)
		    .show();
  	    TextView messageText = (TextView)ad.findViewById(android.R.id.message);
        messageText.setText(aContext.getResources().getString(R.string.codeMessage_1)+" "+Code_to_Send+" "+aContext.getResources().getString(R.string.codeMessage_2));
        messageText.setTextSize(15);
        messageText.setTypeface(MyAudio.typeface);
        ad.show();
    }
    
    /**
     * Shows a plain message in a dialog; the same placeholder trick is used to get the message
     * view, and the Ok button's empty listener leaves the default dismiss-on-tap behaviour.
     */
    public static void ShowMessageBox2(Context aContext, String MyMessage){
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
  	        @Override
  	        public void onClick(DialogInterface dialog, int which) {
  	        }
  	    };
  	    AlertDialog ad = new AlertDialog.Builder(aContext)
  		    .setTitle("Info!")
  		    .setIcon(R.drawable.main_bullet)
  		    .setMessage("Hello world")
  		    .setNegativeButton("Ok", dialogClickListener)
  		    .show();
  	    TextView messageText = (TextView)ad.findViewById(android.R.id.message);
  	    messageText.setText(MyMessage);
        messageText.setTextSize(15);
        messageText.setTypeface(MyAudio.typeface);
        ad.show();
    }
    
    /**
     * Collapses myLinearLayout and shows the dear_customer text without the font conversion.
     * Making the layout INVISIBLE alone would keep its space, so its params are replaced with a
     * zero height as well. Uses static fields, so onCreate must have run first.
     */
    public static void HideLayout(Context aContext){
    	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.height = 0;
        myLinearLayout.setVisibility(View.INVISIBLE);
        myLinearLayout.setLayoutParams(params);
        
        // Dear Customer message
        dear_cus_tohide.setText(Html.fromHtml(aContext.getResources().getString(R.string.dear_customer)));
        dear_cus_tohide.setPadding(0, 30, 0, 50);
        dear_cus_tohide.setVisibility(View.VISIBLE);
        dear_cus_tohide.setTypeface(MyAudio.typeface);
        dear_cus_tohide.setTextSize(17);
    }
    
    /**
     * Inner task that sends EncryptedWlan under "Register". It shows managed dialog 1 before
     * starting, then cancels that dialog and shows dialog 2 when done; the result string is not
     * examined.
     */
    class AsyncTaskRunner extends AsyncTask<String, String, String> {

        private String resp;
        
        @Override
        protected String doInBackground(String... params) {
        	WebserviceCall weightSoapCall = new WebserviceCall();
        	resp = weightSoapCall.getConvertedWeight("Register", EncryptedWlan);
            return resp;
        }


        @Override
        protected void onPostExecute(String result) {
        	// dialog was assigned by onCreateDialog(1) when onPreExecute called showDialog(1).
        	dialog.cancel();
        	showDialog(2);
        }

        @Override
        protected void onPreExecute() {
        	showDialog(1);
        }
    }
    
    
    
    /**
     * Static task that sends an SQL query string to WebserviceCall2.runQuery under "MyGetData" and
     * acts on the reply. The mode passed to execute() decides whether the reply is treated as a
     * payment check or as a full-version code. It reaches the screen only through the static
     * fields and the passed context.
     */
    static class CheckOnlineCodeRunner2 extends AsyncTask<String, String, String> {

        private String resp;
        Context mycontext;
        String Value_1;
        String Value_2;
        String paymentCheck="";
        
        public CheckOnlineCodeRunner2(Context ctx, String text, String text2){
        	mycontext = ctx;
        	Value_1 = text;
        	Value_2 = text2;
        }
        
        @Override
        protected String doInBackground(String... params) {
        	// Stored for onPostExecute; AsyncTask runs that method on the main thread after this
        	// one finishes, so the value written here is seen there.
        	paymentCheck = params[0];
        	
        	WebserviceCall2 weightSoapCall = new WebserviceCall2();
        	
        	try {
            	resp = weightSoapCall.runQuery("MyGetData", Value_1, Value_2);
        	} catch (Exception e) {
        		e.printStackTrace();
        		resp = null;
        	}
        	
            return resp;
        }


        @Override
        protected void onPostExecute(String result) {
        	
        	// Dismissed before anything else, so the spinner closes whatever the reply turns out
        	// to be.
        	mProgressDialog.dismiss();
        	if(TextUtils.equals(result, "Not Found")){
        		ShowMessageBox2(mycontext, mycontext.getResources().getString(R.string.not_found));
            }else{
            	// A null reply, or one containing "anyType", "SoapFault" or "Exception", is
            	// treated as a connection problem rather than as data.
            	if(result == null || result.contains("anyType") || result.contains("SoapFault") || result.contains("Exception")){
            		ShowMessageBox2(mycontext, mycontext.getResources().getString(R.string.not_line));
            	}else{
            		// Only the part before the first "MYDIV" is used, split at "SUCCESS"
            		String _text = result.split("MYDIV")[0];
            		String[] feature_succes = _text.split("SUCCESS");
						
            		SharedPreferences settings = mycontext.getSharedPreferences("EnterRegCode", 0);
                    SharedPreferences.Editor editor = settings.edit();
                    if(TextUtils.equals(paymentCheck, "CheckPayment")){
                    	// A sale value of exactly "0" means registered but unpaid; any other
                    	// value, such as "1500", is taken as paid.
                    	if(TextUtils.equals(feature_succes[1],"0")){
                    		//Payment Not Done!
                    		editor.putString("RegDone", "OK");
                    		iv_tick_1.setImageResource(R.drawable.ok);
                    		iv_tick_2.setImageResource(R.drawable.not_ok);
                    		iv_tick_3.setImageResource(R.drawable.not_ok);
                    		iv_status_1.setImageResource(R.drawable.now_blank);
                    		iv_status_2.setImageResource(R.drawable.now);
                    		iv_status_3.setImageResource(R.drawable.now_blank);
                    		ib_registra.setEnabled(false);
                    		ib_payment.setEnabled(true);
                    		ShowMessageBox2(mycontext, mycontext.getResources().getString(R.string.found_not_reg));
                    	}else{
                    		editor.putString("Payment", "OK");
                    		ib_registra.setEnabled(false);
                    		ib_payment.setEnabled(false);
                    		ib_fullversion.setEnabled(true);
                    		iv_tick_1.setImageResource(R.drawable.ok);
                    		iv_tick_2.setImageResource(R.drawable.ok);
                    		iv_tick_3.setImageResource(R.drawable.not_ok);
                    		iv_status_1.setImageResource(R.drawable.now_blank);
                    		iv_status_2.setImageResource(R.drawable.now_blank);
                    		iv_status_3.setImageResource(R.drawable.now);
                    		ShowMessageBox2(mycontext, mycontext.getResources().getString(R.string.found_paid));
                    	}
                    	// commit() writes synchronously, so the flags are on disk before
                    	// CallUserLevelStatus next reads them.
                    	editor.commit();
                    }else{
						String decryptedStatus = "";
						try {
							// The two parts are joined before encryption ("R1" and "CODE2" give
							// "R1CODE2"). If Encrypt throws, decryptedStatus stays "" and that
							// empty string is passed to PutCodeInTheApp.
							decryptedStatus = new EncryptDecrypt().Encrypt(feature_succes[0].toString()+feature_succes[1].toString(), "ENCRYPTION_KEY_PLACEHOLDER");
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						MyUtilities tempSaveEBZCodeMU = new MyUtilities();
						String callBackCall = tempSaveEBZCodeMU.PutCodeInTheApp(mycontext, decryptedStatus);
                    	// Only the exact reply "Success" from PutCodeInTheApp unlocks the
                    	// full-version display; anything else shows the invalid-code message and
                    	// saves nothing.
                    	if(TextUtils.equals(callBackCall, "Success")){
		            		HideLayout(mycontext);
		            		
		            		tv_App_Price.setText("");
		        			tv_App_Price.setBackgroundResource(R.drawable.thankyou);
		        			tv_App_Desc.setText("");
		            		tv_App_Desc.setBackgroundResource(R.drawable.ebzteam);
		            		iv_reg_no.setImageResource(R.drawable.registration_green);
		            		
		            		tv_ebz_team.setVisibility(View.INVISIBLE);
		            		
		            		iv_tick_1.setImageResource(R.drawable.ok);
		            		iv_tick_2.setImageResource(R.drawable.ok);
		            		iv_tick_3.setImageResource(R.drawable.ok);
		            		iv_status_1.setImageResource(R.drawable.now_blank);
		            		iv_status_2.setImageResource(R.drawable.now_blank);
		            		iv_status_3.setImageResource(R.drawable.now);
		            		
		            		ib_fullversion.setEnabled(false);
		            		ib_registra.setEnabled(false);
		            		ib_payment.setEnabled(false);
		            		
		            		// This branch writes both FullVersionJustDone and FullVersion in a
		            		// single commit.
		            		editor.putString("FullVersionJustDone", "OK");
		            		
		            		editor.putString("FullVersion", "OK");
		    				
		    				editor.commit(); // commit changes
		            		
		            		ShowMessageBox2(mycontext, mycontext.getResources().getString(R.string.success_msg));
                    	}else{
                    		ShowMessageBox2(mycontext, "Invalid Code! Or Connection Problem!");
                    	}//End of First Check
                    }
            	}
            }
        }

        @Override
        protected void onPreExecute() {
        	// Relies on the click handler having assigned mProgressDialog before calling
        	// execute().
        	mProgressDialog.show();
        }
    }
    
    
	
	/**
	 * Inner adapter for the contact dialog that inflates a fresh mytesting row for each position,
	 * without reusing convertView. Values "1" and "2" get the call labels with a phone icon, "3"
	 * and "4" the SMS labels with an SMS icon; any other value keeps the layout's defaults. Being
	 * inner, it reads strings through the outer activity's getResources().
	 */
	class MySimpleArrayAdapter2 extends ArrayAdapter<String> {
		  private final Context context;
		  private final String[] values;
		  

		  public MySimpleArrayAdapter2(Context context, int resource, String[] values) {
		    // -1 is passed because getView inflates its own layout and never uses a resource given
		    // to the base class.
		    super(context, -1, values);
		    this.context = context;
		    this.values = values;
		  }

		  @Override
		  public View getView(int position, View convertView, ViewGroup parent) {
		    LayoutInflater inflater = (LayoutInflater) context
		        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    View rowView = inflater.inflate(R.layout.mytesting, parent, false);
		    TextView textView = (TextView) rowView.findViewById(R.id.mytitle);
		    ImageView imageView = (ImageView) rowView.findViewById(R.id.imageView1);
		    
		    if(TextUtils.equals(values[position], "1")){
		    	textView.setText(getResources().getString(R.string.call_1));
		    	imageView.setImageResource(R.drawable.phone);
		    }else if(TextUtils.equals(values[position], "2")){
		    	textView.setText(getResources().getString(R.string.call_2));
		    	imageView.setImageResource(R.drawable.phone);
		    }else if(TextUtils.equals(values[position], "3")){
		    	textView.setText(getResources().getString(R.string.sms_1));
		    	imageView.setImageResource(R.drawable.sms);
			}else if(TextUtils.equals(values[position], "4")){
		    	textView.setText(getResources().getString(R.string.sms_2));
		    	imageView.setImageResource(R.drawable.sms);
			}

		    textView.setTypeface(MyAudio.typeface);
			textView.setTextSize(16);
		    return rowView;
		  }

} // End of MySimpleArrayAdapter2 
  	
    
	/**
	 * Same row-building pattern as MySimpleArrayAdapter2, mapping "1" to "3" to the reg_msg_1 to
	 * reg_msg_3 strings, each with the ok icon.
	 */
	class MySimpleArrayAdapter extends ArrayAdapter<String> {
		  private final Context context;
		  private final String[] values;
		  

		  public MySimpleArrayAdapter(Context context, int resource, String[] values) {
		    super(context, -1, values);
		    this.context = context;
		    this.values = values;
		  }

		  @Override
		  public View getView(int position, View convertView, ViewGroup parent) {
		    LayoutInflater inflater = (LayoutInflater) context
		        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    View rowView = inflater.inflate(R.layout.mytesting, parent, false);
		    TextView textView = (TextView) rowView.findViewById(R.id.mytitle);
		    ImageView imageView = (ImageView) rowView.findViewById(R.id.imageView1);
		    
		    if(TextUtils.equals(values[position], "1")){
		    	textView.setText(getResources().getString(R.string.reg_msg_1));
		    	imageView.setImageResource(R.drawable.ok);
		    }else if(TextUtils.equals(values[position], "2")){
		    	textView.setText(getResources().getString(R.string.reg_msg_2));
		    	imageView.setImageResource(R.drawable.ok);
		    }else if(TextUtils.equals(values[position], "3")){
		    	textView.setText(getResources().getString(R.string.reg_msg_3));
		    	imageView.setImageResource(R.drawable.ok);
			}

		    textView.setTypeface(MyAudio.typeface);
			textView.setTextSize(16);
		    return rowView;
		  }

} // End of MySimpleArrayAdapter 
  	
 
	
	
	/**
	 * Inflates fragment_main and adds nothing else.
	 */
	public static class PlaceholderFragment extends Fragment {

		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.fragment_main, container,
					false);
			
			return rootView;
		}
	}


	/**
	 * Builds the managed dialogs requested by showDialog. Id 1 is a cancelable progress dialog
	 * that is kept in the dialog field. Id 2 is an alert whose Ok button sends ACTION_DELETE for
	 * this app's own package, which asks the system to uninstall the app. Any other id returns
	 * null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
	    switch (id) {
	    case 1:
	        dialog = new ProgressDialog(this);
	        dialog.setTitle("Submitting");
	        dialog.setMessage("Please wait while submitting...");
	        dialog.setIndeterminate(true);
	        dialog.setCancelable(true);
	        return dialog;
	    case 2:
	        return new AlertDialog.Builder(this)
	            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int whichButton) {
	                    Intent intent = new Intent(Intent.ACTION_DELETE);
                        intent.setData(Uri.parse("package:" + getApplicationContext().getPackageName()));
                        startActivity(intent);
	                }
	            })
	            .create();
	    }
	    return null;
	}
	
	/**
	 * Opens a private app file for writing, creating or truncating it; the caller owns the stream
	 * and must close it.
	 */
	public FileOutputStream getFileStream(String filename) throws FileNotFoundException{
        FileOutputStream fos = openFileOutput(filename, Context.MODE_PRIVATE);
        return fos;
    }
	/**
	 * Reads all of test.txt as UTF-8, sizing the buffer from available(); any failure, including a
	 * missing file, prints the stack trace and returns "". The try-with-resources block closes the
	 * stream on both paths.
	 */
	public String readFile(){
    	String mystring = "";
    	
    	try (FileInputStream fis = openFileInput("test.txt")) {
	        int length = fis.available();
	
	        byte[] buffer = new byte[length];
	        fis.read(buffer);
	
	        mystring = EncodingUtils.getString(buffer, "UTF-8");
	
	        
    	} catch (Exception e) {
	        e.printStackTrace();
	    }
    	
    	return mystring;
    }
    @Override
    protected void onRestart() {
           super.onRestart();
           // Repaints the status after another screen, such as EnterRegCode, may have changed the
           // stored flags.
           CallUserLevelStatus();
    }
    
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// No menu item is handled, so false lets the system apply its default handling.
		switch(item.getItemId()){
			default:
				return false;
			
		}
		
	}
    
  	@Override
  	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
  	    switch (requestCode) {
  	        case 234: {
  	        // Request code 234: if permission is granted, the registration screen opens in SMS
  	        // mode; a denial or an empty result array closes this activity. Other request codes
  	        // are ignored.
  	        if(requestCode == 234 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
  				Intent intent = new Intent(this, InternetRegistrationForm.class);
                intent.putExtra("SMSorInternet", "SMS");
                startActivity(intent); 
  	        } else {
  	            finish();
  	        }
  	        return;
  	        }
  	    }
  	}
  	
  	// CheckTextOnlineCodeRunner
  	public static class CheckTextOnlineCodeRunner extends
  			AsyncTask<String, String, String> {

  		String returnString;
  		Context mycontext;
  		WebserviceCall weightSoapCall;

  		public CheckTextOnlineCodeRunner(Context ctx, String ebz_code) {
  			super();
  			this.mycontext = ctx;
  			// Kept as the fallback value: if Encrypt throws in doInBackground, this starting value
  			// (for example "0") is sent unencrypted.
  			this.returnString = ebz_code;
  		}

  		@Override
  		protected String doInBackground(String... params) {
  			weightSoapCall = new WebserviceCall();
  			EncryptDecrypt enc = new EncryptDecrypt();
  			try {
  				returnString = enc.Encrypt(params[0], "ENCRYPTION_KEY_PLACEHOLDER");
  			} catch (Exception e) {
  				e.printStackTrace();
  			}
  			return weightSoapCall.getConvertedWeight("CheckCodeStatus",
  					returnString);
  		}

  		@Override
  		protected void onPostExecute(String result) {
  			// The same static dialog that onPreExecute showed; it closes before any reply is
  			// examined.
  			InformationForm.mProgressDialog.dismiss();
  			if (TextUtils.equals(result, "0")) {
  				ShowMessageBox2(mycontext, "There Was An Error!");
  			} else if (TextUtils.equals(result, "1")) {
  				ShowMessageBox2(mycontext,
  						mycontext.getResources().getString(R.string.not_found));
  			} else if (TextUtils.equals(result, "2")) {
  				ShowMessageBox2(mycontext, "You are not allowed to access! Sorry!");
  			} else {
  				if (result.contains("anyType")
  						|| result.contains("SoapFault")
  						|| result.contains("Connection refused")
  						|| result.contains("Exception")) {
  					ShowMessageBox2(mycontext, mycontext.getResources()
  							.getString(R.string.not_line));
  				} else {
	  					MyUtilities tempSaveEBZCodeMU = new MyUtilities();
	  					// The raw reply itself is stored, unlike CheckOnlineCodeRunner2, which
	  					// first re-encrypts parts of its reply.
	  					String callBackCall = tempSaveEBZCodeMU.PutCodeInTheApp(mycontext, result);

						if (TextUtils.equals(callBackCall, "Success")) {
		            		HideLayout(mycontext);
		            		
		            		tv_App_Price.setText("");
		        			tv_App_Price.setBackgroundResource(R.drawable.thankyou);
		        			tv_App_Desc.setText("");
		            		tv_App_Desc.setBackgroundResource(R.drawable.ebzteam);
		            		iv_reg_no.setImageResource(R.drawable.registration_green);
		            		
		            		tv_ebz_team.setVisibility(View.INVISIBLE);
		            		
		            		ShowMessageBox2(mycontext, mycontext.getResources().getString(R.string.success_msg));
		            		ib_registra.setEnabled(false);
		            		ib_payment.setEnabled(false);
		            		ib_fullversion.setEnabled(false);
		            		
		            		iv_tick_1.setImageResource(R.drawable.ok);
		            		iv_tick_2.setImageResource(R.drawable.ok);
		            		iv_tick_3.setImageResource(R.drawable.ok);
		            		iv_status_1.setImageResource(R.drawable.now_blank);
		            		iv_status_2.setImageResource(R.drawable.now_blank);
		            		iv_status_3.setImageResource(R.drawable.now);
		            		// Collapses the btn_check2 container so the check button goes away
		            		// once the code has been accepted.
		            		myLinear_btn_check2.getLayoutParams().height = 0;
		            		
		            		SharedPreferences settings = mycontext.getSharedPreferences("EnterRegCode", 0);
		                    SharedPreferences.Editor editor = settings.edit();
		                    // Only FullVersionJustDone is written here; FullVersion is not set by
		                    // this runner.
		                    editor.putString("FullVersionJustDone", "OK");
		                    editor.commit();
		            		
		            	}else{
		            		ShowMessageBox2(mycontext, "Invalid Code! Or Connection Problem!");
		            	}//End of First Check
  				}
  			}
  		}

  		@Override
  		protected void onPreExecute() {
  			mProgressDialog.show();
  		}
  	}
  	
}
