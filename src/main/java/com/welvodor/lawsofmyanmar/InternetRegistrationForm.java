/*
 * Collects a name, phone number, email and, in one mode, an agent code, and hands them to the
 * device's SMS composer as one pipe-separated message. onCreate reads the "SMSorInternet" intent
 * extra to pick the button image and the radio group to collapse. In the non-SMS mode it wires
 * radio2 and radio3 to hide or show the agent-code row. onClick validates the fields, builds the
 * message with a code from MyUtilities and an app-code string resource, starts the SMS activity
 * and closes the form. The inner AsyncTask, when executed, opens dialog 1 from onCreateDialog,
 * calls a web service in the background, then saves the registration in shared preferences, shows
 * a toast, or shows the reply in an alert.
 */
package com.welvodor.lawsofmyanmar;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import org.apache.http.util.EncodingUtils;

public class InternetRegistrationForm extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds the "SMSorInternet" extra. Only the exact string "SMS" selects SMS mode; null or any
     * other value takes the other branch.
     */
    String ReceivedValue = null;
    ImageButton imageButton = null;
    /**
     * Starts as "Error" and is overwritten by getRegCode in onClick just before the message is
     * built.
     */
    String Code_to_Send = "Error";
    MyUtilities utilities;
    /**
     * radio3's checked state in onClick decides both whether an agent code is required and whether
     * it is appended to the message.
     */
    RadioButton radio0, radio1, radio2, radio3;
    static ProgressDialog mProgressDialog;
    /**
     * Created by onCreateDialog case 1 and cancelled in onPostExecute, so showDialog(1) must run
     * first to set it.
     */
    ProgressDialog dialog;
    private TextView txtPrgrss;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registeration_form);

        utilities = new MyUtilities();

        // The inflated layout becomes the action bar's custom view. The built-in title is turned
        // off, and custom display is turned on so the view actually appears.
        LayoutInflater inflator = (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE);
        View v = inflator.inflate(R.layout.action_bar_4, null);

        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.WRAP_CONTENT, Gravity.LEFT);

        final TextView title = (TextView)v.findViewById(R.id.title);

        title.setText("Registration");
        title.setTextColor(Color.BLACK);
        getSupportActionBar().setCustomView(v, params);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);


        Intent newIntent = getIntent();
        ReceivedValue = newIntent.getStringExtra("SMSorInternet");


        imageButton = (ImageButton) findViewById(R.id.button1);
        imageButton.setOnClickListener(this);
        radio0 = (RadioButton) findViewById(R.id.radio0);
        radio1 = (RadioButton) findViewById(R.id.radio1);
        radio2 = (RadioButton) findViewById(R.id.radio2);
        radio3 = (RadioButton) findViewById(R.id.radio3);


        // TextUtils.equals accepts null, so a missing extra falls through to the internet branch
        // instead of throwing.
        if (TextUtils.equals(ReceivedValue,"SMS")) {

            imageButton.setImageResource(R.drawable.reg_via_sms);

            RadioGroup grp2 = (RadioGroup) findViewById(R.id.radioGroup2);
            // INVISIBLE alone would still reserve the group's space, so its height is also set to
            // 0 to collapse it.
            grp2.setVisibility(View.INVISIBLE);
            grp2.getLayoutParams().height = 0;


            LinearLayout agent_code_linerlayout= (LinearLayout) findViewById(R.id.agent_code_linerlayout);
            agent_code_linerlayout.setVisibility(View.INVISIBLE);
            agent_code_linerlayout.getLayoutParams().height = 0;

        } else {

            imageButton.setImageResource(R.drawable.reg_via_internet);


            // Internet mode hides the first radio group instead and starts with the agent-code row
            // collapsed until radio3 is tapped.
            RadioGroup grp1 = (RadioGroup) findViewById(R.id.radioGroup1);
            grp1.setVisibility(View.INVISIBLE);
            grp1.getLayoutParams().height = 0;

            LinearLayout agent_code_linerlayout= (LinearLayout) findViewById(R.id.agent_code_linerlayout);
            agent_code_linerlayout.setVisibility(View.INVISIBLE);
            agent_code_linerlayout.getLayoutParams().height = 0;

            // These locals find the same views already held by the radio2 and radio3 fields.
            RadioButton radio2 = (RadioButton) findViewById(R.id.radio2);
            RadioButton radio3 = (RadioButton) findViewById(R.id.radio3);

            radio2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    LinearLayout agent_code_linerlayout= (LinearLayout) findViewById(R.id.agent_code_linerlayout);
                    agent_code_linerlayout.setVisibility(View.INVISIBLE);

                    // Fresh LinearLayout params with height 0 replace the row's params, collapsing
                    // it again. Margins or weight from the XML params are not carried over.
                    ViewGroup.LayoutParams params = new LinearLayout.LayoutParams
                            (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.height = 0;
                    agent_code_linerlayout.setLayoutParams(params);

                }
            });

            radio3.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    LinearLayout agent_code_linerlayout= (LinearLayout) findViewById(R.id.agent_code_linerlayout);
                    agent_code_linerlayout.setVisibility(View.VISIBLE);
                    // New WRAP_CONTENT params undo the zero height set earlier. Changing
                    // visibility alone would leave the row at height 0.
                    ViewGroup.LayoutParams params = new LinearLayout.LayoutParams
                            (ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    agent_code_linerlayout.setLayoutParams(params);

                }
            });


        }


        TextView textView = (TextView) findViewById(R.id.myTextView);
        // When the "FontStyle" preference is exactly "ZawgyiUnicode", reg_message passes through
        // zg2uni2 first. Any other or missing value shows the resource as it is.
        if(TextUtils.equals(utilities.getPreferenceValue(this, "FontStyle"), "ZawgyiUnicode"))
        {
            textView.setText(MyUtilities.zg2uni2(this.getResources().getString(R.string.reg_message)));
        }
        else
        {
            textView.setText(this.getResources().getString(R.string.reg_message));
        }
        textView.setTextSize(15);
        textView.setTypeface(MyAudio.typeface);

    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Id 1 gives an indeterminate, cancellable progress dialog kept in the dialog field. Id 2
        // gives an alert whose Ok finishes the activity. Any other id returns null.
        switch (id) {
            case 1:
                dialog = new ProgressDialog(InternetRegistrationForm.this);

                dialog.setTitle("Submitting");

                dialog.setMessage("Please wait while submitting...");
                dialog.setIndeterminate(true);
                dialog.setCancelable(true);
                return dialog;

            case 2:
                return new AlertDialog.Builder(InternetRegistrationForm.this)
                        .setPositiveButton("Ok",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int whichButton) {
                                        finish();
                                    }
                                })
                        .create();
        }
        return null;
    }

    /**
     * Opens a private app file for writing. MODE_PRIVATE replaces existing contents, and
     * FileNotFoundException passes to the caller.
     */
    public FileOutputStream getFileStream(String path) throws FileNotFoundException {
        return this.openFileOutput(path, Context.MODE_PRIVATE);
    }

    // Code to read the file and output String
    public String readFile() {

        String text = "";
        try (FileInputStream fis = openFileInput("test.txt")) {
            // The buffer is sized from available() and filled by a single read, so the whole file
            // is assumed to arrive at once. Any exception before the text is set, such as a missing
            // file, leaves the result as "". The stream is closed on every path.
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            text = EncodingUtils.getString(buffer, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    @Override
    public void onClick(View v) {
        // The fields are looked up and read again on every click, so the latest input is always
        // used.
        EditText editText_name = (EditText) findViewById(R.id.editText_name);
        EditText editText_email = (EditText) findViewById(R.id.editText_email);
        EditText editText_phone = (EditText) findViewById(R.id.editText_phone);
        EditText editText_agentCode = (EditText) findViewById(R.id.editText_agentCode);

        String name = editText_name.getText().toString();
        String email = editText_email.getText().toString();
        String phone = editText_phone.getText().toString();
        String agentCode = editText_agentCode.getText().toString();

        // Each failed check sets flag_valid to 0, but every check still runs and shows its own
        // toast. For example, an empty name and an empty email give two toasts and nothing is
        // sent. Only the exact empty string fails, so spaces pass.
        int flag_valid = 1;

        if (name.equals(""))

        {
            Toast.makeText(this, "Enter Name!", Toast.LENGTH_SHORT).show();
            flag_valid = 0;
        }
        if (phone.equals("")) {
            Toast.makeText(this, "Enter Phone Number!", Toast.LENGTH_SHORT).show();
            flag_valid = 0;
        }
        if (email.equals("")) {
            Toast.makeText(this, "Enter Email Address!", Toast.LENGTH_SHORT).show();
            flag_valid = 0;
        }

        if (radio3.isChecked() && agentCode.equals("")) {
            Toast.makeText(this, "Enter Agent Code!", Toast.LENGTH_SHORT).show();
            flag_valid = 0;

        }

        if (flag_valid != 0) {


            MyUtilities utilities = new MyUtilities();
            Code_to_Send = utilities.getRegCode(this);

            String myAppCode = getString(R.string.general_app_code);


            // Name "A", phone "1", email "e", code "X" and app code "Y" give "A|1|e|X|Y". With
            // radio3 checked and agent code "Z" the result is "A|1|e|X|Y|Z". Input is not escaped,
            // so a "|" in a field adds a separator.
            String sms = name + "|" + phone + "|" + email + "|" + Code_to_Send + "|" + myAppCode + (radio3.isChecked() ? "|" + agentCode : "");


            // ACTION_SENDTO with an smsto: URI opens a messaging app with the recipient filled in
            // and sms_body as draft text. The user still sends it there.
            Uri uri = Uri.parse("smsto:09000000000");

            Intent it = new Intent(Intent.ACTION_SENDTO, uri);
            it.putExtra("sms_body", sms);
            startActivity(it);
            // The form closes right after launching the composer, so going back does not return to
            // it.
            finish();
        }
    }

    /**
     * reqStr is the request sent to the service, and fetureCode is saved on success. The class is
     * inner, not static, because it calls showDialog and finish and reads the dialog field.
     */
    class AsyncTaskRunner2 extends AsyncTask<String, String, String> {


        String reqStr;
        Context context;
        String fetureCode;

        AsyncTaskRunner2(Context con, String str, String feCode) {
            this.reqStr = str;
            this.context = con;
            this.fetureCode = feCode;

        }

        @Override
        protected String doInBackground(String... params) {

            String Result = "";

            // Runs off the UI thread. The returned string is passed to onPostExecute.
            Result = new WebserviceCall2().runQuery("MyGetData", reqStr, "InternetRegistration");


            return Result;
        }

        @Override
        protected void onPostExecute(String result) {

            // Runs on the UI thread. result is dereferenced directly, so runQuery must return
            // non-null.
            dialog.cancel();

            // There are three outcomes. Exactly "RegistrationDone" means success. Text containing
            // "anyType", "SoapFault" or "Exception" gives a toast. Anything else is shown as it is
            // in an alert with a red bullet.
            if (result.equals("RegistrationDone")) {

                // The alert sets only a negative "Ok" button, so tapping it runs the
                // BUTTON_NEGATIVE case and finishes the activity.
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:

                                Intent nIntent = new Intent(getBaseContext(), InformationForm.class);
                                startActivity(nIntent);
                                finish();

                                break;

                            case DialogInterface.BUTTON_NEGATIVE:

                                finish();

                                break;
                        }
                    }
                };

                AlertDialog.Builder builder = null;

                builder = new AlertDialog.Builder(context);
                // show() builds the dialog's views so that android.R.id.message can be found. The
                // "Hello world" text is then replaced by buyerMessage_1.
                AlertDialog alert = builder.setTitle("Info!").setIcon(R.drawable.main_bullet).setMessage("Hello world").setNegativeButton("Ok", dialogClickListener).show();


                Typeface font = Typeface.createFromAsset(context.getAssets(), "ZAWGYI-ONE-20051130.TTF");
                TextView returnMessage = (TextView) alert.findViewById(android.R.id.message);
                returnMessage.setText(InternetRegistrationForm.this.getResources().getString(R.string.buyerMessage_1));
                returnMessage.setTextSize(15);
                returnMessage.setTypeface(font);
                alert.show();


                // Success stores RegDone="OK" and the feature code in the "EnterRegCode"
                // preferences. commit writes synchronously on the UI thread.
                SharedPreferences.Editor editor = this.context.getSharedPreferences("EnterRegCode", MODE_PRIVATE).edit();
                editor.putString("RegDone", "OK");
                editor.putString("FeaturedCode", fetureCode);

                editor.commit();
            }
            else if (result.contains("anyType") || result.contains("SoapFault") || result.contains("Exception")) {
                // For example, a reply of "anyType{}" ends here: a long toast appears and the
                // activity stays open.
                Toast toast = Toast
                        .makeText(this.context,
                                "Connection Error!",
                                Toast.LENGTH_LONG);
                toast.show();
            }


            else {
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                Intent nIntent = new Intent(getBaseContext(), InformationForm.class);
                                startActivity(nIntent);
                                finish();
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                finish();
                                break;
                        }
                    }
                };

                AlertDialog.Builder builder = null;

                builder = new AlertDialog.Builder(context);
                AlertDialog alert = builder.setTitle("Info!").setIcon(R.drawable.main_bullet_red).setMessage("Hello world").setNegativeButton("Ok", dialogClickListener).show();

                Typeface font = Typeface.createFromAsset(context.getAssets(), "ZAWGYI-ONE-20051130.TTF");
                TextView returnMessage = (TextView) alert.findViewById(android.R.id.message);
                // The server's reply is shown word for word as the alert message.
                returnMessage.setText(result);
                returnMessage.setTextSize(15);
                returnMessage.setTypeface(font);
                alert.show();
            }
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the progress dialog is up while the
            // call runs.
            showDialog(1);
        }
    }


    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {

        public PlaceholderFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            View rootView = inflater.inflate(R.layout.fragment_main,
                    container, false);
            return rootView;
        }
    }

}
