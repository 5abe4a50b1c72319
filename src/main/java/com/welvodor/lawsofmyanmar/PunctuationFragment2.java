/*
 * Builds a scrolling page of law text inside a Fragment from rows of an SQLite table, decrypting
 * the text column before it is shown. onCreateView reads the database name and unit fields from
 * the fragment arguments and loads the rows for one unit plus the rows of unit "0". It then
 * creates one horizontal row layout per record, styled by that record's heading code, and appends
 * each to linearLayout1 of the inflated layout. Long-pressing a text row opens a Copy/Email dialog
 * that uses the decrypted text kept in the view's tag. Image rows show a stored PNG, or a download
 * button that starts DownloadImageTask, which shares the notification fields with the click
 * handler and then puts the fetched bitmap into the ImageView found by its id.
 */
package com.welvodor.lawsofmyanmar;

import android.app.Activity;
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
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class PunctuationFragment2 extends Fragment {
    private LinearLayout FirstLInearLayout, myLInearLayout, AnswerLInearLayout, QuestionTagLInearLayout, LanguageHelpLInearLayout;
    private TextView firstValue, secondValue, QuestionTag, QuestionTitle_1, QuestionTitle_2, QuestionTitle_3, AnswerTextView_1, BlockDes, MainTitle;
    private Button valueB;
    private TextViewEx firstValueEx;
    private ImageView myImage, LanguageImage;
    static int unit_section_resID;
    /**
     * Set to the loop index of each image row; DownloadImageTask finds that view again from the
     * index carried in the tag and used as the view id. The field is static, so all instances of
     * this fragment share it.
     */
    static int imageID;
    MyUtilities tempMU;
    String BeginStr = "<![CDATA[";
    /**
     * Default base address only; onCreateView replaces it with a base that depends on the app id
     * before any download can start.
     */
    String DownloadUrl = "http://service.lawapp.example/LawsOfMyanmar/";
    /**
     * Notification id used for every download, so concurrent downloads post to and cancel the same
     * notification.
     */
    int id = 1;
    /**
     * Both notification fields are assigned by the download click handler just before the task
     * starts and are then read by every DownloadImageTask callback, so a task must not run before
     * a click has set them.
     */
    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;
    /**
     * Chosen in onCreateView from the "VMode" preference; used both in the download base URL and
     * in the path that DownloadImageTask builds.
     */
    String AppID = "";

    /**
     * Runs in a fixed order: read arguments, load rows from the database, build the header, add
     * one view group per row, then add the optional ending image. The five lists are filled in
     * step, so index i in the Eng, Myan, IsHeading and Image lists always refers to the same
     * record.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Requires non-null fragment arguments; "dbID" names the database that DataBaseHelper
        // opens below.
        String db_name = getArguments().getString("dbID");

        final ArrayList<String> dataList_Myan = new ArrayList<String>();
        final ArrayList<String> dataList_IsHeading = new ArrayList<String>();
        final ArrayList<String> dataList_Eng = new ArrayList<String>();
        final ArrayList<String> dataList_Image = new ArrayList<String>();
        final ArrayList<String> dataList_Tag = new ArrayList<String>();
        EncryptDecrypt runDecrypt = new EncryptDecrypt();
        DataBaseHelper myDbHelper = new DataBaseHelper(getActivity(), db_name);

        String unit_chap_items = getArguments().getString("unit_chap_items");
        String unit_myan_desc = getArguments().getString("unit_myan_desc");
        String unit_no = getArguments().getString("unit_no");
        String general_ending = getArguments().getString("general_ending");

        tempMU = new MyUtilities();
        // Only the exact value "DEV" selects the development app id; a missing preference (null)
        // or any other value falls through to production, because TextUtils.equals handles null.
        if (TextUtils.equals(tempMU.getPreferenceValue(getActivity(), "VMode"),"DEV")){
            //Development
            AppID = getResources().getString(R.string.app_id_dev);
        } else {
            //Production
            AppID = getResources().getString(R.string.app_id_pro);
        }
        // DownloadImageTask appends AppID again, then "/images/<name>.png", to this base.
        DownloadUrl ="http://service.lawapp.example/" + AppID + "/";

        try {
            myDbHelper.openDataBase(db_name);
            SQLiteDatabase db = myDbHelper.getReadableDatabase();

            // SELECT * is read by column position: 2 is the image code, 3 the heading code, 4 the
            // Myanmar text and 5 the encrypted English text. A change to the table's column order
            // would shift every list.
            Cursor cursor = db.rawQuery("SELECT * FROM tbl_Main Where Unit_No = ?", new String[]{String.valueOf(unit_no)});

            while (cursor.moveToNext()) {
                dataList_Eng.add(cursor.getString(5));
                dataList_Myan.add(cursor.getString(4));
                dataList_IsHeading.add(cursor.getString(3));
                dataList_Image.add(cursor.getString(2));
            }
            cursor.close();

            // Rows of unit "0" carry only the encrypted tag text in column 5; it is decrypted
            // below and shown above the title only for unit "1".
            Cursor cursor2 = db.rawQuery("SELECT * FROM tbl_Main Where Unit_No = '0'", null);

            while (cursor2.moveToNext()) {
                dataList_Tag.add(cursor2.getString(5));
            }
            cursor2.close();

            // Closed after both cursors are read; every later step works only from the in-memory
            // lists.
            myDbHelper.close();

        } catch (android.database.SQLException sqle) {
            // An Android SQLException is rethrown, so the view is never created. The checked
            // java.sql.SQLException from openDataBase is only logged, and the page is then built
            // from whatever the lists hold, possibly nothing.
            throw sqle;
        } catch (java.sql.SQLException e1) {
            e1.printStackTrace();
        }

        // Used only by the container that holds the question tag and the unit title.
        LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params0.leftMargin =20;
        View rootView = inflater.inflate(R.layout.automatic_control, null);

        //============Layout1 (Unit Title)=============
        MainTitle = new TextView(getActivity());
        MainTitle.setText(MyUtilities.zg2uni2(unit_chap_items));
        MainTitle.setTextSize(16);
        MainTitle.setPadding(3,15,5,0);
        MainTitle.setTypeface(MyAudio.typeface);

        // Joins every decrypted tag row with a trailing newline, so two rows "a" and "b" give
        // "a\nb\n". A row whose decryption throws is skipped after logging.
        String QR = "";
        for (int i = 0; i< dataList_Tag.size(); i++){
            try {
                QR = QR + runDecrypt.Decrypt(dataList_Tag.get(i), "DECRYPT_KEY_PLACEHOLDER") + "\n";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        QuestionTag = new TextView(getActivity());
        QuestionTag.setText(MyUtilities.zg2uni2(QR));
        QuestionTag.setTextSize(16);
        QuestionTag.setPadding(0, 15, 0, 0);
        QuestionTag.setTypeface(MyAudio.typeface);
        QuestionTag.setGravity(Gravity.CENTER);
        // linearLayout1 is the one vertical container that receives the header, every row, image
        // containers and the ending image.
        myLInearLayout = (LinearLayout) rootView.findViewById(R.id.linearLayout1);
        myLInearLayout.setOrientation(LinearLayout.VERTICAL);

        QuestionTagLInearLayout = new LinearLayout(getActivity());
        QuestionTagLInearLayout.setId(61);
        QuestionTagLInearLayout.setOrientation(LinearLayout.VERTICAL);

        QuestionTagLInearLayout.setLayoutParams(params0);

        QuestionTitle_1 = new TextView(getActivity());

        QuestionTitle_1.setText(unit_myan_desc);
        QuestionTitle_1.setId(2345);

        //Set Rendering font size to UI
        String MyFontValue = getActivity().getIntent().getStringExtra("render_font");
        // "render_font" comes from the hosting activity's intent. "ZAW" gives 16sp; any other
        // value, or a missing extra, gives 27sp. The same rule sizes each row's text below.
        if (TextUtils.equals(MyFontValue,"ZAW")){QuestionTitle_1.setTextSize(16);
        }else{QuestionTitle_1.setTextSize(27);}

        // Unit "0" gets a centred title in the regular typeface. Every other unit gets a bold,
        // left-aligned title, and unit "1" also shows the joined tag text above it.
        if (TextUtils.equals(unit_no,"0")){
            QuestionTitle_1.setGravity(Gravity.CENTER_HORIZONTAL);
            QuestionTitle_1.setPadding(5,25,5,30);
            QuestionTitle_1.setTypeface(MyAudio.typeface);
            QuestionTagLInearLayout.addView(QuestionTitle_1);
            myLInearLayout.addView(QuestionTagLInearLayout);
        } else {
            QuestionTitle_1.setPadding(5,15,5,30);
            QuestionTitle_1.setTypeface(MyAudio.typeface, Typeface.BOLD);
            if (TextUtils.equals(unit_no,"1")){
                QuestionTagLInearLayout.addView(QuestionTag);
            }
            QuestionTagLInearLayout.addView(QuestionTitle_1);
            myLInearLayout.addView(QuestionTagLInearLayout);
        }

        // Incremented before use, so the first row gets id and tag 1001, the second 1002, and so
        // on.
        int counter_f= 1000;
        for (int i=0; i< dataList_Myan.size(); i++) {
            counter_f +=1;

            // A fresh row layout each pass; the field only ever points at the row currently being
            // built.
            FirstLInearLayout = new LinearLayout(getActivity());
            FirstLInearLayout.setId(counter_f);
            FirstLInearLayout.setOrientation(LinearLayout.HORIZONTAL);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            FirstLInearLayout.setTag(counter_f);

            myLInearLayout = (LinearLayout) rootView.findViewById(R.id.linearLayout1);
            LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            myLInearLayout.setOrientation(LinearLayout.VERTICAL);

            //===Value====
            firstValue = new TextView(getActivity());
            try {
                // The decrypted text is converted and then parsed as HTML, so markup in the stored
                // text shows as styled spans. If decryption throws, setText is skipped and the
                // view stays empty.
                firstValue.setText(Html.fromHtml(MyUtilities.zg2uni2(runDecrypt.Decrypt(dataList_Eng.get(i), "DECRYPT_KEY_PLACEHOLDER"))), TextView.BufferType.SPANNABLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            firstValue.setId(234235);
            firstValue.setLayoutParams(params5);

            //Set Rendering font size to UI
            if (TextUtils.equals(MyFontValue,"ZAW")){firstValue.setTextSize(16);
            }else{firstValue.setTextSize(27);}

            firstValue.setTypeface(MyAudio.typeface);
            //Set tag as firstValue text
            try {
                // The tag keeps the converted string before HTML parsing; Copy and Email read this
                // tag, so they get that string rather than the styled text.
                firstValue.setTag(MyUtilities.zg2uni2(runDecrypt.Decrypt(dataList_Eng.get(i), "DECRYPT_KEY_PLACEHOLDER")));
            } catch (Exception e) {
                e.printStackTrace();
            }

            //Copy, Email function
            firstValue.setTextIsSelectable(true);
            firstValue.setLongClickable(true);
            final String FinalTitleName = unit_myan_desc;
            // The listener reads the tag of the pressed view, not this loop's variables, so each
            // row copies or mails its own text.
            firstValue.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {

                    // The dialog adapter below holds two entries, so `which` is 0 or 1 and maps
                    // through this array to "Copy" or "Email".
                    final CharSequence[] items = {"Copy","Email","Share"};
                    // Codes "1" and "2" make MySimpleArrayAdapter show the share_info_1 and
                    // share_info_2 labels.
                    String[] mEntries =  {"1","2"};

                    // The layout id passed here is not used; the adapter always inflates its own
                    // row layout in getView.
                    MySimpleArrayAdapter adapter = new MySimpleArrayAdapter(v.getContext(),
                            android.R.layout.simple_list_item_1,
                            mEntries);

                    AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());

                    TextView tv = new TextView(v.getContext());
                    tv.setText(MyUtilities.zg2uni2(getResources().getString(R.string.title_info_1)));
                    tv.setBackgroundColor(Color.DKGRAY);
                    tv.setPadding(10,10,10,10);
                    tv.setGravity(Gravity.CENTER);
                    tv.setTextColor(Color.WHITE);
                    tv.setTextSize(20);
                    tv.setTypeface(MyAudio.typeface);
                    builder.setCustomTitle(tv);
                    builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (TextUtils.equals("Copy",items[which])) {
                                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                // The clip holds the tag text, and the toast repeats that same
                                // text as confirmation.
                                ClipData clip = ClipData.newPlainText("", v.getTag().toString());
                                clipboard.setPrimaryClip(clip);
                                Toast.makeText(getActivity(), v.getTag().toString(), Toast.LENGTH_LONG).show();

                            } else if (TextUtils.equals("Email", items[which])){
                                // ACTION_SENDTO with "mailto:" data limits the chooser to apps
                                // that handle email. The subject is the activity title; the body
                                // is the bold unit title, a blank line, the row text, another
                                // blank line and a footer, passed as Html.fromHtml output.
                                Intent selectorIntent = new Intent(Intent.ACTION_SENDTO);
                                selectorIntent.putExtra(Intent.EXTRA_SUBJECT, getActivity().getTitle());
                                selectorIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml("<strong>" +FinalTitleName +  "</strong>" + "<br /><br />" + v.getTag().toString() + "<br /><br />" + "--- Share from Myanmar Law Android App!"));
                                selectorIntent.setData(Uri.parse("mailto:"));
                                selectorIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(selectorIntent);

                            } else if (TextUtils.equals("Share", items[which])){

                            }
                        }

                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                    return true;
                }
            });

            //===Value2====
            secondValue = new TextView(getActivity());
            // Spaces are removed from the Myanmar label before conversion; the default branch
            // below may replace this text again.
            secondValue.setText(MyUtilities.zg2uni2(dataList_Myan.get(i).replace(" ","")));
            secondValue.setId(234325);
            secondValue.setGravity(Gravity.CENTER_HORIZONTAL);

            // Holds the previous record's Myanmar text when that record had no English text, and
            // is sized like secondValue.
            TextView tempSV = new TextView(getActivity());
            if (TextUtils.equals(MyFontValue,"ZAW")){secondValue.setTextSize(16);tempSV.setTextSize(16);
            }else{secondValue.setTextSize(27);tempSV.setTextSize(27);}
            secondValue.setTypeface(MyAudio.typeface);
            // The heading code picks margins and styling. Codes "1", "2" and "3" give left margins
            // of 100, 160 and 240, "pic" builds an image, and any unknown code falls to the last
            // branch.
            if(TextUtils.equals(dataList_IsHeading.get(i), "1")){
                //=============Alignment Left 1 ===============
                secondValue.setWidth(100);
                params2.topMargin = 10;
                params2.bottomMargin = 10;

                try {
                    // Level "1" is indented only when the previous record has non-empty stored
                    // English text. For the first row, get(-1) throws, and the catch applies the
                    // same 100 margin.
                    if (!TextUtils.equals(dataList_Eng.get(i - 1), "")) {
                        params2.leftMargin = 100;
                    }
                } catch (Exception ec){
                    params2.leftMargin = 100;
                }

                FirstLInearLayout.setLayoutParams(params2);
            }else  if(TextUtils.equals(dataList_IsHeading.get(i), "2")){
                //=============Alignment Left 2 ===============
                secondValue.setWidth(100);
                params2.leftMargin = 160;
                params2.topMargin = 10;
                params2.bottomMargin = 10;
                FirstLInearLayout.setLayoutParams(params2);
            }else  if(TextUtils.equals(dataList_IsHeading.get(i), "3")){
                //=============Alignment Left 3 ===============
                secondValue.setWidth(100);
                params2.leftMargin = 240;
                params2.topMargin = 10;
                params2.bottomMargin = 10;
                FirstLInearLayout.setLayoutParams(params2);
            }else  if(TextUtils.equals(dataList_IsHeading.get(i), "alg_center_bold")){
                //=============Alignment Center ===============
                params2.topMargin = 10;
                params2.bottomMargin = 10;
                firstValue.setGravity(Gravity.CENTER_HORIZONTAL);
                firstValue.setTypeface(MyAudio.typeface, Typeface.BOLD);
                FirstLInearLayout.setLayoutParams(params2);
            }else  if(TextUtils.equals(dataList_IsHeading.get(i), "alg_center_blue")){
                //=============Alignment Center ===============
                params2.topMargin = 10;
                params2.bottomMargin = 10;
                firstValue.setGravity(Gravity.CENTER_HORIZONTAL);
                firstValue.setTypeface(MyAudio.typeface);
                firstValue.setTextColor(Color.BLUE);
                FirstLInearLayout.setLayoutParams(params2);
            }else  if(TextUtils.equals(dataList_IsHeading.get(i), "alg_center")){
                //=============Alignment Center ===============
                params2.topMargin = 10;
                params2.bottomMargin = 10;
                firstValue.setGravity(Gravity.CENTER_HORIZONTAL);
                FirstLInearLayout.setLayoutParams(params2);
            }else  if(TextUtils.equals(dataList_IsHeading.get(i), "alg_left")){
                //=============Alignment Left in layout ===============
                params2.topMargin = 10;
                params2.bottomMargin = 10;
                params2.leftMargin = 20;
                FirstLInearLayout.setLayoutParams(params2);
            }else  if(TextUtils.equals(dataList_IsHeading.get(i), "txt_Title")){
                //=============Title ===============
                params2.leftMargin = 25;
                params2.topMargin = 20;
                params2.bottomMargin = 20;
                firstValue.setTypeface(MyAudio.typeface,Typeface.BOLD);
                FirstLInearLayout.setLayoutParams(params2);
            } else   if(TextUtils.equals(dataList_IsHeading.get(i), "Other")){
                //=============Other ===============
                secondValue.setWidth(100);
                params2.topMargin = 20;
                params2.bottomMargin = 20;
                FirstLInearLayout.setLayoutParams(params2);
            } else  if(TextUtils.equals(dataList_IsHeading.get(i), "pic")){

                //check existed file or not?
                File file;
                // The decrypted English column of a "pic" row is the image's base name, looked up
                // as <name>.png in the app's files directory.
                try {
                    file = new File(getActivity().getFilesDir(), runDecrypt.Decrypt(dataList_Eng.get(i), "DECRYPT_KEY_PLACEHOLDER") + ".png");
                } catch (Exception e) {
                    e.printStackTrace();
                    file = null;
                }

                //=============Alignment Image in layout ===============
                LinearLayout.LayoutParams params22 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                LinearLayout layout2 = new LinearLayout(getActivity());
                layout2.setOrientation(LinearLayout.HORIZONTAL);

                final ImageView imageView = new ImageView(getActivity().getApplicationContext());

                imageID = i;
                // The view id is the row index, and the tag is "<name>|<index>"; for example
                // "map|7" lets DownloadImageTask find view 7 and write map.png.
                imageView.setId(i);
                //Set Clickable image
                try {
                    imageView.setTag(runDecrypt.Decrypt(dataList_Eng.get(i), "DECRYPT_KEY_PLACEHOLDER") + "|" +String.valueOf(imageID));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //Set the above image at imageView
                if (file.exists()){
                    try {
                        imageView.setImageBitmap(BitmapFactory.decodeFile(
                                getActivity().getFilesDir() + "/" + runDecrypt.Decrypt(dataList_Eng.get(i), "DECRYPT_KEY_PLACEHOLDER") + ".png"));
                        //when click the above image, call FullScreenImageActivity Intent
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent= new Intent();
                                intent.putExtra("Image_ID", v.getTag().toString());
                                intent.setClass(v.getContext(), FullScreenImageActivity.class);
                                startActivity(intent);

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    //When the image file is missing, click the ImageView to download the image
                    imageView.setImageResource(R.drawable.download_btn_pressed);
                    // A tap assigns the shared notification fields before the task starts, because
                    // the task's onPreExecute posts its notification through them straight away.
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mNotifyManager = (NotificationManager) v.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                            mBuilder = new NotificationCompat.Builder(v.getContext());
                            mBuilder.setAutoCancel(true);

                            mBuilder.setContentTitle("Downloading ... (1/1)")
                                    .setContentText("Download in progress")
                                    .setSmallIcon(R.drawable.ic_launcher);
                            // Start the lengthy operation in a background thread
                            new DownloadImageTask(v.getContext(), v.getTag().toString()).execute(v.getTag().toString());
                        }
                    });
                }

                // The same params object sets both the image container and the image view: full
                // width, 10px vertical margins, centred vertically.
                params22.bottomMargin = 10;
                params22.topMargin = 10;
                params22.gravity = Gravity.CENTER_VERTICAL;
                layout2.setLayoutParams(params22);
                //set image to the layout
                layout2.addView(imageView);
                imageView.setLayoutParams(params22);
                // The image container is appended here at once; the row layout of a "pic" record
                // is appended later only if its decrypted name is non-empty, and it holds at most
                // the previous record's label.
                myLInearLayout.addView(layout2);
            } else  {
                //=============Alignment Left 4 ===============
                secondValue.setWidth(100);
                params2.topMargin = 10;
                params2.bottomMargin = 10;
                FirstLInearLayout.setLayoutParams(params2);
                // Appends the sentence-end string from resources when the Myanmar text lacks it,
                // unless the text is empty; "abc" becomes "abc" plus that ending. This replaces
                // the text set earlier, without the zg2uni2 conversion.
                if (!dataList_Myan.get(i).contains(getResources().getString(R.string.myanmar_sentance_end))){
                    if (TextUtils.equals(dataList_Myan.get(i), "")){
                        secondValue.setText(dataList_Myan.get(i).replace(" ",""));
                    } else {
                        secondValue.setText(dataList_Myan.get(i).replace(" ","") + getResources().getString(R.string.myanmar_sentance_end));
                    }

                }
            }
            try {
                // When the previous record has empty stored English text, its Myanmar text becomes
                // a leading label in this row. On the first row, get(-1) throws and the empty
                // catch adds nothing.
                if (TextUtils.equals(dataList_Eng.get(i-1),"")) {
                    // A previous record with image code "2" and heading "1" gets a right-aligned
                    // label, and the current params are given a left margin of 60. Any other
                    // previous record gets a centred label ending in the sentence-end string.
                    if (TextUtils.equals(dataList_Image.get(i - 1), "2") && TextUtils.equals(dataList_IsHeading.get(i-1), "1")){
                        tempSV.setText(dataList_Myan.get(i-1).replace(" ",""));
                        tempSV.setWidth(100);
                        tempSV.setGravity(Gravity.RIGHT);
                        tempSV.setTypeface(MyAudio.typeface);
                        params2.leftMargin = 60;
                        FirstLInearLayout.addView(tempSV);
                    } else {
                        //Show bottom of the table if answer column of left is null
                        if (dataList_Myan.get(i-1).contains(getResources().getString(R.string.myanmar_sentance_end))){
                            tempSV.setText(dataList_Myan.get(i-1).replace(" ",""));
                        } else {
                            tempSV.setText(dataList_Myan.get(i-1).replace(" ","") + getResources().getString(R.string.myanmar_sentance_end));
                        }
                        tempSV.setWidth(100);
                        tempSV.setGravity(Gravity.CENTER_HORIZONTAL);
                        tempSV.setTypeface(MyAudio.typeface);
                        FirstLInearLayout.addView(tempSV);
                    }
                }

            } catch (Exception e) {

            }
            //===========Check firstValue Empty or not=============
            try {
                // A row is added only when its decrypted English text is non-empty, so a record
                // with empty text appears only as the next row's leading label. A decryption
                // failure drops the row after logging.
                if (!TextUtils.equals(runDecrypt.Decrypt(dataList_Eng.get(i), "DECRYPT_KEY_PLACEHOLDER"),"")){
                    //check image field
                    if (TextUtils.equals(dataList_IsHeading.get(i), "pic")){
                        myLInearLayout.addView(FirstLInearLayout);
                    }else {
                        // The Myanmar label is added before the English text, so it sits to the
                        // left in the horizontal row.
                        FirstLInearLayout.addView(secondValue);
                        FirstLInearLayout.addView(firstValue);
                        myLInearLayout.addView(FirstLInearLayout);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only the exact argument "YES" appends the ending picture after all rows.
        if (TextUtils.equals(general_ending, "YES")){
            ImageView myImage = new ImageView(getActivity().getApplicationContext());
            myImage.setImageResource(R.drawable.ending_pic);
            myLInearLayout.addView(myImage);
        }

        return rootView;
    }
    /**
     * Downloads one missing image on a background thread, reports progress through the shared
     * notification, and on success shows the file in the ImageView whose id was carried in the
     * tag. The result string is null on success and an error text otherwise.
     */
    private class DownloadImageTask extends AsyncTask<String, Integer, String> {

        private Context context;
        private String ImageName;
        private String imageID_;

        //constructor
        public DownloadImageTask(Context context, String SelectImageID){
            this.context = context;
            // split the given image id and set variables
            String [] arryValuetemp = SelectImageID.split("\\|");
            ImageName = arryValuetemp[0];
            imageID_ = arryValuetemp[1];
        }

        /**
         * Returns null when the file already exists or is fully written, so onPostExecute shows it
         * in both cases.
         */
        @Override
        protected String doInBackground(String... sUrl) {
            mBuilder.setContentTitle("Downloading ... (1/1)");
            try {
                // The name comes from the decrypted row text, so it is checked before any network
                // or file work.
                File file = new File(context.getFilesDir(), ImageName + ".png");
                // the image's name comes from the law file: keep it inside the images' folder
                if (!AdvertiseSyncActivity.isInsideDir(context.getFilesDir(), file))
                    return "Not an image's name";
                // A file saved since the button was drawn is not fetched again.
                if (!file.exists()){

                    URL url = new URL(DownloadUrl + AppID  + "/images/" + ImageName + ".png");
                    URLConnection connection = url.openConnection();
                    // getContentLength returns -1 when the server sends no length, which disables
                    // percentage progress in the loop below.
                    connection.connect();
                    // this will be useful so that we can show a tipical 0-100% progress bar
                    int fileLength = connection.getContentLength();

                    // create an input stream to download the file, and a new file to save it; both are closed at the end
                    try (InputStream input = new BufferedInputStream(connection.getInputStream(), 8192);
                         FileOutputStream fileOutput = new FileOutputStream(file.getPath())) {
                        // Copies in 1 KB chunks. Progress uses long arithmetic, so 512 of 2048
                        // bytes reports 25, and large files cannot overflow.
                        byte data[] = new byte[1024];
                        long total = 0;
                        int count;
                        while ((count = input.read(data)) != -1) {
                            total += count;
                            // publishing the progress, when the server sends a content length
                            if (fileLength > 0)
                                publishProgress((int) (total * 100 / fileLength));
                            // writing data to file
                            fileOutput.write(data, 0, count);
                        }
                        // flushing output
                        fileOutput.flush();
                    }
                }
            } catch (Exception e) {
                // a broken download leaves no file, so the next tap fetches the image again
                new File(context.getFilesDir(), ImageName + ".png").delete();
                // Any exception leaves no partial file, and the message becomes the result, which
                // marks the notification as failed.
                return e.toString();
            }

            return null;
        }

        /**
         * Runs on the UI thread before doInBackground and shows an empty 0-of-100 bar under the
         * shared notification id.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mBuilder.setProgress(100, 0, false);
            mNotifyManager.notify(id, mBuilder.build());
        }

        /**
         * Re-posts the notification on each percentage published from the copy loop.
         */
        @Override
        protected void onProgressUpdate(Integer... values) {
            mBuilder.setProgress(100, values[0], false);
            mNotifyManager.notify(id, mBuilder.build());
            super.onProgressUpdate(values);
        }

        /**
         * Posts "Download Complete" or "Download Failed" without the bar. A failure keeps that
         * notification and leaves the download button in place.
         */
        @Override
        protected void onPostExecute(String error) {
            super.onPostExecute(error);
            //When download completes, update the notification and show the downloaded image
            mBuilder.setContentText(error == null ? "Download Complete" : "Download Failed");
            // Removes the progress bar
            mBuilder.setProgress(0, 0, false);
            mBuilder.setAutoCancel(true);
            mNotifyManager.notify(id, mBuilder.build());
            // a failed download keeps its notification
            if (error != null) return;
            // A successful download's notification is removed at once, so the completed text is
            // only briefly shown.
            mNotifyManager.cancel(id);
            // The task can outlive the fragment, so nothing is updated once it is detached.
            if (getActivity() == null) return;
            // The index from the tag equals the ImageView id set in onCreateView, so the lookup
            // returns the button that was tapped.
            int resID = Integer.parseInt(imageID_);
            ImageView imageChild = (ImageView) getActivity().findViewById(resID);
            imageChild.setImageBitmap(BitmapFactory.decodeFile(
                   getActivity().getFilesDir() + "/" + ImageName + ".png"));
            //check the downloaded file
            File file = null;

            try {
                file = new File(getActivity().getFilesDir(), "/" + ImageName + ".png");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The old download listener stays on the view until this replaces it with one that
            // opens the full-screen viewer, using the same "<name>|<index>" tag.
            if (file.exists()){
                imageChild.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent= new Intent();
                        intent.putExtra("Image_ID", v.getTag().toString());
                        intent.setClass(v.getContext(), FullScreenImageActivity.class);
                        startActivity(intent);
                    }
                });
            }
        }
    }
    /**
     * Dialog adapter that maps codes "1", "2" and "3" to localised share labels; any other code
     * leaves the row text as inflated.
     */
    class MySimpleArrayAdapter extends ArrayAdapter<String> {
        private final Context context;
        private final String[] values;

        public MySimpleArrayAdapter(Context context, int resourceId, String[] values) {
            // -1 is passed as the resource because getView inflates its own layout; the resourceId
            // argument is ignored.
            super(context, -1, values);
            this.context = context;
            this.values = values;
        }

        /**
         * Inflates a new R.layout.mytesting row on each call instead of reusing convertView, then
         * labels it from the code at this position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.mytesting, parent, false);
            TextView tv = (TextView) rowView.findViewById(R.id.mytitle);

            if (TextUtils.equals(values[position], "1")){
                tv.setText(MyUtilities.zg2uni2(getResources().getString(R.string.share_info_1)));
            } else if (TextUtils.equals(values[position], "2")){
                tv.setText(MyUtilities.zg2uni2(getResources().getString(R.string.share_info_2)));
            } else if (TextUtils.equals(values[position], "3")){
                tv.setText(MyUtilities.zg2uni2(getResources().getString(R.string.share_info_3)));
            }
            tv.setTypeface(MyAudio.typeface);
            tv.setTextSize(16);
            return rowView;
        }
    }
}
