/*
 * Opens the push-message screen the way a notification does, with a "FirebaseMessage" extra, and
 * checks the message box it shows and what pressing a button starts. press drives each case: it
 * compares the shown text and a button's label, clicks, runs the looper and gives the started
 * intent, or null when the button only closes the screen. The kinds tested are Message (Ok only),
 * Link (opens the link in a browser), Intent (app list, or Cancel), Open (start screen), and an
 * unknown kind, which is shown whole.
 */
package com.welvodor.lawsofmyanmar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 20: a push message ("FirebaseMessage" extra, "<kind>-#-<text>[-#-<link>]") shown in a message box. */
public class PushMessageTest extends AppTest {

    /** Opens the message as the notification does, checks the text shown, presses the button and gives the screen then started. */
    static Intent press(String extra, String shown, int button, String label) {
        // An explicit intent carrying only the "FirebaseMessage" extra, as the notification would
        // send it.
        G_FirebaseMessage a = launch(G_FirebaseMessage.class, new Intent(app(), G_FirebaseMessage.class).putExtra("FirebaseMessage", extra));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(shown, message(d));
        assertEquals(label, d.getButton(button).getText().toString());
        d.getButton(button).performClick();
        // idle lets the click's posted work finish before the screen's finishing state is checked.
        idle();
        assertTrue(a.isFinishing());
        // null here means the button started no screen.
        return next(a);
    }

    @Test
    public void pushMessage_showsTheMessageAndOkCloses() {
        pastStart();
        assertEquals(null, press("Message-#-New laws were added.", "New laws were added.", DialogInterface.BUTTON_NEGATIVE, "Ok"));
    }

    @Test
    public void pushMessage_eachKindLeadsOn() {
        pastStart();
        // The third part, after the second separator, becomes the data of an ACTION_VIEW intent in
        // the BROWSABLE category.
        Intent link = press("Link-#-Read the new law-#-http://www.appmaker.example/law", "Read the new law",
                DialogInterface.BUTTON_POSITIVE, "Link!");
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://www.appmaker.example/law", link.getDataString());
        assertTrue(link.hasCategory(Intent.CATEGORY_BROWSABLE));

        Intent apps = press("Intent-#-See our apps", "See our apps", DialogInterface.BUTTON_POSITIVE, "More Apps!");
        assertEquals(AdvertiseActivity.class.getName(), apps.getComponent().getClassName());

        Intent start = press("Open-#-Open the app", "Open the app", DialogInterface.BUTTON_POSITIVE, "Open");
        assertEquals(SplashActivity.class.getName(), start.getComponent().getClassName());

        // An Intent message also has a negative Cancel button, which starts nothing.
        assertEquals(null, press("Intent-#-Later", "Later", DialogInterface.BUTTON_NEGATIVE, "Cancel"));

        // Any other text is shown whole, separators and all.
        assertEquals(null, press("Hello-#-readers", "Hello-#-readers", DialogInterface.BUTTON_NEGATIVE, "Ok"));
    }
}
