/*
 * Activity that shows a six-paragraph message with an Ok button. Pressing Ok records
 * FIRST_MESSAGE_EXIST = "YES" in the "EnterRegCode" preferences, opens MainMenuFirstActivity and
 * closes this screen. A caller passing the extra HideOKButton = "YES" gets the text without the
 * button, so that visit records nothing. Each paragraph comes from string resources first_info_1
 * to first_info_6, converted through MyUtilities.zg2uni2 when FontStyle is "ZawgyiUnicode" or not
 * set.
 */
package com.welvodor.lawsofmyanmar;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class FirstMessageActivity extends AppCompatActivity{
	MyUtilities tempMU;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.first_message_activity);
		tempMU=new MyUtilities();
		LayoutInflater inflator = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflator.inflate(R.layout.action_bar_4, null);
		ActionBar.LayoutParams params = new ActionBar.LayoutParams(
				ActionBar.LayoutParams.WRAP_CONTENT,
				ActionBar.LayoutParams.WRAP_CONTENT,
				Gravity.LEFT);
		((TextView) v.findViewById(R.id.title)).setText("Our Message!");
		((TextView) v.findViewById(R.id.title)).setTextColor(Color.BLACK);
		getSupportActionBar().setCustomView(v, params);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		
		ImageButton ok_button=(ImageButton) findViewById(R.id.btn_ok);
		// getStringExtra returns null when the extra is absent; TextUtils.equals then gives false
		// and the button stays visible.
		if(TextUtils.equals(getIntent().getStringExtra("HideOKButton"), "YES")){
			ok_button.setVisibility(View.GONE);
		}
		TextView tv_1 = (TextView) findViewById(R.id.textview_dear_cus_1);
		TextView tv_2 = (TextView) findViewById(R.id.textview_dear_cus_2);
		TextView tv_3 = (TextView) findViewById(R.id.textview_dear_cus_3);
		TextView tv_4 = (TextView) findViewById(R.id.textview_dear_cus_4);
		TextView tv_5 = (TextView) findViewById(R.id.textview_dear_cus_5);
		TextView tv_6 = (TextView) findViewById(R.id.textview_dear_cus_6);
		
		// The first paragraph is bold as a heading. All six use 16sp text with line spacing of 1px
		// extra plus a 1.4 multiplier.
		tv_1.setTypeface(MyAudio.typeface,Typeface.BOLD);
		tv_1.setTextSize(16);
		tv_1.setLineSpacing(1, 1.4f);
		
		tv_2.setTypeface(MyAudio.typeface);
		tv_2.setTextSize(16);
		tv_2.setLineSpacing(1, 1.4f);
		
		tv_3.setTypeface(MyAudio.typeface);
		tv_3.setTextSize(16);
		tv_3.setLineSpacing(1, 1.4f);
		
		tv_4.setTypeface(MyAudio.typeface);
		tv_4.setTextSize(16);
		tv_4.setLineSpacing(1, 1.4f);
		
		tv_5.setTypeface(MyAudio.typeface);
		tv_5.setTextSize(16);
		tv_5.setLineSpacing(1, 1.4f);
		
		tv_6.setTypeface(MyAudio.typeface);
		tv_6.setTextSize(16);
		tv_6.setLineSpacing(1, 1.4f);
		
		// The font rule is checked once, so all six paragraphs are either converted together or
		// shown as stored.
		if (TextUtils.equals(tempMU.getPreferenceValue(this, "FontStyle"), "ZawgyiUnicode") || TextUtils.equals(tempMU.getPreferenceValue(this, "FontStyle"), "")) {
			tv_1.setText(MyUtilities.zg2uni2(getResources().getString(R.string.first_info_1)));
			tv_2.setText(MyUtilities.zg2uni2(getResources().getString(R.string.first_info_2)));
			tv_3.setText(MyUtilities.zg2uni2(getResources().getString(R.string.first_info_3)));
			tv_4.setText(MyUtilities.zg2uni2(getResources().getString(R.string.first_info_4)));
			tv_5.setText(MyUtilities.zg2uni2(getResources().getString(R.string.first_info_5)));
			tv_6.setText(MyUtilities.zg2uni2(getResources().getString(R.string.first_info_6)));
		} else {
			tv_1.setText(getResources().getString(R.string.first_info_1));
			tv_2.setText(getResources().getString(R.string.first_info_2));
			tv_3.setText(getResources().getString(R.string.first_info_3));
			tv_4.setText(getResources().getString(R.string.first_info_4));
			tv_5.setText(getResources().getString(R.string.first_info_5));
			tv_6.setText(getResources().getString(R.string.first_info_6));
		}
		
		ok_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SharedPreferences prefs = getSharedPreferences("EnterRegCode", MODE_PRIVATE);
				Editor editor = prefs.edit();
				editor.putString("FIRST_MESSAGE_EXIST", "YES");
				// commit() writes the flag synchronously before the next activity starts. finish()
				// removes this screen, so Back from the main menu does not return to it.
				editor.commit();
				Intent i = new Intent(
						getBaseContext(),
						MainMenuFirstActivity.class);
				startActivity(i);
				finish();
			}
		});
		

	}

}
