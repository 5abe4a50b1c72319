/*
 * Activity that lets the user choose between the full and the free version. The full button opens
 * FullVersionSplash. The free button stores FULL_VERSION_ACCESS = "FULLFINISHED" in the
 * "FullVersionSplash" preferences and opens MainMenuFirstActivity; both buttons finish this
 * screen. It also holds the same progress/uninstall dialog pair and AsyncTaskRunner as
 * EnterRegCode, a reader for the private file test.txt and a lazily loaded static typeface.
 */
package com.welvodor.lawsofmyanmar;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import org.apache.http.util.EncodingUtils;

@SuppressLint("InflateParams")
public class FullFreeVersion extends AppCompatActivity {
	ProgressDialog dialog;
	/**
	 * Static, so one loaded font is shared by every instance; initTypeFace sets it.
	 */
	private static Typeface typeFace;
	private TextView textView;
	/**
	 * Payload sent by AsyncTaskRunner to the web service.
	 */
	String EncryptedWlan=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.full_free_verion);
		

		LayoutInflater inflator = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflator.inflate(R.layout.action_bar_1, null);
		ActionBar.LayoutParams params = new ActionBar.LayoutParams(
				ActionBar.LayoutParams.WRAP_CONTENT,
				ActionBar.LayoutParams.WRAP_CONTENT,
				Gravity.LEFT);
		((TextView) v.findViewById(R.id.title)).setText("Free or Full version");
		((TextView) v.findViewById(R.id.title)).setTextColor(Color.BLACK);
		getSupportActionBar().setCustomView(v, params);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		// Shows an up affordance in the action bar, drawn with small_launcher_2 instead of the
		// default arrow.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.small_launcher_2);
		getSupportActionBar().setDisplayShowCustomEnabled(true);

		ImageButton b1 = (ImageButton) findViewById(R.id.btn_full_version);
		b1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				Intent i = new Intent(getBaseContext(), FullVersionSplash.class);
				startActivity(i);
				finish();
				
			}
		});
		
		ImageButton b2 = (ImageButton) findViewById(R.id.btn_free_version);
		b2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// commit() saves the free-version choice synchronously before the main menu opens.
				SharedPreferences prefs = getSharedPreferences("FullVersionSplash", MODE_PRIVATE);
				Editor editor=prefs.edit();
				editor.putString("FULL_VERSION_ACCESS", "FULLFINISHED");
				editor.commit();
				Intent i = new Intent(getBaseContext(), MainMenuFirstActivity.class);
				startActivity(i);
				finish();
				
			}
		});

	}
	
	public static class PlaceholderFragment extends Fragment {

		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.fragment_main,
					container, false);
			return rootView;
		}
	}
	

	/**
	 * Same flow as in EnterRegCode: progress dialog 1, the "Register" call with EncryptedWlan,
	 * then the progress dialog is cancelled and dialog 2 is shown.
	 */
	class AsyncTaskRunner extends AsyncTask<String, String, String> {
		private String resp;

		@Override
		protected String doInBackground(String... arg0) {

			WebserviceCall w = new WebserviceCall();
			resp = w.getConvertedWeight("Register", EncryptedWlan);

			return resp;
		}

		@Override
		protected void onPostExecute(String result) {
			dialog.cancel();

			showDialog(2);
		}

		@Override
		protected void onPreExecute() {
			showDialog(1);
		}

	}

	/**
	 * Id 1 builds the progress dialog and keeps it in the field for AsyncTaskRunner to cancel. Id
	 * 2 builds an alert whose Ok asks the system to uninstall this package. Any other id returns
	 * null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {

		Dialog dialog = null;
		ProgressDialog ps;
		switch (id) {
		case 1:

			ps = new ProgressDialog(this);

			ps.setTitle("Submitting");

			ps.setMessage("Please wait while submitting...");

			ps.setIndeterminate(true);

			ps.setCancelable(true);

			this.dialog = ps;
			dialog = ps;

			break;
		case 2:
			AlertDialog ad = new AlertDialog.Builder(this).setPositiveButton(
					"Ok",
					new DialogInterface.OnClickListener() {

						@SuppressLint("InlinedApi")
						@Override
						public void onClick(DialogInterface dialog,
								int which) {

							Intent intent2 = new Intent(
									Intent.ACTION_DELETE);
							intent2.setData(Uri.parse("package:"
									+ getApplicationContext()
											.getPackageName()));
							startActivity(intent2);

						}
					}).create();

			dialog = ad;

		}

		return dialog;

	}

	public FileOutputStream getFileStream(String filename)
			throws FileNotFoundException {
		return (FileOutputStream) this.openFileOutput(filename,
				Context.MODE_PRIVATE);
	}

	public String readFile() {
		String s = "";
		byte[] buffer;

		// try-with-resources closes the stream. The buffer is sized by available() and filled by
		// one read, and any exception, such as a missing file, returns "".
		try (FileInputStream in = this.openFileInput("test.txt")) {

			buffer = new byte[in.available()];
			in.read(buffer);

			// Convert the buffer into a string.
			s = EncodingUtils.getString(buffer, "UTF-8");

		} catch (Exception e) {
			e.printStackTrace();
		}

		return s;
	}

	/**
	 * Creates the TypeFace
	 */
	public static void initTypeFace(Context c) {
		// Loads A_TYPE.TTF from assets only while the field is null. A failure leaves it null, so
		// a later call tries again.
		if (typeFace == null) {
			try {
				typeFace = Typeface.createFromAsset(c.getAssets(),
						"A_TYPE.TTF");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
