/*
 * Shows an incoming push message as a dialog, and the activity closes itself when a dialog button
 * is pressed. The "FirebaseMessage" extra is split on "-#-", and the first part chooses the type.
 * "Link" offers to open the third part in a browser, "Intent" opens AdvertiseActivity, "Open"
 * opens SplashActivity, and "Message" only shows text. Any other type shows the whole unsplit
 * message with a single Ok button. In each dialog the message view gets the second part, or the
 * whole message, at text size 15 in the font loaded from assets.
 */
package com.welvodor.lawsofmyanmar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

public class G_FirebaseMessage extends Activity {

	boolean tempStatus=false;
	String status="";
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.firebase_message);
		
		final String msg=getIntent().getStringExtra("FirebaseMessage");
		// The extra must be present, because a null msg makes split throw before any dialog
		// appears. Example: "Message-#-Hi" gives ["Message","Hi"]. Every named type reads part 1
		// and "Link" also reads part 2, so the input needs at least that many "-#-" separators.
		final String[] messageArr=msg.split("-#-");
		
		
		if (messageArr[0].equals("Link")) {
			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					case DialogInterface.BUTTON_POSITIVE:
						//Yes button clicked

						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(messageArr[2]));
						// Adding the browsable category and clearing the component and selector
						// makes the intent resolve only by action, data and category, to an
						// activity that can open web links.
						browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
						browserIntent.setComponent(null);
						browserIntent.setSelector(null);
						startActivity(browserIntent);

						// Finishing right after the start means that returning from the browser
						// does not show this screen again.
						finish();
						break;

					case DialogInterface.BUTTON_NEGATIVE:
						//No button clicked
						finish();
						break;
					}
				}
			};
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// The builder text only makes sure the dialog has a visible message view; that text is
			// replaced below through android.R.id.message.
			AlertDialog mDialog = builder.setTitle("Info!!")
					.setIcon(R.drawable.main_bullet)
					.setMessage("Hello world")
					.setPositiveButton("Link!", dialogClickListener)
					.setNegativeButton("Cancel", dialogClickListener)
					.show();
			
			// The message view can be looked up only after show(), because the dialog's content is
			// created then.
			TextView mTextView = (TextView)mDialog.findViewById(android.R.id.message);
			mTextView.setText(messageArr[1]);
			mTextView.setTextSize(15);
			mTextView.setTypeface(Typeface.createFromAsset(getAssets(),"ZAWGYI-ONE-20051130.TTF"));
			mDialog.show();

		}
		else if (messageArr[0].equals("Message")) {
			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Only a negative "Ok" button is added, so any tap simply finishes the
					// activity.
					switch (which) {
					case DialogInterface.BUTTON_POSITIVE:
						//Yes button clicked
						finish();
						break;

					case DialogInterface.BUTTON_NEGATIVE:
						//No button clicked
						finish();
						break;
					}
				}
			};
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			AlertDialog mDialog = builder.setTitle("Info!!")
			       .setIcon(R.drawable.main_bullet)
			       .setMessage("Hello world")
			       .setNegativeButton("Ok", dialogClickListener)
			       .show();
			
			TextView mTextView = (TextView)mDialog.findViewById(android.R.id.message);
			mTextView.setText(messageArr[1]);
			mTextView.setTextSize(15);
			mTextView.setTypeface(Typeface.createFromAsset(getAssets(),"ZAWGYI-ONE-20051130.TTF"));
			mDialog.show();
		}
		else if (messageArr[0].equals("Intent")) {
			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					case DialogInterface.BUTTON_POSITIVE:
						//Yes button clicked
						
						Intent i = new Intent();
						// The positive "More Apps!" button leads to AdvertiseActivity; Cancel only
						// finishes.
						i.setClass(getApplicationContext(), AdvertiseActivity.class);
						startActivity(i);
						
						finish();
						break;

					case DialogInterface.BUTTON_NEGATIVE:
						//No button clicked
						finish();
						break;
					}
				}
			};
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			AlertDialog mDialog = builder.setTitle("Info!!")
			       .setIcon(R.drawable.main_bullet)
			       .setMessage("Hello world")
			       .setPositiveButton("More Apps!", dialogClickListener)
			       .setNegativeButton("Cancel", dialogClickListener)
			       .show();
			
			TextView mTextView = (TextView)mDialog.findViewById(android.R.id.message);
			mTextView.setText(messageArr[1]);
			mTextView.setTextSize(15);
			mTextView.setTypeface(Typeface.createFromAsset(getAssets(),"ZAWGYI-ONE-20051130.TTF"));
			mDialog.show();
		}
		else if (messageArr[0].equals("Open")) {
			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					case DialogInterface.BUTTON_POSITIVE:
						//Yes button clicked
						
						Intent i = new Intent();
						// The positive "Open" button restarts the app at SplashActivity and closes
						// this screen.
						i.setClass(getApplicationContext(), SplashActivity.class);
						startActivity(i);
						
						finish();
						break;

					case DialogInterface.BUTTON_NEGATIVE:
						//No button clicked
						finish();
						break;
					}
				}
			};
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			AlertDialog mDialog = builder.setTitle("Info!!")
			       .setIcon(R.drawable.main_bullet)
			       .setMessage("Hello world")
			       .setPositiveButton("Open", dialogClickListener)
			       .setNegativeButton("Cancel", dialogClickListener)
			       .show();
			
			TextView mTextView = (TextView)mDialog.findViewById(android.R.id.message);
			mTextView.setText(messageArr[1]);
			mTextView.setTextSize(15);
			mTextView.setTypeface(Typeface.createFromAsset(getAssets(),"ZAWGYI-ONE-20051130.TTF"));
			mDialog.show();
		}
		else {
			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					case DialogInterface.BUTTON_POSITIVE:
						//Yes button clicked
						finish();
						break;

					case DialogInterface.BUTTON_NEGATIVE:
						//No button clicked
						finish();
						break;
					}
				}
			};
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			AlertDialog mDialog = builder.setTitle("Info!!")
			       .setIcon(R.drawable.main_bullet)
			       .setMessage("Hello world")
			       .setNegativeButton("Ok", dialogClickListener)
			       .show();
			
			TextView mTextView = (TextView)mDialog.findViewById(android.R.id.message);
			// For an unknown type the whole raw message, separators included, is shown.
			mTextView.setText(msg);
			mTextView.setTextSize(15);
			mTextView.setTypeface(Typeface.createFromAsset(getAssets(),"ZAWGYI-ONE-20051130.TTF"));
			mDialog.show();
		}
	}
	
	protected void onDestory() {
		super.onDestroy();
	}	
}
