/*
 * Builds the screen for one unit of a law. onCreateView reads the unit's rows from tbl_Main
 * through DataBaseHelper and passes each stored text through EncryptDecrypt.Decrypt. It turns
 * every row into views whose indent, alignment and weight follow the row's style column. Text rows
 * get a long-press dialog to copy or email the text, and picture rows show a stored PNG or a
 * download button. Tapping that button fills the fragment's shared mNotifyManager and mBuilder,
 * then starts DownloadImageTask. The task saves the PNG into the app's files folder, reports
 * progress in one notification and, on success, puts the picture into the view whose id was
 * carried in the button's tag.
 */
package com.welvodor.lawsofmyanmar;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

/**
 * Needs arguments "dbID", "unit_myan_desc", "unit_no" and "general_ending". It also reads the
 * "render_font" extra of the hosting activity's intent, so it must be attached to an activity
 * started with an intent.
 */
public class PunctuationFragment extends Fragment{
	
	private TextView firstValue;
	private TextViewEx firstValueEx;
	private TextView secondValue;
	private Button valueB;
	private TextView QuestionTag, BlockDes;
	private TextView QuestionTitle_1, QuestionTitle_2, QuestionTitle_3;
	private TextView AnswerTextView_1;
	private TextView MainTitle;
	private ImageView myImage, LanguageImage;
	
	String BeginStr ="<![CDATA[";	 	 
	private LinearLayout FirstLInearLayout, myLInearLayout, QuestionTagLInearLayout,  AnswerLInearLayout, LanguageHelpLInearLayout;
	
	/**
	 * imageID is set to the index of the picture row being built. Being static, it is shared by
	 * every instance of this fragment.
	 */
	static int unit_section_resID, imageID;
	
	DataBaseHelper myDbHelper;
	MyUtilities tempMU;
	
    /**
     * A download button's tap sets these just before it starts DownloadImageTask, and the task's
     * callbacks read them, so the tap must always come first.
     */
    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;
    /**
     * onCreateView replaces this with a URL that ends in AppID and a slash. The task then appends
     * AppID, "/images/", the picture name and ".png" to it.
     */
    String DownloadUrl = "http://service.lawsapp.example/LawsOfMyanmar/";
    /**
     * Every download uses this notification id and the single mBuilder, so a download started
     * while another runs takes over the same notification.
     */
    int id = 1;
    
    String AppID = "";
	
	  @Override
	  public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                 Bundle savedInstanceState) {
		  
		  
		  String unit_no,db_name = null;
			ArrayList<String> Answer = new ArrayList<String>();
			ArrayList<String> Answer_Style = new ArrayList<String>();
			ArrayList<String> Answer_Code = new ArrayList<String>();
			ArrayList<String> Answer_2 = new ArrayList<String>();
			ArrayList<String> Question_Tag = new ArrayList<String>();
			String Laws_Name = null;
			String general_ending = null;

			// getArguments() must be non-null. dbID names the database that DataBaseHelper opens
			// here and again in the try below.
			db_name = getArguments().getString("dbID");

			myDbHelper = new DataBaseHelper(getActivity(), db_name);

			Laws_Name = getArguments().getString("unit_myan_desc");
			unit_no = getArguments().getString("unit_no");
			general_ending = getArguments().getString("general_ending") ;		
			
			tempMU = new MyUtilities();
			
			// The "VMode" preference chooses the app id: "DEV" selects app_id_dev, and any other
			// value, including an unset one, selects app_id_pro.
			if(TextUtils.equals(tempMU.getPreferenceValue(getActivity(), "VMode"), "DEV"))
			{
				AppID = getResources().getString(R.string.app_id_dev);
			}
			else
			{
				AppID = getResources().getString(R.string.app_id_pro);
			}
			
			DownloadUrl = "http://service.lawsapp.example/" + AppID + "/";
			
			try {
				myDbHelper.openDataBase(db_name);
				SQLiteDatabase db = myDbHelper.getReadableDatabase();		
				
				// Columns are read by position: 5 is the row's stored text, 4 its number label, 3
				// its style and 2 its code. The four lists are filled together, so index i names
				// the same row in each of them.
				Cursor cursor = db.rawQuery("SELECT * FROM tbl_Main Where Unit_No = ?", new String[]{String.valueOf(unit_no)});
				
				while(cursor.moveToNext()) { 
		        	Answer.add(cursor.getString(5));
		        	Answer_2.add(cursor.getString(4));
		        	
		        	Answer_Style.add(cursor.getString(3));
		        	Answer_Code.add(cursor.getString(2));
			            }

				cursor.close();
				
				// Rows of unit "0" supply the header lines; only unit "1" shows them, above its
				// title.
				Cursor cursor2 = db.rawQuery("SELECT * FROM tbl_Main Where Unit_No = '0'", null);
				
				while(cursor2.moveToNext()) { 
					Question_Tag.add(cursor2.getString(5));
				}

				cursor2.close();
				db.close();
				
				myDbHelper.close();		
				
			} catch(SQLException sqle) {
				// Android's unchecked SQLException is passed on to the caller unchanged, so a
				// failed query stops the view from being built.
				throw sqle;
			}		
			
			catch (java.sql.SQLException e) {
				// A call in the try declares the checked java.sql.SQLException. When it is thrown,
				// the lists keep whatever was read before it, possibly nothing, and the screen is
				// built from that.
				e.printStackTrace();
			}				
			View rootView = inflater.inflate(R.layout.automatic_control, null);
			
			LayoutParams dynamicLayoutQuestion = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			
			dynamicLayoutQuestion.leftMargin = 20;
			
			String QuestionTagStr = "";
			// Joins the header lines, one per line. A line whose Decrypt throws is left out and
			// the rest still show.
			for(int i= 0; i <Question_Tag.size() ; i++)
			{
				try {
					QuestionTagStr += new EncryptDecrypt().Decrypt(Question_Tag.get(i),"DECRYPT_KEY_PLACEHOLDER") + "\n";
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
						
			QuestionTag = new TextView(getActivity());
			QuestionTag.setText(QuestionTagStr);
			QuestionTag.setTextSize(16);
			QuestionTag.setPadding(0, 15, 0, 0);	
			QuestionTag.setTypeface(MyAudio.typeface);
			QuestionTag.setGravity(Gravity.CENTER);
			
			myLInearLayout = (LinearLayout) rootView.findViewById(R.id.linearLayout1);
			myLInearLayout.setOrientation(LinearLayout.VERTICAL);
			
			QuestionTagLInearLayout = new LinearLayout(getActivity());
			QuestionTagLInearLayout.setId(61);
			QuestionTagLInearLayout.setOrientation(LinearLayout.VERTICAL);
			QuestionTagLInearLayout.setLayoutParams(dynamicLayoutQuestion);
			
			QuestionTitle_1 = new TextView(getActivity());
			QuestionTitle_1.setText(Laws_Name);
			QuestionTitle_1.setId(2345);
			
			// Text size follows the "render_font" extra: 16 for "ZAW" and 27 for anything else.
			// The same rule is repeated for each row's views below.
			if(TextUtils.equals(getActivity().getIntent().getStringExtra("render_font"), "ZAW"))
			{
				QuestionTitle_1.setTextSize(16);
			}
			else
			{
				QuestionTitle_1.setTextSize(27);
			}
			
			// Unit "0" gets a centred title in regular weight with no header lines. Every other
			// unit gets a bold title, and unit "1" also puts the joined header lines above it.
			if(TextUtils.equals(unit_no, "0"))
			{
				QuestionTitle_1.setGravity(Gravity.CENTER_HORIZONTAL);
				QuestionTitle_1.setPadding(5, 25, 5, 30);	
				QuestionTitle_1.setTypeface(MyAudio.typeface);	
				QuestionTagLInearLayout.addView(QuestionTitle_1);
				myLInearLayout.addView(QuestionTagLInearLayout);
			}
			else
			{
				QuestionTitle_1.setPadding(5, 15, 5, 30);		
				QuestionTitle_1.setTypeface(MyAudio.typeface, Typeface.BOLD);
				
				if(TextUtils.equals(unit_no, "1"))
					QuestionTagLInearLayout.addView(QuestionTag);
				
				QuestionTagLInearLayout.addView(QuestionTitle_1);
				myLInearLayout.addView(QuestionTagLInearLayout);
			}
			
			// j starts at 1, so row containers get ids and tags 1001, 1002 and so on. image_ID
			// starts at 0 and grows with i, so it always equals the row index.
			int j = 1;
			int image_ID = 0;
			for(int i= 0; i <Answer.size() ; i++)
			{
		      FirstLInearLayout = new LinearLayout(getActivity());
		      FirstLInearLayout.setId(1000+j);
		      FirstLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
				
		      LayoutParams FirstlayoutParam = new LayoutParams(
		              LayoutParams.MATCH_PARENT,
		              LayoutParams.WRAP_CONTENT);
		      
		      LayoutParams SecondLayoutParam = new LayoutParams(
		              LayoutParams.WRAP_CONTENT,
		              LayoutParams.WRAP_CONTENT);
		      
		      LayoutParams ThirdLayoutParam = new LayoutParams(
		              LayoutParams.WRAP_CONTENT,
		              LayoutParams.WRAP_CONTENT);

		      FirstLInearLayout.setTag(1000+j);
		      myLInearLayout = (LinearLayout) rootView.findViewById(R.id.linearLayout1);
		      
		      	
		      LayoutParams SecondLayoutParamFirstValue = new LayoutParams(
		              LayoutParams.MATCH_PARENT,
		              LayoutParams.WRAP_CONTENT); 
		      
		      myLInearLayout.setOrientation(LinearLayout.VERTICAL );	
		  			firstValue = new TextView(getActivity());
				  	try {
						// The decrypted text is rendered as HTML. If Decrypt throws, the view
						// stays empty, but the row is still processed.
						firstValue.setText(Html.fromHtml(new EncryptDecrypt().Decrypt(Answer.get(i),"DECRYPT_KEY_PLACEHOLDER")), TextView.BufferType.SPANNABLE);
					} catch (Exception e) {
						e.printStackTrace();
					}
				  	
				  	firstValue.setId(234235);
				  	firstValue.setLayoutParams(SecondLayoutParamFirstValue);
				  	
					if(TextUtils.equals(getActivity().getIntent().getStringExtra("render_font"), "ZAW"))
					{
						firstValue.setTextSize(16);
					}
					else
					{
						firstValue.setTextSize(27);
					}
				  	
				  	firstValue.setTypeface(MyAudio.typeface);
				  	try {
						// The tag keeps the decrypted string with its markup. Copy and Email later
						// read it back through v.getTag().
						firstValue.setTag(new EncryptDecrypt().Decrypt(Answer.get(i),"DECRYPT_KEY_PLACEHOLDER"));
					} catch (Exception e) {
						e.printStackTrace();
					}
				  		
					firstValue.setTextIsSelectable(true);
					firstValue.setLongClickable(true);
					
					final String unit_myan_desc = Laws_Name;
					
					firstValue.setOnLongClickListener(new View.OnLongClickListener() {	
						
					@Override
					public boolean onLongClick(View v) {
								
						// The adapter is built from dummy, which has two values, so the dialog
						// lists only two rows. Row 0 maps to items[0] "Copy" and row 1 to items[1]
						// "Email" through the index onClick receives.
						final CharSequence[] items = {"Copy","Email","Share"};
						String[] dummy = {"1", "2"};
						ListAdapter adapter = new MySimpleArrayAdapter(v.getContext(), android.R.layout.simple_list_item_1, dummy);
						AlertDialog.Builder builder1 = new AlertDialog.Builder(v.getContext());
						
						TextView titleTextView = new TextView(v.getContext());

						// zg2uni2 converts the title when FontStyle is "ZawgyiUnicode" or unset
						// (empty). MySimpleArrayAdapter applies the same test to its rows.
						if(TextUtils.equals(tempMU.getPreferenceValue(getActivity(), "FontStyle"), "ZawgyiUnicode") || TextUtils.equals(tempMU.getPreferenceValue(getActivity(), "FontStyle"), ""))
						{
							titleTextView.setText(MyUtilities.zg2uni2(getResources().getString(R.string.title_info_1)));
						}
						else
						{
							titleTextView.setText((getResources().getString(R.string.title_info_1)));
						}
						
						titleTextView.setBackgroundColor(Color.DKGRAY);
						titleTextView.setPadding(10, 10, 10, 10);
						titleTextView.setGravity(Gravity.CENTER);
						titleTextView.setTextColor(Color.WHITE);
						titleTextView.setTextSize(20);
						titleTextView.setTypeface(MyAudio.typeface);
						
						builder1.setCustomTitle(titleTextView);
						builder1.setAdapter(adapter, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									String tempStr = items [which].toString();
									
									if(TextUtils.equals("Copy", tempStr))
									{
										ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
										// The clipboard gets the raw tag string, markup included,
										// and the toast shows that same string.
										ClipData clip = ClipData.newPlainText("", v.getTag().toString());
										clipboard.setPrimaryClip(clip);
										Toast.makeText(getActivity(), v.getTag().toString(), Toast.LENGTH_LONG).show();
									}
									else if(TextUtils.equals("Email", tempStr))
									{
										
										// ACTION_SENDTO with a mailto: URI asks for a mail app.
										// The subject is the activity title, and the HTML body
										// holds the law name in bold, the row text and fixed
										// sharing lines.
										Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
										emailIntent.setType("text/html");
										emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getActivity().getTitle());
										
										emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml("<strong>"+unit_myan_desc+"</strong>"+"<br /><br />" + v.getTag().toString()+"<br /><br />--- Share from Myanmar Law Android App! <br /><br />--- On Google Play Store, Download <a href='http://www.google.com'><b>here</b></a>.<br /><br />--- Or from our website, Download <a href='http://www.lawsapp.example/download/LawsOfMyanmar.apk'><b>here</b></a>."));
										
										emailIntent.setData(Uri.parse("mailto:"));
										emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										startActivity(emailIntent);						
										
									}
									else if(TextUtils.equals("Share", tempStr))
									{
										
									}
								}
								
						});
						
						builder1.create().show();										
								return true;
							}
							
						});
				  	
		  			secondValue = new TextView(getActivity());

				  	// Spaces are removed from the number label, so "( 3 )" becomes "(3)".
				  	String SecondValueStr = Answer_2.get(i).replace(" ", "");
				  	
				  	secondValue.setText(SecondValueStr);
				  	secondValue.setId(234325);	
				  	secondValue.setGravity(Gravity.CENTER_HORIZONTAL);
					
					TextView secondValue2 = new TextView(getActivity());
					
					if(TextUtils.equals(getActivity().getIntent().getStringExtra("render_font"), "ZAW"))
					{
						secondValue.setTextSize(16);
						secondValue2.setTextSize(16);
					}
					else
					{
						secondValue.setTextSize(27);
						secondValue2.setTextSize(27);
					}
					
					
				  	
				  	secondValue.setTypeface(MyAudio.typeface);
				  	
				  	// Style "1" indents the row 100 px unless the previous row's stored text is
				  	// empty. For the first row, Answer.get(-1) throws, and the catch still applies
				  	// the 100 px indent.
				  	if(TextUtils.equals(Answer_Style.get(i), "1"))
					{				  				  		
				  		secondValue.setWidth(100);
				  		FirstlayoutParam.topMargin = 10;
				  		FirstlayoutParam.bottomMargin = 10;
				  		try {
							if(!TextUtils.equals(Answer.get(i-1), ""))
					  			FirstlayoutParam.leftMargin = 100;
				  		}catch (Exception e) {
				  			FirstlayoutParam.leftMargin = 100;
						}
				  		
					  	FirstLInearLayout.setLayoutParams(FirstlayoutParam);
					}
				  	else if(TextUtils.equals(Answer_Style.get(i), "2"))
				  	{	
				  		// Styles "2" and "3" use the same fixed label width with larger indents,
				  		// 160 and 240 px.
				  		secondValue.setWidth(100);
					  	FirstlayoutParam.leftMargin = 160;
					  	FirstlayoutParam.topMargin = 10;
					  	FirstlayoutParam.bottomMargin = 10;
					  	FirstLInearLayout.setLayoutParams(FirstlayoutParam);			  		
					}
				  	else if(TextUtils.equals(Answer_Style.get(i), "3"))
				  	{					  	
					  	secondValue.setWidth(100);
					  	FirstlayoutParam.leftMargin = 240;
					  	FirstlayoutParam.topMargin = 10;
					  	FirstlayoutParam.bottomMargin = 10;
						FirstLInearLayout.setLayoutParams(FirstlayoutParam);			  		
					}
				  	else if(TextUtils.equals(Answer_Style.get(i), "alg_center_bold"))
				  	{	
				  		// The alg_center styles centre the text; "_bold" adds bold weight and
				  		// "_blue" colours it blue. None of them sets the label width.
				  		FirstlayoutParam.topMargin = 10;
				  		FirstlayoutParam.bottomMargin = 10;
				  		firstValue.setGravity(Gravity.CENTER_HORIZONTAL);		
						firstValue.setTypeface(MyAudio.typeface, Typeface.BOLD);	
					  	FirstLInearLayout.setLayoutParams(FirstlayoutParam);	
				  				  				  		
					}
				  	else if(TextUtils.equals(Answer_Style.get(i), "alg_center_blue"))
				  	{	
				  		FirstlayoutParam.topMargin = 10;
				  		FirstlayoutParam.bottomMargin = 10;
				  		firstValue.setGravity(Gravity.CENTER_HORIZONTAL);		
						firstValue.setTypeface(MyAudio.typeface);
						firstValue.setTextColor(Color.BLUE);
					  	FirstLInearLayout.setLayoutParams(FirstlayoutParam);			  		
					}
				  	else if(TextUtils.equals(Answer_Style.get(i), "alg_center"))
				  	{	
				  		FirstlayoutParam.topMargin = 10;
				  		FirstlayoutParam.bottomMargin = 10;
				  		firstValue.setGravity(Gravity.CENTER_HORIZONTAL);		
					  	FirstLInearLayout.setLayoutParams(FirstlayoutParam);			  		
					}
				  	else if(TextUtils.equals(Answer_Style.get(i), "alg_left"))
				  	{	
				  		FirstlayoutParam.topMargin = 10;
				  		FirstlayoutParam.bottomMargin = 10;
				  		FirstlayoutParam.leftMargin = 20;
					  	FirstLInearLayout.setLayoutParams(FirstlayoutParam);			  		
					}
				  	else if(TextUtils.equals(Answer_Style.get(i), "txt_Title"))
				  	{	
				  		// "txt_Title" rows get bolder text and wider vertical spacing (20 px) than
				  		// most other styles.
				  		FirstlayoutParam.leftMargin = 25;
				  		FirstlayoutParam.topMargin = 20;
				  		FirstlayoutParam.bottomMargin = 20;
				  		firstValue.setTypeface(MyAudio.typeface, Typeface.BOLD);				  	
					  	FirstLInearLayout.setLayoutParams(FirstlayoutParam);			  		
					}
				  	else if(TextUtils.equals(Answer_Style.get(i), "Other"))
				  	{
				  		secondValue.setWidth(100);
				  		FirstlayoutParam.topMargin = 20;
				  		FirstlayoutParam.bottomMargin = 20;
				  		FirstLInearLayout.setLayoutParams(FirstlayoutParam);
					}
				  	else if(TextUtils.equals(Answer_Style.get(i), "pic"))
				  	{
					  	// A picture row stores the picture name in place of text. The PNG is
					  	// looked up in getFilesDir() as that name plus ".png".
					  	File file = null;
						try {
							file = new File(getActivity().getFilesDir(), new EncryptDecrypt().Decrypt(Answer.get(i), "DECRYPT_KEY_PLACEHOLDER")+".png");
						} catch (Exception e) {
							e.printStackTrace();
						}
					  	
					  	LinearLayout tempLinearLayout = new LinearLayout(getActivity());
					  	tempLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
			              
					  	Context context = getActivity().getApplicationContext() ;
					  	ImageView imageView = new ImageView(context);
					  	
					  	// The view id and the index after the pipe in the tag are both i. This
					  	// lets DownloadImageTask find this view again with findViewById once the
					  	// file arrives.
					  	imageID = i;
					  	imageView.setId(image_ID);
				  		
				  		// tag format: "<image name>|<view id>"
				  		try {
				  			imageView.setTag(new EncryptDecrypt().Decrypt(Answer.get(imageID), "DECRYPT_KEY_PLACEHOLDER") +"|"+String.valueOf(imageID));
						} catch (Exception e) {
							e.printStackTrace();
						}

					  	
						// When the PNG is already stored, it is shown at once, and a tap opens
						// FullScreenImageActivity with the whole "<name>|<index>" tag as Image_ID.
						if(file.exists()) { 
						    try {
							    imageView.setImageBitmap(BitmapFactory.decodeFile(getActivity().getFilesDir()+"/"+new EncryptDecrypt().Decrypt(Answer.get(imageID), "DECRYPT_KEY_PLACEHOLDER") +".png"));			
		
					  			imageView.setOnClickListener(new OnClickListener() {
						          @Override
						          public void onClick(View v) {
						        	  Intent i = new Intent();
						        	  i.putExtra("Image_ID", v.getTag().toString());
						              i.setClass(v.getContext(), FullScreenImageActivity.class);
						              startActivity(i);
						          }
						        });
						    } catch (Exception e) {
						    	e.printStackTrace();
						    }
					  			
						 }
						 else
						 {						
							 // Without the file, the view shows a download button. The tap fills
							 // mNotifyManager and mBuilder before the task starts, because
							 // onPreExecute uses both.
							 imageView.setImageResource(R.drawable.download_btn_pressed);
							 imageView.setOnClickListener(new OnClickListener() {
								 @Override
								 public void onClick(View v) {	
									 mNotifyManager = (NotificationManager) v.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
									 mBuilder = new NotificationCompat.Builder(v.getContext());
									 mBuilder.setAutoCancel(true);
									 mBuilder.setContentTitle("Downloading ... "+"(1/1)")
									 .setContentText("Download in progress")
									 .setSmallIcon(R.drawable.ic_launcher);
						             
									 // The tag goes both to the constructor, which splits it, and
									 // to execute. doInBackground does not read its params.
									 new DownloadImageTask(v.getContext(), v.getTag().toString()).execute(v.getTag().toString());
								 }
								 });						
						 }
						
				      LayoutParams SecondlayoutParam2 = new LayoutParams(
				              LayoutParams.MATCH_PARENT,
				              LayoutParams.WRAP_CONTENT);
					  	
					  	SecondlayoutParam2.bottomMargin = 10;
					  	SecondlayoutParam2.topMargin = 10;
					  	SecondlayoutParam2.gravity = Gravity.CENTER_VERTICAL;
					  	
					  	
					  	
					  	tempLinearLayout.setLayoutParams(SecondlayoutParam2);
					  	tempLinearLayout.addView(imageView);          
					  	
					  	imageView.setLayoutParams(SecondlayoutParam2);
					  	
				  		// The picture's wrapper goes straight into the page. For this row the
				  		// container added later stays without text views.
				  		myLInearLayout.addView(tempLinearLayout);
					}
				  	else
				  	{
				  		// Any other style gets a 100 px label. The sentence end mark is appended
				  		// to a non-empty label that lacks it, so "5" becomes "5" followed by
				  		// myanmar_sentance_end.
				  		secondValue.setWidth(100);
				  		FirstlayoutParam.topMargin = 10;
				  		FirstlayoutParam.bottomMargin = 10;
					  	FirstLInearLayout.setLayoutParams(FirstlayoutParam);
					  	
					  	if(!Answer_2.get(i).contains(getResources().getString(R.string.myanmar_sentance_end)))
					  	{
					  		if(TextUtils.equals(Answer_2.get(i), "")){
					  			secondValue.setText(Answer_2.get(i).replace(" ", ""));
					  		}
					  		else
					  		{
					  			secondValue.setText(Answer_2.get(i).replace(" ", "")+getResources().getString(R.string.myanmar_sentance_end));									  		
					  		}
					  	}					  					
				  	}
			
				  	// when the previous row has no text, show its number in front of this row
				  	final int j1 = i-1;
				  	// The check compares the stored text, not the decrypted one. For i = 0,
				  	// Answer.get(-1) throws, and the empty catch skips this step.
				  	try {
				  	if(TextUtils.equals(Answer.get(j1), ""))
				  	{
				  			// When the previous row has code "2" and style "1", its label is
				  			// right-aligned and this row is indented 60 px. Otherwise the label is
				  			// centred and gets the end mark if it lacks one.
				  			if(TextUtils.equals(Answer_Code.get(j1), "2") && TextUtils.equals(Answer_Style.get(j1), "1"))
					  		{
				  				secondValue2.setText(Answer_2.get(j1).replace(" ", ""));
				  				secondValue2.setWidth(100);
				  				secondValue2.setGravity(Gravity.RIGHT);
				  				secondValue2.setTypeface(MyAudio.typeface);
				  				FirstlayoutParam.leftMargin = 60;
				  				FirstLInearLayout.addView(secondValue2);
					  		}
				  			else
				  			{
				  				if(Answer_2.get(j1).contains(getResources().getString(R.string.myanmar_sentance_end)))
				  				{
				  					secondValue2.setText(Answer_2.get(j1).replace(" ", ""));
				  				}
				  				else
				  				{
				  					secondValue2.setText(Answer_2.get(j1).replace(" ", "")+getResources().getString(R.string.myanmar_sentance_end));	
				  				}
				  							  			
						  		secondValue2.setWidth(100);
						  		secondValue2.setGravity(Gravity.CENTER_HORIZONTAL);
						  		secondValue2.setTypeface(MyAudio.typeface);
						  		FirstLInearLayout.addView(secondValue2);
						  		
				  			}
				  	}
				  	} catch (Exception e) {
					}
				  	
				  	try {
						// A row whose decrypted text is empty is never added itself; its label
						// appears at the start of the next row instead. The label is added before
						// the text, so it sits on the left of the horizontal row.
						if(!TextUtils.equals(new EncryptDecrypt().Decrypt(Answer.get(i), "DECRYPT_KEY_PLACEHOLDER"), "") )
						{
							if(TextUtils.equals(Answer_Style.get(i), "pic"))
							{
								myLInearLayout.addView(FirstLInearLayout);
							}								
							else
							{
								FirstLInearLayout.addView(secondValue);
								FirstLInearLayout.addView(firstValue);
							  	myLInearLayout.addView(FirstLInearLayout);
							}							
						}									  		
					  		
				  	} catch (Exception e) {
				  		e.printStackTrace();
					}						  	
				    j++;
				    image_ID++;
			}
			
			// With general_ending "YES", the ending_pic image closes the page below the last row.
			if(TextUtils.equals(general_ending, "YES"))
			{
				Context context = getActivity().getApplicationContext() ;
			  	ImageView imageView = new ImageView(context);
			  	imageView.setImageResource(R.drawable.ending_pic);
			  	myLInearLayout.addView(imageView);		
			}
			
			return rootView;
	  }

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// myDbHelper was already closed after the queries in onCreateView; this closes it again
		// when the fragment is destroyed.
		myDbHelper.close();	
			
	}
	
	
	
	
	/**
	 * This is an inner class, so it uses the fragment's tempMU, getActivity() and getResources().
	 * The txt argument is ignored and -1 goes to the superclass, because getView inflates
	 * R.layout.mytesting itself.
	 */
	class MySimpleArrayAdapter extends ArrayAdapter<String> {
		  private final Context context;
		  private final String[] values;

		  public MySimpleArrayAdapter(Context context, int txt, String[] values) {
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
		    if(TextUtils.equals(tempMU.getPreferenceValue(getActivity(), "FontStyle"), "ZawgyiUnicode") || TextUtils.equals(tempMU.getPreferenceValue(getActivity(), "FontStyle"), ""))
			{
		    	// Values "1" to "3" pick share_info_1 to share_info_3. Any other value leaves the
		    	// inflated text unchanged.
		    	if(TextUtils.equals(values[position], "1"))
				{
					textView.setText(MyUtilities.zg2uni2(getResources().getString(R.string.share_info_1)));
				}
				else if(TextUtils.equals(values[position], "2"))
				{
					textView.setText(MyUtilities.zg2uni2(getResources().getString(R.string.share_info_2)));
				}
				else if(TextUtils.equals(values[position], "3"))
				{
					textView.setText(MyUtilities.zg2uni2(getResources().getString(R.string.share_info_3)));
				}
			}
			else
			{
				if(TextUtils.equals(values[position], "1"))
				{
					textView.setText((getResources().getString(R.string.share_info_1)));
				}
				else if(TextUtils.equals(values[position], "2"))
				{
					textView.setText((getResources().getString(R.string.share_info_2)));
				}
				else if(TextUtils.equals(values[position], "3"))
				{
					textView.setText((getResources().getString(R.string.share_info_3)));
				}
			}		    
		    
		    
		    textView.setTypeface(MyAudio.typeface);
		    textView.setTextSize(16);			
		     
		    return rowView;
		  }
		}
	
	
    /**
     * The result string is null on success and the exception's text on failure, and onPostExecute
     * branches on it.
     */
    private class DownloadImageTask extends AsyncTask<String,Integer,String>{
    	private Context context;
    	private String ImageName;
    	private String imageId;
    	
    	public DownloadImageTask(Context myContext, String temp)
    	{
    		// split takes a regex, so the pipe is escaped. A tag "name|4" gives ImageName "name"
    		// and imageId "4". A tag without a pipe makes TempStrArry[1] throw.
    		String[] TempStrArry = temp.split("\\|");
    		context  = myContext;
    		ImageName = TempStrArry[0];
    		imageId = TempStrArry[1];
 
    	}
    	
         @Override
         protected String doInBackground(String... params) {
     		// mBuilder is the fragment's field, set by the tap that started this task, and it is
     		// not thread-confined.
     		mBuilder.setContentTitle("Downloading ... "+"(1/1)");
    		 
    			
    			try {
    				  File file = new File(context.getFilesDir(),ImageName+".png");
    				  // the picture's name comes from the law file: keep it inside the pictures' folder
    				  if (!AdvertiseSyncActivity.isInsideDir(context.getFilesDir(), file))
    					  return "Not a picture's name";
    				  // A file that already exists is not fetched again, and the task returns null
    				  // as a success.
    				  if(file.exists()!=true ){
    				    //download goes here!

    				      final URL url = new URL(DownloadUrl+AppID+"/images/"+ImageName+".png");
    				      final URLConnection connection = url.openConnection();
    				      connection.connect();
    				      // getContentLength returns -1 when the server sends no length, and the
    				      // check inside the loop then skips progress updates.
    				      int fileLength = connection.getContentLength();

    				      // try-with-resources closes both streams even when a read or write
    				      // throws, before the outer catch deletes the file.
    				      try (InputStream input = new BufferedInputStream(connection.getInputStream(), 8192);
    				           OutputStream fos = new FileOutputStream(file.getPath())) {
    				          final byte data[] = new byte[1024];
    				          long total = 0;
    				          int count;
    				          while ((count = input.read(data)) != -1) {
    				              total += count;
    				              // the server may not send a content length
    				              if (fileLength > 0) {
    				                  // For example, with fileLength 4096, after two 1024-byte
    				                  // reads total is 2048 and the percentage is 50. total is a
    				                  // long, so total*100 does not overflow for large files.
    				                  int percentage = (int)((total*100)/fileLength);
    				                  publishProgress(percentage);
    				              }
    				              fos.write(data, 0, count);
    				          }
    				          fos.flush();
    				      }
    				    } 
    			} catch (Exception e) {
    				// a broken download leaves no file, so the next tap fetches the picture again
    				new File(context.getFilesDir(),ImageName+".png").delete();
    				return e.toString();
    			}
    			
	    			return null;
         }
         

         
         @Override
         protected void onPreExecute() {
             super.onPreExecute();
    		// This runs on the UI thread before doInBackground and shows the notification with an
    		// empty bar out of 100.
    		mBuilder.setProgress(100, 0, false);
            mNotifyManager.notify(id, mBuilder.build());
         }
         
        @Override
        protected void onProgressUpdate(Integer... values) {
    		// values[0] is the percentage from publishProgress. Each update re-posts the same
    		// notification id.
    		mBuilder.setProgress(100, values[0], false);
            mNotifyManager.notify(id, mBuilder.build());
            super.onProgressUpdate(values);
        }
         
         @Override
         protected void onPostExecute(String error) {
            super.onPostExecute(error);
    		// A null result means success. setProgress(0, 0, false) removes the bar but leaves the
    		// text.
    		mBuilder.setContentText(error == null ? "Download Complete" : "Download Failed");
    		    	  // Removes the progress bar
    	     mBuilder.setProgress(0,0,false);
    	     mBuilder.setAutoCancel(true);
    	     mNotifyManager.notify(id, mBuilder.build());
    	     // a failed download keeps its notification
    	     if (error != null)
    	    	 return;
    	     // On success the notification is removed. If the fragment has been detached
    	     // meanwhile, getActivity() is null and the view is not updated.
    	     mNotifyManager.cancel(id);
    	     if (getActivity() == null)
    	    	 return;
    	     
    	     // imageId is the row index that was set as the ImageView's id, so the activity's
    	     // findViewById finds that picture view.
    	     int myID = Integer.parseInt(imageId);
    	     
    	     final ImageView imageChild = (ImageView)getActivity().findViewById(myID); 
    	     	     
        	  imageChild.setImageBitmap(BitmapFactory.decodeFile(getActivity().getFilesDir()+"/"+ImageName+".png"));
        	  File file = null;
				try {
					file = new File(getActivity().getFilesDir(),"/"+ImageName+".png");
				} catch (Exception e) {
					e.printStackTrace();
				}
        	  // The tap to open the full-screen view is attached only once the PNG file exists on
        	  // disk.
        	  if(file.exists()==true)
        	  {
        		  imageChild.setOnClickListener(new OnClickListener() {
        	          @Override
        	          public void onClick(View v) {
        	        	  Intent i = new Intent();
        	        	  i.putExtra("Image_ID", v.getTag().toString());
        	              i.setClass(v.getContext(), FullScreenImageActivity.class);
        	              startActivity(i);
        	          }
        	        });
        	  }
         }
    }

	
	

}
