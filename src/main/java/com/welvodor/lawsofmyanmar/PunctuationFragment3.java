/*
 * Builds one scrollable page of a law unit from a local SQLite database and shows it inside the
 * layout's linearLayout1. onCreateView reads the rows for the requested unit into four parallel
 * lists, one entry per row. It then walks those lists in order, choosing each row's margins,
 * alignment and extra views from its style column. Picture rows show a stored PNG, or a download
 * button whose DownloadImageTask fetches the file, reports progress in a notification, and then
 * swaps the bitmap into the ImageView found by its row id. Long-pressing a text row opens a
 * Copy/Email dialog whose rows MySimpleArrayAdapter draws.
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
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Fragment showing one unit; every view is built in code from database rows, and the fields are
 * reassigned for each row.
 */
public class PunctuationFragment3 extends Fragment {

	private LinearLayout LanguageHelpLInearLayout, AnswerLInearLayout,
			QuestionTagLInearLayout, FirstLInearLayout, myLInearLayout;
	private Button valueB;
	private TextView QuestionTitle_1, QuestionTitle_2, QuestionTitle_3, QuestionTag,
			secondValue, AnswerTextView_1, MainTitle, firstValue, BlockDes;
	private TextViewEx firstValueEx;
	private ImageView myImage, LanguageImage;

	/**
	 * Set to the row index of the picture row most recently built, so after a layout pass it holds
	 * the last picture row's index.
	 */
	static int imageID;

	// MyUtilities
	MyUtilities tempMU;

	// Image Download
	private NotificationManager mNotifyManager;
	/**
	 * Shared by all downloads: each tap on a download button replaces it, and every task posts
	 * under notification id 1.
	 */
	private NotificationCompat.Builder mBuilder;
	String BeginStr = "<![CDATA[";
	String DownloadUrl = "http://service.lawapp.example/LawsOfMyanmar/";
	int id = 1;
	String AppID = "";

	static int unit_section_resID;

	/**
	 * Needs arguments dbID, unit_no, unit_chap_items, unit_myan_desc and general_ending. Values
	 * from the fifth, fourth, third and second columns of each tbl_Main row go into SectionID,
	 * Tag, SubTitle and name at the same index. Every later step reads all four lists by that
	 * shared index j.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		String db_name = getArguments().getString("dbID");

		ArrayList<String> SectionID = new ArrayList<String>();
		ArrayList<String> Tag = new ArrayList<String>();
		ArrayList<String> SubTitle = new ArrayList<String>();
		ArrayList<String> name = new ArrayList<String>();
		ArrayList<String> SectionDesc = new ArrayList<String>();

		DataBaseHelper myDbHelper = new DataBaseHelper(getActivity(),
				db_name);

		String unit_chap_items_value = getArguments().getString("unit_chap_items");
		String unit_myan_desc = getArguments().getString("unit_myan_desc");
		String unit_no = getArguments().getString("unit_no");
		String general_ending = getArguments().getString("general_ending");

		// Get Application ID
		tempMU = new MyUtilities();
		// A stored VMode of "DEV" selects the development app id; any other value, including none,
		// selects the production id.
		String appMode = tempMU.getPreferenceValue(getActivity(), "VMode");
		if (TextUtils.equals(appMode, "DEV")) {
			AppID = getResources().getString(R.string.app_id_dev);
		} else {
			AppID = getResources().getString(R.string.app_id_pro);
		}
		// Overwrites the field's initial value, so every download URL is built from the app id
		// chosen here.
		DownloadUrl = "http://service.lawapp.example/" + AppID + "/";

		try {

			myDbHelper.openDataBase(db_name);
			SQLiteDatabase myDataBase = myDbHelper
					.getReadableDatabase();

			// The unit number is bound as a parameter, so its text is passed to the query as a
			// value.
			String SectionQuery = "SELECT * FROM tbl_Main Where Unit_No = ?";

			Cursor mResult_Main = myDataBase.rawQuery(SectionQuery,
					new String[] { String.valueOf(unit_no) });
			while (mResult_Main.moveToNext()) {
				// Columns are read by position rather than by name, so a change to the column
				// order in tbl_Main changes which list each value lands in.
				SectionID.add(mResult_Main.getString(5));//Value
				Tag.add(mResult_Main.getString(4));//Count
				SubTitle.add(mResult_Main.getString(3));//Style
				name.add(mResult_Main.getString(2));//Tag
			}
			mResult_Main.close();

			// Rows of unit '0' hold the shared heading text; only their fifth column is kept, and
			// the text is shown only on unit "1".
			String query0 = "SELECT * FROM tbl_Main Where Unit_No = '0'";

			Cursor mResult = myDataBase.rawQuery(query0, null);
			while (mResult.moveToNext()) {

				SectionDesc.add(mResult.getString(5));
			}
			mResult.close();
			myDbHelper.close();

		} catch (SQLException sqle) {
			// Android's SQLException is rethrown and ends view creation, while the checked
			// java.sql form is only logged, leaving the lists as far as they were filled.
			throw sqle;
		} catch (java.sql.SQLException e) {
			e.printStackTrace();
		}

		View rootView = inflater.inflate(R.layout.automatic_control, null);

		LinearLayout.LayoutParams paramsText = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		paramsText.leftMargin = 20;


		MainTitle = new TextView(getActivity());
		MainTitle.setText(unit_chap_items_value);
		MainTitle.setTextSize(16);
		MainTitle.setPadding(3, 15, 5, 0);
		MainTitle.setTypeface(MyAudio.typeface);
		
		String converted  = "";
		for (int i = 0; i < SectionDesc.size(); i++) {
			try {
				// Each decoded heading line ends with a newline; a row whose Decrypt call throws
				// is logged and left out, and the remaining lines are still joined.
				converted = converted + new EncryptDecrypt().Decrypt(SectionDesc.get(i),"DECRYPT_KEY_PLACEHOLDER") + "\n";
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		
		

		QuestionTag = new TextView(getActivity());
		QuestionTag.setText((MyUtilities.uni2zg2(converted)));
		QuestionTag.setTextSize(16);
		QuestionTag.setPadding(0, 15, 0, 0);
		QuestionTag.setTypeface(MyAudio.typeface);
		QuestionTag.setGravity(Gravity.CENTER);
		

		// Content Layout //
		myLInearLayout = (LinearLayout) rootView
				.findViewById(R.id.linearLayout1);
		myLInearLayout.setOrientation(LinearLayout.VERTICAL);

		QuestionTagLInearLayout = new LinearLayout(getActivity());
		QuestionTagLInearLayout.setId(61);
		QuestionTagLInearLayout.setOrientation(LinearLayout.VERTICAL);
		QuestionTagLInearLayout.setLayoutParams(paramsText);


		// Question Title //
		QuestionTitle_1 = new TextView(getActivity());
		QuestionTitle_1.setText(unit_myan_desc);
		QuestionTitle_1.setId(2345);

		String MyFontValue = getActivity().getIntent().getStringExtra(
				"render_font");
		// A render_font extra of "ZAW" selects 16sp text; any other value, or none, selects 27sp.
		// The same choice is repeated for every row below.
		if (TextUtils.equals(MyFontValue, "ZAW")) {
			QuestionTitle_1.setTextSize(16);
		} else {
			QuestionTitle_1.setTextSize(27);
		}

		// Unit "0" gets a centred, regular-weight title. Every other unit gets a bold title, and
		// unit "1" also places the heading text above it.
		if (TextUtils.equals(unit_no, "0")) {
			
			QuestionTitle_1.setGravity(Gravity.CENTER_HORIZONTAL);
			QuestionTitle_1.setPadding(5, 25, 5, 30);
			QuestionTitle_1.setTypeface(MyAudio.typeface);
		
			QuestionTagLInearLayout.addView(QuestionTitle_1);

			myLInearLayout.addView(QuestionTagLInearLayout);
		} else {

			QuestionTitle_1.setPadding(5, 15, 5, 30);
			QuestionTitle_1.setTypeface(MyAudio.typeface, Typeface.BOLD);

			if (TextUtils.equals(unit_no, "1")) {
				QuestionTagLInearLayout.addView(QuestionTag);
			}

			QuestionTagLInearLayout.addView(QuestionTitle_1);

			myLInearLayout.addView(QuestionTagLInearLayout);
		}

		// General Content //
		int NewValue = 1;

		// One pass per database row, in query order. A row can use the row before it at checkIndex
		// = j - 1; for j = 0 that index is -1, and the lookups throw and are caught.
		for (int j = 0; j < SectionID.size(); j++) {

			FirstLInearLayout = new LinearLayout(getActivity());
			// The row layout's id and tag both start at 1001 for the first row and rise by one per
			// row.
			FirstLInearLayout.setId(NewValue + 1000);
			FirstLInearLayout.setOrientation(LinearLayout.HORIZONTAL);

			LinearLayout.LayoutParams paramsFull = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);

			FirstLInearLayout.setTag(NewValue + 1000);
			myLInearLayout = (LinearLayout) rootView
					.findViewById(R.id.linearLayout1);
			LinearLayout.LayoutParams CenterLeft = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			myLInearLayout.setOrientation(LinearLayout.VERTICAL);


			firstValue = new TextView(getActivity());
			try {

				// The shown text is parsed as HTML, so markup in the stored value becomes styled
				// spans; if Decrypt throws, the view is left empty.
				firstValue
						.setText(
								Html.fromHtml((MyUtilities.uni2zg2(new EncryptDecrypt().Decrypt(
												SectionID.get(j),"DECRYPT_KEY_PLACEHOLDER")))),
								TextView.BufferType.SPANNABLE);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			firstValue.setId(234235);
			firstValue.setLayoutParams(CenterLeft);

			// Set Myan Size
			if (TextUtils.equals(MyFontValue, "ZAW")) {
				firstValue.setTextSize(16);
			} else {
				firstValue.setTextSize(27);
			}

			firstValue.setTypeface(MyAudio.typeface);
			try {
				// The tag keeps the same converted text without HTML parsing; Copy and Email later
				// read it from here.
				firstValue.setTag(MyUtilities.uni2zg2(new EncryptDecrypt().Decrypt(
						SectionID.get(j),"DECRYPT_KEY_PLACEHOLDER")));
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			firstValue.setTextIsSelectable(true);
			firstValue.setLongClickable(true);
			
			// Set long listener
			final String unit_myan_desc1 = unit_myan_desc;
			firstValue.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {

					final CharSequence[] items = { "Copy", "Email", "Share"};
					// The adapter has only these two values, so the dialog shows two rows. Clicked
					// positions 0 and 1 map to "Copy" and "Email" through the items array.
					String[] values = { "1", "2" };

					ArrayAdapter<String> adapter = new MySimpleArrayAdapter(
							v.getContext(),
							android.R.layout.simple_list_item_1, values);
					// Initializing an AlertDialog
					final AlertDialog.Builder builder = new AlertDialog.Builder(
							v.getContext());
					
					TextView myMsg = new TextView(v.getContext());
					myMsg.setText(getResources().getString(R.string.title_info_1));
					myMsg.setBackgroundColor(Color.DKGRAY);
					myMsg.setPadding(10, 10, 10, 10);
					myMsg.setGravity(Gravity.CENTER);
					myMsg.setTextColor(Color.WHITE);
					myMsg.setTextSize(20);
					myMsg.setTypeface(MyAudio.typeface);

					// Set a title for alert dialog
					builder.setCustomTitle(myMsg);
					
					// Set the list of items in array adapter for alert dialog
					// and set click listener
					

					builder.setAdapter(adapter,
							new DialogInterface.OnClickListener() {
								// Action for each list item on click
								public void onClick(DialogInterface dialog,
										int item) {
									if (TextUtils.equals("Copy", items[item])) {

										ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
										// v is the long-pressed firstValue, so the clipboard gets
										// its tag text rather than the styled display text.
										ClipData clip = ClipData.newPlainText("", v.getTag().toString());
										clipboard.setPrimaryClip(clip);

										Toast.makeText(getActivity(), v.getTag().toString(), Toast.LENGTH_LONG).show();

									} else if (TextUtils.equals("Email",
											items[item])) {

										Intent intent2 = new Intent(
												Intent.ACTION_SENDTO);
										intent2.putExtra(Intent.EXTRA_SUBJECT, getActivity()
												.getTitle());
										// The body is HTML: the unit title in bold, the row text,
										// then a footer line. Html.fromHtml turns it into styled
										// text before it is attached.
										String message = "<strong>"
												+ unit_myan_desc1
												+ "</strong>"
												+ "<br /><br />"
												+ v.getTag().toString()
												+ "<br /><br />"
												+ "--- Share from Myanmar Law Android App!";

										intent2.putExtra(Intent.EXTRA_TEXT,
												Html.fromHtml(message));
										// The bare "mailto:" data with ACTION_SENDTO limits the
										// chooser to email apps without naming a recipient.
										intent2.setData(Uri.parse("mailto:"));
										intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										startActivity(intent2);

									} else if (TextUtils.equals("Share",
											items[item])) {

									}
								}
							});

					AlertDialog myAlert = builder.create();
					myAlert.show();
					
					return true;
				}
			});
			

			secondValue = new TextView(getActivity());
			// The row label from column four, with all spaces removed and converted by uni2zg2;
			// some styles below replace this text.
			secondValue
					.setText(MyUtilities.uni2zg2(Tag.get(j).replace(" ",
							"")));
			secondValue.setId(234325);
			
			
			
			
			
			secondValue.setGravity(Gravity.CENTER_HORIZONTAL);

			TextView BlockDes = new TextView(getActivity());

			if (TextUtils.equals(MyFontValue, "ZAW")) {
				secondValue.setTextSize(16);
				BlockDes.setTextSize(16);
			} else {
				secondValue.setTextSize(27);
				BlockDes.setTextSize(27);
			}
			secondValue.setTypeface(MyAudio.typeface);

			// Check Tag 1 is Office
			if (TextUtils.equals(SubTitle.get(j), "1")) {

				// Style "1": the label column is fixed at 100px wide. The row is indented 100px
				// unless the previous row's stored value is the empty string. The first row has no
				// previous row, and the caught exception also gives 100px.
				secondValue.setWidth(100);
				paramsFull.topMargin = 10;
				paramsFull.bottomMargin = 10;

				int checkIndex = j-1;
				try{

				if (TextUtils.equals(SectionID.get(checkIndex), "")) {
						//Next Value
						
						
					} else {
						//Default Value 
						paramsFull.leftMargin = 100;
						
					}
				}catch (Exception e){
					
					//Not Found / Last Column
					paramsFull.leftMargin = 100;
				}


				FirstLInearLayout.setLayoutParams(paramsFull);

			} else if (TextUtils.equals(SubTitle.get(j), "2")) {

				// Styles "2" and "3" differ only in indent: 160px and 240px, giving deeper nesting
				// levels.
				secondValue.setWidth(100);

				paramsFull.leftMargin = 160;
				paramsFull.topMargin = 10;
				paramsFull.bottomMargin = 10;
				FirstLInearLayout.setLayoutParams(paramsFull);

			} else if (TextUtils.equals(SubTitle.get(j), "3")) {

				secondValue.setWidth(100);
				paramsFull.leftMargin = 240;
				paramsFull.topMargin = 10;
				paramsFull.bottomMargin = 10;
				FirstLInearLayout.setLayoutParams(paramsFull);

			} else if (TextUtils.equals(SubTitle.get(j),
					"alg_center_bold")) {

				// The alg_center styles centre the row text; _bold and _blue add bold weight or
				// blue colour. Their label is still built but may not be added.
				paramsFull.topMargin = 10;
				paramsFull.bottomMargin = 10;
				firstValue.setGravity(Gravity.CENTER_HORIZONTAL);
				firstValue.setTypeface(MyAudio.typeface, Typeface.BOLD);
				FirstLInearLayout.setLayoutParams(paramsFull);

			} else if (TextUtils.equals(SubTitle.get(j),
					"alg_center_blue")) {

				paramsFull.topMargin = 10;
				paramsFull.bottomMargin = 10;
				firstValue.setGravity(Gravity.CENTER_HORIZONTAL);
				firstValue.setTypeface(MyAudio.typeface);
				firstValue.setTextColor(Color.BLUE);
				FirstLInearLayout.setLayoutParams(paramsFull);

			} else if (TextUtils.equals(SubTitle.get(j),
					"alg_center")) {

				paramsFull.topMargin = 10;
				paramsFull.bottomMargin = 10;
				firstValue.setGravity(Gravity.CENTER_HORIZONTAL);
				FirstLInearLayout.setLayoutParams(paramsFull);

			} else if (TextUtils.equals(SubTitle.get(j),
					"alg_left")) {

				paramsFull.topMargin = 10;
				paramsFull.bottomMargin = 10;
				paramsFull.leftMargin = 20;
				FirstLInearLayout.setLayoutParams(paramsFull);

			} else if (TextUtils.equals(SubTitle.get(j), "txt_Title")) {

				paramsFull.leftMargin = 25;
				paramsFull.topMargin = 20;
				paramsFull.bottomMargin = 20;
				firstValue.setTypeface(MyAudio.typeface, Typeface.BOLD);

				FirstLInearLayout.setLayoutParams(paramsFull);

			} else if (TextUtils.equals(SubTitle.get(j), "Other")) {

				secondValue.setWidth(100);
				paramsFull.topMargin = 20;
				paramsFull.bottomMargin = 20;
				FirstLInearLayout.setLayoutParams(paramsFull);

			} else if (TextUtils.equals(SubTitle.get(j), "pic")) {

				File file = null ;
				try {
					// The decoded row value is the picture's base name; the file is looked for as
					// <name>.png in the app's private files folder.
					file = new File(getActivity().getFilesDir(), (new EncryptDecrypt().Decrypt(SectionID.get(j),"DECRYPT_KEY_PLACEHOLDER") + ".png"));
				} catch (Exception e1) {
					e1.printStackTrace();
				}

				// Add Child
				LinearLayout linearLayout1 = new LinearLayout(getActivity());
				linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
				LinearLayout.LayoutParams params22 = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);

				ImageView imageView = new ImageView(getActivity().getApplicationContext());

				// The row index becomes the ImageView id, so a finished download can find this
				// view again with findViewById(j).
				imageView.setId(j);

				imageID = j;
				try {
					// The tag packs "name|index", for example "map3|7" for a picture named map3 in
					// row 7; DownloadImageTask splits it apart on the bar.
					imageView.setTag(new EncryptDecrypt().Decrypt(SectionID.get(j),"DECRYPT_KEY_PLACEHOLDER") + "|"
							+ String.valueOf(imageID));
				} catch (Exception e) {
					e.printStackTrace();
				}

				// An image already on disk is shown at once and opens full screen when tapped.
				// Otherwise a download button is shown, and tapping it starts the download.
				if (file.exists()) {

					try {
						imageView.setImageBitmap(BitmapFactory
								.decodeFile(getActivity().getFilesDir() + "/"
										+ new EncryptDecrypt().Decrypt(SectionID.get(j),"DECRYPT_KEY_PLACEHOLDER") + ".png"));
						imageView
								.setOnClickListener(new View.OnClickListener() {
									public void onClick(View view) {
										Intent IntentImage = new Intent();
										IntentImage.putExtra("Image_ID", view
												.getTag().toString());
										IntentImage
												.setClass(view.getContext(),
														FullScreenImageActivity.class);
										startActivity(IntentImage);
									}
								});

					} catch (Exception e) {
						e.printStackTrace();
					}

				} else {

					imageView
							.setImageResource(R.drawable.download_btn_pressed);

					imageView
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View view) {

									mNotifyManager = (NotificationManager) view
											.getContext().getSystemService(
													Context.NOTIFICATION_SERVICE);
									mBuilder = new NotificationCompat.Builder(view.getContext());
									mBuilder.setAutoCancel(true);
									mBuilder.setContentTitle(
											"Downloading ... (1/1)")
											.setContentText(
													"Download in progress")
											.setSmallIcon(
													R.drawable.ic_launcher);

									// The tag is passed to the constructor, where it is split; the
									// same string also goes to execute, but doInBackground does
									// not read it.
									new DownloadImageTask(view.getContext(),
											view.getTag().toString())
											.execute(view.getTag().toString());

								}
							});

				}

				// Gravity
				params22.bottomMargin = 10;
				// The same params object is given to the wrapper and to the image, so both get
				// 10px vertical margins and vertical centring.
				params22.topMargin = 10;

				params22.gravity = Gravity.CENTER_VERTICAL;
				linearLayout1.setLayoutParams(params22);
				linearLayout1.addView(imageView);
				imageView.setLayoutParams(params22);
				// Picture rows are added to the page here, ahead of their own row layout, which is
				// added further down.
				myLInearLayout.addView(linearLayout1);

			} else {
				// Default style. A label that already contains the sentence-end string keeps its
				// converted text. An empty label becomes empty, and any other label is replaced by
				// its unconverted, space-stripped text with the sentence-end string appended.
				secondValue.setWidth(100);
				paramsFull.topMargin = 10;
				paramsFull.bottomMargin = 10;
				FirstLInearLayout.setLayoutParams(paramsFull);
				if (Tag.get(j)
						.contains(getResources().getString(R.string.myanmar_sentance_end))) {
				} else {
					if (TextUtils.equals(Tag.get(j), "")) {
						secondValue.setText(Tag.get(j)
								.replace(" ", ""));
					} else {
						secondValue.setText(Tag.get(j)
								.replace(" ", "")
								+ getResources().getString(R.string.myanmar_sentance_end));
					}
				}

			}

			// Check Title Section: only when the previous row has an empty value

			int checkIndex = j-1;

			// TitleExist is true only when the previous row's stored value is exactly the empty
			// string. Such a row is a label-only row whose text is shown on this row.
			boolean TitleExist = false;
			try {
				if (TextUtils.equals(SectionID.get(checkIndex), "")) {
					TitleExist = true;
				}
			} catch (Exception e){
				// No previous row
			}

			if (TitleExist) {

				try {

					// When the previous row's name is "2" and its style is "1", the label is
					// right-aligned and the row indented 60px. paramsFull is already the row's
					// params in every non-picture branch, so the change reaches the row.
					if (TextUtils.equals(name.get(checkIndex), "2") && TextUtils.equals(SubTitle.get(checkIndex), "1")) {

						String PrevTitle_1 = Tag.get(
								checkIndex).replace(" ", "");
						//Default
						
						BlockDes.setText((PrevTitle_1));
						BlockDes.setWidth(100);
						BlockDes.setGravity(Gravity.RIGHT);
						BlockDes.setTypeface(MyAudio.typeface);
						paramsFull.leftMargin = 60;
						FirstLInearLayout.addView(BlockDes);


					} else {

						// Otherwise the previous label is centred and given the sentence-end
						// string if it lacks one. Any lookup that throws leaves BlockDes off the
						// row silently.
						String PrevTitle_1 = Tag.get(
								checkIndex).replace(" ", "");
						//Default
						if (Tag.get(checkIndex).contains(getResources().getString(R.string.myanmar_sentance_end))) {
							BlockDes.setText((PrevTitle_1));
						} else {
							
							BlockDes.setText((Tag.get(
									checkIndex).replace(" ", "") + getResources().getString(R.string.myanmar_sentance_end)));

						} 
						BlockDes.setWidth(100);
						BlockDes.setGravity(Gravity.CENTER_HORIZONTAL);
						BlockDes.setTypeface(MyAudio.typeface);
						FirstLInearLayout.addView(BlockDes);

					}

				} catch (Exception e) {

				}

			}

			//Check First Value 
			
			try {
				// A row whose decoded value is empty is not added; its label reaches the page only
				// as the next row's BlockDes. If Decrypt throws here, the row is skipped as well.
				if (TextUtils.equals(new EncryptDecrypt().Decrypt(SectionID.get(j),"DECRYPT_KEY_PLACEHOLDER"),
						"")) {

					// Ignore Title Value
				} else {

					// A picture row's own layout holds only a BlockDes, if one was added, because
					// the image was added above.
					if (TextUtils.equals(SubTitle.get(j), "pic")) {

						myLInearLayout.addView(FirstLInearLayout);

					} else {
						// Order fixes the layout: an optional BlockDes, then the 100px label
						// column, then the text, from left to right.
						FirstLInearLayout.addView(secondValue);
						FirstLInearLayout.addView(firstValue);
						myLInearLayout.addView(FirstLInearLayout);

					}

				}
			} catch (Exception e2) {
				e2.printStackTrace();
			}

			NewValue++;

		}

		// Only the exact value "YES" adds the closing image after all rows.
		if (TextUtils.equals(general_ending, "YES")) {

			//Add Ending Image
			ImageView imageView = new ImageView(getActivity().getApplicationContext());

			imageView.setImageResource(R.drawable.ending_pic);
			myLInearLayout.addView(imageView);	
	
		}

		return rootView;

	}

	// DownloadImageTask - Update Notification
	private class DownloadImageTask extends AsyncTask<String, Integer, String> {

		/**
		 * Each task handles one picture and reads its progress and notification state from the
		 * fragment's shared fields.
		 */
		private Context context;
		private String ImageName;
		private String imageId;

		public DownloadImageTask(Context context, String myInTag) {

			// Expects a tag of the form "name|index"; without a bar, separated[1] throws
			// ArrayIndexOutOfBoundsException and no task is created.
			String[] separated = myInTag.split("\\|");
			this.context = context;
			this.ImageName = separated[0]; // Custom Text
			imageId = separated[1]; // Custom ID
		}

		@Override
		protected String doInBackground(String... paths) {

			// Runs on the worker thread and sets the title on the builder that the tap handler
			// prepared.
			mBuilder.setContentTitle("Downloading ... (1/1)");

			try {

				// Check File Option
				File file = new File(context.getFilesDir(),
						(ImageName + ".png"));
				// the picture's name comes from the law file: keep it inside the pictures' folder
				if (!AdvertiseSyncActivity.isInsideDir(context.getFilesDir(), file))
					return "Not a picture's name";
				// An existing file counts as success and is not downloaded again, so onPostExecute
				// still swaps the image in.
				if (!file.exists()) {

					// The app id appears both in DownloadUrl and again here, so the path is
					// <DownloadUrl><AppID>/images/<name>.png.
					URL url = new URL(DownloadUrl + AppID + "/images/" + ImageName
							+ ".png");

					// A length of -1 means the server sent none; progress is then never published
					// and the bar stays at 0.
					URLConnection conection = url.openConnection();
					conection.connect();
					// getting file length
					int lenghtOfFile = conection.getContentLength();

					// input stream to read file - with 8k buffer, and output
					// stream to write file; both are closed at the end
					try (InputStream input = new BufferedInputStream(
							conection.getInputStream(), 8192);
							OutputStream output = new FileOutputStream(file.getPath())) {

						byte data[] = new byte[1024];

						long total = 0;

						int count;
						while ((count = input.read(data)) != -1) {
							// Progress is a whole percent of the bytes read so far: 512 of 2048
							// bytes gives (512*100)/2048 = 25. total is a long, so total*100 does
							// not overflow for large files.
							total += count;
							// publishing the progress, when the server sends a length
							// After this onProgressUpdate will be called
							if (lenghtOfFile > 0)
								publishProgress((int) ((total * 100) / lenghtOfFile));

							// writing data to file
							output.write(data, 0, count);
						}

						// flushing output
						output.flush();
					}

				}

			} catch (Exception e) {
				// a broken download leaves no file, so the next tap fetches it again
				new File(context.getFilesDir(), ImageName + ".png").delete();
				// Any non-null result marks the download as failed in onPostExecute.
				return e.toString();
			}

			// null is the success signal that onPostExecute checks.
			return null;

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Starts a determinate bar at 0 of 100 under id 1, before doInBackground runs.
			mBuilder.setProgress(100, 0, false);
			// Displays the progress bar for the first time.
			mNotifyManager.notify(id, mBuilder.build());
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {

			// Update progress
			mBuilder.setProgress(100, progress[0], false);
			mNotifyManager.notify(id, mBuilder.build());
			super.onProgressUpdate(progress);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// The builder still carries setProgress, so clearing it with (0, 0) removes the bar
			// before the final post.
			mBuilder.setContentText(result == null ? "Download Complete" : "Download Failed");
			// Removes the progress bar
			mBuilder.setProgress(0, 0, false);
			mBuilder.setAutoCancel(true);
			mNotifyManager.notify(id, mBuilder.build());
			// a failed download keeps its notification
			if (result != null)
				return;
			// On success the notification is posted and then removed at once, so only a failure
			// notice stays visible.
			mNotifyManager.cancel(id);
			// The fragment may be detached by the time the download ends; it then has no activity,
			// and the view cannot be updated.
			if (getActivity() == null)
				return;

			// Turns the index half of the tag back into the view id given in onCreateView and
			// replaces the button with the downloaded bitmap.
			int resID3 = Integer.parseInt(imageId);
			ImageView myImage = (ImageView) getActivity().findViewById(resID3);
			myImage.setImageBitmap(BitmapFactory.decodeFile(getActivity()
					.getFilesDir() + "/" + ImageName + ".png"));

			// Change Image Path
			File file = null;
			try {
				file = new File(getActivity().getFilesDir(),
						("/" + ImageName + ".png"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// After success the file exists, so the tap action changes from download to opening
			// FullScreenImageActivity with the same tag.
			if (file.exists()) {

				myImage.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						Intent IntentImage = new Intent();
						IntentImage.putExtra("Image_ID", view.getTag()
								.toString());
						IntentImage.setClass(view.getContext(),
								FullScreenImageActivity.class);
						startActivity(IntentImage);
					}
				});

			}

		}
	}

	/**
	 * Draws the long-press dialog rows from the mytesting layout, showing a text resource chosen
	 * by each value.
	 */
	class MySimpleArrayAdapter extends ArrayAdapter<String> {
		private final Context context;
		private final String[] values;

		public MySimpleArrayAdapter(Context context, int simpleListItem1,
				String[] values) {

			// Passing -1 as the resource works only because getView is overridden and inflates its
			// own row layout.
			super(context, -1, values);

			this.context = context;
			this.values = values;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = inflater.inflate(R.layout.mytesting, parent, false);

			TextView myMsg = (TextView) rowView.findViewById(R.id.mytitle);
			// "1", "2" and "3" select share_info_1, _2 and _3; any other value keeps the text from
			// the inflated layout.
			if (TextUtils.equals(values[position], "1")) {

				myMsg.setText(getResources().getString(R.string.share_info_1));
			} else if (TextUtils.equals(values[position], "2")) {

				myMsg.setText(getResources().getString(R.string.share_info_2));

			} else if (TextUtils.equals(values[position], "3")) {

				myMsg.setText(getResources().getString(R.string.share_info_3));
			}

			myMsg.setTypeface(MyAudio.typeface);
			myMsg.setTextSize(16);

			return rowView;
		}
	}



}
