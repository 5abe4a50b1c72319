/*
 * Shows one unit of a law. The intent extras name the unit and its display settings, the action
 * bar shows its chapter title, and CallFragment puts one of three punctuation fragments into
 * layout_id_2 with those extras as arguments. When CheckPaidStatus reports Status_OK, the fragment
 * is shown at once. Otherwise a MAX banner is added to banner_container and, unless
 * MyAudio.Version is DEV, InternetAsyncTaskRunner first probes the network behind a spinner. A
 * passing probe leads to CallFragment, and a failing one leads to a dialog whose button closes the
 * activity for unpaid users.
 */
package com.welvodor.lawsofmyanmar;

import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class Unit_1 extends AppCompatActivity implements MaxAdViewAdListener {
    ScrollView scrollView=null;
    /**
     * Static, so it is shared by every Unit_1 instance and each onCreate overwrites it with its
     * own intent's dbID; CallFragment forwards this shared value.
     */
    static String dbID;
    MyUtilities tempMU;
    String unit_chap_items;
    String unit_tilte;
    String unit_myan_desc;
    String unit_no;
    /**
     * LawMode and general_ending are only forwarded into the fragment arguments; UnicodeOrZawgyi
     * is forwarded too and also decides which fragment CallFragment builds.
     */
    String LawMode;
    String UnicodeOrZawgyi;
    String general_ending;
    private MaxAdView adView;
    /**
     * Built only on the unpaid path and before InternetAsyncTaskRunner is started; the task shows
     * and cancels it, so the task must not run before this dialog exists.
     */
    ProgressDialog showProgressDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.unit_layout_default);
        tempMU = new MyUtilities();

        // Extras are read once here; a missing extra leaves its field null, and that null goes
        // into the fragment Bundle as it is.
        dbID = getIntent().getStringExtra("dbID");
        scrollView=(ScrollView)findViewById(R.id.myScroll);
        unit_chap_items=getIntent().getStringExtra("unit_chap_items");
        unit_tilte=getIntent().getStringExtra("unit_tilte");
        unit_myan_desc=getIntent().getStringExtra("unit_myan_desc");
        unit_no=getIntent().getStringExtra("unit_no");
        LawMode=getIntent().getStringExtra("LawMode");
        UnicodeOrZawgyi=getIntent().getStringExtra("UnicodeOrZawgyi");
        general_ending=getIntent().getStringExtra("general_ending");

        LayoutInflater mInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent because the ActionBar takes it through setCustomView below, with
        // left-aligned wrap-content params.
        View customView = mInflater.inflate(R.layout.action_bar_1, null);

        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT,Gravity.LEFT);

        ((TextView)customView.findViewById(R.id.title)). setText(unit_chap_items);
        ((TextView)customView.findViewById(R.id.title)). setTextColor(Color.BLACK);
        ((TextView)customView.findViewById(R.id.title)). setTypeface(MyAudio.typeface);
        ((TextView)customView.findViewById(R.id.title)). setTextSize(15);
        getSupportActionBar().setCustomView(customView, layoutParams);
        // Hiding the default title and enabling custom display is what makes the inflated view
        // appear instead of the activity label; the up button stays off.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        //If user has paid, no banner ads, no internet connection check
        if(TextUtils.equals(new CheckPaidStatus().getPaidState(getApplicationContext()), "Status_OK")){
            CallFragment();
        }
        else { //initialise application ads

            // The banner exists only for unpaid users, so adView stays null on the paid path.
            adView = new MaxAdView( "YOUR_AD_UNIT_ID", this );
            adView.setListener(this);

            // Stretch to the width of the screen
            int width = ViewGroup.LayoutParams.MATCH_PARENT;

            // Height comes from the banner_height dimension, already converted to pixels for the
            // FrameLayout params.
            int heightPx = getResources().getDimensionPixelSize( R.dimen.banner_height );

            adView.setLayoutParams( new FrameLayout.LayoutParams( width, heightPx ) );

            // Set background color for the banner
            adView.setBackgroundColor(Color.BLACK);

            // unit_layout_default must contain a ViewGroup with id banner_container, or this cast
            // or addView fails.
            ViewGroup rootView = (ViewGroup) findViewById( R.id.banner_container );
            rootView.addView( adView );

            // Load the ad
            adView.loadAd();


            // Configured but not shown here; InternetAsyncTaskRunner shows it in onPreExecute and
            // cancels it in onPostExecute, and setCancelable(false) keeps the user from dismissing
            // it while the probe runs.
            showProgressDialog=new ProgressDialog(this);
            showProgressDialog.setMessage("Loading ... , Please, wait!");
            showProgressDialog.setIndeterminate(false);
            showProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            showProgressDialog.setCancelable(false);

            // With Version equal to DEV the probe is skipped and the fragment loads straight away,
            // though the banner has still been added.
            if(TextUtils.equals(MyAudio.Version, "DEV")){
                CallFragment();
            }
            else{
                // doInBackground runs off the main thread; CallFragment is called later from
                // onPostExecute on the main thread, and only if the probe returns OK.
                new InternetAsyncTaskRunner(this).execute();
            }
        }


    }

    /**
     * Chooses the fragment from the UnicodeOrZawgyi extra and the FontStyle preference; a style
     * counts as custom when it is neither ZawgyiUnicode nor empty. Unicode with a custom style
     * gives PunctuationFragment3, and Unicode otherwise gives PunctuationFragment. Non-Unicode
     * with a custom style gives PunctuationFragment, and non-Unicode otherwise gives
     * PunctuationFragment2. For example, UnicodeOrZawgyi Zawgyi with FontStyle ZawgyiUnicode takes
     * the last branch. Every branch passes the same eight argument keys.
     */
    private void CallFragment()
    {
        FragmentTransaction fragmentTransaction;
        if(TextUtils.equals(UnicodeOrZawgyi, "Unicode")){
            // TextUtils.equals treats null and the empty string as different, so a null FontStyle
            // counts as custom here.
            if(!TextUtils.equals(tempMU.getPreferenceValue(this, "FontStyle"), "ZawgyiUnicode") &&
                !TextUtils.equals(tempMU.getPreferenceValue(this, "FontStyle"), "")){
                fragmentTransaction= getFragmentManager().beginTransaction();
                PunctuationFragment3 _punctuationFragment3 = new PunctuationFragment3();
                Bundle args = new Bundle();
                args.putString("dbID", dbID);
                args.putString("general_ending", general_ending);
                args.putString("unit_chap_items", unit_chap_items);
                args.putString("unit_myan_desc",unit_myan_desc);
                args.putString("unit_no",unit_no);
                // render_font is read straight from the intent rather than from a field.
                args.putString("render_font",getIntent().getStringExtra("render_font"));
                args.putString("UnicodeOrZawgyi",UnicodeOrZawgyi);
                args.putString("LawMode", LawMode);
                _punctuationFragment3.setArguments(args);
                // replace swaps out whatever fragment already sits in layout_id_2, so calling
                // CallFragment twice leaves one fragment, not two.
                fragmentTransaction.replace(R.id.layout_id_2, _punctuationFragment3);
                fragmentTransaction.commit();
            }
            else{ //Zawgyi Unicode or default

                fragmentTransaction= getFragmentManager().beginTransaction();
                PunctuationFragment _punctuationFragment = new PunctuationFragment();
                Bundle args = new Bundle();
                args.putString("dbID", dbID);
                args.putString("general_ending", general_ending);
                args.putString("unit_chap_items", unit_chap_items);
                args.putString("unit_myan_desc",unit_myan_desc);
                args.putString("unit_no",unit_no);
                args.putString("render_font",getIntent().getStringExtra("render_font"));
                args.putString("UnicodeOrZawgyi", UnicodeOrZawgyi);
                args.putString("LawMode", LawMode);
                _punctuationFragment.setArguments(args);
                fragmentTransaction.replace(R.id.layout_id_2, _punctuationFragment);
                fragmentTransaction.commit();
            }

        }
        else{
            // Same custom-style test as the Unicode branch, but here a custom style maps to
            // PunctuationFragment instead of PunctuationFragment3.
            if(!TextUtils.equals(tempMU.getPreferenceValue(this, "FontStyle"), "ZawgyiUnicode") &&
                    !TextUtils.equals(tempMU.getPreferenceValue(this, "FontStyle"), "")){
                fragmentTransaction= getFragmentManager().beginTransaction();
                PunctuationFragment _punctuationFragment = new PunctuationFragment();
                Bundle args = new Bundle();
                args.putString("dbID", dbID);
                args.putString("general_ending", general_ending);
                args.putString("unit_chap_items", unit_chap_items);
                args.putString("unit_myan_desc",unit_myan_desc);
                args.putString("unit_no",unit_no);
                args.putString("render_font",getIntent().getStringExtra("render_font"));
                args.putString("UnicodeOrZawgyi", UnicodeOrZawgyi);
                args.putString("LawMode", LawMode);
                _punctuationFragment.setArguments(args);
                fragmentTransaction.replace(R.id.layout_id_2, _punctuationFragment);
                fragmentTransaction.commit();
            }
            else{ //Zawgyi Unicode or default

                // Non-Unicode text with the ZawgyiUnicode or empty style is the only case that
                // uses PunctuationFragment2.
                fragmentTransaction= getFragmentManager().beginTransaction();
                PunctuationFragment2 _punctuationFragment2 = new PunctuationFragment2();
                Bundle args = new Bundle();
                args.putString("dbID", dbID);
                args.putString("general_ending", general_ending);
                args.putString("unit_chap_items", unit_chap_items);
                args.putString("unit_myan_desc",unit_myan_desc);
                args.putString("unit_no",unit_no);
                args.putString("render_font",getIntent().getStringExtra("render_font"));
                args.putString("UnicodeOrZawgyi", UnicodeOrZawgyi);
                args.putString("LawMode", LawMode);
                _punctuationFragment2.setArguments(args);
                fragmentTransaction.replace(R.id.layout_id_2, _punctuationFragment2);
                fragmentTransaction.commit();
            }

        }
    }

    /**
     * Probes connectivity off the main thread, then on the main thread either loads the fragment
     * or shows a network dialog. As an inner class it uses the enclosing activity's
     * showProgressDialog and CallFragment. innerContext is the activity passed in, and it supplies
     * system services, the dialog context and the font asset.
     */
    public class InternetAsyncTaskRunner extends AsyncTask<String, String, String> {
        Context innerContext;
        public InternetAsyncTaskRunner(Context context) {
            this.innerContext = context;
        }
        /**
         * Starts as NOTOK, so a device with no active connected network returns NOTOK without
         * opening a connection.
         */
        String conStat="NOTOK";
        @Override
        public String doInBackground(String... params) {
            ConnectivityManager cm = (ConnectivityManager) innerContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected()) {
                HttpURLConnection urlc = null;
                try {
                    URL url = new URL("http://service.sample-host.example");
                    urlc = (HttpURLConnection) url.openConnection();
                    urlc.setRequestProperty("User-Agent", "test");
                    urlc.setRequestProperty("Connection", "close");
                    urlc.setConnectTimeout(5000);          // 5 s.
                    urlc.connect();
                    // getResponseCode sends the request and waits for the status line; an
                    // exception from opening, connecting or reading it is what sets NOTOK below.
                    urlc.getResponseCode();
                    if(urlc.getResponseCode()!=HttpURLConnection.HTTP_OK && urlc.getResponseCode()!=HttpURLConnection.HTTP_MOVED_TEMP ){
                        conStat="OK";
                    }
                    else
                    {
                        conStat="OK";
                    }
                } catch (IOException e) {
                    conStat="NOTOK";
                }
                catch (Exception e) {
                    conStat="NOTOK";
                }
                finally {
                    // Runs on every path once a connection object exists, releasing it whether the
                    // probe succeeded or threw.
                    if (urlc != null) urlc.disconnect();
                }

            }
            return conStat;
        }
        @Override
        protected void onPostExecute(final String result) {
            // Cancelled before either outcome, so the spinner never stays up after the probe
            // returns.
            showProgressDialog.cancel();
            if(TextUtils.equals(result,"OK"))
            {
                CallFragment();
                return;
            }

            // Only a negative button is set, so only BUTTON_NEGATIVE is handled; the tap re-reads
            // the paid state and finishes the activity unless the user is now paid.
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which){
                        case DialogInterface.BUTTON_NEGATIVE:
                            if(!TextUtils.equals(new CheckPaidStatus().getPaidState(getApplicationContext()), "Status_OK")){
                                finish();
                            }
                            break;
                    }
                }
            };
            // A non-empty message is set so the dialog builds a visible message view, and show()
            // comes before findViewById because the views exist only once the dialog is shown; the
            // text is then replaced with internet_message.
            AlertDialog alert = new AlertDialog.Builder(innerContext)
                    .setTitle("Info!!")
                    .setIcon(R.drawable.main_bullet)
                    .setMessage("Hello world")
                    .setNegativeButton("OK", dialogClickListener)
                    .show();

            TextView textView = (TextView) alert.findViewById(android.R.id.message);
            textView.setText(R.string.internet_message);
            textView.setTextSize(15);
            // The message uses the bundled ZAWGYI-ONE font asset, loaded anew on each failure.
            textView.setTypeface(Typeface.createFromAsset(innerContext.getAssets(), "ZAWGYI-ONE-20051130.TTF"));
            alert.show();

        }
        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so the spinner is visible for the
            // whole probe.
            showProgressDialog.show();
        }
    }


    @Override
    protected void onDestroy()
    {
        // The null check covers the paid path, where no banner was built; destroy releases the
        // banner before the activity goes.
        if ( adView != null )
        {
            adView.destroy();
        }

        super.onDestroy();
    }

    /**
     * These listener callbacks do nothing, so a loaded, failed or clicked banner never changes the
     * law content shown.
     */
    @Override
    public void onAdLoaded(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error)
    {

    }

    @Override
    public void onAdClicked(final MaxAd ad) { }

    @Override
    public void onAdExpanded(final MaxAd ad) { }

    @Override
    public void onAdCollapsed(final MaxAd ad) { }

    @Override
    public void onAdDisplayed(final MaxAd ad) { }

    @Override
    public void onAdHidden(final MaxAd ad) { }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) { }

}
