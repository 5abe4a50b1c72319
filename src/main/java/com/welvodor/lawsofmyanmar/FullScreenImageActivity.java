/*
 * Shows one stored PNG full screen in a zoomable view. onCreate hides the action bar, copies the
 * song-related string extras from the launching Intent into fields, installs a custom title view
 * and then calls ShowImage. ShowImage takes the part of Image_ID before the first '|' as a file
 * name in the app's private files directory and shows that picture only if the file exists. The
 * static statusPicOrText is 0 after creation and 1 once ShowImage has run, whether or not a
 * picture was found.
 */
package com.welvodor.lawsofmyanmar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

public class FullScreenImageActivity extends AppCompatActivity {

	String DownloadUrl = "http://service.example/SongLyricCollection/";
	
	static Integer statusPicOrText;
	
	String Image_ID,SongTitle,SingerName,BodyText,WebSite,RingTone,MP3Down,WriterName;
	
	Typeface typeFace;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			// If either hide call throws, the catch still hides the support action bar, so both
			// paths end with it hidden.
			this.getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
			this.getActionBar().hide();
			getSupportActionBar().hide();
		} catch (Exception e) {
			getSupportActionBar().hide();
		}
				
		this.setContentView(R.layout.main_screen_activity_layout);
		
		statusPicOrText=0;
		
		try {
			// If the font asset cannot be loaded, the failure is logged, typeFace stays null and
			// creation continues.
			typeFace=Typeface.createFromAsset(getAssets(),"ZAWGYI-ONE-20051130.TTF");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Any extra that was not supplied is null here; of these fields only Image_ID is read
		// again, in ShowImage.
		Image_ID=getIntent().getStringExtra("Image_ID");
		SongTitle=getIntent().getStringExtra("SongTitle");
		SingerName=getIntent().getStringExtra("SingerName");
		BodyText=getIntent().getStringExtra("BodyText");
		WebSite=getIntent().getStringExtra("WebSite");
		RingTone=getIntent().getStringExtra("RingTone");
		MP3Down=getIntent().getStringExtra("MP3Down");
		WriterName=getIntent().getStringExtra("WriterName");
		
		LayoutInflater layInf=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View myView=layInf.inflate(R.layout.action_bar_2, null);
		// The view is inflated with a null parent, so its root layout params are not applied; lp
		// supplies wrap-content size and left gravity instead.
		ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, Gravity.LEFT);
        ((TextView)myView.findViewById(R.id.title)).setText(this.getResources().getString(R.string.app_name));
        ((TextView)myView.findViewById(R.id.title)).setTextColor(Color.BLACK);
        
        // The custom view, with the app name in black, replaces the default title text.
        getSupportActionBar().setCustomView(myView, lp);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        
        ShowImage();
	}
	
	
	public void ShowImage(){

		String imageName="";
		try{
			// Example: "song12|extra" gives "song12", so the file looked up is song12.png; if
			// Image_ID is null the split throws and imageName stays "", giving ".png".
			imageName=Image_ID.split("\\|")[0];
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
		File file=new File(this.getFilesDir(),imageName+".png");
		// When the file is missing, the image view keeps whatever visibility the layout gives it.
		if(file.exists())
		{
			CustomZoomableImageView imageView = (CustomZoomableImageView) findViewById(R.id.fullScreenImageView);
			imageView.setImageURI(Uri.fromFile(file));
			imageView.setVisibility(View.VISIBLE);
		}
		
		statusPicOrText=1;
	}
}
