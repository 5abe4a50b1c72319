/*
 * Activity that checks a registration code typed by the user against an identifier read from this
 * device. On a match, it records the registration in the "EnterRegCode" shared preferences. The
 * button handler decrypts the code, picks an identifier source from its first character, rebuilds
 * the expected string and compares the two. On success it stores encrypted values and shows a
 * message box whose Ok button finishes the activity. It also holds a progress/uninstall dialog
 * pair driven by AsyncTaskRunner through showDialog ids 1 and 2, plus helpers that write and read
 * a private file.
 */
package com.welvodor.lawsofmyanmar;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.util.EncodingUtils;

public class EnterRegCode extends AppCompatActivity {
    /**
     * Payload for the web service call; only read by AsyncTaskRunner.doInBackground.
     */
    String EncryptedWlan = null;
    /**
     * Set by onCreateDialog(1) so that AsyncTaskRunner.onPostExecute can cancel the progress
     * dialog; it stays null until dialog 1 has been created.
     */
    ProgressDialog dialog;
    /**
     * Reads the FontStyle preference, which decides whether displayed text goes through
     * MyUtilities.zg2uni2.
     */
    MyUtilities tempMU;

    @SuppressLint("HardwareIds")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enter_reg_code);
        tempMU = new MyUtilities();

        LayoutInflater inflator = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflator.inflate(R.layout.action_bar_4, null);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.WRAP_CONTENT,
                Gravity.LEFT);
        ((TextView) v.findViewById(R.id.title)).setText("Registration Code");
        ((TextView) v.findViewById(R.id.title)).setTextColor(Color.BLACK);
        getSupportActionBar().setCustomView(v, params);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        TextView tv = (TextView) findViewById(R.id.textview_dear_cus);
        // If FontStyle is "ZawgyiUnicode" or not set, the text is passed through
        // MyUtilities.zg2uni2 before display; any other value shows the resource string as it is.
        // ShowMessageBox2 applies the same rule.
        if (TextUtils.equals(tempMU.getPreferenceValue(this, "FontStyle"), "ZawgyiUnicode") || TextUtils.equals(tempMU.getPreferenceValue(this, "FontStyle"), "")) {
            tv.setText(MyUtilities.zg2uni2(getResources().getString(R.string.sms_3)));
        } else {
            tv.setText(getResources().getString(R.string.sms_3));
        }
        tv.setTypeface(MyAudio.typeface);

        ImageButton btn1 = (ImageButton) findViewById(R.id.button1);
        btn1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                EditText et_code = (EditText) findViewById(R.id.txt_code);
                // The fallback "dummy" remains if decryption throws. It starts with none of "1" to
                // "5", so id stays null, the comparison fails and the code is rejected.
                String deviceIDfromUI = "dummy";
                String appCode = getApplicationContext().getString(R.string.app_code);
                String inputCode = et_code.getText().toString();

                try {
                    EncryptDecrypt helper = new EncryptDecrypt();
                    // A decrypted value of the form "CODE|<id>" yields the part after the first
                    // pipe; anything else is used whole. A value starting with "CODE" but holding
                    // no pipe makes index 1 out of bounds, which the catch absorbs, leaving
                    // "dummy".
                    String code = helper.Decrypt(inputCode, "REG_CODE_KEY");
                    if (code.startsWith("CODE")) {
                        deviceIDfromUI = code.split("\\|")[1];
                    } else {
                        deviceIDfromUI = code;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                String id = null;
                String type = null;
                // The first character selects the identifier source: 1 SIM serial, 2 Wi-Fi MAC, 3
                // IMEI, 4 Bluetooth address, 5 Android ID. Each branch builds id as that digit,
                // then the identifier, then the app_code string, and sets type to the source name
                // stored on success. If a lookup throws, id and type stay null and the code is
                // rejected.
                if (deviceIDfromUI.startsWith("1", 0)) {
                    try {
                        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                        // String concatenation turns a null return into the literal text "null"
                        // inside id rather than raising an exception.
                        String serialID = manager.getSimSerialNumber();
                        id = "1" + serialID + appCode;
                        type = "CardSerialNo";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (deviceIDfromUI.startsWith("2", 0)) {
                    try {
                        WifiManager wimanager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                        String macAddress = wimanager.getConnectionInfo().getMacAddress();
                        id = "2" + macAddress + appCode;
                        type = "WiFi";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (deviceIDfromUI.startsWith("3", 0)) {
                    try {
                        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                        String IMEI = manager.getDeviceId();
                        id = "3" + IMEI + appCode;
                        type = "IMEI";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (deviceIDfromUI.startsWith("4", 0)) {
                    try {
                        BluetoothAdapter myBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                        String bluetoothMacAddress = myBluetoothAdapter.getAddress();
                        id = "4" + bluetoothMacAddress + appCode;
                        type = "Bluetooth";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (deviceIDfromUI.startsWith("5", 0)) {
                    try {
                        String android_id = Settings.Secure.getString(getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                        id = "5" + android_id + appCode;
                        type = "AndroidID";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                SharedPreferences prefs = getSharedPreferences("EnterRegCode", MODE_PRIVATE);


                // Example: a decrypted value "CODE|5abc123K" gives deviceIDfromUI "5abc123K". With
                // an Android ID of "abc123" and an app_code of "K", id is also "5abc123K", so the
                // two match. TextUtils.equals returns false when id is null.
                if (TextUtils.equals(deviceIDfromUI, id)) {
                    EncryptDecrypt helper2 = new EncryptDecrypt();
                    // The source name and the full identifier string are both stored encrypted
                    // with ANOencrypt, and FullVersionJustDone is set to "OK". commit() writes
                    // synchronously, so the values are saved before the success box appears.
                    String encryptedType = helper2.ANOencrypt(type, getBaseContext());
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("USED_REG_NAME", encryptedType);
                    editor.putString("USED_REG_ID", new EncryptDecrypt().ANOencrypt(deviceIDfromUI, getBaseContext()));
                    editor.putString("FullVersionJustDone", "OK");
                    editor.commit();

                    try {

                        ShowMessageBox2(EnterRegCode.this, getResources().getString(R.string.success_msg));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // On a mismatch, the activity stays open so the user can retype the code.
                    Toast t = Toast.makeText(getApplicationContext(), "You enter invalid code!", Toast.LENGTH_LONG);
                    t.show();
                }

            }
        });
    }

    /**
     * Inflates fragment_main with attachToRoot false, leaving attachment to the fragment manager.
     */
    public static class PlaceholderFragment extends Fragment {

        public PlaceholderFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_main,
                    container, false);
            return rootView;
        }
    }

    /**
     * MODE_PRIVATE opens the file in app-private storage and replaces any existing content.
     */
    public FileOutputStream getStream(String filename) throws FileNotFoundException {

        return (FileOutputStream) this.openFileOutput(filename, Context.MODE_PRIVATE);
    }

    /**
     * Writes data_to_write to eBusinessITSolutions.txt, replacing the previous content. getBytes()
     * uses the platform default charset, while readFile decodes as UTF-8. Errors are only printed,
     * and the stream is closed in finally whenever it was opened.
     */
    public void createFile(String data_to_write) {
        FileOutputStream fos = null;
        try {
            fos = getStream("eBusinessITSolutions.txt");
            fos.write(data_to_write.getBytes());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * onPreExecute shows progress dialog 1, and doInBackground sends "Register" with EncryptedWlan
     * to WebserviceCall.getConvertedWeight. onPostExecute then cancels the progress dialog through
     * the dialog field and shows dialog 2. This relies on onCreateDialog(1) having set that field
     * first.
     */
    class AsyncTaskRunner extends AsyncTask<String, String, String> {
        private String resp;

        @Override
        protected String doInBackground(String... arg0) {

            WebserviceCall w = new WebserviceCall();
            resp = w.getConvertedWeight("Register", EncryptedWlan);

            return resp;
        }

        @Override
        protected void onPostExecute(String result) {
            dialog.cancel();

            showDialog(2);
        }

        @Override
        protected void onPreExecute() {
            showDialog(1);
        }

    }

    /**
     * Called by showDialog. Id 1 builds a cancelable indeterminate progress dialog and also keeps
     * it in the field. Id 2 builds an alert whose Ok starts ACTION_DELETE for this app's package,
     * asking the system to uninstall the app. Any other id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {

        Dialog dialog = null;
        ProgressDialog ps;
        switch (id) {
            case 1:

                ps = new ProgressDialog(this);

                ps.setTitle("Submitting");

                ps.setMessage("Please wait while submitting...");

                ps.setIndeterminate(true);

                ps.setCancelable(true);

                this.dialog = ps;
                dialog = ps;

                break;
            case 2:
                AlertDialog ad = new AlertDialog.Builder(this).setPositiveButton(
                        "Ok",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {

                                Intent intent2 = new Intent(
                                        Intent.ACTION_DELETE);
                                intent2.setData(Uri.parse("package:"
                                        + getApplicationContext()
                                        .getPackageName()));
                                startActivity(intent2);

                            }
                        }).create();

                dialog = ad;

        }

        return dialog;

    }

    /**
     * Behaves the same as getStream: a private stream that overwrites the named file.
     */
    public FileOutputStream getFileStream(String filename)
            throws FileNotFoundException {
        return (FileOutputStream) this.openFileOutput(filename,
                Context.MODE_PRIVATE);
    }

    /**
     * Reads all of eBusinessITSolutions.txt as UTF-8, with the buffer sized by available() and
     * filled by a single read call. Any exception, including a missing file, returns "".
     */
    public String readFile() {
        String s = "";
        byte[] buffer;

        try {
            FileInputStream in = this.openFileInput("eBusinessITSolutions.txt");

            buffer = new byte[in.available()];
            in.read(buffer);

            // Convert the buffer into a string.
            s = EncodingUtils.getString(buffer, "UTF-8");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return s;
    }


    /**
     * Shows an "Info!" dialog whose Ok (negative) button finishes this activity. A placeholder
     * message is set first so the dialog has a message view. After show() creates the views,
     * android.R.id.message is found and its text replaced with messageToShow, converted by the
     * font rule, at 15sp in the app typeface. The context argument builds the dialog, while the
     * font preference is read from this activity.
     */
    public void ShowMessageBox2(final Context context,
                                String messageToShow) {

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only BUTTON_NEGATIVE is handled because it is the only button added.
                switch (which) {

                    case DialogInterface.BUTTON_NEGATIVE:
                        finish();
                        break;

                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        AlertDialog alert = builder.setTitle("Info!")
                .setIcon(R.drawable.main_bullet)
                .setMessage("Hello world")
                .setNegativeButton("Ok", dialogClickListener).show();
        //////Set Text Size and Type In Dialog//////////
        TextView textView = (TextView) alert.findViewById(android.R.id.message);
        // The message view exists only because show() was already called above; looking it up
        // before show() would find nothing.
        if (TextUtils.equals(tempMU.getPreferenceValue(this, "FontStyle"), "ZawgyiUnicode") || TextUtils.equals(tempMU.getPreferenceValue(this, "FontStyle"), "")) {
            textView.setText(MyUtilities.zg2uni2(messageToShow));
        } else {
            textView.setText(messageToShow);
        }
        textView.setTextSize(15);
        textView.setTypeface(MyAudio.typeface);

        alert.show();
    }

}
