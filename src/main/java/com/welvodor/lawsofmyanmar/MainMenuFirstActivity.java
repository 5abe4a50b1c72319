/*
 * Shows the law list stored in the SQLite table bookDetails of LawsOfMyanmarDB, filters it by
 * drawer choice or title search, opens or downloads each law's .dat file, and syncs added,
 * replaced and deleted entries from a web service. onCreate picks the layout and font, loads every
 * row into the static parallel lists bookID through OtherValue, and builds the drawer through
 * AssembleLeftMenu. It then runs LoadListView when the mode and access allow it, and in both modes
 * it starts the AsyncTaskRunner sync. Every list adapter reads those static lists by position, so
 * each reload replaces all of them before a new adapter is set. After a sync, AsyncTaskRunner
 * writes the reply into bookDetails and calls LoadListView, which rebuilds both the list and the
 * drawer.
 */
package com.welvodor.lawsofmyanmar;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.legacy.app.ActionBarDrawerToggle;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class MainMenuFirstActivity extends AppCompatActivity {

	Application myApp;
	ShareExternalServer appUtil;
	String regId2;
	AsyncTask<Void, Void, String> shareRegidTask;
	AsyncTask<Void, Void, String> registerBackGround;
	
	/**
	 * Spinner dialog that AsyncTaskRunner.onPreExecute shows and onPostExecute cancels. onCreate
	 * must create it before the first sync runs, and the CheckUpdate menu item replaces it with a
	 * fresh one. Because it is not cancelable, the user waits until the web call returns.
	 */
	ProgressDialog showProgressDialog;
	
	ListView lv;

	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;

	/**
	 * Set by AssembleLeftMenu to the number of category rows in the drawer (the "All Categories"
	 * row is not counted) and passed to every RowItem2.
	 */
	static int Category_Count;
	/**
	 * Set by AssembleLeftMenu to the number of author rows under "All Years" and passed to every
	 * RowItem2 together with Category_Count.
	 */
	static int Year_Count;

	private CharSequence mDrawerTitle;
	private CharSequence mTitle;

	/**
	 * Holds one flag per loaded law, "0" at load and "1" once that law has been opened. Index i
	 * matches index i of bookID.
	 */
	static ArrayList<String> SelectedValue;
	/**
	 * NewcategoryValue, NewcategoryIDs, NewcategoryNames and SelectedCatValue are parallel per
	 * drawer row: index 0 is "All Categories", then one row per category, then "All Years", then
	 * one row per authorName. updateDisplay_2 reads names and IDs by the clicked drawer position.
	 */
	static ArrayList<String> NewcategoryValue;
	static ArrayList<String> NewcategoryIDs;
	static ArrayList<String> NewcategoryNames;
	static ArrayList<String> SelectedCatValue;

	CharSequence[] items;
	CharSequence[] items2;
	String[] values;
	String[] values2;
	public static final String REG_ID = "regId";
	private static final String APP_VERSION = "appVersion";

	/**
	 * Each list holds one column of the last bookDetails query, columns 1 to 9 in order, so index
	 * i of every list describes the same law. The list adapters take getCount from bookID.size()
	 * and index the others with the same position, so all nine lists must be refilled together.
	 */
	static ArrayList<String> bookID, bookTitle, authorName, Description,
			categoryID, categoryName, PriceTag, PubDate, OtherValue;
	/**
	 * Holds a tag per drawer row in the same order as NewcategoryNames: "All Categories", "C_1"
	 * for each category, "All Years", and "Y_1" for each author. Each tag is passed into that
	 * row's RowItem2.
	 */
	static ArrayList<String> menuIcons;
	private List<RowItem2> rowItems;
	SQLiteDatabase db;
	Cursor c;
	CustomListAdapter myadapter1;
	ZawgyiManualListAdapter myadapter2;
	ZawgyiUnicodeListAdapter myadapter3;
	MyUtilities tempMU;

	/**
	 * Holds the bookSysID of every loaded row, each followed by "|", and is sent to the web
	 * service after AppID. Rows with system IDs s1 and s2 give "s1|s2|".
	 */
	static String BookIDs = "";
	/**
	 * Holds the bookIDs whose .png is not yet in the files folder, each followed by "|".
	 * LoadListView appends to it, while onCreate and the CheckUpdate item reset it to empty.
	 */
	static String BookPicIDs = "";
	/**
	 * Counts the entries in BookPicIDs after LoadListView splits it, and DownloadTask uses it as
	 * the notification progress maximum.
	 */
	static int picTotalCounter = 1;

	/**
	 * Label for menu code "7", set by LoadListView from VMode. It shows "Change To Dev!" while in
	 * PRO mode and "Change To Pro!" while in DEV mode.
	 */
	String tempProDev;

	private NotificationManager mNotifyManager;
	private NotificationCompat.Builder mBuilder;

	/**
	 * Set true in onCreate when the paid state or the FULL_VERSION_ACCESS preference grants
	 * access. In PRO mode it decides whether onCreate fills the list, and whether OK on the
	 * network-error dialog keeps the activity open.
	 */
	static boolean tempStatus2;

	EditText inputSearch;
	private LeftMenuZawgyiAutoManualAdapter adapter2;
	String[] tempPicArr;

	/**
	 * Horizontal progress dialog created once in onCreate and shared by DownloadTask2 and
	 * DownloadTask3. Each task shows it before work starts and dismisses it when the work ends.
	 */
	ProgressDialog mProgressDialog;
	DownloadTask downloadTask;
	Typeface typeFace = null;
	/**
	 * onCreate rebuilds this as the service root plus AppID and a slash. The download tasks then
	 * append AppID again, followed by /dbs/ or /images/ and the file name.
	 */
	String DownloadUrl = "http://service.example/LawsOfMyanmar/";
	TextView myTextView = null;
	ProgressBar tab_to_ProgressBar = null;
	View updateview = null;
	ImageButton tab_to_refresh;
	/**
	 * Notification ID that DownloadTask uses for every notify and for the final cancel, so all
	 * updates replace one notification.
	 */
	int id = 1;
	/**
	 * Read from string resources in onCreate: app_id_dev when the VMode preference is "DEV",
	 * app_id_pro otherwise. It is sent with every sync and compared against the server's reply.
	 */
	String AppID = "";

	/**
	 * Folder taken from MyUtilities.getFolderPath. Each law file lives at dataBasePath + bookID +
	 * ".dat", and the sync skips any entry whose file would land outside this folder.
	 */
	String dataBasePath;
	int tempCount = 0;

	/**
	 * The "FullVersionJustDone" flag is set to "Finished" before the list reloads. A later restart
	 * therefore does not reload again unless some other code sets "OK" once more.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();

		SharedPreferences preferences = getSharedPreferences("EnterRegCode",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor1 = preferences.edit();
		String tempStatus1 = preferences.getString("FullVersionJustDone", null);

		if (TextUtils.equals(tempStatus1, "OK")) {

			editor1.putString("FullVersionJustDone", "Finished");
			editor1.commit();

			LoadListView();
		}
	}

	/**
	 * The steps run in a fixed order. The layout must be set before findViewById, and VMode must
	 * be read before DownloadUrl is built. The lists and the drawer are filled before the search
	 * listener is added, and the spinner is created before the first sync.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		dataBasePath = MyUtilities.getFolderPath(this);

		SharedPreferences tempPreferences = getSharedPreferences(
				"FullVersionSplash", Context.MODE_PRIVATE);
		// This local string is the FULL_VERSION_ACCESS preference and hides the static boolean of
		// the same name, so the static one is always written through the class name below.
		String tempStatus2 = tempPreferences.getString("FULL_VERSION_ACCESS",null);

		CheckPaidStatus testTrack = new CheckPaidStatus();

		String tempState=testTrack.getPaidState(getApplicationContext());

		// A paid state of "Status_OK" takes priority and selects advertise_activity2. Otherwise
		// advertise_activity3 is used, and the static access flag is true only when the preference
		// reads "GRANT".
		if (TextUtils.equals(tempState, "Status_OK")) {
			MainMenuFirstActivity.tempStatus2 = true;
			setContentView(R.layout.advertise_activity2);
		} else {

			if (TextUtils.equals(tempStatus2, "GRANT")) {
				this.setContentView(R.layout.advertise_activity3);
				MainMenuFirstActivity.tempStatus2 = true;
				if (TextUtils.equals(MyAudio.Version, "DEV")) {
					MainMenuFirstActivity.tempStatus2 = true;
				}
			} else {

				this.setContentView(R.layout.advertise_activity3);
				if (TextUtils.equals(MyAudio.Version, "DEV")) {
					MainMenuFirstActivity.tempStatus2 = false;
				} else {
					MainMenuFirstActivity.tempStatus2 = false;
				}
			}

		}

		tempMU=new MyUtilities();

		inputSearch = (EditText) findViewById(R.id.inputSearch);

		// An empty or "ZawgyiUnicode" FontStyle loads the first asset font, and "ZawgyiAuto" sets
		// the typeface to null so views keep their default. Any other value loads the second asset
		// font. If loading an asset throws, the trace is printed and MyAudio.typeface keeps its
		// earlier value.
		if (TextUtils.equals(tempMU.getPreferenceValue(this,"FontStyle"),"")||TextUtils.equals(tempMU.getPreferenceValue(this,"FontStyle"),"ZawgyiUnicode")) {
			try {
				MyAudio.typeface=Typeface.createFromAsset(getAssets(), "Pyidaungsu-2.5.3_Regular.ttf");
			} catch (Exception impException) {
				impException.printStackTrace();
			}
		} else if (TextUtils.equals(tempMU.getPreferenceValue(this,"FontStyle"),"ZawgyiAuto")) {
			MyAudio.typeface=null;
		}
		else {
			try {
				MyAudio.typeface=Typeface.createFromAsset(getAssets(), "ZAWGYI-ONE-20051130.TTF");
			} catch (Exception impException) {
				impException.printStackTrace();
			}
		}
		typeFace = MyAudio.typeface;

		//Decide Version for DEV or PRO !
		if (TextUtils.equals(tempMU.getPreferenceValue(this,"VMode"),"DEV")) {
			AppID = getResources().getString(R.string.app_id_dev);
			MyAudio.Version = "DEV";
		} else {
			AppID = getResources().getString(R.string.app_id_pro);
			MyAudio.Version = "PRO";
		}

		// Inflates action_bar_3 as a custom action bar view whose title is the app name in black.
		// The view also holds the search and menu buttons wired below.
		LayoutInflater inflator = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View view = inflator.inflate(R.layout.action_bar_3, null);

		ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,ActionBar.LayoutParams.WRAP_CONTENT,Gravity.LEFT);
		((TextView) view.findViewById(R.id.title)).setText(getResources().getString(R.string.app_name));
		((TextView)view.findViewById(R.id.title)).setTextColor(Color.BLACK);
		getSupportActionBar().setCustomView(view, params);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		getSupportActionBar().setDisplayShowCustomEnabled(true);

		DownloadUrl = "http://service.example/" + AppID + "/";
		// The progress dialog starts indeterminate and cancelable. DownloadTask3 switches it to
		// determinate and non-cancelable when it starts.
		mProgressDialog = new ProgressDialog(MainMenuFirstActivity.this);
		mProgressDialog.setMessage("Downloading ...");
		this.mProgressDialog.setIndeterminate(true);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		this.mProgressDialog.setCancelable(true);

		final ImageButton ib_search = (ImageButton) view
				.findViewById(R.id.ib_search);
		// When the search field is visible, the click hides it and toggles the keyboard away.
		// Otherwise the click shows and focuses the field, clears its text and forces the keyboard
		// open. Clearing the text runs the TextWatcher, which reloads every title, since the
		// pattern "%%" matches any non-null title.
		ib_search.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				if (inputSearch.getVisibility() == View.VISIBLE) {
					inputSearch.setVisibility(View.INVISIBLE);
					inputSearch.setVisibility(View.GONE);

					ib_search.setImageResource(R.drawable.search);
					final InputMethodManager keyboard = (InputMethodManager) MainMenuFirstActivity.this
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					keyboard.toggleSoftInput(
							InputMethodManager.HIDE_NOT_ALWAYS, InputMethodManager.HIDE_NOT_ALWAYS);
				} else {
					ib_search.setImageResource(R.drawable.search_press);

					inputSearch.setFocusableInTouchMode(true);
					inputSearch.setVisibility(View.VISIBLE);
					inputSearch.setFocusable(true);
					inputSearch.requestFocus();

					inputSearch.setText("");
					final InputMethodManager keyboard = (InputMethodManager) MainMenuFirstActivity.this
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					keyboard.toggleSoftInput(
							InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
				}

			}
		});

		final ImageButton imageButton = (ImageButton) view
				.findViewById(R.id.imageButton);
		// Builds the overflow menu from two parallel arrays. The items hold the labels that click
		// handling compares, and values hold the codes MySimpleArrayAdapter3 turns into row text.
		// With the "Version" preference at "ON", the last entry is "Testing" (code 7); otherwise
		// it is "Privacy" (code 11).
		imageButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {


				if (TextUtils.equals(tempMU.getPreferenceValue(MainMenuFirstActivity.this,"Version"),"ON")) {
					MainMenuFirstActivity.this.items = new CharSequence[] {"CheckUpdate","ZayGyi","Info","ShareThisApp","MoreApps","Aboutus","Testing" };

					MainMenuFirstActivity.this.values = new String[] {"3","1","2","4","5","6","7" };
				} else {
					MainMenuFirstActivity.this.items = new CharSequence[] {"CheckUpdate","ZayGyi","Info","ShareThisApp","MoreApps","Aboutus","Privacy"};

					MainMenuFirstActivity.this.values = new String[] {"3","1","2","4","5","6","11"};
				}

				MySimpleArrayAdapter3 adapter = new MySimpleArrayAdapter3(v.getContext(),
						android.R.layout.simple_list_item_1, values);

				AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
				builder.setTitle("Select to do");
				builder.setIcon(R.drawable.main_bullet_red);
				builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						// The font dialog preselects the stored FontStyle. An empty or unknown
						// value selects index 2, "Zawgyi To Unicode", which matches the default
						// font that onCreate loads for an empty preference.
						if (TextUtils.equals("ZayGyi",
								MainMenuFirstActivity.this.items[which])) {

							int checkedItem1;
							MainMenuFirstActivity.this.items2 = new CharSequence[] {"Zawgyi Auto","Zawgyi Manual","Zawgyi To Unicode"};
							String tempFS=tempMU.getPreferenceValue(MainMenuFirstActivity.this, "FontStyle");
							if (TextUtils.equals(tempFS,"ZawgyiAuto")) {
								checkedItem1 = 0;
							} else if (TextUtils.equals(tempFS,"ZawgyiManual")) {
								checkedItem1 = 1;
							} else if (TextUtils.equals(tempFS,"ZawgyiUnicode")) {
								checkedItem1 = 2;
							} else {
								checkedItem1 = 2;
							}
							
							AlertDialog.Builder builder2 = new AlertDialog.Builder(MainMenuFirstActivity.this);
							builder2.setTitle("Select Font!");
							builder2.setSingleChoiceItems(MainMenuFirstActivity.this.items2, checkedItem1,new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,int which) {
									// Each choice stores FontStyle, sets the shared typeface, and
									// replaces both the law list adapter and the drawer adapter so
									// that every visible row redraws with the new font. "Zawgyi
									// Auto" uses CustomListAdapter, "Zawgyi Manual" uses
									// ZawgyiManualListAdapter, and "Zawgyi To Unicode" uses the
									// Unicode adapters for both lists.
									if (TextUtils.equals("Zawgyi Auto",MainMenuFirstActivity.this.items2[which])) {
										tempMU.storePreferenceKeyValue(
												getApplicationContext(),
												"FontStyle", "ZawgyiAuto");
										
										MyAudio.typeface = null;
										
										myadapter1 = new CustomListAdapter(MainMenuFirstActivity.this);
										lv.setAdapter(myadapter1);
										adapter2 = new LeftMenuZawgyiAutoManualAdapter(
												getApplicationContext(),
												rowItems, SelectedCatValue);
										mDrawerList.setAdapter(adapter2);

										Toast.makeText(getApplicationContext(),"Zawgyi Auto!", Toast.LENGTH_SHORT).show();
									} else if (TextUtils.equals("Zawgyi Manual",
											MainMenuFirstActivity.this.items2[which])) {

										tempMU.storePreferenceKeyValue(
												getApplicationContext(),
												"FontStyle", "ZawgyiManual");

										MyAudio.typeface = Typeface
												.createFromAsset(getAssets(),
														"ZAWGYI-ONE-20051130.TTF");

										myadapter2 = new ZawgyiManualListAdapter(
												MainMenuFirstActivity.this);
										lv.setAdapter(myadapter2);
										adapter2 = new LeftMenuZawgyiAutoManualAdapter(
												getApplicationContext(),
												rowItems, SelectedCatValue);
										mDrawerList.setAdapter(adapter2);

										Toast.makeText(getApplicationContext(),"Zawgyi Manual!", Toast.LENGTH_SHORT).show();
									} else if (TextUtils.equals(
											"Zawgyi To Unicode",MainMenuFirstActivity.this.items2[which])) {

										tempMU.storePreferenceKeyValue(
												getApplicationContext(),
												"FontStyle", "ZawgyiUnicode");


										MyAudio.typeface = Typeface.createFromAsset(getAssets(), "Pyidaungsu-2.5.3_Regular.ttf");

										myadapter3 = new ZawgyiUnicodeListAdapter(MainMenuFirstActivity.this);
										lv.setAdapter(myadapter3);
										LeftMenuZawgyiUnicodeAdapter adapter3 = new LeftMenuZawgyiUnicodeAdapter(
												getApplicationContext(),rowItems, SelectedCatValue);
										mDrawerList.setAdapter(adapter3);
										Toast.makeText(getApplicationContext(),"Zawgyi To Unicode!",Toast.LENGTH_SHORT).show();
									}
									// Copies the new typeface into the field and closes the
									// dialog. This runs for every choice, including one that
									// matched none of the three labels.
									typeFace = MyAudio.typeface;
									dialog.cancel();
								}
							});

							AlertDialog alert2 = builder2.create();
							alert2.show();

						}else if (TextUtils.equals("Info",
								MainMenuFirstActivity.this.items[which])) {
							final Intent intent = new Intent();
							// An empty or "ZawgyiUnicode" FontStyle opens InformationForm2; every
							// other style opens InformationForm.
							if (TextUtils.equals(tempMU.getPreferenceValue(MainMenuFirstActivity.this, "FontStyle"),"ZawgyiUnicode")||TextUtils.equals(tempMU.getPreferenceValue(MainMenuFirstActivity.this, "FontStyle"),"")) {
								intent.setClass(v.getContext(),InformationForm2.class);
							} else {
								intent.setClass(v.getContext(),InformationForm.class);
							}
							startActivity(intent);
						}
						else if (TextUtils.equals("MoreApps",MainMenuFirstActivity.this.items[which])) {

							String url="https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID";
							Intent i = new Intent(Intent.ACTION_VIEW);
							i.setData(Uri.parse(url));
							startActivity(i);

						}
						else if (TextUtils.equals("Privacy",MainMenuFirstActivity.this.items[which])) {

							String url="https://sites.google.com/view/privacy-policy-example";
							Intent i = new Intent(Intent.ACTION_VIEW);
							i.setData(Uri.parse(url));
							startActivity(i);

						}
						else if (TextUtils.equals("CheckUpdate",MainMenuFirstActivity.this.items[which])) {

							// CheckUpdate reloads every row in ascending bookID order and rebuilds
							// BookIDs, so the server receives the current system IDs. It then
							// starts AsyncTaskRunner, and only after the reply does LoadListView
							// refresh the screen.
							MainMenuFirstActivity.this.showProgressDialog = new ProgressDialog(MainMenuFirstActivity.this);
							MainMenuFirstActivity.this.showProgressDialog.setMessage("Loading ... , Please, wait!");
							MainMenuFirstActivity.this.showProgressDialog.setIndeterminate(false);
							MainMenuFirstActivity.this.showProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
							MainMenuFirstActivity.this.showProgressDialog.setCancelable(false);

							SelectedValue = new ArrayList<String>();

							MainMenuFirstActivity.bookID = new ArrayList<String>();
							MainMenuFirstActivity.bookTitle = new ArrayList<String>();
							MainMenuFirstActivity.authorName = new ArrayList<String>();
							MainMenuFirstActivity.Description = new ArrayList<String>();
							MainMenuFirstActivity.categoryID = new ArrayList<String>();
							MainMenuFirstActivity.categoryName = new ArrayList<String>();
							MainMenuFirstActivity.PriceTag = new ArrayList<String>();
							MainMenuFirstActivity.PubDate = new ArrayList<String>();
							MainMenuFirstActivity.OtherValue = new ArrayList<String>();

							db = openOrCreateDatabase("LawsOfMyanmarDB",Context.MODE_PRIVATE, null);
							db.execSQL("CREATE TABLE IF NOT EXISTS bookDetails(bookSysID VARCHAR,bookID INTEGER,bookTitle VARCHAR,authorName VARCHAR,Description VARCHAR,categoryID INTEGER,categoryName VARCHAR,PriceTag VARCHAR,PubDate VARCHAR,OtherValue VARCHAR);");

							c = db.rawQuery("SELECT * FROM bookDetails Order By bookID", null);

							BookIDs="";
							MainMenuFirstActivity.BookPicIDs="";
							while (c.moveToNext()) {
								bookID.add(c.getString(1));
								bookTitle.add(c.getString(2));
								authorName.add(c.getString(3));
								Description.add(c.getString(4));
								categoryID.add(c.getString(5));
								categoryName.add(c.getString(6));
								PriceTag.add(c.getString(7));
								PubDate.add(c.getString(8));
								OtherValue.add(c.getString(9));
								SelectedValue.add("0");
								BookIDs = BookIDs + c.getString(0) + "|";
							}
							c.close();
							db.close();

							// The sync runs in the background. Its onPostExecute reloads the list,
							// so the lists filled just above are what the visible adapter shows
							// until then.
							new AsyncTaskRunner().execute();
							Toast.makeText(v.getContext(),"Updating...! Please, wait.", Toast.LENGTH_SHORT).show();

						} else if (TextUtils.equals("ShareThisApp",MainMenuFirstActivity.this.items[which])) {

							Intent sendIntent = new Intent();
							sendIntent.setAction(Intent.ACTION_SEND);
							sendIntent
							.putExtra(
									Intent.EXTRA_TEXT,
									"https://play.google.com/store/apps/details?id=com.welvodor.lawsofmyanmar");
							sendIntent.setType("text/plain");
							startActivity(Intent.createChooser(sendIntent, "Share"));

						}  else if (TextUtils.equals("Aboutus",MainMenuFirstActivity.this.items[which])) {

							final Intent intent = new Intent();
							intent.setClass(getApplicationContext(),AboutUs.class);
							startActivity(intent);
						}   else if (TextUtils.equals("Testing",MainMenuFirstActivity.this.items[which])) {

							// Toggles between modes. An empty VMode or "PRO" switches to DEV; any
							// other value switches to PRO. RemoveList then empties bookDetails and
							// finishes the activity, so the new AppID takes effect on the next
							// start.
							if (TextUtils.equals(tempMU.getPreferenceValue(MainMenuFirstActivity.this,"VMode"),"") || TextUtils.equals(tempMU.getPreferenceValue(MainMenuFirstActivity.this,"VMode"),"PRO")) {

								MyAudio.Version = "DEV";
								tempMU.storePreferenceKeyValue(MainMenuFirstActivity.this,"VMode", "DEV");			
								RemoveList();				
								Toast.makeText(MainMenuFirstActivity.this,"Change to Dev!", Toast.LENGTH_SHORT).show();
							} else {

								MyAudio.Version = "PRO";
								tempMU.storePreferenceKeyValue(MainMenuFirstActivity.this,"VMode", "PRO");	
								RemoveList();		
								Toast.makeText(MainMenuFirstActivity.this,"Change to Pro!", Toast.LENGTH_SHORT).show();
							}
						}
					}
				});

				AlertDialog alert = builder.create();
				alert.show();

			}
		});

		// The refresh button stays hidden at start. LoadListView gives it a click handler, and
		// AsyncTaskRunner hides it again after a sync.
		tab_to_refresh = (ImageButton) findViewById(R.id.tab_to_refresh);
		tab_to_refresh.setVisibility(View.INVISIBLE);

		// First load in ascending bookID order. The row count becomes the "All Categories" and
		// "All Years" totals in the drawer, and BookIDs collects the system IDs for the first
		// sync.
		SelectedValue = new ArrayList<String>();
		MainMenuFirstActivity.bookID = new ArrayList<String>();
		bookTitle = new ArrayList<String>();
		authorName = new ArrayList<String>();
		Description = new ArrayList<String>();
		categoryID = new ArrayList<String>();
		categoryName = new ArrayList<String>();
		PriceTag = new ArrayList<String>();
		PubDate = new ArrayList<String>();
		OtherValue = new ArrayList<String>();
		menuIcons = new ArrayList<String>();

		// The CREATE TABLE IF NOT EXISTS here also matters for AssembleLeftMenu, which queries
		// bookDetails without creating it; on a first start the table is empty but present.
		db = openOrCreateDatabase("LawsOfMyanmarDB", Context.MODE_PRIVATE, null);
		db.execSQL("CREATE TABLE IF NOT EXISTS bookDetails(bookSysID VARCHAR,bookID INTEGER,bookTitle VARCHAR,authorName VARCHAR,Description VARCHAR,categoryID INTEGER,categoryName VARCHAR,PriceTag VARCHAR,PubDate VARCHAR,OtherValue VARCHAR);");

		c = db.rawQuery("SELECT * FROM bookDetails Order By bookID", null);

		int tempCount = 0;
		MainMenuFirstActivity.BookIDs="";
		MainMenuFirstActivity.BookPicIDs="";
		while (c.moveToNext()) {

			MainMenuFirstActivity.bookID.add(c.getString(1));
			bookTitle.add(c.getString(2));
			authorName.add(c.getString(3));
			Description.add(c.getString(4));
			categoryID.add(c.getString(5));
			categoryName.add(c.getString(6));
			PriceTag.add(c.getString(7));
			PubDate.add(c.getString(8));
			OtherValue.add(c.getString(9));
			SelectedValue.add("0");
			BookIDs=BookIDs+ c.getString(0)+"|";
			tempCount++;
		}
		c.close();
		db.close();

		AssembleLeftMenu(tempCount);
		inputSearch.setVisibility(View.GONE);

		inputSearch.addTextChangedListener(new TextWatcher() {

			// Each change of the search text reopens the database and queries titles with LIKE and
			// a bound "%text%" pattern; typing "ab" gives "%ab%". In Unicode or empty FontStyle
			// the typed text first passes through MyUtilities.uni2zg2. The nine data lists are
			// rebuilt, but SelectedValue and BookIDs keep their earlier contents.
			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2,
					int arg3) {
				db = openOrCreateDatabase("LawsOfMyanmarDB",Context.MODE_PRIVATE, null);
				db.execSQL("CREATE TABLE IF NOT EXISTS bookDetails(bookSysID VARCHAR,bookID INTEGER,bookTitle VARCHAR,authorName VARCHAR,Description VARCHAR,categoryID INTEGER,categoryName VARCHAR,PriceTag VARCHAR,PubDate VARCHAR,OtherValue VARCHAR);");

				// The search text is passed as a bound argument, not spliced into the SQL
				if (TextUtils.equals(tempMU.getPreferenceValue(MainMenuFirstActivity.this, "FontStyle"),"ZawgyiUnicode")||TextUtils.equals(tempMU.getPreferenceValue(MainMenuFirstActivity.this, "FontStyle"),"")) {
					c = db.rawQuery("SELECT * FROM bookDetails where bookTitle Like ? Order By bookID", new String[] {"%"+ MyUtilities.uni2zg2(inputSearch.getText().toString())+ "%"});
				} else {
					c = db.rawQuery("SELECT * FROM bookDetails where bookTitle Like ? Order By bookID", new String[] {"%"+ inputSearch.getText().toString() + "%"});
				}

				MainMenuFirstActivity.bookID = new ArrayList<String>();
				bookTitle = new ArrayList<String>();
				authorName = new ArrayList<String>();
				Description = new ArrayList<String>();
				categoryID = new ArrayList<String>();
				categoryName = new ArrayList<String>();
				PriceTag = new ArrayList<String>();
				PubDate = new ArrayList<String>();
				OtherValue = new ArrayList<String>();

				while (c.moveToNext()) {

					MainMenuFirstActivity.bookID.add(c.getString(1));
					bookTitle.add(c.getString(2));
					authorName.add(c.getString(3));
					Description.add(c.getString(4));
					categoryID.add(c.getString(5));
					categoryName.add(c.getString(6));
					PriceTag.add(c.getString(7));
					PubDate.add(c.getString(8));
					OtherValue.add(c.getString(9));

				}
				c.close();
				db.close();

				// Resets lv and sets a new adapter. Unicode or empty FontStyle gets
				// ZawgyiUnicodeListAdapter; "ZawgyiManual" and "ZawgyiAuto" both get
				// CustomListAdapter here. The click listeners LoadListView set on lv stay in place
				// because the same ListView is found again.
				lv = (ListView) findViewById(R.id.listView);
				lv.setVerticalFadingEdgeEnabled(true);

				if (TextUtils.equals(tempMU.getPreferenceValue(MainMenuFirstActivity.this, "FontStyle"),"ZawgyiUnicode")||TextUtils.equals(tempMU.getPreferenceValue(MainMenuFirstActivity.this, "FontStyle"),"")) {
					lv.setAdapter(new ZawgyiUnicodeListAdapter(
							MainMenuFirstActivity.this));

					
				} else {
					CustomListAdapter adapter = new CustomListAdapter(
							getApplicationContext());

					lv.setAdapter(adapter);
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});

		// Built here because AsyncTaskRunner.onPreExecute shows this dialog, and a sync starts at
		// the end of onCreate.
		showProgressDialog = new ProgressDialog(MainMenuFirstActivity.this);
		showProgressDialog.setMessage("Loading ... , Please, wait!");
		showProgressDialog.setIndeterminate(false);
		showProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		showProgressDialog.setCancelable(false);

		// DEV mode always fills the list at once. PRO mode fills it now only with full access;
		// without access the list is filled when the sync's onPostExecute calls LoadListView. In
		// both modes the sync starts.
		if (TextUtils.equals(MyAudio.Version, "DEV")) {

			LoadListView();

			new AsyncTaskRunner().execute();
		} else {
			
			if (MainMenuFirstActivity.tempStatus2) {
				LoadListView();
			}
			new AsyncTaskRunner().execute();
		}
	}

	/**
	 * Supplies the rows of the long-press dialog. Code "1" shows download_info_1, "2" shows
	 * download_info_2 and "3" shows share_info_3. In Unicode or empty FontStyle the text passes
	 * through MyUtilities.zg2uni2. The superclass gets resource -1 because getView inflates
	 * mytesting itself; the resource argument is not used.
	 */
	class MySimpleArrayAdapter extends ArrayAdapter<String> {
		private final Context context;
		private final String[] values;

		public MySimpleArrayAdapter(Context context, int resource,
				String[] values) {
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

			if (TextUtils.equals(tempMU.getPreferenceValue(MainMenuFirstActivity.this, "FontStyle"),"ZawgyiUnicode")||TextUtils.equals(tempMU.getPreferenceValue(MainMenuFirstActivity.this, "FontStyle"),"")) {
				if (TextUtils.equals(this.values[position], "1")) {
					String Text = getResources().getString(R.string.download_info_1);
					textView.setText(MyUtilities.zg2uni2(Text));

				} else if (TextUtils.equals(this.values[position], "2")) {
					String Text = getResources().getString(R.string.download_info_2);
					textView.setText(MyUtilities.zg2uni2(Text));

				}else if (TextUtils.equals(this.values[position], "3")) {
					String Text = getResources().getString(R.string.share_info_3);
					textView.setText(MyUtilities.zg2uni2(Text));

				}
			} else {
				if (TextUtils.equals(this.values[position], "1")) {
					String Text = getResources().getString(R.string.download_info_1);
					textView.setText(Text);

				} else if (TextUtils.equals(this.values[position], "2")) {
					String Text = getResources().getString(R.string.download_info_2);
					textView.setText(Text);

				}else if (TextUtils.equals(this.values[position], "3")) {
					String Text = getResources().getString(R.string.share_info_3);
					textView.setText(Text);

				}
			}

			textView.setTypeface(MyAudio.typeface);
			textView.setTextSize(16);

			return rowView;
		}
	}

	/**
	 * Turns menu codes into row text. Codes "1" to "6" read to_do_1 to to_do_6, "7" shows
	 * tempProDev, "8" to "10" show fixed font labels and "11" shows "Privacy Policy". Every
	 * matched row gets the ok image, and an unknown code leaves the layout's own text and image.
	 */
	class MySimpleArrayAdapter3 extends ArrayAdapter<String> {
		private final Context context;
		private final String[] values;

		public MySimpleArrayAdapter3(Context context, int resource,String[] values) {

			super(context, -1, values);
			this.context = context;
			this.values = values;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = inflater.inflate(R.layout.mytesting, parent, false);
			TextView textView = (TextView) rowView.findViewById(R.id.mytitle);
			ImageView im = (ImageView) rowView.findViewById(R.id.imageView1);

			if (TextUtils.equals(this.values[position], "1")) {
				String Text = getResources().getString(R.string.to_do_1);
				textView.setText(Text);
				im.setImageResource(R.drawable.ok);

			} else if (TextUtils.equals(this.values[position], "2")) {
				String Text = getResources().getString(R.string.to_do_2);
				textView.setText(Text);
				im.setImageResource(R.drawable.ok);

			} else if (TextUtils.equals(this.values[position], "3")) {
				String Text = getResources().getString(R.string.to_do_3);
				textView.setText(Text);
				im.setImageResource(R.drawable.ok);

			} else if (TextUtils.equals(this.values[position], "4")) {
				String Text = getResources().getString(R.string.to_do_4);
				textView.setText(Text);
				im.setImageResource(R.drawable.ok);

			} else if (TextUtils.equals(this.values[position], "5")) {
				String Text = getResources().getString(R.string.to_do_5);
				textView.setText(Text);
				im.setImageResource(R.drawable.ok);

			} else if (TextUtils.equals(this.values[position], "6")) {
				String Text = getResources().getString(R.string.to_do_6);
				textView.setText(Text);
				im.setImageResource(R.drawable.ok);
			} else if (TextUtils.equals(this.values[position], "7")) {
				String Text = tempProDev;
				textView.setText(Text);
				im.setImageResource(R.drawable.ok);

			} else if (TextUtils.equals(this.values[position], "8")) {
				String Text = "Zawgyi Auto";
				textView.setText(Text);
				im.setImageResource(R.drawable.ok);

			} else if (TextUtils.equals(this.values[position], "9")) {
				String Text = "Zawgyi Manual";
				textView.setText(Text);
				im.setImageResource(R.drawable.ok);

			} else if (TextUtils.equals(this.values[position], "10")) {
				String Text = "Zawgyi To Unicode";
				textView.setText(Text);
				im.setImageResource(R.drawable.ok);

			} else if (TextUtils.equals(this.values[position], "11")) {
				String Text = "Privacy Policy";
				textView.setText(Text);
				im.setImageResource(R.drawable.ok);

			}

			textView.setTextSize(16);

			return rowView;
		}
	}

	/**
	 * Passes the clicked drawer position to updateDisplay_2, which indexes NewcategoryNames and
	 * NewcategoryIDs with it.
	 */
	class SlideitemListener implements ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			updateDisplay_2(position);
		}
	}

	/**
	 * The first back press while the search field is visible clears and hides it; clearing the
	 * text runs the TextWatcher, which refills the list with every title. A later press finishes
	 * the activity. Any exception is swallowed, so back never crashes.
	 */
	@Override
	public void onBackPressed() {

		try {
			EditText tempSV = (EditText) findViewById(R.id.inputSearch);
			if (tempSV.getVisibility() == View.VISIBLE) {

				tempSV.setText("");
				tempSV.setVisibility(View.INVISIBLE);
				tempSV.setVisibility(View.GONE);
			} else {
				finish();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Closes the last cursor and database opened through the shared fields c and db. Any exception
	 * from closing is ignored, so destruction goes on.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		try {

			c.close();
			db.close();

		} catch (Exception e) {

		}
	}

	/**
	 * Downloads the .dat file of every law in the current bookID list that does not exist yet,
	 * skipping files already present. Each file succeeds or fails on its own. Its result is the
	 * number of new files written, as text.
	 */
	private class DownloadTask3 extends AsyncTask<String, Integer, String> {

		private Context context;
		String DB_NAME= "";
		AdapterView paraView;

    	public DownloadTask3(Context context,String dbBookID,AdapterView paravView){
			this.context = context;
			this.DB_NAME=dbBookID;
			this.paraView=paravView;
		}

		@Override
		protected String doInBackground(String... prms) {
			int totalSuccess =0;
			// Progress is published before each file, so with 3 laws the dialog shows 0/3, 1/3 and
			// 2/3 and is then dismissed. A law whose file exists still moves the counter.
			for (int i=0;i< MainMenuFirstActivity.bookID.size();i++){
				publishProgress(i);

				String fileName = dataBasePath + MainMenuFirstActivity.bookID.get(i) + ".dat";
				try {

					File file = new File(fileName);
					if (!file.exists()) {
						
						// The body is read from the HttpGet response. The URLConnection connects
						// first, and a failure to connect throws into the catch before the GET is
						// sent.
						URL url = new URL(MainMenuFirstActivity.this.DownloadUrl + MainMenuFirstActivity.this.AppID + "/dbs/" + MainMenuFirstActivity.bookID.get(i) + ".dat");
						URLConnection connection = url.openConnection();
				        connection.connect();

				        HttpClient httpClient = new DefaultHttpClient();
					    HttpGet httpGet = new HttpGet(MainMenuFirstActivity.this.DownloadUrl + MainMenuFirstActivity.this.AppID + "/dbs/" + MainMenuFirstActivity.bookID.get(i) + ".dat");
					    HttpResponse httpResponse = httpClient.execute(httpGet);

				        connection.getContentLength();
						  
						// The output file is created before the status check, so a non-200 reply
						// throws after an empty file already exists. The resources are closed
						// before the catch runs, which lets it delete that file.
						try (InputStream input = new BufferedInputStream(httpResponse.getEntity().getContent(), 8192);
								OutputStream output = new FileOutputStream(fileName)) {
							// an error page (e.g. not found) is no law file
							if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK)
								throw new IOException(httpResponse.getStatusLine().toString());

							byte data[] = new byte[1024];
							int count;
							while ((count = input.read(data)) != -1) {
								output.write(data, 0, count);
							}

							output.flush();
						}
						httpGet.abort();
						// Only files written in this run are counted. With 5 laws, 2 of them
						// missing and 1 failing, the result is "1". If every file already existed,
						// the result is "0" and onPostExecute reports an error.
						totalSuccess++;
					}
				} catch (Exception e) {
					// a failed or cut-off download leaves no file that would pass for the law
					new File(fileName).delete();
				}
			}
			return String.valueOf(totalSuccess);
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.setMax(MainMenuFirstActivity.bookID.size());
			mProgressDialog.setProgress(0);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
		
		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);

			mProgressDialog.setIndeterminate(false);
			 mProgressDialog.setMax(MainMenuFirstActivity.bookID.size());
			 mProgressDialog.setMessage("Downloading ... ("+values[0]+"/"+MainMenuFirstActivity.bookID.size()+")");
			 mProgressDialog.setProgress(values[0]);
	     }
		
		/**
		 * Any nonzero count refreshes lv with the adapter matching FontStyle, so the download
		 * badges redraw from the files now on disk. Null or "0" shows only the error toast.
		 */
		@Override
		protected void onPostExecute(String result) {
			mProgressDialog.dismiss();
			 if (result != null && !TextUtils.equals(result, "0")) {
				 Toast.makeText(context,"Download Success!",Toast.LENGTH_SHORT).show(); 
			 
				 lv = (ListView) findViewById(R.id.listView);
				 lv.setVerticalFadingEdgeEnabled(true);
				 
				 String tempFS = tempMU.getPreferenceValue(MainMenuFirstActivity.this, "FontStyle");
				 if (TextUtils.equals(tempFS,"")||TextUtils.equals(tempFS,"ZawgyiUnicode")) {
					 myadapter3 = new ZawgyiUnicodeListAdapter(context);
					 lv.setAdapter(myadapter3);
				 } else if (TextUtils.equals(tempFS,"ZawgyiManual")) {
					 myadapter2 = new ZawgyiManualListAdapter(context);
					 lv.setAdapter(myadapter2);
				 } else {
					 myadapter1 = new CustomListAdapter(context);
					 lv.setAdapter(myadapter1);
				 }
			 } else
				 Toast.makeText(context,"Download error or File not found!", Toast.LENGTH_LONG).show();
		}
		
	}

	/**
	 * Downloads one law's .dat file. DB_NAME names the local file and prms[0] names the remote
	 * one, and every caller passes the same bookID for both. paraView is the list row whose badge
	 * is updated on success.
	 */
	private class DownloadTask2 extends AsyncTask<String, Integer, String> {

		private Context context;
		String DB_NAME= "";
		View paraView;

    	public DownloadTask2(Context context,String BookID,View paravView){
			this.context = context;
			this.DB_NAME=BookID;
			this.paraView=paravView;
		}

		@Override
		protected String doInBackground(String... prms) {
			String result = null;
			String fileName = dataBasePath + DB_NAME + ".dat";
			try {

				File file = new File(fileName);
				if (!file.exists()) {
					URL url = new URL(MainMenuFirstActivity.this.DownloadUrl + MainMenuFirstActivity.this.AppID
							+ "/dbs/" + prms[0] + ".dat");
					URLConnection connection = url.openConnection();
					connection.connect();

					// Returns -1 when the server sends no length, and the length check below is
					// skipped in that case. If the header says 1000 bytes and the stream ends
					// after 600, the check throws and the partial file is deleted.
					int lengthOfFile = connection.getContentLength();
					
					// input stream to read file - with 8k buffer
					try (InputStream input = new BufferedInputStream(url.openStream(), 8192);
							OutputStream output = new FileOutputStream(fileName)) {

						byte data[] = new byte[1024];
						int count;
						long total = 0;
						while ((count = input.read(data)) != -1) {
							total += count;
							// Every chunk publishes 1 against a maximum of 1, so the bar shows
							// full after the first chunk and stays full until dismissal.
							publishProgress(1);
							output.write(data, 0, count);
						}
						// a connection that drops early ends the stream short of its length
						if (lengthOfFile > 0 && total != lengthOfFile)
							throw new IOException("Download cut off");

						output.flush();
					}
					result = "Success";
					
				} else {
					// already downloaded, e.g. by a download queued before this one
					result = "Success";
				}
				
			} catch (Exception e) {
				// a failed or cut-off download leaves no file that would pass for the law
				new File(fileName).delete();
				// The exception message is appended to "Error", and onPostExecute relies on that
				// prefix to tell failure from success.
				result = "Error" + e.getMessage();
			}
			return result;
		}
		
		/**
		 * Shows the shared dialog with the settings it already has. onProgressUpdate then makes it
		 * determinate with a maximum of 1.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog.show();
		}
		
		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			
			 mProgressDialog.setIndeterminate(false);
			 mProgressDialog.setMax(1);
			 mProgressDialog.setProgress(values[0]);
	     }
		
		@Override
		protected void onPostExecute(String result) {
			// The raw result is always shown first. An "Error" prefix adds a retry toast.
			// Otherwise the row's badge inside myLayout is set to blank_free; a view without that
			// layout, such as the bare ImageView a sync passes, throws, and the exception is
			// caught.
			mProgressDialog.dismiss();

			Toast.makeText(context, result, Toast.LENGTH_LONG).show();

			if (result.startsWith("Error"))
				Toast.makeText(context,"Download error. Try again.",Toast.LENGTH_LONG).show();
			else {
				Toast.makeText(context, "Download Success!", Toast.LENGTH_SHORT).show();
				try {
					LinearLayout layout = (LinearLayout) this.paraView.findViewById(R.id.myLayout);
					ImageView tempImg = (ImageView) layout.findViewById(R.id.new_logo);
					tempImg.setImageResource(R.drawable.blank_free);
				} catch (Exception e) {
					
				}
			}
			 
			 
		}
	}

	/**
	 * Downloads missing cover images, named "<id>.png", into the app's files folder and reports
	 * progress in a notification. It reads mBuilder and mNotifyManager in onPreExecute and on
	 * every step, so both must be set before execute. A failed image is skipped and the loop moves
	 * on.
	 */
	private class DownloadTask extends AsyncTask<String, Integer, String> {

		private Context context;

		public DownloadTask(Context context){
			this.context = context;
		}

		@Override
		protected String doInBackground(String... preMS) {


			// The "|"-separated list is split with the trailing empty part dropped, so "12|15|"
			// gives two IDs. The array is kept in the tempPicArr field.
			tempPicArr = preMS[0].split("\\|");
			for (int i = 0; i < tempPicArr.length; i++) {

				// i is always below the array length here, so min returns i. The notification bar
				// therefore moves from 0 toward picTotalCounter.
				publishProgress(Math.min(i,tempPicArr.length));

				mBuilder.setContentTitle("Downloading ... (" + (i + 1) + "/" + picTotalCounter + ")");

				try {

					File file = new File(context.getFilesDir(),tempPicArr[i] + ".png");

					if (!file.exists()) {

						URL url = new URL(MainMenuFirstActivity.this.DownloadUrl+ AppID+ "/images/"+ tempPicArr[i]+ ".png");
						URLConnection connection = url.openConnection();
						connection.connect();

						connection.getContentLength();

						InputStream input = new BufferedInputStream(url.openStream(),8192);
						OutputStream output = new FileOutputStream(file.getPath());

						byte data[] = new byte[1024];
						int count;

						while ((count = input.read(data)) != -1)
							output.write(data, 0, count);

						output.flush();
						output.close();
						input.close();

					}

				} catch (Exception e) {
				}

			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			mBuilder.setProgress(picTotalCounter, 0, false);
			mNotifyManager.notify(id, mBuilder.build());

		}

		@Override
		protected void onProgressUpdate(Integer... progress) {

			mBuilder.setProgress(picTotalCounter, progress[0], false);
			mNotifyManager.notify(id, mBuilder.build());

			super.onProgressUpdate(progress);
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);

			// Shows the completion text and then cancels the notification with the same id at
			// once, so the finished notification is removed.
			mBuilder.setContentText("Download complete");
			mBuilder.setProgress(0, 0, false);
			mBuilder.setAutoCancel(true);
			mNotifyManager.notify(id, mBuilder.build());
			mNotifyManager.cancel(id);

		}

	}

	/**
	 * Maps a drawer position to a query. Position 0 and any row whose name contains "All Years"
	 * load everything. A row whose name equals its ID is an author row, because AssembleLeftMenu
	 * stores authorName in both, and it filters by authorName. Every other row filters by
	 * categoryID. A category whose name equals its ID text would therefore be matched as an
	 * author.
	 */
	private void updateDisplay_2(int position) {

		String topName = NewcategoryNames.get(position);
		String CatSubGal = NewcategoryIDs.get(position);

		db = openOrCreateDatabase("LawsOfMyanmarDB", Context.MODE_PRIVATE, null);
		db.execSQL("CREATE TABLE IF NOT EXISTS bookDetails(bookSysID VARCHAR,bookID INTEGER,bookTitle VARCHAR,authorName VARCHAR,Description VARCHAR,categoryID INTEGER,categoryName VARCHAR,PriceTag VARCHAR,PubDate VARCHAR,OtherValue VARCHAR);");
		
		if (position==0) {
			c = db.rawQuery("SELECT * FROM bookDetails Order By bookID", null);
		}else{
			if (topName.contains("All Years")) {
				c = db.rawQuery("SELECT * FROM bookDetails Order By bookID", null);
			} else {
				
				if (TextUtils.equals(topName, CatSubGal)) {
					c = db.rawQuery("SELECT * FROM bookDetails where authorName = ? Order By bookID", new String[] {CatSubGal});
				} else {
					c = db.rawQuery("SELECT * FROM bookDetails where categoryID = ? Order By bookID", new String[] {CatSubGal});
				}
			}
		}
		
		
		
		// Every parallel list is rebuilt, SelectedValue included, and the rows come in ascending
		// bookID order. LoadListView instead uses descending order.
		SelectedValue = new ArrayList<String>();
		
		bookID = new ArrayList<String>();
		bookTitle = new ArrayList<String>();
		authorName = new ArrayList<String>();
		Description = new ArrayList<String>();
		categoryID = new ArrayList<String>();
		categoryName = new ArrayList<String>();
		PriceTag = new ArrayList<String>();
		PubDate = new ArrayList<String>();
		OtherValue = new ArrayList<String>();

		while (c.moveToNext()) {
			bookID.add(c.getString(1));
			bookTitle.add(c.getString(2));
			authorName.add(c.getString(3));
			Description.add(c.getString(4));
			categoryID.add(c.getString(5));
			categoryName.add(c.getString(6));
			PriceTag.add(c.getString(7));
			PubDate.add(c.getString(8));
			OtherValue.add(c.getString(9));
			SelectedValue.add("0");
		}
		c.close();
		db.close();

		// Hides the sync progress views, then puts a new adapter on the list. Unicode or empty
		// FontStyle gets ZawgyiUnicodeListAdapter, every other style gets CustomListAdapter, and
		// the drawer then closes.
		tab_to_ProgressBar = (ProgressBar) findViewById(R.id.progressBar);
		myTextView = (TextView) findViewById(R.id.textView);

		tab_to_ProgressBar.setVisibility(View.INVISIBLE);
		myTextView.setVisibility(View.INVISIBLE);

		ListView rightList = (ListView) findViewById(R.id.listView);
		rightList.setVerticalFadingEdgeEnabled(true);

		if (TextUtils.equals(tempMU.getPreferenceValue(MainMenuFirstActivity.this, "FontStyle"),"ZawgyiUnicode")||TextUtils.equals(tempMU.getPreferenceValue(MainMenuFirstActivity.this, "FontStyle"),"")) {
			rightList.setAdapter(new ZawgyiUnicodeListAdapter(MainMenuFirstActivity.this));
		} else {
			rightList.setAdapter(new CustomListAdapter(getApplicationContext()));
		}
		
		mDrawerLayout.closeDrawer(mDrawerList);

	}

	/**
	 * Keeps the title in mTitle so that onDrawerClosed can restore it after the drawer shows
	 * "Content".
	 */
	@Override
	public void setTitle(CharSequence title) {
		mTitle = title;

		getSupportActionBar().setTitle(mTitle);
	}

	/**
	 * When using the ActionBarDrawerToggle, you must call it during
	 * onPostCreate() and onConfigurationChanged()...
	 */

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		// mDrawerToggle is created by AssembleLeftMenu during onCreate, so it exists by the time
		// this runs.
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Pass any configuration change to the drawer toggle
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	/**
	 * Builds the drawer from two grouped queries. It needs bookDetails to exist, which every
	 * caller ensures first. With 10 books in categories A (4) and B (6), and authors X (7) and Y
	 * (3), the rows are All Categories 10, A 4, B 6, All Years 10, X 7, Y 3, and both counts are
	 * 2.
	 */
	public void AssembleLeftMenu(int AllBookCount) {

		db = openOrCreateDatabase("LawsOfMyanmarDB", Context.MODE_PRIVATE, null);
		c = db.rawQuery("select categoryID,categoryName,count(categoryID) from bookDetails Group By categoryID",null);

		SelectedCatValue = new ArrayList<String>();

		NewcategoryNames = new ArrayList<String>();
		NewcategoryValue = new ArrayList<String>();
		NewcategoryIDs = new ArrayList<String>();
		menuIcons = new ArrayList<String>();

		// The "All Categories" row gets ID "0" and the total passed in. updateDisplay_2 treats
		// position 0 as "load everything", without reading this ID.
		NewcategoryIDs.add("0");
		menuIcons.add("All Categories");
		NewcategoryNames.add("All Categories");
		NewcategoryValue.add(String.valueOf(AllBookCount));
		SelectedCatValue.add("All Categories");
		
		MainMenuFirstActivity.Category_Count = 0;
		
		while (c.moveToNext()) {
			
			menuIcons.add("C_1");
			NewcategoryIDs.add(c.getString(0));
			NewcategoryNames.add(c.getString(1));
			NewcategoryValue.add(c.getString(2));

			MainMenuFirstActivity.Category_Count++;

			SelectedCatValue.add("C_1");
		}
		c.close();
		c = db.rawQuery("select authorName,count(authorName) from bookDetails Group By authorName", null);
		
		menuIcons.add("All Years");
		SelectedCatValue.add("All Years");
		// The "All Years" row stores the book count as its ID. updateDisplay_2 matches this row by
		// name before any ID comparison, so the ID is not used as a filter.
		NewcategoryIDs.add(String.valueOf(AllBookCount));
		NewcategoryNames.add("All Years");
		NewcategoryValue.add(String.valueOf(AllBookCount));


		MainMenuFirstActivity.Year_Count = 0;
		while (c.moveToNext()) {

			menuIcons.add("Y_1");
			NewcategoryIDs.add(c.getString(0));
			NewcategoryNames.add(c.getString(0));
			NewcategoryValue.add(c.getString(1));
			SelectedCatValue.add("0");
			
			MainMenuFirstActivity.Year_Count++;
		}
		c.close();
		db.close();

		// Both title fields take the activity title. mTitle is what onDrawerClosed restores.
		mTitle = mDrawerTitle = getTitle();

		mDrawerLayout = (DrawerLayout) findViewById(R.id.my_drawer_layout);

		mDrawerList = (ListView) this.findViewById(R.id.left_drawer);

		mDrawerList.setBackgroundResource(R.drawable.white_bag);
		rowItems = new ArrayList<RowItem2>();
		for (int i = 0; i < NewcategoryNames.size(); i++) {
			RowItem2 item = new RowItem2(NewcategoryNames.get(i),
					NewcategoryValue.get(i),
					MainMenuFirstActivity.Category_Count,MainMenuFirstActivity.Year_Count, menuIcons.get(i));
			rowItems.add(item);
		}

		// The drawer adapter follows FontStyle: Unicode or empty gets
		// LeftMenuZawgyiUnicodeAdapter, and every other style gets
		// LeftMenuZawgyiAutoManualAdapter. Both adapters read rowItems and SelectedCatValue.
		if (TextUtils.equals(tempMU.getPreferenceValue(MainMenuFirstActivity.this, "FontStyle"),"ZawgyiUnicode")||TextUtils.equals(tempMU.getPreferenceValue(MainMenuFirstActivity.this, "FontStyle"),"")) {
			
			LeftMenuZawgyiUnicodeAdapter adapter3 = new LeftMenuZawgyiUnicodeAdapter(
					getApplicationContext(), rowItems, SelectedCatValue);
			mDrawerList.setAdapter(adapter3);
		} else {
			adapter2 = new LeftMenuZawgyiAutoManualAdapter(
					getApplicationContext(), rowItems, SelectedCatValue);
			mDrawerList.setAdapter(adapter2);
		}

		mDrawerList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		mDrawerList.setSelector(R.drawable.background);

		mDrawerList.setOnItemClickListener(new SlideitemListener());


		// Each call creates a new toggle and sets it as the drawer listener, replacing the one
		// from the earlier call. onPostCreate and onConfigurationChanged use whichever toggle is
		// current.
		mDrawerToggle = new ActionBarDrawerToggle(this, /* host Activity */
		mDrawerLayout, /* DrawerLayout object */
		R.drawable.ic_drawer, /* nav drawer icon to replace 'Up' caret */
		R.string.app_name, /* "open drawer" description */
		R.string.app_name /* "close drawer" description */
		) {

			/** Called when a drawer has settled in a completely closed state. */
			public void onDrawerClosed(View view) {
				getSupportActionBar().setTitle(mTitle);
			}

			/** Called when a drawer has settled in a completely open state. */
			public void onDrawerOpened(View drawerView) {
				getSupportActionBar().setTitle("Content");
			}

		};

		// Set the drawer toggle as the DrawerListener
		mDrawerLayout.setDrawerListener(mDrawerToggle);

		// The imageView1 icon closes the drawer when it is open at the start edge and opens it
		// otherwise.
		ImageView im_menu = (ImageView) findViewById(R.id.imageView1);
		im_menu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
					mDrawerLayout.closeDrawer(Gravity.LEFT);
				} else {
					mDrawerLayout.openDrawer(Gravity.LEFT);
				}

			}
		});

	}

	/**
	 * Rows load in descending bookID order, so the newest IDs come first. BookIDs is rebuilt for
	 * the next sync. Each bookID whose .png is missing from the files folder is appended to
	 * BookPicIDs, which this method does not reset first.
	 */
	public void LoadListView() {

		tempCount = 0;

		SelectedValue = new ArrayList<String>();

		MainMenuFirstActivity.bookID = new ArrayList<String>();
		bookTitle = new ArrayList<String>();
		authorName = new ArrayList<String>();
		Description = new ArrayList<String>();
		categoryID = new ArrayList<String>();
		categoryName = new ArrayList<String>();
		PriceTag = new ArrayList<String>();
		PubDate = new ArrayList<String>();
		OtherValue = new ArrayList<String>();

		db = openOrCreateDatabase("LawsOfMyanmarDB", Context.MODE_PRIVATE, null);
		db.execSQL("CREATE TABLE IF NOT EXISTS bookDetails(bookSysID VARCHAR,bookID INTEGER,bookTitle VARCHAR,authorName VARCHAR,Description VARCHAR,categoryID INTEGER,categoryName VARCHAR,PriceTag VARCHAR,PubDate VARCHAR,OtherValue VARCHAR);");

		c = db.rawQuery("SELECT * FROM bookDetails Order By bookID DESC", null);

		MainMenuFirstActivity.BookIDs="";
		while (c.moveToNext()) {
			MainMenuFirstActivity.bookID.add(c.getString(1));
			bookTitle.add(c.getString(2));
			authorName.add(c.getString(3));
			Description.add(c.getString(4));
			categoryID.add(c.getString(5));
			categoryName.add(c.getString(6));
			PriceTag.add(c.getString(7));
			PubDate.add(c.getString(8));
			OtherValue.add(c.getString(9));
			SelectedValue.add("0");
			MainMenuFirstActivity.BookIDs = MainMenuFirstActivity.BookIDs+ c.getString(0).toString()+"|";

			File file = new File(this.getFilesDir(),c.getString(1) + ".png");
			if (!file.exists()){
				MainMenuFirstActivity.BookPicIDs = MainMenuFirstActivity.BookPicIDs+ c.getString(1).toString()+"|";
			}
			tempCount++;
		}
		c.close();
		db.close();

		// picTotalCounter becomes the number of parts after the split. "12|15|" gives 2, and an
		// empty BookPicIDs gives 1, because splitting "" yields one empty part.
		try {
			String[] tempStrArr=MainMenuFirstActivity.BookPicIDs.split("\\|");
			picTotalCounter =tempStrArr.length;
		} catch (Exception e) {
			
		}

		// Rebuilds the drawer with the new row count, which also creates a new drawer toggle.
		AssembleLeftMenu(tempCount);

		lv = (ListView) findViewById(R.id.listView);

		// An empty VMode or "PRO" sets the label to "Change To Dev!" and uses the cloud
		// background; DEV sets the other label and background.
		if (TextUtils.equals(tempMU.getPreferenceValue(MainMenuFirstActivity.this, "VMode"),"")||TextUtils.equals(tempMU.getPreferenceValue(MainMenuFirstActivity.this, "VMode"),"PRO")) {
			tempProDev="Change To Dev!";
			lv.setBackgroundResource(R.drawable.content_cloud_bg2);
		} else {
			tempProDev="Change To Pro!";
			lv.setBackgroundResource(R.drawable.background);
		}

		// Empty or "ZawgyiUnicode" gets the Unicode adapter, "ZawgyiManual" gets
		// ZawgyiManualListAdapter, and every other style, "ZawgyiAuto" included, gets
		// CustomListAdapter.
		if (TextUtils.equals(tempMU.getPreferenceValue(MainMenuFirstActivity.this, "FontStyle"),"")||TextUtils.equals(tempMU.getPreferenceValue(MainMenuFirstActivity.this, "FontStyle"),"ZawgyiUnicode"))
		{
			
			myadapter3 = new ZawgyiUnicodeListAdapter(MainMenuFirstActivity.this);
			lv.setAdapter(myadapter3);
			
		} else if (TextUtils.equals(tempMU.getPreferenceValue(MainMenuFirstActivity.this, "FontStyle"),"ZawgyiManual")) {
			
			myadapter2 = new ZawgyiManualListAdapter(MainMenuFirstActivity.this);
			lv.setAdapter(myadapter2);
			
		} else {
			
			myadapter1 = new CustomListAdapter(MainMenuFirstActivity.this);
			lv.setAdapter(myadapter1);
		}
		
		// The title comes from the book_title tag, which the adapter sets and the Unicode adapter
		// converts. OtherValue holds "<mode>#O#<font>": a mode of "AMEND_LAW" opens Unit_1, any
		// other mode opens MenuMainActivity. The value must contain "#O#" followed by a second
		// part, or the [1] index throws.
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					final int position, long id) {

				TextView txtdownload = (TextView) view
						.findViewById(R.id.book_title);

				Object txt = txtdownload.getTag();

				// Whichever branch runs, an existing .dat file opens the law at once; a missing
				// file opens the ONE/ALL download dialog instead.
				if (TextUtils.equals(OtherValue.get(position).split("#O#")[0],"AMEND_LAW")) {

					String fileName = dataBasePath + MainMenuFirstActivity.bookID.get(position) + ".dat";
					File file = new File(fileName);
					if (file.exists()) {
						final String temp_onezawgyi = OtherValue.get(position)
								.split("#O#")[1];

						final Intent intent = new Intent();

						intent.putExtra("dbID",MainMenuFirstActivity.bookID.get(position) + ".dat");
						intent.putExtra("general_ending", "YES");

						SelectedValue.set(position, "1");
						intent.putExtra("unit_chap_items", txt.toString());
						intent.putExtra("unit_tilte", txt.toString());
						intent.putExtra("unit_myan_desc", txt.toString());

						intent.putExtra("render_font", temp_onezawgyi);
						intent.putExtra("unit_no", "0");
						intent.putExtra("LawMode", "AMEND_LAW");
						intent.putExtra("UnicodeOrZawgyi", PubDate.get(position));
						intent.setClass(getApplicationContext(), Unit_1.class);
						startActivity(intent);


					} else {
						
						DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
								// ONE downloads only this law and updates this row's badge. ALL
								// runs DownloadTask3 over every law in the current list, which may
								// be a filtered or searched subset.
								case DialogInterface.BUTTON_POSITIVE:
									// download only this law
									new DownloadTask2(
											getApplicationContext(),
											MainMenuFirstActivity.bookID
											.get(position), view).execute(MainMenuFirstActivity.bookID
													.get(position));
									break;
								case DialogInterface.BUTTON_NEGATIVE:
									// download every missing law
									new DownloadTask3(
											getApplicationContext(),
											MainMenuFirstActivity.bookID
											.get(position), parent).execute(MainMenuFirstActivity.bookID
													.get(position));


									break;
								}
							}
						};

						AlertDialog.Builder builder = new AlertDialog.Builder(
								parent.getContext());
						
					    // setMessage gives the dialog a message view, which exists only after
					    // show(). The real text from download_msg_1 is then put into it with the
					    // current typeface.
					    AlertDialog alert = builder.setTitle("Download Info!").setIcon(R.drawable.starflower).setMessage("Hello world").setPositiveButton("ONE", listener).setNegativeButton("ALL", listener).show();

					    TextView messageText = (TextView)alert.findViewById(android.R.id.message);

					    if (TextUtils.equals(tempMU.getPreferenceValue(MainMenuFirstActivity.this, "FontStyle"),"ZawgyiUnicode")||TextUtils.equals(tempMU.getPreferenceValue(MainMenuFirstActivity.this, "FontStyle"),"")) {
							messageText.setText(MyUtilities.zg2uni2(getResources().getString(R.string.download_msg_1)));
						} else
						{
					    	messageText.setText(getResources().getString(R.string.download_msg_1));
						}
						messageText.setTextSize(15);
						messageText.setTypeface(MyAudio.typeface);
					    
					    alert.show();

					}
				} else {

					String fileName = dataBasePath + MainMenuFirstActivity.bookID.get(position) + ".dat";
					File file = new File(fileName);
					if (file.exists()) {

						Intent intent = new Intent(getApplicationContext(),
								MenuMainActivity.class);

						intent.putExtra("dbID", MainMenuFirstActivity.bookID.get(position) + ".dat");
						intent.putExtra("law_title", txt.toString());

						final String temp_onezawgyi = OtherValue.get(position).split("#O#")[1];
						intent.putExtra("UnicodeOrZawgyi", PubDate.get(position));
						intent.putExtra("LawMode", "LAW");
						intent.putExtra("render_font", temp_onezawgyi);

						startActivity(intent);

						// Hides the keyboard, which may still be open from the search field. A
						// failure here is ignored, so opening the law is not affected.
						try {
							final InputMethodManager keyboard1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
							keyboard1.hideSoftInputFromWindow(view.getWindowToken(), 0);
						} catch (Exception e) {
						
						}

						SelectedValue.set(position, "1");

					} else {

						DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
								case DialogInterface.BUTTON_POSITIVE:
									// download only this law
									new DownloadTask2(
											getApplicationContext(),
											MainMenuFirstActivity.bookID
											.get(position), view).execute(MainMenuFirstActivity.bookID
													.get(position));
									break;
								case DialogInterface.BUTTON_NEGATIVE:
									// download every missing law
									new DownloadTask3(
											getApplicationContext(),
											MainMenuFirstActivity.bookID
											.get(position), parent).execute(MainMenuFirstActivity.bookID
													.get(position));
									break;
								}
							}
						};

						AlertDialog.Builder builder = new AlertDialog.Builder(
								parent.getContext());
						
					    AlertDialog alert=builder
					    		.setTitle("Download Info!").setIcon(R.drawable.starflower).setMessage("Hello world").setPositiveButton("ONE", listener).setNegativeButton("ALL", listener).show();
					    
					    TextView messageText = (TextView)alert.findViewById(android.R.id.message);
					    if (TextUtils.equals(tempMU.getPreferenceValue(MainMenuFirstActivity.this, "FontStyle"),"ZawgyiUnicode")||TextUtils.equals(tempMU.getPreferenceValue(MainMenuFirstActivity.this, "FontStyle"),"")) {
							messageText.setText(MyUtilities.zg2uni2(getResources().getString(R.string.download_msg_1)));
						} else
						{
					    	messageText.setText(getResources().getString(R.string.download_msg_1));
						}
						messageText.setTextSize(15);
						messageText.setTypeface(MyAudio.typeface);
					    alert.show();

					}
				}

			}

		});

		lv.setLongClickable(true);
		// A long press offers Re-Download or Remove and returns true, which consumes the press so
		// no normal click follows. Both choices match by the label in options; the dialog rows
		// show the text for codes "1" and "2".
		lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, final View pView, final int position, long id) {
						
				
				final CharSequence[] options = {"Re-Download", "Remove"};
				final String[] values = new String[] {"1","2"};
				MySimpleArrayAdapter adapter=new MySimpleArrayAdapter(pView.getContext(), android.R.layout.simple_list_item_1, values);
						
				AlertDialog.Builder builder= new AlertDialog.Builder(pView.getContext());
				
			    TextView tv = new TextView(pView.getContext());
			    if (TextUtils.equals(tempMU.getPreferenceValue(MainMenuFirstActivity.this, "FontStyle"),"ZawgyiUnicode")||TextUtils.equals(tempMU.getPreferenceValue(MainMenuFirstActivity.this, "FontStyle"),"")) {
			    	tv.setText(MyUtilities.zg2uni2(getResources().getString(R.string.title_info_1)));
				} else
				{
			    	tv.setText(getResources().getString(R.string.title_info_1));
				}
			    
			    tv.setBackgroundColor(Color.DKGRAY);
			    tv.setPadding(10, 10, 10, 10);
			    tv.setGravity(Gravity.CENTER);
			    tv.setTextColor(Color.WHITE);
			    tv.setTextSize(20);
			    tv.setTypeface(MyAudio.typeface);
			    builder.setCustomTitle(tv);
			    
				builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
					    
					    // Re-Download deletes the existing file first; otherwise DownloadTask2
					    // would find it and report success without fetching anything.
					    if (TextUtils.equals("Re-Download",options[item])) {

					    	String fileName = dataBasePath + MainMenuFirstActivity.bookID.get(position) + ".dat";
							File file = new File(fileName);
							if (file.exists()) {
								file.delete();
							}
							new DownloadTask2(
									getApplicationContext(),
									MainMenuFirstActivity.bookID
									.get(position), pView).execute(MainMenuFirstActivity.bookID
											.get(position));
							
						} else if (TextUtils.equals("Remove",options[item])){

							// Remove deletes only the .dat file, leaving the bookDetails row in
							// place, so the law stays listed with the to-download badge.
							String fileName = dataBasePath + MainMenuFirstActivity.bookID.get(position) + ".dat";
							File file = new File(fileName);
							if (file.exists()) {
								file.delete();

							}
							try {
								LinearLayout layout = (LinearLayout) pView.findViewById(R.id.myLayout);
								ImageView tempImg = (ImageView) layout.findViewById(R.id.new_logo);
								tempImg.setImageResource(R.drawable.todownload);
								
							} catch (Exception e) {
	
							}
							Toast.makeText(getApplicationContext(), "Done Successfully!", Toast.LENGTH_LONG).show();

						}
						
					}
				});	
				
				AlertDialog alert = builder.create();
				alert.show();
				
				return true;
			}
		});

		// The refresh button hides itself, shows the progress bar and text, and starts a new sync.
		ImageButton refreshButton = (ImageButton) findViewById(R.id.tab_to_refresh);

		refreshButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				tab_to_ProgressBar = (ProgressBar) findViewById(R.id.progressBar);
				myTextView = (TextView) findViewById(R.id.textView);
				
				((ImageButton) findViewById(R.id.tab_to_refresh)).setVisibility(View.INVISIBLE);

				tab_to_ProgressBar.setVisibility(View.VISIBLE);
				myTextView.setVisibility(View.VISIBLE);

				new AsyncTaskRunner().execute();

			}
		});

	}

	/**
	 * Draws each law row from the static lists at the given position. Before any getView,
	 * OtherValue, Description, PriceTag and bookTitle must be at least as long as bookID. Views
	 * are inflated through the activity itself, so the constructor that leaves layoutInflater
	 * unset draws rows the same way.
	 */
	class CustomListAdapter extends BaseAdapter {

		private LayoutInflater layoutInflater;
		public ImageLoader imageLoader;

		public CustomListAdapter(MainMenuFirstActivity activity) {
			layoutInflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public CustomListAdapter(Context applicationContext) {
		}

		@Override
		public int getCount() {
			return MainMenuFirstActivity.bookID.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			final ViewHolder holder;

			if (convertView == null) {
				
				convertView = ((LayoutInflater) MainMenuFirstActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_item2, parent, false); 
				
				holder = new ViewHolder();

				holder.tv_Number = (TextView) convertView.findViewById(R.id.tv_Number);
				holder.book_title = (TextView) convertView.findViewById(R.id.book_title);
				holder.book_author = (TextView) convertView.findViewById(R.id.book_author);
				holder.book_price = (TextView) convertView.findViewById(R.id.book_price);
				
				holder.tv_file_id = (TextView) convertView.findViewById(R.id.tv_file_id);
				
				// The file-ID view is hidden unless VMode is "DEV". This is decided only when a
				// row is first inflated, so recycled rows keep the visibility they had then.
				if (TextUtils.equals(tempMU.getPreferenceValue(MainMenuFirstActivity.this, "VMode"),"DEV")){
					
				}
				else{
					holder.tv_file_id.setVisibility(View.GONE);
				}
				
				


				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			LinearLayout myll = (LinearLayout) convertView.findViewById(R.id.myLayout);
			ImageView iv_new = (ImageView) myll.findViewById(R.id.new_logo);

			// downloaded law databases live in the app's databases folder
			String tempDownload=MainMenuFirstActivity.this.getFilesDir().getAbsolutePath().replace("files","databases/")+ MainMenuFirstActivity.bookID.get(position) + ".dat";
			if (new File(tempDownload).exists()) {
				iv_new.setImageResource(R.drawable.blank_free);
			} else {
				iv_new.setImageResource(R.drawable.todownload);
			}

			// Any OtherValue containing "AMEND_LAW" gets the arrow background, and every other law
			// gets the plain line.
			if (OtherValue.get(position).contains("AMEND_LAW")){
				holder.tv_Number.setBackgroundResource(R.drawable.updown_arrow_black);
			}else {
				holder.tv_Number.setBackgroundResource(R.drawable.vertical_line);
			}
			
			holder.tv_file_id.setText(MainMenuFirstActivity.bookID.get(position));
			holder.tv_file_id.setTextColor(Color.BLUE);
			// The click handler reads this tag as the law title passed in the Intent.
			holder.book_title.setTag(MainMenuFirstActivity.bookTitle.get(position));
			
			holder.book_title.setText(MainMenuFirstActivity.bookTitle.get(position));
			holder.book_title.setTypeface(MyAudio.typeface);

			holder.book_author.setText(MainMenuFirstActivity.Description.get(position));
			holder.book_author.setTypeface(MyAudio.typeface);
			
			holder.book_price.setText(MainMenuFirstActivity.PriceTag.get(position));
			holder.book_price.setTypeface(MyAudio.typeface);


			return convertView;
		}
	}

	/**
	 * Draws rows exactly as CustomListAdapter does. LoadListView, the font dialog and
	 * DownloadTask3 select it when FontStyle is "ZawgyiManual".
	 */
	class ZawgyiManualListAdapter extends BaseAdapter {

		private LayoutInflater layoutInflater;
		public ImageLoader imageLoader;

		public ZawgyiManualListAdapter(MainMenuFirstActivity activity) {
			layoutInflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public ZawgyiManualListAdapter(Context applicationContext) {
		}

		@Override
		public int getCount() {
			return MainMenuFirstActivity.bookID.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			final ViewHolder holder;
			
			if (convertView == null) {
				
				
				convertView = ((LayoutInflater) MainMenuFirstActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_item2, parent, false); 
				
				holder = new ViewHolder();

				holder.tv_Number = (TextView) convertView.findViewById(R.id.tv_Number);
				holder.book_title = (TextView) convertView.findViewById(R.id.book_title);
				holder.book_author = (TextView) convertView.findViewById(R.id.book_author);
				holder.book_price = (TextView) convertView.findViewById(R.id.book_price);
				
				holder.tv_file_id = (TextView) convertView.findViewById(R.id.tv_file_id);
				
				if (TextUtils.equals(tempMU.getPreferenceValue(MainMenuFirstActivity.this, "VMode"),"DEV")){
					
				}
				else{
					holder.tv_file_id.setVisibility(View.GONE);
				}


				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			LinearLayout myll = (LinearLayout) convertView.findViewById(R.id.myLayout);
			ImageView iv_new = (ImageView) myll.findViewById(R.id.new_logo);

			// downloaded law databases live in the app's databases folder
			String tempDownload=MainMenuFirstActivity.this.getFilesDir().getAbsolutePath().replace("files","databases/")+ MainMenuFirstActivity.bookID.get(position) + ".dat";
			if (new File(tempDownload).exists()) {
				iv_new.setImageResource(R.drawable.blank_free);
			} else {
				iv_new.setImageResource(R.drawable.todownload);
			}

			if (OtherValue.get(position).contains("AMEND_LAW")){
				holder.tv_Number.setBackgroundResource(R.drawable.updown_arrow_black);
			}else {
				holder.tv_Number.setBackgroundResource(R.drawable.vertical_line);
			}
			
			holder.tv_file_id.setText(MainMenuFirstActivity.bookID.get(position));
			holder.tv_file_id.setTextColor(Color.BLUE);
			
			holder.book_title.setTag(MainMenuFirstActivity.bookTitle.get(position));
			
			holder.book_title.setText(MainMenuFirstActivity.bookTitle.get(position));
			holder.book_title.setTypeface(MyAudio.typeface);

			holder.book_author.setText(MainMenuFirstActivity.Description.get(position));
			holder.book_author.setTypeface(MyAudio.typeface);
			
			holder.book_price.setText(MainMenuFirstActivity.PriceTag.get(position));
			holder.book_price.setTypeface(MyAudio.typeface);

			return convertView;
		}
	}

	/**
	 * Draws rows like CustomListAdapter, except that title, description and price pass through
	 * MyUtilities.zg2uni2. It is chosen for an empty or "ZawgyiUnicode" FontStyle.
	 */
	class ZawgyiUnicodeListAdapter extends BaseAdapter {

		private LayoutInflater layoutInflater;
		public ImageLoader imageLoader;

		public ZawgyiUnicodeListAdapter(MainMenuFirstActivity activity) {
			layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public ZawgyiUnicodeListAdapter(Context applicationContext) {

		}

		@Override
		public int getCount() {
			return MainMenuFirstActivity.bookID.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			final ViewHolder holder;

			if (convertView == null) {

				convertView = ((LayoutInflater) MainMenuFirstActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_item2, parent, false); 
				
				holder = new ViewHolder();

				holder.tv_Number = (TextView) convertView.findViewById(R.id.tv_Number);
				holder.book_title = (TextView) convertView.findViewById(R.id.book_title);
				holder.book_author = (TextView) convertView.findViewById(R.id.book_author);
				holder.book_price = (TextView) convertView.findViewById(R.id.book_price);
				
				holder.tv_file_id = (TextView) convertView.findViewById(R.id.tv_file_id);
				
				if (TextUtils.equals(tempMU.getPreferenceValue(MainMenuFirstActivity.this, "VMode"),"DEV")){
					
				}
				else{
					holder.tv_file_id.setVisibility(View.GONE);
				}


				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			LinearLayout myll = (LinearLayout) convertView.findViewById(R.id.myLayout);
			ImageView iv_new = (ImageView) myll.findViewById(R.id.new_logo);

			// downloaded law databases live in the app's databases folder
			String tempDownload=MainMenuFirstActivity.this.getFilesDir().getAbsolutePath().replace("files","databases/")+ MainMenuFirstActivity.bookID.get(position) + ".dat";
			if (new File(tempDownload).exists()) {
				iv_new.setImageResource(R.drawable.blank_free);
			} else {
				iv_new.setImageResource(R.drawable.todownload);
			}

			if (OtherValue.get(position).contains("AMEND_LAW")){
				holder.tv_Number.setBackgroundResource(R.drawable.updown_arrow_black);
			}else {
				holder.tv_Number.setBackgroundResource(R.drawable.vertical_line);
			}
			
			holder.tv_file_id.setText(MainMenuFirstActivity.bookID.get(position));
			holder.tv_file_id.setTextColor(Color.BLUE);
			
			// The converted title is also stored as the tag, so the Intent's title extras carry
			// the converted text.
			holder.book_title.setTag(MyUtilities.zg2uni2(MainMenuFirstActivity.bookTitle.get(position)));
			holder.book_title.setText(MyUtilities.zg2uni2(MainMenuFirstActivity.bookTitle.get(position)));
			holder.book_title.setTypeface(MyAudio.typeface);

			holder.book_author.setText(MyUtilities.zg2uni2(MainMenuFirstActivity.Description.get(position)));
			holder.book_author.setTypeface(MyAudio.typeface);
			
			holder.book_price.setText(MyUtilities.zg2uni2(MainMenuFirstActivity.PriceTag.get(position)));
			holder.book_price.setTypeface(MyAudio.typeface);


			return convertView;
		}
	}
	/**
	 * Caches the row's text views in the row's tag, so a recycled row skips the findViewById
	 * lookups.
	 */
	private static class ViewHolder {
		TextView book_title;
		TextView book_author;
		TextView book_price;
		TextView tv_file_id;
		TextView tv_Number;
	}

	/**
	 * Sends "ProcessData4" with "AppID|BookIDs" through WebserviceCall and applies the reply to
	 * bookDetails. onPostExecute then picks a message and reloads the list. Every path that
	 * reaches the end of onPostExecute has set tempBool to true, so the list is reloaded after
	 * each sync apart from the PRO network-error return.
	 */
	class AsyncTaskRunner extends AsyncTask<String, String, String> {

		boolean tempBool=false;
		@Override
		protected String doInBackground(String... params) {

			WebserviceCall wsc = new WebserviceCall();
			String result = wsc.getConvertedWeight("ProcessData4", AppID + "|" + MainMenuFirstActivity.BookIDs);
			return result;
			
		}

		@Override
		protected void onPostExecute(String result) {

      		showProgressDialog.cancel();

			String temp_Msg = "";
			
			String temp_Time = "";

			int book_Update = 0;
			int book_add = 0;

			// A reply starting with "java" or "org" is taken as exception text from the call. In
			// PRO mode a non-cancelable dialog shows internet_message, and its OK finishes the
			// activity without full access. In DEV mode nothing is applied, and the flow falls
			// through to reload the list.
			if (result.startsWith("java") || result.startsWith("org")) {
				if (!TextUtils.equals(MyAudio.Version, "DEV")) {

					DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							switch (which) {
							case DialogInterface.BUTTON_POSITIVE:
								break;
							case DialogInterface.BUTTON_NEGATIVE:
								if (!MainMenuFirstActivity.tempStatus2){
								finish();
								}
								break;
							}
						}
					};

					AlertDialog.Builder builder = new AlertDialog.Builder(
							MainMenuFirstActivity.this);
			
				    AlertDialog alert=builder
				    		.setTitle("Info!").setIcon(R.drawable.starflower).setMessage("Hello world").setCancelable(false).setNegativeButton("OK", listener).show();
				    
				    TextView messageText = (TextView)alert.findViewById(android.R.id.message);
				    if (TextUtils.equals(tempMU.getPreferenceValue(MainMenuFirstActivity.this, "FontStyle"),"ZawgyiUnicode")||TextUtils.equals(tempMU.getPreferenceValue(MainMenuFirstActivity.this, "FontStyle"),"")) {
				    	messageText.setText(MyUtilities.zg2uni2(getResources().getString(R.string.internet_message)));
					} else
					{
				    	messageText.setText(getResources().getString(R.string.internet_message));
					}
			    	messageText.setTextSize(15);
			    	messageText.setTypeface(MyAudio.typeface);
				    alert.show();
				    return;

				}
			} else if (!TextUtils.equals(result, "anyType{}")) {

				// Any reply other than "anyType{}" opens the database. Any exception during
				// parsing is swallowed by the catch below, which leaves the rows applied before it
				// in place.
				db = openOrCreateDatabase("LawsOfMyanmarDB",Context.MODE_PRIVATE, null);
				db.execSQL("CREATE TABLE IF NOT EXISTS bookDetails(bookSysID VARCHAR,bookID INTEGER,bookTitle VARCHAR,authorName VARCHAR,Description VARCHAR,categoryID INTEGER,categoryName VARCHAR,PriceTag VARCHAR,PubDate VARCHAR,OtherValue VARCHAR);");

				try {

					// The reply has the form "<appId>APP_TOKEN<payload>". A payload of "NoUpdate"
					// only sets the message. Any other payload is applied only when the first part
					// equals AppID, so a reply for another app changes nothing.
					if (result.contains("APP_TOKEN")) {
						String[] temp_Arr = result.split("APP_TOKEN");

						if (TextUtils.equals(temp_Arr[1], "NoUpdate")) {
							temp_Msg="NoUpdate";
						}
						else{
							if (TextUtils.equals(temp_Arr[0], AppID)) {
								if (!temp_Arr[1].contains("DEL_TOKEN")) {

									// Without DEL_TOKEN the payload lists entries joined by "-#-",
									// each holding ten "|"-separated fields in column order.
									// Trailing empty fields are dropped by the split, so an entry
									// ending in empty fields throws at its index 9 and stops the
									// parse.
									String[] temp_Arr2 = temp_Arr[1].split("-#-");
									for(int z = 0; z < temp_Arr2.length; z++){
										String[] Arr_items = temp_Arr2[z].split("\\|");
										// the law's file is named by its bookID: keep it inside the databases folder
										if (!AdvertiseSyncActivity.isInsideDir(new File(dataBasePath), new File(dataBasePath + Arr_items[1] + ".dat")))
											continue;
										db.execSQL("INSERT INTO bookDetails VALUES(?,?,?,?,?,?,?,?,?,?);", new Object[] {Arr_items[0], Arr_items[1], Arr_items[2], Arr_items[3], Arr_items[4], Arr_items[5], Arr_items[6], Arr_items[7], Arr_items[8], Arr_items[9]});

										temp_Msg += Arr_items[2]+"\n";
										book_add++;
									}

									// Field 8 of the last entry is a message. For
									// "s5|7|Title|a|d|2|c|p|note|o" the row is inserted, "Title\n"
									// is added to the list of new laws, and "note" is shown in its
									// own dialog.
									String[] Arr_items = temp_Arr2[temp_Arr2.length-1].split("\\|");
									temp_Time=Arr_items[8];

									// the last entry carries a message to show to the user
									if (!TextUtils.equals(temp_Time, "")) {
										DialogInterface.OnClickListener timeListener = new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
											}
										};
										AlertDialog.Builder timeBuilder = new AlertDialog.Builder(MainMenuFirstActivity.this);

										AlertDialog timeAlert=
									    		 timeBuilder.setIcon(R.drawable.starflower).setMessage("Hello world").setCancelable(false).setNegativeButton("OK", timeListener).show();

									    TextView timeText = (TextView)timeAlert.findViewById(android.R.id.message);
									    if (TextUtils.equals(tempMU.getPreferenceValue(MainMenuFirstActivity.this, "FontStyle"),"ZawgyiUnicode")||TextUtils.equals(tempMU.getPreferenceValue(MainMenuFirstActivity.this, "FontStyle"),"") ) {
									    	timeText.setText(MyUtilities.zg2uni2(temp_Time));
										} else
										{
									    	timeText.setText(temp_Time);
										}
										timeText.setTextSize(15);
										timeText.setTypeface(MyAudio.typeface);

									    timeAlert.show();
									}
								}
								else{

									// A payload with DEL_TOKEN has the form
									// "<sysId>_<sysId>DEL_TOKEN<entries>". Each system ID is
									// deleted and counted, even when no row matches. The entries
									// are then inserted as new rows.
									String[] temp_Arrs = temp_Arr[1].split("DEL_TOKEN");

									String[] temp_Arr2 = temp_Arrs[0].split("_");
									for(int z = 0; z < temp_Arr2.length; z++){
										db.execSQL("DELETE FROM bookDetails WHERE bookSysID = ?", new Object[] {temp_Arr2[z]});
										book_Update++;
									}

									String[] temp_Arr3 = temp_Arrs[1].split("-#-");

									for(int z = 0; z < temp_Arr3.length; z++){
										String[] Arr_items = temp_Arr3[z].split("\\|");
										// Each replaced law's old file is deleted and downloaded
										// again. A bare ImageView stands in for the row, so
										// DownloadTask2's badge update throws and is caught.
										if (!AdvertiseSyncActivity.isInsideDir(new File(dataBasePath), new File(dataBasePath + Arr_items[1] + ".dat")))
											continue;
										db.execSQL("INSERT INTO bookDetails VALUES(?,?,?,?,?,?,?,?,?,?);", new Object[] {Arr_items[0], Arr_items[1], Arr_items[2], Arr_items[3], Arr_items[4], Arr_items[5], Arr_items[6], Arr_items[7], Arr_items[8], Arr_items[9]});

										//Download process here

										String temp_filenamePdf = dataBasePath + Arr_items[1]+".dat";
										
										File file = new File(temp_filenamePdf);
										
										if (file.exists()) {
											file.delete();
										}
										new DownloadTask2(
												getApplicationContext(),
												Arr_items[1],new ImageView(MainMenuFirstActivity.this)).execute(Arr_items[1]);
									}

								}
							}


						}
					}

				} catch (Exception e) {
				
				}

				db.close();
			}

			if(TextUtils.equals(temp_Msg, "NoUpdate")){
				tempBool=true;
				Toast.makeText(getApplicationContext(), "No Updates !!!", Toast.LENGTH_LONG).show();
			}
			else {
				// Any Update Or Delete
				if (book_Update > 0) {
					// Replacements take priority. Any nonzero book_Update shows only the count
					// toast, even when rows were also inserted.
					tempBool=true;
					Toast.makeText(getApplicationContext(),	book_Update + " Updated !!!", Toast.LENGTH_LONG).show();
				} else {

					// New File Update
					if (book_add == 0) {
						// nothing came (an empty result, or an error in the Dev mode): no news to show
						tempBool=true;
					} else if (book_add < 20) {
						// Between 1 and 19 added laws, a dialog lists their titles under law_msg_1
						// for one law or law_msg_2 for several; 3 additions show law_msg_2 and
						// three titles. From 20 additions up, only a count toast appears.
						tempBool=true;

						if (book_add==1){
							//Law
							temp_Msg=getResources().getString(R.string.law_msg_1)+"\n\n"+temp_Msg;
						}
						else{
							//Laws
							temp_Msg=getResources().getString(R.string.law_msg_2)+"\n\n"+temp_Msg;
						}

						DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
								case DialogInterface.BUTTON_POSITIVE:
									break;
								case DialogInterface.BUTTON_NEGATIVE:
									break;
								}
							}
						};
						AlertDialog.Builder builder = new AlertDialog.Builder(MainMenuFirstActivity.this);
						
						AlertDialog alert=
					    		 builder.setIcon(R.drawable.starflower).setMessage("Hello world").setCancelable(false).setNegativeButton("OK", listener).show();
					    
					    TextView messageText = (TextView)alert.findViewById(android.R.id.message);
					    if (TextUtils.equals(tempMU.getPreferenceValue(MainMenuFirstActivity.this, "FontStyle"),"ZawgyiUnicode")||TextUtils.equals(tempMU.getPreferenceValue(MainMenuFirstActivity.this, "FontStyle"),"") ) {
							messageText.setText(MyUtilities.zg2uni2(temp_Msg));
						} else
						{
					    	messageText.setText(temp_Msg);
						}
						messageText.setTextSize(15);
						messageText.setTypeface(MyAudio.typeface);
					    
					    alert.show();

					} else {

						// Reached only when book_add is 20 or more, so this test always passes.
						if (book_add > 0) {
							tempBool=true;
							Toast.makeText(getApplicationContext(), book_add + " Added !!!", Toast.LENGTH_LONG).show();
						}
					}
				}

			}

			// The progress bar and text are hidden on every path that reaches here, whether or not
			// the reply changed anything.
			tab_to_ProgressBar = (ProgressBar) findViewById(R.id.progressBar);
			myTextView = (TextView) findViewById(R.id.textView);

			tab_to_ProgressBar.setVisibility(View.INVISIBLE);
			myTextView.setVisibility(View.INVISIBLE);
			

			if (tempBool){
				// Reloading rebuilds the lists, BookIDs and the drawer from the updated table, so
				// the next sync sends the new set of system IDs.
				LoadListView();

				tab_to_ProgressBar = (ProgressBar) findViewById(R.id.progressBar);
				myTextView = (TextView) findViewById(R.id.textView);
				
				((ImageButton) findViewById(R.id.tab_to_refresh)).setVisibility(View.INVISIBLE);

				tab_to_ProgressBar.setVisibility(View.INVISIBLE);
				myTextView.setVisibility(View.INVISIBLE);
			}
			

		}

		/**
		 * Shows the spinner from the UI thread before the web call starts; onPostExecute cancels
		 * it first thing.
		 */
		@Override
		protected void onPreExecute() {
			
			showProgressDialog.show();

		}

	}
	
	/**
	 * Deletes every row of bookDetails but leaves the downloaded .dat files in place. It then asks
	 * for a restart and finishes, so the next start loads an empty table and relies on the sync to
	 * refill it.
	 */
	public void RemoveList(){
		
		db = openOrCreateDatabase("LawsOfMyanmarDB", Context.MODE_PRIVATE, null);
		db.execSQL("CREATE TABLE IF NOT EXISTS bookDetails(bookSysID VARCHAR,bookID INTEGER,bookTitle VARCHAR,authorName VARCHAR,Description VARCHAR,categoryID INTEGER,categoryName VARCHAR,PriceTag VARCHAR,PubDate VARCHAR,OtherValue VARCHAR);");
		db.execSQL("DELETE FROM bookDetails");
		
		db.close();
		
		Toast.makeText(MainMenuFirstActivity.this,"Please, restart!", Toast.LENGTH_SHORT).show();
		finish();
	}

}
