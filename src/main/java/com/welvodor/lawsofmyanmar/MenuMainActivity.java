/*
 * Shows the chapter menu of one law, read from the SQLite database named by the dbID intent extra,
 * and opens Unit_1 for the tapped chapter. LoadListView fills static parallel lists from tbl_Menu,
 * plus a list of section numbers from tbl_Main. It then picks one of four adapters from the
 * UnicodeOrZawgyi extra and the FontStyle preference, and sets the custom action bar and the click
 * handler. When the paid check does not return Status_OK and the version is not DEV, the list
 * loads only after InternetAsyncTaskRunner reports a connection; otherwise a dialog closes the
 * screen. The adapters and the click handler read the static lists at the same position, so
 * LoadListView must run before either of them is used.
 */
package com.welvodor.lawsofmyanmar;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class MenuMainActivity extends AppCompatActivity {
	
	String  unitTtl,unitTtl2,UnicodeOrZawgyi;
	Typeface myTF;
	/**
	 * Indexed by list position; the first four are filled together from the same tbl_Menu row.
	 * SectionNoItems is built separately, but the adapters read it at the same position, so it
	 * must hold at least as many entries as myanmarItems. selectedItems holds "1" for the pinned
	 * row and "0" for every other row.
	 */
	static ArrayList<String> serialnoItems,myanmarItems,chaptersItems,selectedItems,SectionNoItems;
    /**
     * Set in LoadListView from the intent and passed on by MyOnItemClick, so a click must come
     * after a load.
     */
    static String dbID;
    /**
     * Hold the position and serial number of the last clicked row.
     */
    static int itemClick;
    static SharedPreferences prefs;
    static String strItem = "";
    ProgressDialog showProgressDialog;
	/**
	 * Set to true only when the paid check returns Status_OK. Because the field is static, it
	 * keeps its value for later instances in the same process.
	 */
	static boolean PaidApp=false; 
	MyUtilities tempMU;
	
	
	/**
	 * Caches the four child views of a home_list_item3 row and is stored as the row's tag, so a
	 * recycled row skips findViewById.
	 */
	private static class ViewHolder {
		TextView tv;
		TextView tv_myanmar1;
		TextView tv_from_section;
		ImageView iv;

	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	

		setContentView(R.layout.menu_main_activity);
        tempMU= new MyUtilities();

	        // If the asset cannot be loaded, myTF stays null, and CustomListAdapter3 passes that
	        // null to setTypeface.
	        try {
	            myTF = Typeface.createFromAsset(getAssets(), "Pyidaungsu-2.5.3_Regular.ttf");
	        } catch (Exception e) {
	            e.printStackTrace();
	        }

		UnicodeOrZawgyi = getIntent().getStringExtra("UnicodeOrZawgyi");
		
        prefs = getSharedPreferences("MenuMainActivity", MODE_PRIVATE); 
	    
	    // Any result other than exactly Status_OK, including null, takes the unpaid path;
	    // TextUtils.equals tolerates null.
	    if (!TextUtils.equals(new CheckPaidStatus().getPaidState(getApplicationContext()),"Status_OK")){	  
	    
	    // The dialog is created only on this path, and onPreExecute and onPostExecute of
	    // InternetAsyncTaskRunner use it, so the task must be started only after this setup.
	    showProgressDialog = new ProgressDialog(MenuMainActivity.this);
	    
		showProgressDialog.setMessage("Loading ... , Please, wait!");
		showProgressDialog.setIndeterminate(false);
		showProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		showProgressDialog.setCancelable(false);
		
			// The DEV build skips the connectivity check and loads at once; other builds load from
			// onPostExecute when the check returns OK.
			if (TextUtils.equals(MyAudio.Version,"DEV")) {
				LoadListView();
			}else
			{
				new InternetAsyncTaskRunner(MenuMainActivity.this).execute(); 
			}
		    
			
	    }else 
		{ 
			PaidApp = true;
			LoadListView();
		}
	 
		
	}
	
	/**
	 * Builds the extras for Unit_1 from the clicked row. general_ending is YES only for the last
	 * position, so with 10 chapters, position 9 gives YES and 0 to 8 give NO. unit_myan_desc comes
	 * from the field unitTtl2, which the click handler sets just before this call. law_title and
	 * render_font are copied from the intent of cxt.
	 */
	public void MyOnItemClick(Activity cxt,String serialNo, int position,String UnicodeOrZawgyi,String strUnitTitle){
		  	
		
		final Intent i = new Intent();		
		i.putExtra("dbID",dbID);
		if (position == (chaptersItems.size() - 1)) {
			i.putExtra("general_ending","YES");
		}else 
		{
			i.putExtra("general_ending","NO");
		}
		i.putExtra("unit_chap_items",strUnitTitle);
		i.putExtra("unit_tilte",cxt.getIntent().getStringExtra("law_title"));
		i.putExtra("unit_myan_desc",unitTtl2);
		i.putExtra("render_font",cxt.getIntent().getStringExtra("render_font"));
		i.putExtra("UnicodeOrZawgyi",UnicodeOrZawgyi);
		i.putExtra("unit_no",serialNo);
		i.setClass(cxt, Unit_1.class);				
		cxt.startActivity(i);
		
	}

    /**
     * Called from onCreate or from onPostExecute of the connectivity task. It reads the database
     * first, then builds the adapter, the action bar title and the click listener.
     */
    public void LoadListView() {

        dbID = getIntent().getStringExtra("dbID");

        // New lists on each call, so loading again replaces the rows instead of appending to them.
        myanmarItems = new ArrayList<String>();
        chaptersItems = new ArrayList<String>();
        serialnoItems = new ArrayList<String>();
        selectedItems = new ArrayList<String>();


        DataBaseHelper myDbHelper = new DataBaseHelper(getApplicationContext(), dbID);


        Cursor mCur;
        Cursor mCur2;

        SQLiteDatabase mDb = null;

        try {

            myDbHelper.openDataBase(dbID);

            mDb = myDbHelper.getReadableDatabase();

            // Column 0 is read as the serial number, column 1 as the Myanmar text and column 2 as
            // the chapter label; rows whose SerialNo is '0' are left out.
            mCur = mDb.rawQuery("SELECT * FROM tbl_Menu Where SerialNo <> '0'", null);


            while (mCur.moveToNext()) {

                myanmarItems.add(mCur.getString(1));
                chaptersItems.add(mCur.getString(2));
                serialnoItems.add(mCur.getString(0));
                selectedItems.add("0");
            }

            // Only rows with a non-empty BKL_No_Myan and Unit_No take part in building the section
            // list.
            mCur2 = mDb.rawQuery("select * from tbl_Main Where (BKL_No_Myan <> '' And Unit_No <> '')", null);

            String Sec = "";
            SectionNoItems = new ArrayList<String>();

            // keep the first non-empty section number of each new group
            while (mCur2.moveToNext()) {

                // Column 1 is the group key and column 4 the section number. For example, rows
                // with keys 1, 1, 2 and sections s1, s2, s3 add s1, skip s2 and add s3. A key of
                // "0" only updates Sec. When a new group's section is empty, Sec is left
                // unchanged, so the group's next row is tested again.
                if (TextUtils.equals(mCur2.getString(1), Sec) || TextUtils.equals(mCur2.getString(1), "0")) {
                    Sec = mCur2.getString(1);
                } else {
                    if (!TextUtils.equals(mCur2.getString(4), "")) {
                        SectionNoItems.add(mCur2.getString(4));
                        Sec = mCur2.getString(1);
                    }
                }
            }

            // Cursors and the helper are closed only when no exception was thrown.
            mCur.close();
            mCur2.close();

            myDbHelper.close();

        }catch (SQLException s){

            // An Android SQLException closes the screen; a java.sql.SQLException, which a call in
            // the try declares, is only logged.
            finish();

        }catch (java.sql.SQLException e) {
            e.printStackTrace();
        }

		final ListView lv = (ListView) findViewById(R.id.listView);
		lv.setVerticalFadingEdgeEnabled(true);

	    // Inflates action_bar_1 as a custom action bar view; it is attached further down, after
	    // its title has been set.
	    LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.action_bar_1, null);  
       ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, Gravity.LEFT);

// 	used Unicode
       if(TextUtils.equals(UnicodeOrZawgyi,"Unicode")) { 
     //with Zawgyii  
    	if (TextUtils.equals(tempMU.getPreferenceValue(MenuMainActivity.this, "FontStyle"),"ZawgyiUnicode") || TextUtils.equals(tempMU.getPreferenceValue(MenuMainActivity.this, "FontStyle"),"")) {
             // The adapter choice is UnicodeOrZawgyi by FontStyle. With Unicode and a FontStyle of
             // ZawgyiUnicode or unset, CustomListAdapter3 shows raw text; with Unicode and any
             // other FontStyle, CustomListAdapter4 applies uni2zg2. With Zawgyi input and
             // ZawgyiUnicode or unset, CustomListAdapter2 applies zg2uni2; otherwise
             // CustomListAdapter shows raw text.
             lv.setAdapter(new CustomListAdapter3(this.getApplicationContext()));  
  	}else{		 
    	//with uni 
    	 lv.setAdapter(new CustomListAdapter4(this.getApplicationContext()));  
    	}	
      
      
	}else 
	{	//*****used Zawgyii
   	 //with Zawgyii
   	if (TextUtils.equals(tempMU.getPreferenceValue(MenuMainActivity.this, "FontStyle"),"ZawgyiUnicode") || TextUtils.equals(tempMU.getPreferenceValue(MenuMainActivity.this, "FontStyle"),"")) {
    lv.setAdapter(new CustomListAdapter2(this.getApplicationContext()));  
	}else{		 
		//with uni
		lv.setAdapter(new CustomListAdapter(this.getApplicationContext()));  
   	}	
	}
   	
     ((TextView)v.findViewById(R.id.title)).setText(getIntent().getStringExtra("law_title"));               
     ((TextView)v.findViewById(R.id.title)).setTextColor(Color.BLACK);
     ((TextView)v.findViewById(R.id.title)).setTypeface(MyAudio.typeface);
     ((TextView)v.findViewById(R.id.title)).setTextSize(15);
     
       this.getSupportActionBar().setCustomView(v, lp);        
       this.getSupportActionBar().setDisplayShowTitleEnabled(false);
       this.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
       this.getSupportActionBar().setDisplayShowCustomEnabled(true);  

				
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The tags hold the exact strings the adapter displayed, after any conversion, so
				// unitTtl and unitTtl2 match what the user saw.
				unitTtl = ((TextView) view.findViewById(R.id.tv_unitno)).getTag().toString();
				unitTtl2 = ((TextView) view.findViewById(R.id.tv_english)).getTag().toString();
			
				// All flags are reset to "0" before one is set to "1", so only one row is ever
				// pinned.
				selectedItems = new ArrayList<String>();
				for (int i = 0; i < myanmarItems.size(); i++) {
					selectedItems.add("0");

				}

				// Only rows that are on screen are redrawn here. Rows off screen get their icon
				// from selectedItems the next time getView binds them.
				for (int j = 0; j < parent.getChildCount(); j++) {
					((ImageView) parent.getChildAt(j).findViewById(
							R.id.imageView1)).setImageResource(R.drawable.pin_pic);
				}

				((ImageView) view.findViewById(R.id.imageView1))
						.setImageResource(R.drawable.pin_red);
				selectedItems.set(position, "1");
				
				String serialno = serialnoItems.get(position);
				itemClick = position;
				strItem = serialno;
				if (PaidApp == true )
		    	{ 
					MyOnItemClick( MenuMainActivity.this,serialno,position,UnicodeOrZawgyi,unitTtl); 
		    	}else 
		    	{   
				
				try {
					
					 MyOnItemClick( MenuMainActivity.this,serialno,position,UnicodeOrZawgyi,unitTtl); 
						 
				} catch (Exception e) {
					 MyOnItemClick( MenuMainActivity.this,serialno,position,UnicodeOrZawgyi,unitTtl); 		 
				}
			  }
			}
		});

	}

	/**
	 * Used for Zawgyi input with a non-Zawgyi font style. It shows the stored strings unchanged in
	 * MyAudio.typeface. The Context constructor leaves layoutInflater unset; getView gets an
	 * inflater from the activity instead.
	 */
	class CustomListAdapter extends BaseAdapter {
	    private LayoutInflater layoutInflater;

	    public CustomListAdapter(MainMenuFirstActivity activity) {
	      layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    }
	    public CustomListAdapter(Context applicationContext) {
		}
	    public int getCount() {
	      return myanmarItems.size();
	    }

	    public Object getItem(int position) {
	      // Returns the position itself rather than the row data; getItemId does the same.
	      return position;
	    }

	    public long getItemId(int position) {
	      return position;
	    }
	    
	    public View getView(int position, View convertView, ViewGroup parent) {
	      ViewHolder holder;
	      if (convertView == null) {
	    	convertView = ((LayoutInflater)MenuMainActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.home_list_item3, parent, false);  
	        holder = new ViewHolder();
	        holder.iv = (ImageView) convertView.findViewById(R.id.imageView1);
			holder.tv = (TextView) convertView.findViewById(R.id.tv_unitno);  
			holder.tv_from_section = (TextView) convertView.findViewById(R.id.tv_from_section); 
			holder.tv_myanmar1 = (TextView) convertView.findViewById(R.id.tv_english);
			
	        convertView.setTag(holder);
	      } else {
	        holder = (ViewHolder) convertView.getTag();
	      }
			
		// The tag repeats the text so that the click handler can read it back.
		holder.tv.setTag(chaptersItems.get(position));
		holder.tv.setText(chaptersItems.get(position));
		holder.tv.setTypeface(MyAudio.typeface);
		holder.tv.setTextSize(14);

		holder.tv_myanmar1.setTag(myanmarItems.get(position));
		holder.tv_myanmar1.setText(myanmarItems.get(position));
		holder.tv_myanmar1.setTypeface(MyAudio.typeface);
		holder.tv_myanmar1.setTextSize(16);

			// The section line is sec_1, the section number with any sec_3 text removed, sec_2,
			// and then " ....." at the end. For example, a section string of sec_3 followed by 12
			// becomes sec_1 12 sec_2 .....
			holder.tv_from_section.setText(getResources().getString(R.string.sec_1) + " " 
					+ SectionNoItems.get(position).replace(getResources().getString(R.string.sec_3),"") + " " 
					+ getResources().getString(R.string.sec_2) + " .....");
					
			holder.tv_from_section.setTypeface(MyAudio.typeface, Typeface.ITALIC);
			holder.tv_from_section.setTextColor(Color.BLACK);
			
		// Both branches set the icon because a recycled row may still show the previous row's pin.
		if (TextUtils.equals(selectedItems.get(position), "0")) {
			holder.iv.setImageResource(R.drawable.pin_pic);
		}else
		{
			holder.iv.setImageResource(R.drawable.pin_red);
		}

	      return convertView;
	    }
	  }
	
	//with Zawgyii
			class CustomListAdapter2 extends BaseAdapter {
			    private LayoutInflater layoutInflater;

			    public CustomListAdapter2(MainMenuFirstActivity activity) {
			      layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			    }
			    public CustomListAdapter2(Context applicationContext) {
				}
			    public int getCount() {
			      return myanmarItems.size();
			    }

			    public Object getItem(int position) {
			      return position;
			    }

			    public long getItemId(int position) {
			      return position;
			    }
			    
			    /**
			     * Converts chapter and Myanmar text with zg2uni2 for both tag and text, so the
			     * click handler receives the converted strings.
			     */
			    public View getView(int position, View convertView, ViewGroup parent) {
			      ViewHolder holder;
			      if (convertView == null) {
			    	convertView = ((LayoutInflater)MenuMainActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.home_list_item3, parent, false);  
			        holder = new ViewHolder();
			        holder.iv = (ImageView) convertView.findViewById(R.id.imageView1);
					holder.tv = (TextView) convertView.findViewById(R.id.tv_unitno); 
					holder.tv_from_section = (TextView) convertView.findViewById(R.id.tv_from_section); 
					holder.tv_myanmar1 = (TextView) convertView.findViewById(R.id.tv_english);
					
			        convertView.setTag(holder);
			      } else {
			        holder = (ViewHolder) convertView.getTag();
			      }
					
				holder.tv.setTag(MyUtilities.zg2uni2(chaptersItems.get(position)));
				holder.tv.setText(MyUtilities.zg2uni2(chaptersItems.get(position)));
				holder.tv.setTypeface(MyAudio.typeface);

				holder.tv_myanmar1.setTag(MyUtilities.zg2uni2(myanmarItems.get(position)));
				holder.tv_myanmar1.setText(MyUtilities.zg2uni2(myanmarItems.get(position)));
				holder.tv_myanmar1.setTypeface(MyAudio.typeface);
				holder.tv_myanmar1.setTextSize(16);

				holder.tv.setTextSize(14);
			
				// Here the whole section line, resource strings included, passes through zg2uni2.
				holder.tv_from_section.setText(
						MyUtilities.zg2uni2(getResources().getString(R.string.sec_1) + " " 
								+ SectionNoItems.get(position).replace(getResources().getString(R.string.sec_3),"") + " " 
								+ getResources().getString(R.string.sec_2) + " ....."));
				
				holder.tv_from_section.setTypeface(MyAudio.typeface, Typeface.ITALIC);
				holder.tv_from_section.setTextColor(Color.BLACK);
				
			if (TextUtils.equals(selectedItems.get(position), "0")) {
				holder.iv.setImageResource(R.drawable.pin_pic);
			}else
			{
				holder.iv.setImageResource(R.drawable.pin_red);
			}

			      return convertView;
			    }
			  }
	
	
	/**
	 * Shows the stored strings unchanged in myTF, the Pyidaungsu font loaded in onCreate, at size
	 * 15 for the Myanmar text. The section line alone still passes through zg2uni2.
	 */
	class CustomListAdapter3 extends BaseAdapter {
	    private LayoutInflater layoutInflater;

	    public CustomListAdapter3(MainMenuFirstActivity activity) {
	      layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    }
	    public CustomListAdapter3(Context applicationContext) {
		}
	    public int getCount() {
	      return myanmarItems.size();
	    }

	    public Object getItem(int position) {
	      return position;
	    }

	    public long getItemId(int position) {
	      return position;
	    }
	    
	    public View getView(int position, View convertView, ViewGroup parent) {
	      ViewHolder holder;
	      if (convertView == null) {
	    	convertView = ((LayoutInflater)MenuMainActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.home_list_item3, parent, false);  
	        holder = new ViewHolder();
	        holder.iv = (ImageView) convertView.findViewById(R.id.imageView1);
			holder.tv = (TextView) convertView.findViewById(R.id.tv_unitno); 
			holder.tv_from_section = (TextView) convertView.findViewById(R.id.tv_from_section); 
			holder.tv_myanmar1 = (TextView) convertView.findViewById(R.id.tv_english);
			
	        convertView.setTag(holder);
	      } else {
	        holder = (ViewHolder) convertView.getTag();
	      }
			
			holder.tv.setTag(chaptersItems.get(position));
			holder.tv.setText(chaptersItems.get(position));
			holder.tv.setTypeface(myTF);
			holder.tv.setTextSize(14);

			holder.tv_myanmar1.setTag(myanmarItems.get(position));
			holder.tv_myanmar1.setText(myanmarItems.get(position));
			holder.tv_myanmar1.setTypeface(myTF);
			holder.tv_myanmar1.setTextSize(15);

			holder.tv_from_section.setText(
					MyUtilities.zg2uni2(getResources().getString(R.string.sec_1) + " " 
							+ SectionNoItems.get(position).replace(getResources().getString(R.string.sec_3),"") + " " 
							+ getResources().getString(R.string.sec_2) + " .....") );
			
			holder.tv_from_section.setTypeface(myTF, Typeface.ITALIC);
			holder.tv_from_section.setTextColor(Color.BLACK);
			
			
			if (TextUtils.equals(selectedItems.get(position), "0")) {
				holder.iv.setImageResource(R.drawable.pin_pic);
			}else
			{
				holder.iv.setImageResource(R.drawable.pin_red);
			}

	      return convertView;
	    }
	  }

	/**
	 * Converts chapter and Myanmar text with uni2zg2 for both tag and text; the section line is
	 * not converted.
	 */
	class CustomListAdapter4 extends BaseAdapter {
	    private LayoutInflater layoutInflater;

	    public CustomListAdapter4(MainMenuFirstActivity activity) {
	      layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    }
	    public CustomListAdapter4(Context applicationContext) {
		}
	    public int getCount() {
	      return myanmarItems.size();
	    }

	    public Object getItem(int position) {
	      return position;
	    }

	    public long getItemId(int position) {
	      return position;
	    }
	    
	    public View getView(int position, View convertView, ViewGroup parent) {
	      ViewHolder holder;
	      if (convertView == null) {
	    	convertView = ((LayoutInflater)MenuMainActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.home_list_item3, parent, false);  
	        holder = new ViewHolder();
	        holder.iv = (ImageView) convertView.findViewById(R.id.imageView1);
			holder.tv = (TextView) convertView.findViewById(R.id.tv_unitno);  
			holder.tv_from_section = (TextView) convertView.findViewById(R.id.tv_from_section); 
			holder.tv_myanmar1 = (TextView) convertView.findViewById(R.id.tv_english);
			
	        convertView.setTag(holder);
	      } else {
	        holder = (ViewHolder) convertView.getTag();
	      }
			
		holder.tv.setTag(MyUtilities.uni2zg2(chaptersItems.get(position)));

		holder.tv.setText(MyUtilities.uni2zg2(chaptersItems.get(position)));
		holder.tv.setTypeface(MyAudio.typeface);
		holder.tv.setTextSize(14);

		holder.tv_myanmar1.setTag(MyUtilities.uni2zg2(myanmarItems.get(position)));
		holder.tv_myanmar1.setText(MyUtilities.uni2zg2(myanmarItems.get(position)));
		holder.tv_myanmar1.setTypeface(MyAudio.typeface);
		holder.tv_myanmar1.setTextSize(15);

		holder.tv_from_section.setText(getResources().getString(R.string.sec_1) + " " 
				+ SectionNoItems.get(position).replace(getResources().getString(R.string.sec_3),"") + " " 
				+ getResources().getString(R.string.sec_2) + " .....");
				
		holder.tv_from_section.setTypeface(MyAudio.typeface, Typeface.ITALIC);
		holder.tv_from_section.setTextColor(Color.BLACK);
		
		if (TextUtils.equals(selectedItems.get(position), "0")) {
			holder.iv.setImageResource(R.drawable.pin_pic);
		}else
		{
			holder.iv.setImageResource(R.drawable.pin_red);
		}

	      return convertView;

	    }
	  }


	/**
	 * Checks connectivity off the main thread. onPreExecute shows the shared progress dialog;
	 * doInBackground returns "OK" or "NOTOK"; onPostExecute closes the dialog and then either
	 * loads the list or shows a dialog that ends the activity.
	 */
	public class InternetAsyncTaskRunner extends AsyncTask<String, String, String> {

		/**
		 * Stays "NOTOK" unless a request gets a response.
		 */
		String conStat ="NOTOK";
		Context context;
		public InternetAsyncTaskRunner(Context context) {
			this.context = context;
		}

		@Override
		public String doInBackground(String... params) {
			
			ConnectivityManager connMgr = (ConnectivityManager) 
					context.getSystemService(Context.CONNECTIVITY_SERVICE);
			// getActiveNetworkInfo returns null when there is no network; that case, or a network
			// that is not connected, gives NOTOK without any request.
			NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
			
			if (networkInfo != null && networkInfo.isConnected()) {  				    
				URL url;
				HttpURLConnection urlc = null;
				try {
					url = new URL("http://service.example");
					urlc = (HttpURLConnection)
							url.openConnection();
					urlc.setRequestProperty("User-Agent", "test");
					urlc.setRequestProperty("Connection", "close");
					// Connecting may take up to 5000 ms; no read timeout is set.
					urlc.setConnectTimeout(1000 * 5);
					urlc.connect();			
					urlc.getResponseCode();
					// All three branches set OK, so any HTTP response counts as connected; only an
					// exception gives NOTOK.
					if (urlc.getResponseCode() == HttpURLConnection.HTTP_OK) {			
						conStat ="OK";
					} else if (urlc.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP){						
						conStat ="OK";					
					} else{						
						conStat ="OK";				
						}
					} catch (MalformedURLException e) {

					conStat ="NOTOK";

					} catch (IOException e) {

					conStat ="NOTOK";

					}catch (Exception e){
						
						conStat ="NOTOK";
						
					} finally {
						// Runs after success or failure, so the connection is released on every
						// path that opened it.
						if (urlc != null) urlc.disconnect();
					}

			}else {conStat ="NOTOK";}
			
			return conStat;
			
		} 
		
		@Override
		protected void onPostExecute(String result) {
			
			// The spinner is closed before either outcome, so it does not stay over the list or
			// the dialog.
			showProgressDialog.cancel();
			
			if(TextUtils.equals(result,"OK")){

				LoadListView();
				
				}else {
					
			// The dialog's only button is the negative one, so pressing it finishes the activity.
			DialogInterface.OnClickListener noButtonListener=new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					
			        switch (which){
			        case DialogInterface.BUTTON_NEGATIVE:

			        	finish();
			            
			        }
				}};
			
			final AlertDialog alertdialog = new AlertDialog.Builder(context)
			.setTitle("Info!!")
			.setIcon(R.drawable.main_bullet)
			.setMessage("Hello world")
			.setNegativeButton("OK",noButtonListener)
			.show();

			// The message view exists because a message was set on the builder; its placeholder
			// text is replaced by internet_message, shown in a Zawgyi font loaded from assets.
			TextView messageText = (TextView)alertdialog.findViewById(android.R.id.message);
			messageText.setText(R.string.internet_message);
			messageText.setTextSize(15);
			messageText.setTypeface(Typeface.createFromAsset(context.getAssets(),"ZAWGYI-ONE-20051130.TTF"));
			alertdialog.show();
			
				}
			
		}

		@Override
		protected void onPreExecute() {
			// Runs on the main thread before doInBackground and relies on showProgressDialog from
			// onCreate.
			showProgressDialog.show();
		}
	}

}
