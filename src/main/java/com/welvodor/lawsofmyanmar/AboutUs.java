/*
 * Shows an "About us" screen with a custom action bar titled in black, the app's version name read
 * from the package manager, and an action button that opens a fixed web address. The nested
 * adapter builds contact rows by mapping the values "1" to "4" to an address string and an icon.
 * It reads the "FontStyle" preference through tempMU, which onCreate sets, so rows must be built
 * only after onCreate has run.
 */
package com.welvodor.lawsofmyanmar;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class AboutUs extends AppCompatActivity implements View.OnClickListener {
	/**
	 * Created in onCreate and read by MySimpleArrayAdapter.getView for every row.
	 */
	MyUtilities tempMU;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_us);
		tempMU = new MyUtilities();
		// *********************for action bar*********************************************
		LayoutInflater inflador = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so its layout comes only from lp when it is set as the custom
		// view below.
		View cabecera = inflador.inflate(R.layout.action_bar_4, null);
		ActionBar.LayoutParams lp = new ActionBar.LayoutParams(
				ActionBar.LayoutParams.WRAP_CONTENT,
				ActionBar.LayoutParams.WRAP_CONTENT,
				Gravity.LEFT);
		// text on the action bar
		((TextView)cabecera.findViewById(R.id.title)).setText("About us");
		((TextView)cabecera.findViewById(R.id.title)).setTextColor(Color.BLACK);
		getSupportActionBar().setCustomView(cabecera, lp);
		// The default title is hidden and custom display is turned on, so only the inflated view
		// with its "About us" text shows in the action bar.
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		// end of action bar stuff
		// ********** display version number
		    Context context = getApplicationContext();
		    PackageManager pm = context.getPackageManager();
		    String packageName = context.getPackageName();
		    // Zero asks getPackageInfo for the basic package info only, which already includes
		    // versionName.
		    int flags = 0;
		    // Kept when the lookup below fails, so the screen then reads "v not available".
		    String myVersionName = "not available"; // initialize String

		// The exception is caught and printed so the screen still opens if the package info can't
		// be found.
		try {
		    myVersionName = pm.getPackageInfo(packageName, flags).versionName;
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
		((TextView) findViewById(R.id.txt_version)).setText("v "+ myVersionName);
		// ********************************************
		((ImageButton) findViewById(R.id.action_button)).setOnClickListener(this);
	}
	@Override
	public void onClick(View arg0) {
		// ACTION_VIEW with an http Uri hands the address to whatever installed app handles web
		// links.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.appmaker.example")));
	}
	class MySimpleArrayAdapter extends ArrayAdapter<String> {
		  private final Context context;
		  private final String[] values;

		  public MySimpleArrayAdapter(Context context, int id, String[] values) {
		    // getView inflates R.layout.mytesting itself, so the -1 resource id given to the
		    // superclass is never used to build rows.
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
		
	 // Address strings go through MyUtilities.zg2uni2 only when the preference is empty or equals
	 // "ZawgyiUnicode". For example, "" or "ZawgyiUnicode" takes the else branch, and any other
	 // value, such as "X", shows the raw resource text. The preference is read twice for each row.
	 if(!TextUtils.equals(tempMU.getPreferenceValue(AboutUs.this,	"FontStyle"),"")&&!TextUtils.equals(tempMU.getPreferenceValue(AboutUs.this,	"FontStyle"),"ZawgyiUnicode")){
		          // A value outside "1" to "4" matches no branch, so the row keeps the text and
		          // image from its layout.
		          if (TextUtils.equals(values[position], "1")) {
		        	  textView.setText(getResources().getString(R.string.address_1));
		              imageView.setImageResource(R.drawable.phone);
		          }
		          else if (TextUtils.equals(values[position], "2")) {
		        	  textView.setText(getResources().getString(R.string.address_2));
		              imageView.setImageResource(R.drawable.sms);
		          }
		          else if (TextUtils.equals(values[position], "3")) {
		        	  textView.setText(getResources().getString(R.string.address_3));
		              imageView.setImageResource(R.drawable.email);
		          }
		          else if (TextUtils.equals(values[position], "4")) {
		        	  textView.setText(getResources().getString(R.string.address_4));
		              imageView.setImageResource(R.drawable.website);
		          }
		  }
		  else{
		      if (TextUtils.equals(values[position], "1")) {
		    	  textView.setText(MyUtilities.zg2uni2(getResources().getString(R.string.address_1)));
		          imageView.setImageResource(R.drawable.phone);
		      }
		      else if (TextUtils.equals(values[position], "2")) {
		    	  textView.setText(MyUtilities.zg2uni2(getResources().getString(R.string.address_2)));
		          imageView.setImageResource(R.drawable.sms);
		      }
		      else if (TextUtils.equals(values[position], "3")) {
		    	  textView.setText(MyUtilities.zg2uni2(getResources().getString(R.string.address_3)));
		          imageView.setImageResource(R.drawable.email);
		      }
		      else if (TextUtils.equals(values[position], "4")) {
		    	  textView.setText(MyUtilities.zg2uni2(getResources().getString(R.string.address_4)));
		          imageView.setImageResource(R.drawable.website);
		      }		
		  }
		      // Applied after both branches, so every row gets the shared MyAudio.typeface at size
		      // 16.
		      textView.setTypeface(MyAudio.typeface);
		      textView.setTextSize(16);

		    return rowView;
		  }
	}
}
