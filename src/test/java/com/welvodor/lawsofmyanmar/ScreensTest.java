/*
 * Robolectric tests that launch each side screen of the app against StubServer and check what it
 * shows, which intents it starts and which toasts it raises. The feed and book-sync tests depend
 * on the stub's data files, which supply two apps in the feed and three books. Tests that need a
 * failed connection stop the server and restart it in a finally block, because the server is kept
 * in the system properties and later tests expect it running. The book tests read the bookDetails
 * table of WisdomHouseDB directly to count or inspect the stored rows.
 */
package com.welvodor.lawsofmyanmar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** The side screens: About us, Our apps, the feed splash, the book sync and the credits (jobs 12-15, 21). */
public class ScreensTest extends AppTest {

    /** The options menu as the activity builds it. */
    private static Menu menu(Activity a) {
        // A RoboMenu is filled by the activity's own onCreateOptionsMenu, so the items and their
        // visibility are exactly what the activity sets.
        Menu menu = new RoboMenu(a);
        a.onCreateOptionsMenu(menu);
        return menu;
    }

    @Test
    public void aboutUsShowsTheVersionAndOpensTheWebsite() {
        AboutUs a = launch(AboutUs.class);
        // The label must read exactly "v 2.8", so changing the app's version or its prefix fails
        // this test.
        assertEquals("v 2.8", ((TextView) a.findViewById(R.id.txt_version)).getText().toString());
        assertTrue(texts(a).contains("About us"));
        a.findViewById(R.id.action_button).performClick();
        Intent i = next(a);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("http://www.appmaker.example", i.getDataString());
    }

    @Test
    public void ourAppsOffersRefreshWhenTheFeedFailsThenListsTheApps() {
        AdvertiseActivity a;
        View refresh;
        // The server is stopped before launch so that the first feed load fails; the start in
        // finally brings it back for later tests even if an assertion here throws.
        StubServer.stop();
        try {
            a = launch(AdvertiseActivity.class);
            refresh = a.findViewById(R.id.tab_to_refresh);
            // The test waits for the refresh tab to appear instead of checking at once, and
            // expects the text view to stay hidden while the feed is missing.
            assertTrue(waitFor(() -> refresh.getVisibility() == View.VISIBLE));
            assertEquals(View.INVISIBLE, a.findViewById(R.id.textView).getVisibility());
        } finally {
            StubServer.start();
        }
        // Clicked only after the server is back, so the retry should list both apps and hide the
        // refresh tab again.
        refresh.performClick();
        ListView lv = a.findViewById(R.id.listView);
        assertTrue(waitFor(() -> lv.getChildCount() == 2 && refresh.getVisibility() == View.INVISIBLE));
    }

    @Test
    public void ourAppsListsTheFeedWithPicturesAndOpensLinks() throws Exception {
        AdvertiseActivity a = launch(AdvertiseActivity.class);
        ListView lv = a.findViewById(R.id.listView);
        // Two rows are expected because the stub feed holds two apps; the adapter must be set
        // before any rows exist.
        assertTrue(waitFor(() -> lv.getAdapter() != null && lv.getChildCount() == 2));
        String shown = texts(a);
        assertTrue(shown, shown.contains("Myanmar Law Dictionary\nLaw terms in Myanmar and English"));
        assertTrue(shown, shown.contains("Burmese Lessons"));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.tab_to_refresh).getVisibility());
        // the first app is new, the second is not; each shows its picture, fetched from the server into the cache
        assertEquals(View.VISIBLE, lv.getChildAt(0).findViewById(R.id.myLayout).getVisibility());
        assertEquals(View.INVISIBLE, lv.getChildAt(1).findViewById(R.id.myLayout).getVisibility());
        for (int p = 0; p < 2; p++) {
            ImageView thumb = lv.getChildAt(p).findViewById(R.id.thumb);
            assertNotNull(((BitmapDrawable) thumb.getDrawable()).getBitmap());
        }
        // Each picture is cached as one file, so there are exactly two files; bytes 1 to 3 of a
        // PNG file read "PNG" after the first signature byte, which shows that the cache holds PNG
        // data.
        File[] cached = a.getCacheDir().listFiles();
        assertEquals(2, cached.length);
        for (File f : cached) assertEquals("PNG", new String(Files.readAllBytes(f.toPath()), 1, 3, StandardCharsets.US_ASCII));

        // The first app has a real link and opens it in the browser, while the second app's link
        // is "0" (see the splash test), so it only toasts "Coming Soon!" and starts nothing.
        shadowOf(lv).performItemClick(0);
        Intent i = next(a);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("http://www.appmaker.example/apps/law-dictionary", i.getDataString());
        shadowOf(lv).performItemClick(1);
        assertEquals("Coming Soon!", ShadowToast.getTextOfLatestToast());
        assertNull(next(a));
    }

    @Test
    public void feedSplashOpensTheLawListWithTheFeedAndHasItsMenu() {
        AdvertiseSplash a = launch(AdvertiseSplash.class);
        // The splash finishes itself after reading the feed and hands the parsed RSSFeed to the
        // law list as the serializable "feed" extra.
        assertTrue(waitFor(a::isFinishing));
        Intent i = next(a);
        assertEquals(MainMenuFirstActivity.class.getName(), component(i));
        RSSFeed feed = (RSSFeed) i.getSerializableExtra("feed");
        assertEquals(2, feed.getItemCount());
        RSSItem app = feed.getItem(1);
        assertEquals("Burmese Lessons", app.getTitle());
        // A link of "0" is what the Our apps list treats as not yet released, as the click test
        // above shows.
        assertEquals("0", app.getLink());
        assertEquals("Pro", app.getfreePro());
        assertEquals("Z", app.getFont());
        // The host in the image URL comes from the request's Host header, which the stub copies
        // into each feed item.
        assertEquals("http://www.appmaker.example/Adv/images/app_lessons.png", app.getImage());

        // its menu: no "Our apps" (itself), About us, and Sync books only named
        Menu menu = menu(a);
        assertFalse(menu.findItem(R.id.our_apps).isVisible());
        assertTrue(a.onOptionsItemSelected(menu.findItem(R.id.about)));
        assertEquals(AboutUs.class.getName(), component(next(a)));
        assertTrue(a.onOptionsItemSelected(menu.findItem(R.id.sync_books)));
        assertEquals("Sync books", ShadowToast.getTextOfLatestToast());
        assertNull(next(a));
    }

    /**
     * Counts the book rows stored in the app's WisdomHouseDB database; mode 0 is
     * Context.MODE_PRIVATE.
     */
    private static int books() {
        SQLiteDatabase db = app().openOrCreateDatabase("WisdomHouseDB", 0, null);
        try (Cursor c = db.rawQuery("SELECT bookTitle FROM bookDetails", null)) {
            return c.getCount();
        }
    }

    @Test
    public void bookSyncStoresTheBooksAndOpensTheLawList() {
        AdvertiseSyncActivity a = launch(AdvertiseSyncActivity.class);
        assertTrue(waitFor(a::isFinishing));
        assertEquals(MainMenuFirstActivity.class.getName(), component(next(a)));
        assertEquals("Books are Updated !!!", ShadowToast.getTextOfLatestToast());
        // Three rows match the three entries the stub's book data offers to a client that holds
        // none.
        assertEquals(3, books());

        // the next visit lists the stored books, fetches their covers, and finds nothing new
        AdvertiseSyncActivity b = launch(AdvertiseSyncActivity.class);
        String shown = texts(b);
        assertTrue(shown, shown.contains("Myanmar Legal Dictionary\nU Ba Thein"));
        assertTrue(shown, shown.contains("Guide to Company Registration"));
        assertTrue(waitFor(b::isFinishing));
        assertEquals("No Updates !!!", ShadowToast.getTextOfLatestToast());
        assertEquals(3, books());
        // The test waits until the cover of book 502 has been written, non-empty, to the files
        // directory.
        assertTrue(waitFor(() -> new File(app().getFilesDir(), "502.png").length() > 0));
    }

    @Test
    public void bookSyncReplacesAnOldBookAndItsMenuOpensScreens() {
        SQLiteDatabase db = app().openOrCreateDatabase("WisdomHouseDB", 0, null);
        // The table is created here with an old row, so the sync sends 7000 as a held id and the
        // stub answers with the entry that replaces it.
        db.execSQL("CREATE TABLE bookDetails(bookSysID VARCHAR,bookID INTEGER,bookTitle VARCHAR,authorName VARCHAR,"
                + "Description VARCHAR,PriceTag VARCHAR,PubDate VARCHAR,OtherValue VARCHAR)");
        db.execSQL("INSERT INTO bookDetails VALUES('7000',500,'Old Dictionary','U Ba Thein','','2000 Ks','2016','BOOK')");
        AdvertiseSyncActivity a = launch(AdvertiseSyncActivity.class);
        assertTrue(waitFor(a::isFinishing));
        assertEquals(MainMenuFirstActivity.class.getName(), component(next(a)));
        // After the replace answer only the renewed row is left: 7000 is deleted and 7003 is
        // stored, so the table holds exactly one row.
        try (Cursor c = db.rawQuery("SELECT bookSysID FROM bookDetails", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("7003", c.getString(0));
            assertEquals(1, c.getCount());
        }

        Menu menu = menu(a);
        // Unlike on the splash, Our apps is visible on the sync screen and opens the feed splash.
        assertTrue(menu.findItem(R.id.our_apps).isVisible());
        a.onOptionsItemSelected(menu.findItem(R.id.our_apps));
        assertEquals(AdvertiseSplash.class.getName(), component(next(a)));
        a.onOptionsItemSelected(menu.findItem(R.id.about));
        assertEquals(AboutUs.class.getName(), component(next(a)));
    }

    @Test
    public void bookSyncWithTheServerDownSaysSoAndItsRefreshTriesAgain() {
        StubServer.stop();
        AdvertiseSyncActivity a;
        try {
            a = launch(AdvertiseSyncActivity.class);
            // The test waits for the error toast; the screen must then stay open with its refresh
            // tab shown, start nothing and store no books.
            assertTrue(waitFor(() -> "Connection Error !!!".equals(ShadowToast.getTextOfLatestToast())));
            assertEquals(View.VISIBLE, a.findViewById(R.id.tab_to_refresh).getVisibility());
            assertFalse(a.isFinishing());
            assertNull(next(a));
            assertEquals(0, books());
        } finally {
            StubServer.start();
        }
        // The retry runs after the server is back, so this time the sync finishes, opens the law
        // list and stores all three books.
        a.findViewById(R.id.tab_to_refresh).performClick();
        assertTrue(waitFor(a::isFinishing));
        assertEquals(MainMenuFirstActivity.class.getName(), component(next(a)));
        assertEquals(3, books());
    }

    @Test
    public void creditsShowTheLicencesPageAndSendOtherLinksToTheBrowser() throws Exception {
        CreditActivity a = launch(CreditActivity.class);
        WebView web = a.findViewById(R.id.webview);
        // The licences page is loaded from the app's assets, and the asset itself must exist and
        // contain HTML.
        assertEquals("file:///android_asset/open_source_licenses.html", shadowOf(web).getLastLoadedUrl());
        try (InputStream in = a.getAssets().open("open_source_licenses.html")) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<html"));
        }
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A link into the same asset page stays in the WebView (false, no intent), while the
        // external licence link goes to the browser as an ACTION_VIEW intent (true).
        assertFalse(client.shouldOverrideUrlLoading(web, "file:///android_asset/open_source_licenses.html#androidx"));
        assertNull(next(a));
        assertTrue(client.shouldOverrideUrlLoading(web, "https://www.apache.org/licenses/LICENSE-2.0"));
        Intent i = next(a);
        assertNotNull(i);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("https://www.apache.org/licenses/LICENSE-2.0", i.getDataString());
    }
}
