/*
 * Runs the screen that walks the user through three unlock stages (registration, payment, full
 * version) and shows the stage with status images, tick images and enabled buttons.
 * CallUserLevelStatus draws the starting state from the "EnterRegCode" SharedPreferences on create
 * and again on restart. The payment, full-version and check buttons each build the shared progress
 * dialog and start a background task that calls a web service. The task's result writes flags back
 * to the same preferences and redraws the same views. Views and the progress dialog sit in static
 * fields so the static helpers and static nested tasks can reach them. Those fields point at the
 * views of the activity most recently created, so onCreate must run before any task finishes or
 * HideLayout is called.
 */
package com.welvodor.lawsofmyanmar;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.apache.http.util.EncodingUtils;

/**
 * Activity holding the unlock screen; its nested tasks and helpers change the screen through the
 * static fields declared below.
 */
public class InformationForm2 extends AppCompatActivity {

    /**
     * Progress dialog made by onCreateDialog for id 1 and cancelled by AsyncTaskRunner when its
     * call returns.
     */
    ProgressDialog dialog;
    /**
     * Value sent by AsyncTaskRunner as the argument of the "Register" call; it starts as null.
     */
    String EncryptedWlan = null;

    static ArrayList<String> PhonesArr = null;
    static String[] PhonesArr2 = null;
    /**
     * Holds the last check task started by btn_check2; a new runner is made on each click because
     * an AsyncTask instance can be executed only once.
     */
    static CheckTextOnlineCodeRunner runner22;

    /**
     * Assigned in onCreate and read by the static helpers and nested tasks, so they always refer
     * to the views of the latest created activity.
     */
    static TextView tv_App_Title_2, tv_App_Price, tv_App_Desc, tv_App_Reg_No, tv_ebz_team, dear_cus_tohide;
    static LinearLayout myLinearLayout, myLinear_btn_check2;
    static ImageView iv_status_1, iv_tick_1, iv_status_2, iv_tick_2, iv_status_3, iv_tick_3, iv_reg_no;
    static ImageButton btn_check2, ib_registra, ib_payment, ib_fullversion;
    /**
     * Each click handler builds this before starting a task, because the tasks call show() on it
     * in onPreExecute and dismiss() in onPostExecute; a task started before it exists would fail.
     */
    static ProgressDialog mProgressDialog;

    /**
     * Tap counter for the team label; being static, it keeps its count across activity instances
     * in the same process.
     */
    static Integer counterBtn = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.information_form);

        // Inflates the custom action bar layout with no parent; the layout params given to
        // setCustomView size and place it on the left instead.
        LayoutInflater inflator = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflator.inflate(R.layout.action_bar_4, null);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, Gravity.LEFT);
        TextView titleTV = ((TextView) v.findViewById(R.id.title));
        titleTV.setText("Info!");
        titleTV.setTextColor(Color.BLACK);
        this.getSupportActionBar().setCustomView(v, params);
        // The default title is hidden and custom display enabled; the custom view shows only when
        // both flags are set.
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        this.getSupportActionBar().setDisplayShowCustomEnabled(true);


        tv_App_Title_2 = (TextView) findViewById(R.id.tv_App_Title_2);
        tv_App_Price = (TextView) findViewById(R.id.tv_App_Price);
        tv_App_Desc = (TextView) findViewById(R.id.tv_App_Desc);

        tv_App_Title_2.setText(MyUtilities.zg2uni2(getResources().getString(R.string.app_name_2)));
        tv_App_Price.setText(MyUtilities.zg2uni2(getResources().getString(R.string.app_price)));
        tv_App_Desc.setText(MyUtilities.zg2uni2(getResources().getString(R.string.app_desc)));

        tv_App_Title_2.setTypeface(MyAudio.typeface);
        tv_App_Price.setTypeface(MyAudio.typeface);
        tv_App_Desc.setTypeface(MyAudio.typeface);

        iv_status_1 = (ImageView) findViewById(R.id.iv_status_1);
        iv_status_2 = (ImageView) findViewById(R.id.iv_status_2);
        iv_status_3 = (ImageView) findViewById(R.id.iv_status_3);
        iv_tick_1 = (ImageView) findViewById(R.id.iv_tick_1);
        iv_tick_2 = (ImageView) findViewById(R.id.iv_tick_2);
        iv_tick_3 = (ImageView) findViewById(R.id.iv_tick_3);
        iv_reg_no = (ImageView) findViewById(R.id.iv_reg_no);

        // Kept invisible until CallUserLevelStatus, which runs later in onCreate, fills in its
        // text and shows it in either branch.
        dear_cus_tohide = (TextView) findViewById(R.id.textview_dear_cus);
        dear_cus_tohide.setVisibility(View.INVISIBLE);

        ib_registra = (ImageButton) findViewById(R.id.ib_registra);
        ib_payment = (ImageButton) findViewById(R.id.ib_payment);
        ib_fullversion = (ImageButton) findViewById(R.id.ib_fullversion);

        // Opens the registration form with "SMSorInternet" set to "SMS".
        ib_registra.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent goReg = new Intent(v.getContext(), InternetRegistrationForm.class);
                goReg.putExtra("SMSorInternet", "SMS");
                startActivity(goReg);
            }
        });

        // Checks payment: builds the spinner that the task will show, then queries the registrar
        // row for this device's reg code and app code, taking the row with the highest R_Sale. The
        // mode string "CheckPayment" is passed to execute and read back in onPostExecute to pick
        // the payment branch.
        ib_payment.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mProgressDialog = new ProgressDialog(v.getContext());
                mProgressDialog.setMessage("Checking Payment ... ");
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                mProgressDialog.setCancelable(false);

                SharedPreferences EnterRegCodePrefs22 = getSharedPreferences("EnterRegCode", 0);

                String FeaturedCode = EnterRegCodePrefs22.getString("FeaturedCode", null);
                String APP_Code = getApplicationContext().getString(R.string.general_app_code);

                // The first constructor argument is the query text and the second is passed with
                // it to the web service; the reply must contain "SUCCESS" so that onPostExecute
                // can split it.
                new CheckOnlineCodeRunner2(v.getContext(), "SELECT R.R_App_ID, R.R_Sale " +
                        "FROM " +
                        "tbl_registrar R Join tbl_apps A On R.R_App_Code = A.App_Code_1 " +
                        "WHERE R.R_App_ID = '" + new MyUtilities().getRegCode(v.getContext()) + "' And R.R_App_Code = '" + APP_Code + "' " +
                        "Order by R.R_Sale DESC Limit 1", "Sell_Return_Code").execute("CheckPayment");
            }
        });

        // Switches to the full version: the query only matches rows with a non-zero R_Sale and
        // takes the earliest by sale date. Any mode other than "CheckPayment", here "FullVersion",
        // sends onPostExecute into its full-version branch.
        ib_fullversion.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mProgressDialog = new ProgressDialog(v.getContext());
                mProgressDialog.setMessage("Changing to Full Version ... ");
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                mProgressDialog.setCancelable(false);

                SharedPreferences EnterRegCodePrefs22 = getSharedPreferences("EnterRegCode", 0);

                String FeaturedCode = EnterRegCodePrefs22.getString("FeaturedCode", null);
                String APP_Code = getApplicationContext().getString(R.string.general_app_code);

                new CheckOnlineCodeRunner2(v.getContext(), "SELECT R.R_App_ID, A.App_Code_2 " +
                        "FROM " +
                        "tbl_registrar R Join tbl_apps A On R.R_App_Code = A.App_Code_1 " +
                        "WHERE R.R_App_ID = '" + new MyUtilities().getRegCode(v.getContext()) + "' And R.R_App_Code = '" + APP_Code + "' And R.R_Sale != 0 " +
                        "Order by R.R_Sale_Date Limit 1", "Sell_Return_Code").execute("FullVersion");

            }
        });

        myLinearLayout = (LinearLayout) findViewById(R.id.myLinearLayout);
        myLinear_btn_check2 = (LinearLayout) findViewById(R.id.myLinear_btn_check2);
        // Collapses the row holding btn_check2 to zero height. This is set before the first layout
        // pass, so it applies without requesting a new layout; the success path of
        // CheckTextOnlineCodeRunner sets the same height again.
        myLinear_btn_check2.getLayoutParams().height = 0;

        tv_App_Price = (TextView) findViewById(R.id.tv_App_Price);
        tv_App_Desc = (TextView) findViewById(R.id.tv_App_Desc);
        tv_ebz_team = (TextView) findViewById(R.id.tv_ebz_team);
        tv_App_Reg_No = (TextView) findViewById(R.id.tv_App_Reg_No);
        // Shows the device's reg code; a long press on it or on the reg-no image opens the
        // copy/share dialog.
        tv_App_Reg_No.setText(new MyUtilities().getRegCode(this));

        // Returns false, so the long press is not reported as consumed and other long-click
        // handling can still run.
        tv_App_Reg_No.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                InformationForm2.ShowMessageBox(v.getContext(), new MyUtilities().getRegCode(v.getContext()));
                return false;
            }
        });

        iv_reg_no.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                InformationForm2.ShowMessageBox(v.getContext(), new MyUtilities().getRegCode(v.getContext()));
                return false;
            }
        });

        btn_check2 = (ImageButton) findViewById(R.id.btn_check2);

        // Starts the code status check. The key is the app code, an underscore and the reg code,
        // e.g. app code "X" and reg code "123" give "X_123"; CheckTextOnlineCodeRunner encrypts it
        // before sending.
        btn_check2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mProgressDialog = new ProgressDialog(v.getContext());
                mProgressDialog.setMessage("Checking your Payment status ... ");
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                mProgressDialog.setCancelable(false);

                SharedPreferences EnterRegCodePrefs22 = getSharedPreferences("EnterRegCode", 0);

                String FeaturedCode = EnterRegCodePrefs22.getString("FeaturedCode", null);
                String APP_Code = getApplicationContext().getString(R.string.general_app_code);

                // "0" is the runner's starting returnString; doInBackground replaces it with the
                // encrypted key unless encryption throws.
                runner22 = new CheckTextOnlineCodeRunner(v.getContext(), "0");
                final String CodeKey = APP_Code + "_" + new MyUtilities().getRegCode(v.getContext());
                runner22.execute(CodeKey);
            }
        });

        // Tapping the team label five times on an allowed device turns on Pro/Dev mode
        tv_ebz_team.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The count is tested before it is incremented, starting from 1: taps one to four
                // see 1 to 4 and the fifth sees 5, which turns the mode on. It then resets to 1
                // and increments to 2, so a further switch-on needs only four more taps. If the
                // device check fails, the count keeps rising and each later tap checks the device
                // again.
                if(counterBtn >= 5 && MyUtilities.CheckDevice(InformationForm2.this)){
                    new MyUtilities().storePreferenceKeyValue(InformationForm2.this, "Version", "ON");
                    Toast.makeText(InformationForm2.this, "Pro/Dev is ON!", Toast.LENGTH_SHORT).show();
                    counterBtn = 1;
                }
                counterBtn ++;
            }
        });

        // Runs after every status view and button has been assigned above, because it sets their
        // images and enabled states.
        CallUserLevelStatus();

        ImageButton btn_enter_code = (ImageButton) findViewById(R.id.btn_enter_code);
        btn_enter_code.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Uses the base context to build the intent for the code entry screen; returning
                // here triggers onRestart, which redraws the status.
                Intent goEnterCode = new Intent(getBaseContext(), EnterRegCode.class);
                startActivity(goEnterCode);
            }
        });

        ImageButton btn_more_apps = (ImageButton) findViewById(R.id.btn_more_apps);
        btn_more_apps.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent toGoDev = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
                startActivity(toGoDev);
            }
        });

        ImageButton btn_about_us = (ImageButton) findViewById(R.id.btn_about_us);
        btn_about_us.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent goAboutUs = new Intent(getBaseContext(), AboutUs.class);
                startActivity(goAboutUs);
            }
        });

        ImageButton btn_preface = (ImageButton) findViewById(R.id.btn_preface);
        btn_preface.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent goPreface = new Intent(getBaseContext(), FirstMessageActivity.class);
                // Opens the preface screen with "HideOKButton" set to "YES".
                goPreface.putExtra("HideOKButton", "YES");
                startActivity(goPreface);
            }
        });

        ImageButton contact = (ImageButton) findViewById(R.id.btn_contact);
        contact.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // items and values are parallel by position: the adapter draws row i from
                // values[i] and the click handler acts on items[i], so position 0 draws the call_1
                // label and runs "Call_1". Both arrays must keep the same order.
                final CharSequence[] items = {"Call_1", "Call_2", "SMS_1", "SMS_2"};

                String[] values = new String[]{"1", "2", "3", "4"};
                final MySimpleArrayAdapter2 adapter2 = new MySimpleArrayAdapter2(v.getContext(), android.R.layout.simple_list_item_1, values);
                AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());

                // Builds a custom title view so the title can use the app typeface, size and
                // colors.
                TextView titleTV = new TextView(v.getContext());
                titleTV.setText(getResources().getString(R.string.title_info_4));
                titleTV.setBackgroundColor(Color.DKGRAY);
                titleTV.setPadding(10, 10, 10, 10);
                titleTV.setGravity(Gravity.CENTER);
                titleTV.setTextColor(Color.WHITE);
                titleTV.setTextSize(20);
                titleTV.setTypeface(MyAudio.typeface);
                builder.setCustomTitle(titleTV);
                // which is the position of the tapped row, used to index items.
                builder.setAdapter(adapter2, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_DIAL only opens the dialer with the number filled in and places
                        // no call; any failure to start it is caught and shown as a toast.
                        if (TextUtils.equals("Call_1", items[which])) {
                            try {
                                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:09000000001"));
                                startActivity(callIntent);
                            } catch (Exception e) {
                                Toast.makeText(InformationForm2.this, "Error!", Toast.LENGTH_SHORT).show();
                            }
                        } else if (TextUtils.equals("Call_2", items[which])) {
                            try {
                                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:09000000002"));
                                startActivity(callIntent);
                            } catch (Exception e) {
                                Toast.makeText(InformationForm2.this, "Error!", Toast.LENGTH_SHORT).show();
                            }
                        } else if (TextUtils.equals("SMS_1", items[which])) {
                            try {
                                // ACTION_SENDTO with an "sms:" URI opens a messaging app addressed
                                // to the number, with an empty body extra.
                                Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("sms:" + "09000000001"));
                                smsIntent.putExtra("sms_body", "");
                                startActivity(smsIntent);
                            } catch (Exception e) {
                                Toast.makeText(InformationForm2.this, "Error!", Toast.LENGTH_SHORT).show();
                            }
                        } else if (TextUtils.equals("SMS_2", items[which])) {
                            try {
                                Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("sms:" + "09000000002"));
                                smsIntent.putExtra("sms_body", "");
                                startActivity(smsIntent);
                            } catch (Exception e) {
                                Toast.makeText(InformationForm2.this, "Error!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });
    }

    /**
     * Redraws the stage from stored state. If the decrypted USED_REG_ID equals the reg code
     * followed by the app_code resource, it shows the finished full version. Otherwise RegDone and
     * Payment pick the stage. Example: reg code "123" and app_code "X" need a decrypted "123X".
     * Payment is only checked inside the RegDone branch, so a stored Payment without RegDone still
     * draws stage one.
     */
    public void CallUserLevelStatus() {
        SharedPreferences EnterRegCodePrefs22 = getSharedPreferences("EnterRegCode", 0);
        String InputRetrievedID = EnterRegCodePrefs22.getString("USED_REG_NAME", "");
        String GetDecryptedTxt = new EncryptDecrypt().ANOdecrypt(InputRetrievedID, getBaseContext());
        String InputRetrievedID2 = EnterRegCodePrefs22.getString("USED_REG_ID", "");
        String GetDecryptedTxt22 = new EncryptDecrypt().ANOdecrypt(InputRetrievedID2, getBaseContext());
        String TempRetrievedID = new MyUtilities().getRegCode(this) + getResources().getString(R.string.app_code);

        String RegDone = EnterRegCodePrefs22.getString("RegDone", null);
        String Payment = EnterRegCodePrefs22.getString("Payment", null);

        // Full version state: stage three is marked, all three ticks show ok, and all three action
        // buttons are disabled.
        if (TextUtils.equals(TempRetrievedID, GetDecryptedTxt22)) {
            iv_status_1.setImageResource(R.drawable.now_blank);
            iv_status_2.setImageResource(R.drawable.now_blank);
            iv_status_3.setImageResource(R.drawable.now);

            iv_tick_1.setImageResource(R.drawable.ok);
            iv_tick_2.setImageResource(R.drawable.ok);
            iv_tick_3.setImageResource(R.drawable.ok);

            ib_payment.setEnabled(false);
            ib_registra.setEnabled(false);
            ib_fullversion.setEnabled(false);

            tv_App_Price.setText("");
            tv_App_Price.setBackgroundResource(R.drawable.thankyou);

            tv_App_Desc.setText("");
            tv_App_Desc.setBackgroundResource(R.drawable.ebzteam);

            iv_reg_no.setImageResource(R.drawable.registration_green);
            tv_ebz_team.setVisibility(TextView.INVISIBLE);

            // Collapses the action area and shows the dear_customer text; the lines after it set
            // that same text and style again.
            HideLayout(this);
            dear_cus_tohide.setText(Html.fromHtml(MyUtilities.zg2uni2(getResources().getString(R.string.dear_customer))));
            dear_cus_tohide.setPadding(0, 30, 0, 50);
            dear_cus_tohide.setVisibility(View.VISIBLE);
            dear_cus_tohide.setTypeface(MyAudio.typeface);
            dear_cus_tohide.setTextSize(17);
        } else {

            // Registered: the pointer moves to stage two and the first tick turns ok; Payment then
            // decides whether it moves on to stage three.
            if (TextUtils.equals(RegDone, "OK")) {
                iv_status_2.setImageResource(R.drawable.now);
                iv_status_1.setImageResource(R.drawable.now_blank);
                iv_tick_1.setImageResource(R.drawable.ok);

                if (TextUtils.equals(Payment, "OK")) {
                    iv_status_3.setImageResource(R.drawable.now);
                    iv_status_2.setImageResource(R.drawable.now_blank);
                    iv_tick_2.setImageResource(R.drawable.ok);

                    // Paid but not yet unlocked: only the full-version button can continue.
                    ib_fullversion.setEnabled(true);
                    ib_payment.setEnabled(false);
                } else { // not paid
                    iv_status_2.setImageResource(R.drawable.now);
                    iv_tick_2.setImageResource(R.drawable.not_ok);

                    ib_fullversion.setEnabled(false);
                }
            } else { // not registered yet
                iv_status_1.setImageResource(R.drawable.now);
                iv_status_2.setImageResource(R.drawable.now_blank);
                iv_status_3.setImageResource(R.drawable.now_blank);

                iv_tick_1.setImageResource(R.drawable.not_ok);
                iv_tick_2.setImageResource(R.drawable.not_ok);
                iv_tick_3.setImageResource(R.drawable.not_ok);

                ib_fullversion.setEnabled(false);
            }


            // In every state short of full version, the action area stays visible and the
            // dear_customer_2 text is shown in place of dear_customer.
            dear_cus_tohide.setText(Html.fromHtml(MyUtilities.zg2uni2(getResources().getString(R.string.dear_customer_2))));
            dear_cus_tohide.setPadding(0, 30, 0, 50);
            dear_cus_tohide.setVisibility(View.VISIBLE);
            dear_cus_tohide.setTypeface(MyAudio.typeface);
            dear_cus_tohide.setTextSize(17);
        }
    }

    /**
     * Shows the code in a dialog. "Code Copy" puts it on the clipboard with an empty label, and
     * "Others" opens a share chooser with it as plain text. One listener serves both buttons and
     * switches on the button id.
     */
    public static void ShowMessageBox(final Context context, final String Code_to_Send) {

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:

                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("", Code_to_Send);
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(context, "Code was copied into clipboard!", Toast.LENGTH_LONG).show();

                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, Code_to_Send);
                        context.startActivity(Intent.createChooser(sendIntent, "Share"));
                        break;
                }
            }
        };

        // The builder must be given a message so the dialog keeps its message view; that view
        // exists only once show() has created the dialog, and its text is replaced below.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("Info!!")
                .setIcon(R.drawable.main_bullet)
                .setMessage("Hello world")
                .setPositiveButton("Code Copy", listener)
                .setNegativeButton("Others", listener)
                .show();

        TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
        // The message is the two codeMessage resources with the code between them, separated by
        // spaces, and passed through zg2uni2 as a whole.
        messageText.setText(MyUtilities.zg2uni2(context.getResources().getString(R.string.codeMessage_1) + " " + Code_to_Send + " " + context.getResources().getString(R.string.codeMessage_2)));
        messageText.setTextSize(15);
        messageText.setTypeface(MyAudio.typeface);
        dialog.show();
    }

    /**
     * Shows alertMessage in a dialog with one "Ok" button whose listener does nothing, so the
     * button only closes the dialog. The message view is styled after show() in the same way as in
     * ShowMessageBox.
     */
    public static void ShowMessageBox2(final Context context, String alertMessage) {
        DialogInterface.OnClickListener listener2 = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        };

        AlertDialog dialog2 = new AlertDialog.Builder(context)
                .setTitle("Info!")
                .setIcon(R.drawable.main_bullet)
                .setMessage("Hello world")
                .setNegativeButton("Ok", listener2)
                .show();

        TextView messageText2 = (TextView) dialog2.findViewById(android.R.id.message);
        messageText2.setText(MyUtilities.zg2uni2(alertMessage));
        messageText2.setTextSize(15);
        messageText2.setTypeface(MyAudio.typeface);
        dialog2.show();
    }

    /**
     * Hides the action area and shows the dear_customer text. INVISIBLE alone would still keep the
     * layout's space, so its params are also replaced with a zero height. The context is used only
     * to read resources. It uses the static views and therefore needs onCreate to have run.
     */
    public static void HideLayout(Context nn) {
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.height = 0;
        myLinearLayout.setVisibility(View.INVISIBLE);
        myLinearLayout.setLayoutParams(params);
        dear_cus_tohide.setText(Html.fromHtml(MyUtilities.zg2uni2(nn.getResources().getString(R.string.dear_customer))));
        dear_cus_tohide.setPadding(0, 30, 0, 50);
        dear_cus_tohide.setVisibility(View.VISIBLE);
        dear_cus_tohide.setTypeface(MyAudio.typeface);
        dear_cus_tohide.setTextSize(17);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 1:
                dialog = new ProgressDialog(this);
                dialog.setTitle("Submitting");
                dialog.setMessage("Please wait while submitting...");
                dialog.setIndeterminate(true);
                dialog.setCancelable(true);
                return dialog;
            case 2:
                return new AlertDialog.Builder(this).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_DELETE);
                        intent.setData(Uri.parse("package:"
                                + getApplicationContext()
                                .getPackageName()));
                        startActivity(intent);
                    }
                }).create();
            default:
                return null;
        }
    }

    public FileOutputStream getFileStream(String file) throws FileNotFoundException {
        // Opens the named file in the app's private storage for writing; MODE_PRIVATE replaces any
        // existing content.
        return openFileOutput(file, Context.MODE_PRIVATE);
    }

    // FILE READING FUNCTION
    public String readFile() {
        // Returns "" when the file is missing or any read fails; the error is only printed.
        String res = "";
        // try-with-resources closes the stream on both the normal and the failing path.
        try (FileInputStream fis = openFileInput("test.txt")) {
            int size = fis.available();
            byte[] buffer = new byte[size];
            fis.read(buffer);
            // Decodes the bytes as UTF-8 with the Apache HTTP EncodingUtils helper.
            res = EncodingUtils.getString(buffer, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Fragment that only inflates fragment_main; false is passed so the fragment manager attaches
     * the view itself.
     */
    public static class PlaceholderFragment extends Fragment {
        public PlaceholderFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_main, container, false);
            return rootView;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        CallUserLevelStatus();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns false for every item, so no menu item is handled here.
        return false;
    }

    /**
     * Sends the "Register" call in the background between the two managed dialogs.
     */
    class AsyncTaskRunner extends AsyncTask<String, String, String> {
        private String resp;

        @Override
        protected String doInBackground(String... params) {
            WebserviceCall ws = new WebserviceCall();
            // The reply is stored in resp and returned, but onPostExecute does not read it.
            resp = ws.getConvertedWeight("Register", EncryptedWlan);

            return resp;
        }

        @Override
        protected void onPostExecute(String result) {
            // The dialog field is set only by onCreateDialog during showDialog(1) in onPreExecute,
            // so this cancel depends on onPreExecute having run first.
            dialog.cancel();
            showDialog(2);
        }

        @Override
        protected void onPreExecute() {
            showDialog(1);
        }
    }

    /**
     * Runs a query through WebserviceCall2 and applies the reply to the screen. It is static, so
     * it holds no activity reference and reaches the views only through the static fields. The
     * mode given to execute is kept in paymentCheck and picks the branch in onPostExecute.
     */
    static class CheckOnlineCodeRunner2 extends AsyncTask<String, String, String> {
        Context mycontext;
        String Value_1, Value_2;
        String paymentCheck = "";

        public CheckOnlineCodeRunner2(Context context, String value_1, String value_2) {
            mycontext = context;
            Value_1 = value_1;
            Value_2 = value_2;
        }

        @Override
        protected String doInBackground(String... params) {
            // The first execute argument is the mode, "CheckPayment" or anything else for the
            // full-version branch.
            paymentCheck = params[0];
            WebserviceCall2 ws = new WebserviceCall2();
            String tempReturn = null;
            try {
                // Any exception leaves the result null, and onPostExecute then shows the not_line
                // message.
                tempReturn = ws.runQuery("MyGetData", Value_1, Value_2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return tempReturn;
        }

        @Override
        protected void onPreExecute() {
            mProgressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            mProgressDialog.dismiss();
            // Only the exact reply "Not Found" gives the not_found message. A null reply or one
            // containing "anyType", "SoapFault" or "Exception" falls through to the not_line
            // message at the end.
            if (TextUtils.equals(result, "Not Found")) {
                ShowMessageBox2(mycontext, mycontext.getResources().getString(R.string.not_found));
            } else if (result != null && !result.contains("anyType") && !result.contains("SoapFault") && !result.contains("Exception")) {
                // Keeps the text before the first "MYDIV" and splits it at "SUCCESS". Example:
                // "abcSUCCESS0MYDIVxyz" becomes "abcSUCCESS0", giving res[0] "abc" and res[1] "0".
                result = result.split("MYDIV")[0];
                String[] res = result.split("SUCCESS");
                SharedPreferences EnterRegCodePrefs22 = mycontext.getSharedPreferences("EnterRegCode", 0);
                SharedPreferences.Editor editor = EnterRegCodePrefs22.edit();

                if (TextUtils.equals(paymentCheck, "CheckPayment")) {
                    // A second part of "0" means registered but not paid: RegDone is stored, stage
                    // two is marked, and the payment button stays enabled. Any other value stores
                    // Payment and moves on to stage three, with only the full-version button
                    // enabled.
                    if (TextUtils.equals(res[1], "0")) {
                        editor.putString("RegDone", "OK");
                        // commit writes the preference synchronously, so CallUserLevelStatus sees
                        // it on the next restart.
                        editor.commit();

                        iv_tick_1.setImageResource(R.drawable.ok);
                        iv_tick_2.setImageResource(R.drawable.not_ok);
                        iv_tick_3.setImageResource(R.drawable.not_ok);

                        iv_status_1.setImageResource(R.drawable.now_blank);
                        iv_status_2.setImageResource(R.drawable.now);
                        iv_status_3.setImageResource(R.drawable.now_blank);

                        ib_registra.setEnabled(false);
                        ib_payment.setEnabled(true);
                        ShowMessageBox2(mycontext, mycontext.getResources().getString(R.string.found_not_reg));
                    } else {
                        editor.putString("Payment", "OK");
                        editor.commit();

                        ib_registra.setEnabled(false);
                        ib_payment.setEnabled(false);
                        ib_fullversion.setEnabled(true);

                        iv_tick_1.setImageResource(R.drawable.ok);
                        iv_tick_2.setImageResource(R.drawable.ok);
                        iv_tick_3.setImageResource(R.drawable.not_ok);

                        iv_status_1.setImageResource(R.drawable.now_blank);
                        iv_status_2.setImageResource(R.drawable.now_blank);
                        iv_status_3.setImageResource(R.drawable.now);
                        ShowMessageBox2(mycontext, mycontext.getResources().getString(R.string.found_paid));
                    }
                } else { // full version
                    // Encrypts the two reply parts joined together, e.g. "abc" and "def" give
                    // "abcdef". If encryption throws, ENc_Code stays "" and is still passed to
                    // PutCodeInTheApp.
                    EncryptDecrypt abc2 = new EncryptDecrypt();
                    String ENc_Code = "";
                    try {
                        ENc_Code = abc2.Encrypt(res[0].toString() + res[1].toString(), "ENCRYPTION_KEY_PLACEHOLDER");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String tempString = new MyUtilities().PutCodeInTheApp(mycontext, ENc_Code);

                    // Only a "Success" reply from PutCodeInTheApp unlocks the screen. The UI is
                    // then set to the finished state and both the FullVersion and
                    // FullVersionJustDone flags are stored.
                    if (TextUtils.equals(tempString, "Success")) {
                        HideLayout(mycontext);

                        tv_App_Price.setText("");
                        tv_App_Price.setBackgroundResource(R.drawable.thankyou);

                        tv_App_Desc.setText("");
                        tv_App_Desc.setBackgroundResource(R.drawable.ebzteam);

                        iv_reg_no.setImageResource(R.drawable.registration_green);
                        tv_ebz_team.setVisibility(TextView.INVISIBLE);

                        iv_tick_1.setImageResource(R.drawable.ok);
                        iv_tick_2.setImageResource(R.drawable.ok);
                        iv_tick_3.setImageResource(R.drawable.ok);

                        iv_status_1.setImageResource(R.drawable.now_blank);
                        iv_status_2.setImageResource(R.drawable.now_blank);
                        iv_status_3.setImageResource(R.drawable.now);

                        ib_fullversion.setEnabled(false);
                        ib_registra.setEnabled(false);
                        ib_payment.setEnabled(false);

                        editor.putString("FullVersionJustDone", "OK");
                        editor.putString("FullVersion", "OK");
                        editor.commit();
                        ShowMessageBox2(mycontext, mycontext.getResources().getString(R.string.success_msg));
                    } else {
                        ShowMessageBox2(mycontext, "Invalid Code! Or Connection Problem!");
                    }
                }
            } else {
                ShowMessageBox2(mycontext, mycontext.getResources().getString(R.string.not_line));
            }
        }
    }

    /**
     * Encrypts the key given to execute, sends it to "CheckCodeStatus" and handles the status
     * codes in the reply.
     */
    public static class CheckTextOnlineCodeRunner extends AsyncTask<String, String, String> {

        Context mycontext;
        String returnString;

        public CheckTextOnlineCodeRunner(Context context, String string_1) {
            mycontext = context;
            returnString = string_1;
        }

        @Override
        protected String doInBackground(String... params) {
            EncryptDecrypt abc = new EncryptDecrypt();
            try {
                // On failure returnString keeps its constructor value, "0" when started by
                // btn_check2, and that value is sent instead.
                returnString = abc.Encrypt(params[0], "ENCRYPTION_KEY_PLACEHOLDER");
            } catch (Exception e) {
                e.printStackTrace();
            }

            WebserviceCall ws2 = new WebserviceCall();
            return ws2.getConvertedWeight("CheckCodeStatus", returnString);
        }

        @Override
        protected void onPreExecute() {
            mProgressDialog.show();
        }

        @Override
        protected void onPostExecute(String result22) {
            mProgressDialog.dismiss();
            // "0", "1" and "2" are status codes giving the error, not-found and not-allowed
            // messages. Any other reply without "anyType", "SoapFault", "Connection refused" or
            // "Exception" is treated as a code and handed to PutCodeInTheApp.
            if (TextUtils.equals(result22, "0")) {
                ShowMessageBox2(mycontext, "There Was An Error!");
            } else if (TextUtils.equals(result22, "1")) {
                ShowMessageBox2(mycontext, mycontext.getResources().getString(R.string.not_found));
            } else if(TextUtils.equals(result22, "2")){
                ShowMessageBox2(mycontext, "You are not allowed to access! Sorry!");
            } else if (!result22.contains("anyType") && !result22.contains("SoapFault") && !result22.contains("Connection refused") && !result22.contains("Exception")) {
                String tempString = new MyUtilities().PutCodeInTheApp(mycontext, result22);

                // On success, draws the same finished state as the full-version branch of
                // CheckOnlineCodeRunner2 and also collapses the check-button row. It stores only
                // the FullVersionJustDone flag.
                if (TextUtils.equals(tempString, "Success")) {
                    HideLayout(mycontext);

                    tv_App_Price.setText("");
                    tv_App_Price.setBackgroundResource(R.drawable.thankyou);

                    tv_App_Desc.setText("");
                    tv_App_Desc.setBackgroundResource(R.drawable.ebzteam);

                    iv_reg_no.setImageResource(R.drawable.registration_green);
                    tv_ebz_team.setVisibility(TextView.INVISIBLE);
                    ShowMessageBox2(mycontext, mycontext.getResources().getString(R.string.success_msg));

                    ib_registra.setEnabled(false);
                    ib_payment.setEnabled(false);
                    ib_fullversion.setEnabled(false);

                    iv_tick_1.setImageResource(R.drawable.ok);
                    iv_tick_2.setImageResource(R.drawable.ok);
                    iv_tick_3.setImageResource(R.drawable.ok);

                    iv_status_1.setImageResource(R.drawable.now_blank);
                    iv_status_2.setImageResource(R.drawable.now_blank);
                    iv_status_3.setImageResource(R.drawable.now);
                    myLinear_btn_check2.getLayoutParams().height = 0;

                    SharedPreferences EnterRegCodePrefs22 = mycontext.getSharedPreferences("EnterRegCode", 0);
                    SharedPreferences.Editor editor = EnterRegCodePrefs22.edit();
                    editor.putString("FullVersionJustDone", "OK");
                    editor.commit();
                } else {
                    ShowMessageBox2(mycontext, "Invalid Code! Or Connection Problem!");
                }
            } else {
                ShowMessageBox2(mycontext, mycontext.getResources().getString(R.string.not_line));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // Handles the result for request code 234. If the first permission was granted it opens
        // the SMS registration form; otherwise it closes this activity.
        if (requestCode == 234) {
            if (requestCode == 234 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent goReg = new Intent(this, InternetRegistrationForm.class);
                goReg.putExtra("SMSorInternet", "SMS");
                startActivity(goReg);
            } else {
                finish();
            }
        }
    }

    /**
     * Adapter for the contact dialog rows. It is an inner class, so getResources() inside it
     * resolves to the enclosing activity.
     */
    class MySimpleArrayAdapter2 extends ArrayAdapter<String> {
        private final Context context;
        private final String[] values;

        public MySimpleArrayAdapter2(Context context, int textViewResourceId, String[] values) {
            // Passes -1 as the resource because getView inflates its own row layout; the
            // textViewResourceId argument is not used.
            super(context, -1, values);
            this.context = context;
            this.values = values;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on each call and convertView is never reused.
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.mytesting, parent, false);
            TextView textView = (TextView) rowView.findViewById(R.id.mytitle);
            ImageView imageView = (ImageView) rowView.findViewById(R.id.imageView1);

            // Values "1" and "2" get call labels with the phone icon, and "3" and "4" get SMS
            // labels with the sms icon. Any other value leaves the row as the layout defines it.
            if (TextUtils.equals(values[position], "1")) {
                textView.setText(MyUtilities.zg2uni2(getResources().getString(R.string.call_1)));
                imageView.setImageResource(R.drawable.phone);
            } else if (TextUtils.equals(values[position], "2")) {
                textView.setText(MyUtilities.zg2uni2(getResources().getString(R.string.call_2)));
                imageView.setImageResource(R.drawable.phone);
            } else if (TextUtils.equals(values[position], "3")) {
                textView.setText(MyUtilities.zg2uni2(getResources().getString(R.string.sms_1)));
                imageView.setImageResource(R.drawable.sms);
            } else if (TextUtils.equals(values[position], "4")) {
                textView.setText(MyUtilities.zg2uni2(getResources().getString(R.string.sms_2)));
                imageView.setImageResource(R.drawable.sms);
            }

            textView.setTypeface(MyAudio.typeface);
            textView.setTextSize(16);
            return rowView;
        }
    }
}
