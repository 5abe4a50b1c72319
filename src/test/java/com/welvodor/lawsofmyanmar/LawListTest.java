/*
 * Drives MainMenuFirstActivity and the start screens through Robolectric against the stub server.
 * synced gets a user past the start and waits for the first sync to list three laws; the helpers
 * read every row's text through the adapters, open the action-bar menu and its dialogs through
 * shadows, list the stored bookSysIDs and test law files by their SQLite header. Several tests
 * stop the server or seed LawsOfMyanmarDB before launching, so the order inside a test matters:
 * seed, then pastStart, then launch.
 */
package com.welvodor.lawsofmyanmar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** Jobs 1-5, 10, 11: the start, the law list with its sync, drawer, search, downloads, font modes and menu. */
public class LawListTest extends AppTest {
    // The laws' titles (stubs/data/laws.txt, Zawgyi) as the default font mode shows them, in Unicode
    static final String U11 = "ကုမ္ပဏီများ ဥပဒေ", U12 = "အမျိုးသားပညာရေး ဥပဒေ", U13 = "အမျိုးသားပညာရေး ဥပဒေကို ပြင်ဆင်သည့် ဥပဒေ";
    /**
     * The first law's title as the Zawgyi font modes show it, compared with U11 when the mode
     * changes.
     */
    static final String Z11 = "ကုမၸဏီမ်ား ဥပေဒ";

    /**
     * Fails the calling test at once if the sync never brings the list to three rows within
     * waitFor's ten seconds.
     */
    static MainMenuFirstActivity synced() {
        pastStart();
        MainMenuFirstActivity a = launch(MainMenuFirstActivity.class);
        // The adapter stays null until the first sync sets it, so it is checked before its count.
        assertTrue(waitFor(() -> list(a).getAdapter() != null && list(a).getAdapter().getCount() == 3));
        return a;
    }

    static ListView list(Activity a) {
        return a.findViewById(R.id.listView);
    }

    static ListView drawer(Activity a) {
        return a.findViewById(R.id.left_drawer);
    }

    /** The text each row of lv shows in its view id. */
    static List<String> column(ListView lv, int id) {
        List<String> t = new ArrayList<>();
        // getView with a null convertView builds a fresh row for each position, so rows off screen
        // are read too, unlike getChildAt.
        for (int i = 0; i < lv.getAdapter().getCount(); i++)
            t.add(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(id)).getText().toString());
        return t;
    }

    static AlertDialog dialog() {
        // The latest alert dialog, which may already be dismissed; waitForDialog checks isShowing
        // where that matters.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens the action bar's menu and returns its list dialog. */
    static AlertDialog menu(MainMenuFirstActivity a) {
        // The menu opens from the image button in the action bar's custom view.
        a.getSupportActionBar().getCustomView().findViewById(R.id.imageButton).performClick();
        idle();
        return dialog();
    }

    static List<String> menuTexts(AlertDialog d) {
        return column(d.getListView(), R.id.mytitle);
    }

    static Intent choose(MainMenuFirstActivity a, int item) {
        shadowOf(menu(a)).clickOnItem(item);
        idle();
        // The started intent is consumed, so each choose sees only its own.
        return next(a);
    }

    static List<String> sysIDs() {
        // The same database name the app syncs into.
        SQLiteDatabase db = app().openOrCreateDatabase("LawsOfMyanmarDB", Context.MODE_PRIVATE, null);
        List<String> ids = new ArrayList<>();
        // Ordered by bookID, so laws 11, 12 and 13 come back in that order whatever the insert
        // order.
        try (Cursor c = db.rawQuery("SELECT bookSysID FROM bookDetails ORDER BY bookID", null)) {
            while (c.moveToNext()) ids.add(c.getString(0));
        }
        db.close();
        return ids;
    }

    static File lawFile(String bookID) {
        // E.g. law "12" lives at the databases folder plus "12.dat".
        return new File(MyUtilities.getFolderPath(app()) + bookID + ".dat");
    }

    /** Whether the file is a law file as served: an SQLite database. */
    static boolean isLawFile(File f) {
        try {
            // ISO_8859_1 maps every byte to one char, so the header text compares byte for byte; a
            // file holding "old" fails.
            return f.exists() && new String(Files.readAllBytes(f.toPath()), StandardCharsets.ISO_8859_1).startsWith("SQLite format 3");
        } catch (Exception e) {
            return false;
        }
    }

    static int mark(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.new_logo)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void startLeadsToFirstMessageThenFreeOrFullThenLawList() {
        // Fresh preferences send the splash to the first-run message.
        Activity s = launch(SplashActivity.class);
        assertEquals(FirstMessageActivity.class.getName(), component(next(s)));
        assertTrue(s.isFinishing());

        FirstMessageActivity f = launch(FirstMessageActivity.class);
        // OK records the message as read and goes straight to the law list.
        f.findViewById(R.id.btn_ok).performClick();
        assertEquals("YES", app().getSharedPreferences("EnterRegCode", 0).getString("FIRST_MESSAGE_EXIST", null));
        assertEquals(MainMenuFirstActivity.class.getName(), component(next(f)));

        // With the message read but FULL_VERSION_ACCESS unset, the splash goes to FullFreeVersion.
        s = launch(SplashActivity.class);
        assertEquals(FullFreeVersion.class.getName(), component(next(s)));

        // Any stored value counts; "GRANT" is what pastStart uses.
        pref("FullVersionSplash", "FULL_VERSION_ACCESS", "GRANT");
        s = launch(SplashActivity.class);
        assertEquals(MainMenuFirstActivity.class.getName(), component(next(s)));
    }

    @Test
    public void lawListSyncsStoresSaysWhatIsNewAndListsTheLaws() {
        MainMenuFirstActivity a = synced();
        // The three synced laws are stored once each, listed by bookID.
        assertEquals(Arrays.asList("1011", "1002", "1013"), sysIDs());
        String news = message(dialog());
        // The news dialog starts with law_msg_2 and names each new title.
        assertTrue(news, news.startsWith(a.getString(R.string.law_msg_2)) && news.contains(U11) && news.contains(U12) && news.contains(U13));
        // The list shows the laws in reverse bookID order: 13, 12, 11.
        assertEquals(Arrays.asList(U13, U12, U11), column(list(a), R.id.book_title));
        assertTrue(texts(list(a)).contains(U11));

        // a relaunch sends every held law and stores none twice
        ShadowToast.reset();
        launch(MainMenuFirstActivity.class);
        // The relaunch must end in the "No Updates !!!" toast within ten seconds.
        assertTrue(waitFor(() -> "No Updates !!!".equals(toast())));
        assertEquals(Arrays.asList("1011", "1002", "1013"), sysIDs());
    }

    /** Waits for the shown dialog that says msg. */
    static boolean waitForDialog(String msg) {
        // Matches only a dialog still showing, so an older dismissed one with the same text cannot
        // pass.
        return waitFor(() -> dialog() != null && dialog().isShowing() && msg.equals(message(dialog())));
    }

    @Test
    public void serverDownShowsTheConnectionErrorDialog() {
        // Stopped inside try so finally restarts it for the following tests.
        StubServer.stop();
        try {
            pastStart();
            MainMenuFirstActivity a = launch(MainMenuFirstActivity.class);
            assertTrue(waitForDialog(a.getString(R.string.internet_message)));
            // The negative button dismisses the error; with full access granted the law list stays
            // open with an empty adapter.
            dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            idle();
            assertFalse(a.isFinishing());
            assertEquals(0, list(a).getAdapter().getCount());

            // Without the full-version access its OK leaves the law list
            pref("FullVersionSplash", "FULL_VERSION_ACCESS", null);
            // The null value stored just above removes the key, so FULL_VERSION_ACCESS reads as
            // unset for this launch.
            MainMenuFirstActivity b = launch(MainMenuFirstActivity.class);
            // Without a sync b has no list adapter yet.
            assertNull(list(b).getAdapter());
            assertTrue(waitForDialog(a.getString(R.string.internet_message)));
            dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            idle();
            assertTrue(b.isFinishing());
        } finally {
            StubServer.start();
        }
    }

    @Test
    public void drawerCountsCategoriesAndYearsAndFiltersTheList() {
        MainMenuFirstActivity a = synced();
        ListView dr = drawer(a);
        // Each half starts with an "All" row whose label counts its entries in parentheses, then
        // one row per category or year.
        assertEquals(Arrays.asList("All Categories (2)", "စီးပွားရေး", "ပညာရေး", "All Years (2)", "2015", "2019"), column(dr, R.id.title));
        // The count column gives laws per row: 3 in all, 1 and 2 per category, 3 again, then 1 and
        // 2 per year.
        assertEquals(Arrays.asList("3", "1", "2", "3", "1", "2"), column(dr, R.id.countValue));
        // Row 2, the second category, keeps its two laws.
        shadowOf(dr).performItemClick(2);
        assertEquals(Arrays.asList(U12, U13), column(list(a), R.id.book_title));
        // Row 5, year 2019, keeps laws 11 and 13.
        shadowOf(dr).performItemClick(5);
        assertEquals(Arrays.asList(U11, U13), column(list(a), R.id.book_title));
        shadowOf(dr).performItemClick(3);
        assertEquals(3, list(a).getAdapter().getCount());
    }

    @Test
    public void searchByTitleLeavesTheMatchingLawsOrNone() {
        MainMenuFirstActivity a = synced();
        EditText search = a.findViewById(R.id.inputSearch);
        // The search field stays hidden until the action bar's search button is pressed.
        assertEquals(View.GONE, search.getVisibility());
        a.getSupportActionBar().getCustomView().findViewById(R.id.ib_search).performClick();
        assertEquals(View.VISIBLE, search.getVisibility());
        // The list filters as the text changes, keeping titles that contain it.
        search.setText("ပညာရေး");
        assertEquals(Arrays.asList(U12, U13), column(list(a), R.id.book_title));
        search.setText("Tax");
        // A search with no match leaves an empty list rather than the full one.
        assertEquals(0, list(a).getAdapter().getCount());
    }

    @Test
    public void tapDownloadsOneOrAllAndLongPressReDownloadsOrRemoves() throws Exception {
        MainMenuFirstActivity a = synced();
        ListView lv = list(a);
        // Visible row 1 is law 12, since rows run 13, 12, 11.
        View row12 = lv.getChildAt(1);
        lv.performItemClick(row12, 1, 1);
        // Tapping a law without a file asks with download_msg_1: positive fetches this law only,
        // negative every law still lacking one.
        assertEquals(a.getString(R.string.download_msg_1), message(dialog()));
        ShadowToast.reset();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> "Download Success!".equals(toast())));
        assertTrue(isLawFile(lawFile("12")));
        // The row's mark turns to blank_free once its file exists.
        assertEquals(R.drawable.blank_free, mark(row12));
        assertFalse(lawFile("11").exists());

        lv.performItemClick(lv.getChildAt(0), 0, 0);
        ShadowToast.reset();
        // The negative button fetches every law still lacking a file, here 11 and 13.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(waitFor(() -> "Download Success!".equals(toast())));
        assertTrue(isLawFile(lawFile("11")) && isLawFile(lawFile("13")));
        // Each row is rebuilt through the adapter, so all three marks are checked, not only
        // visible ones.
        for (int i = 0; i < 3; i++) assertEquals(R.drawable.blank_free, mark(lv.getAdapter().getView(i, null, lv)));
        assertEquals(Arrays.asList(U13, U12, U11), column(lv, R.id.book_title));

        // Long press: Re-Download fetches the file afresh, Remove deletes it
        Files.write(lawFile("12").toPath(), "old".getBytes());
        // Overwritten with "old" just above, the file fails isLawFile until the re-download
        // replaces it; the row view is read again.
        row12 = lv.getChildAt(1);
        // The long-press listener is called directly with row 12's view and position.
        lv.getOnItemLongClickListener().onItemLongClick(lv, row12, 1, 1);
        assertEquals(Arrays.asList("Download again", "Remove"), menuTexts(dialog()));
        ShadowToast.reset();
        shadowOf(dialog()).clickOnItem(0);
        assertTrue(waitFor(() -> "Download Success!".equals(toast())));
        assertTrue(isLawFile(lawFile("12")));

        lv.getOnItemLongClickListener().onItemLongClick(lv, row12, 1, 1);
        shadowOf(dialog()).clickOnItem(1);
        // Remove reports at once, with no wait for background work.
        assertEquals("Done Successfully!", toast());
        assertFalse(lawFile("12").exists());
        assertEquals(R.drawable.todownload, mark(row12));
    }

    @Test
    public void failedDownloadsLeaveNoLawFileAndATwiceChosenLawDownloadsOnce() throws Exception {
        SQLiteDatabase db = app().openOrCreateDatabase("LawsOfMyanmarDB", Context.MODE_PRIVATE, null);
        // Law 99 is stored before the first launch, so the sync adds three laws and the list shows
        // four.
        db.execSQL("CREATE TABLE IF NOT EXISTS bookDetails(bookSysID VARCHAR,bookID INTEGER,bookTitle VARCHAR,authorName VARCHAR,Description VARCHAR,categoryID INTEGER,categoryName VARCHAR,PriceTag VARCHAR,PubDate VARCHAR,OtherValue VARCHAR);");
        db.execSQL("INSERT INTO bookDetails VALUES('1099',99,'Tax','2020','',1,'','','','LAW#O#ZAW')");
        db.close();
        pastStart();
        MainMenuFirstActivity a = launch(MainMenuFirstActivity.class);
        ListView lv = list(a);
        // Rows now run 99, 13, 12, 11, so position 2 is law 12 and position 0 is law 99.
        assertTrue(waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 4));

        // ONE chosen in two dialogs for the same law: the second finds the file there and keeps it
        lv.performItemClick(lv.getChildAt(2), 2, 2);
        AlertDialog first = dialog();
        lv.performItemClick(lv.getChildAt(2), 2, 2);
        AlertDialog second = dialog();
        // Each of the two choices must end in its own success toast.
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> "Download Success!".equals(toast())));
        ShadowToast.reset();
        second.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> "Download Success!".equals(toast())));
        assertTrue(isLawFile(lawFile("12")));

        // ALL: the server has no file for law 99 and answers "not found"
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        ShadowToast.reset();
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The run still reports success although law 99 could not be fetched.
        assertTrue(waitFor(() -> "Download Success!".equals(toast())));
        assertTrue(isLawFile(lawFile("11")) && isLawFile(lawFile("13")));
        // No file is kept for law 99 after the not-found answer.
        assertFalse(lawFile("99").exists());

        // ONE while the network drops partway
        StubServer.stop();
        // With the stub server stopped, cutShort answers on port 80, promising 100000 bytes and
        // sending 1024 before closing.
        try (AutoCloseable cut = cutShort("Content-Length: 100000\r\n\r\n")) {
            lv.performItemClick(lv.getChildAt(0), 0, 0);
            ShadowToast.reset();
            dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertTrue(waitFor(() -> "Download error. Try again.".equals(toast())));
            // The cut-off download leaves no partial file for law 99.
            assertFalse(lawFile("99").exists());
        } finally {
            StubServer.start();
        }
    }

    static void font(MainMenuFirstActivity a, int item) {
        // Menu item 1 opens the font modes; item then picks 0 ZawgyiAuto, 1 ZawgyiManual or 2
        // ZawgyiUnicode, as the test below checks.
        shadowOf(menu(a)).clickOnItem(1);
        idle();
        shadowOf(dialog()).clickOnItem(item);
        idle();
    }

    @Test
    public void fontModeChangesHowTheListAndTheDrawerShow() {
        MainMenuFirstActivity a = synced();
        // Row 2 is law 11, shown in Unicode while no mode is chosen.
        assertEquals(U11, column(list(a), R.id.book_title).get(2));
        font(a, 0);
        assertEquals("ZawgyiAuto", new MyUtilities().getPreferenceValue(a, "FontStyle"));
        assertEquals(Z11, column(list(a), R.id.book_title).get(2));
        // The drawer's row 2, the second category, switches to its Zawgyi form too.
        assertEquals("ပညာေရး", column(drawer(a), R.id.title).get(2));
        font(a, 1);
        assertEquals("ZawgyiManual", new MyUtilities().getPreferenceValue(a, "FontStyle"));
        assertEquals(Z11, column(list(a), R.id.book_title).get(2));
        font(a, 2);
        assertEquals("ZawgyiUnicode", new MyUtilities().getPreferenceValue(a, "FontStyle"));
        assertEquals(U11, column(list(a), R.id.book_title).get(2));
        // Choosing ZawgyiUnicode brings the drawer back to the Unicode text.
        assertEquals("ပညာရေး", column(drawer(a), R.id.title).get(2));
    }

    @Test
    public void menuChecksForUpdatesSharesLinksAboutUsAndTestingWhenVersionIsOn() {
        MainMenuFirstActivity a = synced();
        List<String> items = menuTexts(menu(a));
        // Seven items while Version is not "ON", the last being Privacy Policy.
        assertEquals(7, items.size());
        assertEquals(a.getString(R.string.to_do_2), items.get(2));
        assertEquals("Privacy Policy", items.get(6));
        assertFalse(items.contains("Change To Dev!"));
        dialog().dismiss();

        ShadowToast.reset();
        // Item 0 checks for updates; the list keeps its three laws.
        shadowOf(menu(a)).clickOnItem(0);
        assertTrue(waitFor(() -> "No Updates !!!".equals(toast())));
        assertEquals(3, list(a).getAdapter().getCount());

        // Item 2 opens InformationForm2 by default and InformationForm once FontStyle is
        // ZawgyiManual.
        assertEquals(InformationForm2.class.getName(), component(choose(a, 2)));
        pref("MyUtilities", "FontStyle", "ZawgyiManual");
        assertEquals(InformationForm.class.getName(), component(choose(a, 2)));

        // Item 3 wraps an ACTION_SEND, whose text names the package, in a chooser.
        Intent share = choose(a, 3);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("com.welvodor.lawsofmyanmar"));
        // Item 4 opens a Play Store page, item 5 AboutUs and item 6 the privacy page.
        Intent more = choose(a, 4);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertTrue(more.getDataString().contains("play.google.com"));
        assertEquals(AboutUs.class.getName(), choose(a, 5).getComponent().getClassName());
        Intent privacy = choose(a, 6);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertTrue(privacy.getDataString().contains("privacy"));

        // Version "ON" in the MyUtilities preferences swaps the last item for "Change To Dev!".
        pref("MyUtilities", "Version", "ON");
        items = menuTexts(menu(a));
        assertEquals(a.getString(R.string.to_do_2), items.get(2));
        assertEquals("Change To Dev!", items.get(6));
        assertFalse(items.contains("Privacy Policy"));
        // Choosing it stores VMode "DEV", empties the stored laws and finishes the activity.
        shadowOf(dialog()).clickOnItem(6);
        assertEquals("DEV", new MyUtilities().getPreferenceValue(a, "VMode"));
        assertEquals("Change to Dev!", toast());
        assertEquals(0, sysIDs().size());
        assertTrue(a.isFinishing());
    }

    @Test
    public void updateReplacesAnOldLawAndDownloadsItsFileAgain() throws Exception {
        SQLiteDatabase db = app().openOrCreateDatabase("LawsOfMyanmarDB", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS bookDetails(bookSysID VARCHAR,bookID INTEGER,bookTitle VARCHAR,authorName VARCHAR,Description VARCHAR,categoryID INTEGER,categoryName VARCHAR,PriceTag VARCHAR,PubDate VARCHAR,OtherValue VARCHAR);");
        ContentValues v = new ContentValues();
        // A held law 11 under an older bookSysID, 1001, given a file that is not a database.
        String[] old = {"1001", "11", "Old", "2018", "", "1", "", "", "Unicode", "LAW#O#UNI"};
        String[] cols = {"bookSysID", "bookID", "bookTitle", "authorName", "Description", "categoryID", "categoryName", "PriceTag", "PubDate", "OtherValue"};
        for (int i = 0; i < cols.length; i++) v.put(cols[i], old[i]);
        db.insert("bookDetails", null, v);
        db.close();
        // The databases folder may not exist yet, so it is made before the write.
        lawFile("11").getParentFile().mkdirs();
        Files.write(lawFile("11").toPath(), "old".getBytes());

        pastStart();
        MainMenuFirstActivity a = launch(MainMenuFirstActivity.class);
        // showedToast searches every toast shown, not only the latest, which is the download's.
        assertTrue(waitFor(() -> "Download Success!".equals(toast())));
        assertTrue(ShadowToast.showedToast("1 Updated !!!"));
        // The row under 1001 is replaced by 1011 and this run adds no other law.
        assertEquals(Arrays.asList("1011"), sysIDs());
        // The "old" file is replaced by a real law file.
        assertTrue(isLawFile(lawFile("11")));
        assertEquals(Arrays.asList(U11), column(list(a), R.id.book_title));
    }
}
