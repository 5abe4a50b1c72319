/*
 * Tests the free-or-full choice, the trial check, registration-code entry, the registration status
 * forms and the SMS registration form under Robolectric, with the licence server always refusing
 * or answering not found. The helpers read the two preference files the app writes
 * ("FullVersionSplash" and "EnterRegCode"), so each test can prove what was stored or that nothing
 * was stored (null). nextDialogMessage is chained: each wait takes the dialog seen last as its
 * "before", so a row of button presses is checked strictly in order, one new message box per
 * press.
 */
package com.welvodor.lawsofmyanmar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 16 to 19: free or full, the trial check, the registration code, status and form; the licence server refuses. */
public class LicenceTest extends AppTest {

    /** The device's code under Robolectric: kind 2 (the Wi-Fi MAC address), as there is no SIM. */
    static final String CODE = "202:00:00:00:00:00";

    /**
     * Gives null when FULL_VERSION_ACCESS was never written, which the tests tell apart from
     * "FULLFINISHED".
     */
    static String access() {
        return app().getSharedPreferences("FullVersionSplash", Context.MODE_PRIVATE).getString("FULL_VERSION_ACCESS", null);
    }

    /**
     * A null result proves that a refused request stored nothing under that key.
     */
    static String regPref(String key) {
        return app().getSharedPreferences("EnterRegCode", Context.MODE_PRIVATE).getString(key, null);
    }

    /** Waits for a new message box (not a progress dialog) after the last one seen, and gives its message. */
    static String nextDialogMessage(AlertDialog before) {
        // The identity test against before means only a newly shown box counts; ProgressDialog
        // extends AlertDialog, so without the instanceof check a progress dialog shown in between
        // would be taken as the answer.
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)));
        return message(ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * The cast fails with ClassCastException if id names a view that is not an EditText.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void freeOrFull_freeOpensTheLawListAndFullStartsTheTrialCheck() {
        // Stores FIRST_MESSAGE_EXIST=YES before launch, so the screen starts with that flag
        // already set.
        pref("EnterRegCode", "FIRST_MESSAGE_EXIST", "YES");
        FullFreeVersion a = launch(FullFreeVersion.class);
        a.findViewById(R.id.btn_free_version).performClick();
        // The free button stores FULLFINISHED before it moves on to the law list and finishes
        // itself.
        assertEquals("FULLFINISHED", access());
        assertEquals(MainMenuFirstActivity.class.getName(), component(next(a)));
        assertTrue(a.isFinishing());

        // A fresh launch, because the first screen has already finished and cannot take a second
        // click.
        FullFreeVersion b = launch(FullFreeVersion.class);
        b.findViewById(R.id.btn_full_version).performClick();
        assertEquals(FullVersionSplash.class.getName(), component(next(b)));
        assertTrue(b.isFinishing());
    }

    @Test
    public void trialCheck_refusedByTheLicenceServer_thenOkOpensTheLawList() {
        pref("EnterRegCode", "FIRST_MESSAGE_EXIST", "YES");
        FullVersionSplash a = launch(FullVersionSplash.class);
        View ok = a.findViewById(R.id.myOKButton);
        // The trial check answers later, so the test waits until the OK button is shown before it
        // reads the message.
        assertTrue(waitFor(() -> ok.getVisibility() == View.VISIBLE));
        assertEquals(a.getString(R.string.full_msg_2), ((TextView) a.findViewById(R.id.message_1)).getText().toString());
        // On a refusal the layout that is shown and hidden stays invisible, and FULLFINISHED is
        // already stored before OK is pressed.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.myshowhidelayout).getVisibility());
        assertEquals("FULLFINISHED", access());

        ok.performClick();
        assertEquals("FULLFINISHED", access());
        assertEquals(MainMenuFirstActivity.class.getName(), component(next(a)));
        assertTrue(a.isFinishing());
    }

    @Test
    public void registrationCode_aWrongCodeIsRefusedAndNothingPaidIsStored() {
        pastStart();
        EnterRegCode a = launch(EnterRegCode.class);
        assertEquals(a.getString(R.string.sms_3), ((TextView) a.findViewById(R.id.textview_dear_cus)).getText().toString());
        // The typed text is the device code followed directly by the app_code string, which the
        // app refuses.
        type(a, R.id.txt_code, CODE + a.getString(R.string.app_code));
        a.findViewById(R.id.button1).performClick();
        idle();
        assertEquals("You enter invalid code!", ShadowToast.getTextOfLatestToast());
        assertNull(regPref("USED_REG_ID"));
        assertNull(regPref("FullVersionJustDone"));
        // After the refusal, getPaidState still reports Status_Not_OK, and the screen stays open
        // for another try.
        assertEquals("Status_Not_OK", new CheckPaidStatus().getPaidState(a));
        assertFalse(a.isFinishing());
    }

    @Test
    public void registrationStatus_showsTheDeviceCodeAndTheServersRefusals() {
        pastStart();
        // The app's own marks after registering and paying: they only open the full-version button.
        pref("EnterRegCode", "RegDone", "OK");
        pref("EnterRegCode", "Payment", "OK");
        InformationForm2 a = launch(InformationForm2.class);
        // The form shows the device code itself, the same value as CODE.
        assertEquals(CODE, ((TextView) a.findViewById(R.id.tv_App_Reg_No)).getText().toString());
        assertTrue(texts(a).contains("to get the full version: 1. register, 2. pay"));

        // A long click opens a box whose message holds the code with a space on each side; its
        // positive button copies the code.
        a.findViewById(R.id.tv_App_Reg_No).performLongClick();
        AlertDialog codeBox = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(message(codeBox).contains(" " + CODE + " "));
        codeBox.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle runs the posted work of the click before the clipboard is read.
        idle();
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(CODE, clip.getPrimaryClip().getItemAt(0).getText().toString());

        // The payment, full-version and check buttons each get not_found; each wait passes the
        // previous box so the three answers are checked in order.
        String notFound = a.getString(R.string.not_found);
        a.findViewById(R.id.ib_payment).performClick();
        assertEquals(notFound, nextDialogMessage(codeBox));
        AlertDialog paid = ShadowAlertDialog.getLatestAlertDialog();
        // Enabled only because RegDone and Payment are stored as OK above; the Zawgyi form test,
        // without them, finds it disabled.
        assertTrue(a.findViewById(R.id.ib_fullversion).isEnabled());
        a.findViewById(R.id.ib_fullversion).performClick();
        assertEquals(notFound, nextDialogMessage(paid));
        AlertDialog full = ShadowAlertDialog.getLatestAlertDialog();
        a.findViewById(R.id.btn_check2).performClick();
        assertEquals(notFound, nextDialogMessage(full));

        // None of the three refusals stored FullVersion or USED_REG_ID.
        assertNull(regPref("FullVersion"));
        assertNull(regPref("USED_REG_ID"));
        assertEquals("Status_Not_OK", new CheckPaidStatus().getPaidState(a));
        // Five taps on the team line turn on Pro/Dev only on a registered device.
        for (int i = 0; i < 6; i++) a.findViewById(R.id.tv_ebz_team).performClick();
        // Six taps, one more than five, still leave "Version" empty and show no toast, since the
        // refusals left the device unregistered.
        assertEquals("", new MyUtilities().getPreferenceValue(a, "Version"));
        assertFalse(ShadowToast.showedToast("Pro/Dev is ON!"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.myLinearLayout).getVisibility());
    }

    @Test
    public void registrationStatus_zawgyiForm_buttonsAndContactDialog() {
        pastStart();
        // FontStyle is stored before launch so the form starts in ZawgyiAuto mode.
        new MyUtilities().storePreferenceKeyValue(app(), "FontStyle", "ZawgyiAuto");
        InformationForm a = launch(InformationForm.class);
        assertEquals(CODE, ((TextView) a.findViewById(R.id.tv_App_Reg_No)).getText().toString());
        // Disabled here because no RegDone or Payment mark is stored.
        assertFalse(a.findViewById(R.id.ib_fullversion).isEnabled());

        a.findViewById(R.id.ib_registra).performClick();
        Intent reg = next(a);
        assertEquals(InternetRegistrationForm.class.getName(), component(reg));
        // The registration button always asks for the SMS route through the SMSorInternet extra.
        assertEquals("SMS", reg.getStringExtra("SMSorInternet"));
        a.findViewById(R.id.btn_enter_code).performClick();
        assertEquals(EnterRegCode.class.getName(), component(next(a)));
        a.findViewById(R.id.btn_more_apps).performClick();
        assertEquals(AdvertiseActivity.class.getName(), component(next(a)));
        a.findViewById(R.id.btn_about_us).performClick();
        assertEquals(AboutUs.class.getName(), component(next(a)));
        a.findViewById(R.id.btn_preface).performClick();
        Intent preface = next(a);
        assertEquals(FirstMessageActivity.class.getName(), component(preface));
        // The preface is opened with HideOKButton=YES.
        assertEquals("YES", preface.getStringExtra("HideOKButton"));

        a.findViewById(R.id.btn_contact).performClick();
        ShadowAlertDialog contact = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The contact box lists four items; item 0 starts ACTION_DIAL, which fills in the number
        // and does not call.
        assertEquals(4, ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getCount());
        contact.clickOnItem(0);
        Intent dial = next(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:09000000001", dial.getDataString());

        a.findViewById(R.id.ib_payment).performClick();
        assertEquals(a.getString(R.string.not_found), nextDialogMessage(ShadowAlertDialog.getLatestAlertDialog()));
        // A not_found answer to the payment check stores no Payment mark.
        assertNull(regPref("Payment"));
    }

    @Test
    public void registrationForm_fullFormOpensTheSmsAppWithTheComposedText() {
        pastStart();
        // The SMSorInternet=SMS extra is the one the status form passes.
        Intent i = new Intent(app(), InternetRegistrationForm.class).putExtra("SMSorInternet", "SMS");
        InternetRegistrationForm a = launch(InternetRegistrationForm.class, i);
        type(a, R.id.editText_name, "Aung Aung");
        type(a, R.id.editText_email, "aung@example.org");
        type(a, R.id.editText_phone, "0912345");
        a.findViewById(R.id.button1).performClick();
        Intent sms = next(a);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:09000000000", sms.getDataString());
        // The fields are joined with "|" in the order name, phone, email, device code,
        // general_app_code, so phone comes before email although email is typed first.
        assertEquals("Aung Aung|0912345|aung@example.org|" + CODE + "|" + a.getString(R.string.general_app_code),
                sms.getStringExtra("sms_body"));
        // The form finishes once it has handed the text to the SMS app.
        assertTrue(a.isFinishing());
    }

    @Test
    public void registrationForm_namesEachEmptyField_andTheAgentCodeWhenRadio3IsChecked_whichEndsTheText() {
        pastStart();
        InternetRegistrationForm a = launch(InternetRegistrationForm.class);
        a.findViewById(R.id.button1).performClick();
        // With every field empty, one toast is shown per field (three in all) and no screen is
        // started.
        assertEquals(3, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast("Enter Name!"));
        assertTrue(ShadowToast.showedToast("Enter Phone Number!"));
        assertTrue(ShadowToast.showedToast("Enter Email Address!"));
        assertNull(next(a));

        View agentRow = a.findViewById(R.id.agent_code_linerlayout);
        // The agent-code row stays invisible until radio3 is checked.
        assertEquals(View.INVISIBLE, agentRow.getVisibility());
        a.findViewById(R.id.radio3).performClick();
        assertEquals(View.VISIBLE, agentRow.getVisibility());
        type(a, R.id.editText_name, "Aung Aung");
        type(a, R.id.editText_email, "aung@example.org");
        type(a, R.id.editText_phone, "0912345");
        a.findViewById(R.id.button1).performClick();
        // With the other fields filled, the only new toast names the agent code, so the count goes
        // from three to four.
        assertEquals(4, ShadowToast.shownToastCount());
        assertEquals("Enter Agent Code!", ShadowToast.getTextOfLatestToast());
        assertNull(next(a));
        assertFalse(a.isFinishing());

        type(a, R.id.editText_agentCode, "AG77");
        a.findViewById(R.id.button1).performClick();
        // The agent code is added last, after one more "|".
        assertEquals("Aung Aung|0912345|aung@example.org|" + CODE + "|" + a.getString(R.string.general_app_code) + "|AG77",
                next(a).getStringExtra("sms_body"));
    }
}
