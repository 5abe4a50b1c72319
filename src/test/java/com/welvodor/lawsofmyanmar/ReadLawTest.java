/*
 * Reads a downloaded law through its contents list, sections, paragraphs and pictures, and also
 * checks the book description and the two plain fragments. download fetches the .dat file from the
 * stub server into the databases folder unless it is already there; contents opens it with the
 * extras the law list passes; section taps a contents row and launches the Unit_1 intent that the
 * tap started, then waits for the fragment in layout_id_2. The "FontStyle" preference chosen
 * before contents opens decides the fragment class and the encoding shown. Every test that stops
 * the stub server restarts it in a finally block, so later tests find it running.
 */
package com.welvodor.lawsofmyanmar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** Jobs 6-9, 22, 23: a downloaded law's contents, its sections, their paragraphs and pictures, the book description, FragMent1/3. */
public class ReadLawTest extends AppTest {
    /**
     * The first paragraph of law 11's first section; tests find its view by this exact text.
     */
    static final String PARA_11 = "ဤဥပဒေကို ကုမ္ပဏီများ ဥပဒေ ဟု ခေါ်တွင်စေရမည်။";

    /** Fetches law id's file as the law list does (…/<AppID>/<AppID>/dbs/<id>.dat into the databases folder). */
    static void download(String id) throws Exception {
        // An existing file skips the fetch, so calling this more than once in a test costs one
        // download.
        File f = new File(MyUtilities.getFolderPath(app()) + id + ".dat");
        if (f.exists()) return;
        // mkdirs because the folder may not exist yet on a fresh app.
        f.getParentFile().mkdirs();
        String appId = app().getString(R.string.app_id_pro);
        // The app id appears twice in the path; the response body is copied whole into the file.
        try (InputStream in = new URL("http://service.example/" + appId + "/" + appId + "/dbs/" + id + ".dat").openStream()) {
            Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** Opens a downloaded law's contents with the extras MainMenuFirstActivity passes (law 11 is stored in Unicode). */
    static MenuMainActivity contents(String id) throws Exception {
        download(id);
        // Law 11 gets UnicodeOrZawgyi "Unicode" and render_font "UNI"; any other id gets an empty
        // marker and "ZAW".
        Intent i = new Intent(app(), MenuMainActivity.class).putExtra("dbID", id + ".dat").putExtra("law_title", "Law " + id)
                .putExtra("UnicodeOrZawgyi", id.equals("11") ? "Unicode" : "").putExtra("LawMode", "LAW")
                .putExtra("render_font", id.equals("11") ? "UNI" : "ZAW");
        return launch(MenuMainActivity.class, i);
    }

    static ListView list(Activity a) {
        ListView lv = a.findViewById(R.id.listView);
        // Waits until at least one row is laid out, so a tap has a row view to hit; the assertion
        // fails if waitFor gives up.
        assertTrue(waitFor(() -> lv.getChildCount() > 0));
        return lv;
    }

    /** Taps a contents row and opens the section that it starts. */
    static Unit_1 section(MenuMainActivity a, int row) {
        ListView lv = list(a);
        // Position and id are both the row number; the screen's item listener then starts Unit_1,
        // whose intent next returns.
        lv.performItemClick(lv.getChildAt(row), row, row);
        Intent i = next(a);
        assertEquals(Unit_1.class.getName(), component(i));
        // Robolectric records started activities without launching them, so the section screen is
        // launched here from that intent.
        Unit_1 u = launch(Unit_1.class, i);
        assertTrue(waitFor(() -> fragment(u) != null && fragment(u).getView() != null));
        return u;
    }

    static Fragment fragment(Activity u) {
        // Null until a fragment is attached to the layout_id_2 container.
        return u.getFragmentManager().findFragmentById(R.id.layout_id_2);
    }

    /**
     * Depth-first in child order, giving the first view whose whole text equals text, or null;
     * TextView subclasses such as buttons also match.
     */
    static TextView find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    static int drawableRes(ImageView v) {
        // Gives 0 when the ImageView has no drawable, otherwise the resource id the drawable was
        // made from.
        return v.getDrawable() == null ? 0 : shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void contentsListTheSectionsWithTheirLabels() throws Exception {
        pastStart();
        MenuMainActivity a = contents("11");
        ListView lv = list(a);
        // Law 11 has two sections, so the contents list has two rows.
        assertEquals(2, lv.getAdapter().getCount());
        String shown = texts(a);
        assertTrue(shown, shown.contains("Law 11\n"));
        // Each row shows the chapter label, then a "Section … to ....." line.
        assertTrue(shown, shown.contains("အခန်း (၁)\nSection ၁ to .....\n"));
        assertTrue(shown, shown.contains("ကုမ္ပဏီ မှတ်ပုံတင်ခြင်း\n"));
        assertTrue(shown, shown.contains("Section ၂ to ....."));
    }

    @Test
    public void sectionShowsHeaderParagraphsEndingAndAd() throws Exception {
        pastStart();
        MenuMainActivity a = contents("11");
        Unit_1 u = section(a, 0);
        View root = fragment(u).getView();
        String shown = texts(u);
        assertTrue(shown, shown.contains("ပြည်ထောင်စုသမ္မတမြန်မာနိုင်ငံတော်\nကုမ္ပဏီများ ဥပဒေ\n"));
        assertTrue(shown, shown.contains("အမည်နှင့် အဓိပ္ပာယ်ဖော်ပြချက်"));
        assertTrue(shown, shown.contains("၁\n" + PARA_11 + "\n"));
        assertTrue(shown, shown.contains("(က)\n"));
        TextView title = find(root, "အမည်နှင့် အဓိပ္ပာယ်ဖော်ပြချက်");
        // Section titles are set in bold.
        assertEquals(Typeface.BOLD, title.getTypeface().getStyle());
        TextView style2 = find(root, "ကုမ္ပဏီ ဆိုသည်မှာ ဤဥပဒေအရ ဖွဲ့စည်းမှတ်ပုံတင်ထားသော ကုမ္ပဏီကို ဆိုသည်။");
        LinearLayout row = (LinearLayout) style2.getParent();
        assertEquals("(က)\n", texts(row.getChildAt(0)));
        // A paragraph of style 2 sits in a LinearLayout row with its label "(က)" as the first
        // child and a left margin of 60; style 3 below has 240.
        assertEquals(60, ((LinearLayout.LayoutParams) row.getLayoutParams()).leftMargin);
        assertTrue(texts(u.findViewById(R.id.banner_container)).contains("Ad"));
        LinearLayout body = root.findViewById(R.id.linearLayout1);
        View last = body.getChildAt(body.getChildCount() - 1);
        // The first section does not end with the ending picture; only the last one does.
        assertFalse(last instanceof ImageView && drawableRes((ImageView) last) == R.drawable.ending_pic);

        Unit_1 end = section(a, 1);
        String shown2 = texts(end);
        // The header lines appear only in the first section.
        assertFalse(shown2, shown2.contains("ပြည်ထောင်စုသမ္မတမြန်မာနိုင်ငံတော်"));
        assertTrue(shown2, shown2.contains("ညွှန်ကြားမှုဦးစီးဌာနသည် မှတ်ပုံတင်လက်မှတ် ထုတ်ပေးရမည်။"));
        View style3 = find(fragment(end).getView(), "လျှောက်လွှာနှင့်အတူ သတ်မှတ်ထားသော အခကြေးငွေကို ပေးဆောင်ရမည်။");
        assertEquals(240, ((LinearLayout.LayoutParams) ((View) style3.getParent()).getLayoutParams()).leftMargin);
        body = fragment(end).getView().findViewById(R.id.linearLayout1);
        assertEquals(R.drawable.ending_pic, drawableRes((ImageView) body.getChildAt(body.getChildCount() - 1)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pictureDownloadsOnTapThenOpensFullScreen() throws Exception {
        pastStart();
        Unit_1 u = section(contents("11"), 0);
        // Pictures are found by their "name|number" tag; before the download they show
        // download_btn_pressed.
        ImageView pic = fragment(u).getView().findViewWithTag("companies_chart|4");
        assertEquals(R.drawable.download_btn_pressed, drawableRes(pic));
        // The file is named after the part of the tag before "|", plus ".png", in the files
        // folder.
        File file = new File(app().getFilesDir(), "companies_chart.png");
        assertFalse(file.exists());
        pic.performClick();
        // Waits for both the file and the new drawable, since the file can exist before the view
        // is updated.
        assertTrue(waitFor(() -> file.exists() && drawableRes(pic) != R.drawable.download_btn_pressed));
        // The same pixel is compared in the thumbnail and the full-screen view to prove both show
        // the downloaded file; NATIVE graphics mode is what gives real pixels.
        assertEquals(0xFF1E6FD9, ((BitmapDrawable) pic.getDrawable()).getBitmap().getPixel(80, 60));

        // A second tap on a downloaded picture opens it full screen and passes its tag as
        // Image_ID.
        pic.performClick();
        Intent full = next(u);
        assertEquals(FullScreenImageActivity.class.getName(), full.getComponent().getClassName());
        assertEquals("companies_chart|4", full.getStringExtra("Image_ID"));
        FullScreenImageActivity f = launch(FullScreenImageActivity.class, full);
        ImageView big = f.findViewById(R.id.fullScreenImageView);
        assertEquals(View.VISIBLE, big.getVisibility());
        assertEquals(0xFF1E6FD9, ((BitmapDrawable) big.getDrawable()).getBitmap().getPixel(80, 60));
    }

    /** In each fragment: a picture download that breaks off leaves no file and says so; the next tap fetches it, also when the user leaves first. */
    @Test
    public void brokenPictureDownloadIsRetriedAndLeavingBeforeItEndsIsSafe() throws Exception {
        pastStart();
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Each case is law, FontStyle and picture tag: law 11 with no style uses
        // PunctuationFragment, law 12 PunctuationFragment2, and law 11 with ZawgyiManual
        // PunctuationFragment3, so every fragment class is covered.
        String[][] cases = {{"11", "", "companies_chart|4"}, {"12", "", "education_map|3"}, {"11", "ZawgyiManual", "companies_chart|4"}};
        for (String[] c : cases) {
            File file = new File(app().getFilesDir(), c[2].split("\\|")[0] + ".png");
            // Deleted so each case starts with no picture file.
            file.delete();
            pref("MyUtilities", "FontStyle", c[1]);
            MenuMainActivity a = contents(c[0]);
            list(a).performItemClick(list(a).getChildAt(0), 0, 0);
            // The controller is kept so the section screen can be destroyed before the second
            // download ends.
            ActivityController<Unit_1> u = Robolectric.buildActivity(Unit_1.class, next(a)).setup();
            assertTrue(waitFor(() -> fragment(u.get()) != null && fragment(u.get()).getView() != null));
            ImageView pic = fragment(u.get()).getView().findViewWithTag(c[2]);
            // While the stub server is stopped, cutShort answers with this chunked header so the
            // download breaks off; the finally block restarts the stub server even if an assertion
            // fails.
            StubServer.stop();
            try (AutoCloseable s = cutShort("Transfer-Encoding: chunked\r\n\r\n400\r\n")) {
                pic.performClick();
                // Waits until the notification no longer says the download is running.
                assertTrue(waitFor(() -> !"Download in progress".equals(notice(nm))));
            } finally {
                StubServer.start();
            }
            // The failure message names the law and font style, so a failing case can be
            // identified.
            assertEquals(c[0] + c[1], "Download Failed", notice(nm));
            assertFalse(file.exists());
            assertEquals(R.drawable.download_btn_pressed, drawableRes(pic));

            // The retry is tapped and the screen destroyed at once; the download must still end,
            // removing the notification and leaving a non-empty file.
            pic.performClick();
            u.pause().stop().destroy();
            assertTrue(waitFor(() -> notice(nm) == null));
            assertTrue(file.length() > 0);
        }
    }

    static String notice(NotificationManager nm) {
        // Reads notification id 1; null when it has been removed, otherwise its text as a String.
        Notification n = shadowOf(nm).getNotification(1);
        return n == null ? null : String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void longPressCopiesOrEmailsAParagraph() throws Exception {
        pastStart();
        Unit_1 u = section(contents("11"), 0);
        TextView para = find(fragment(u).getView(), PARA_11);
        assertTrue(para.performLongClick());
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // The long-press box has two items: Copy, then mail.
        assertEquals(2, d.getListView().getAdapter().getCount());
        assertEquals("Copy\n", texts(d.getListView().getAdapter().getView(0, null, d.getListView())));
        d.getListView().performItemClick(null, 0, 0);
        idle();
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(PARA_11, clip.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying also shows the paragraph in a toast.
        assertEquals(PARA_11, ShadowToast.getTextOfLatestToast());

        assertTrue(para.performLongClick());
        AlertDialog d2 = ShadowAlertDialog.getLatestAlertDialog();
        // Each long press builds a new box.
        assertNotSame(d, d2);
        d2.getListView().performItemClick(null, 1, 1);
        idle();
        Intent mail = next(u);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail has no address, and its text starts with the chapter title, a blank line and
        // then the paragraph.
        assertEquals("mailto:", mail.getDataString());
        assertTrue(mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().startsWith("အခန်း (၁)\n\n" + PARA_11));

        // a Zawgyi law in the default font mode (PunctuationFragment2) mails the title that it shows
        Unit_1 z = section(contents("12"), 0);
        assertTrue(texts(z).contains("အခန်း (၁)\n"));
        String para12 = "ဤဥပဒေကို အမျိုးသားပညာရေး ဥပဒေ ဟု ခေါ်တွင်စေရမည်။";
        assertTrue(find(fragment(z).getView(), para12).performLongClick());
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        idle();
        assertTrue(next(z).getCharSequenceExtra(Intent.EXTRA_TEXT).toString().startsWith("အခန်း (၁)\n\n" + para12));
    }

    @Test
    public void serverDownShowsTheContentsAndSectionConnectionDialogs() throws Exception {
        pastStart();
        download("11");
        // Built by hand with the extras a contents tap would pass, because with the server down
        // the contents screen closes instead of opening a section.
        Intent toSection = new Intent(app(), Unit_1.class).putExtra("dbID", "11.dat").putExtra("unit_no", "1")
                .putExtra("UnicodeOrZawgyi", "Unicode").putExtra("general_ending", "NO");
        StubServer.stop();
        try {
            refused(() -> contents("11"));
            refused(() -> launch(Unit_1.class, toSection));
        } finally {
            StubServer.start();
        }
    }

    /** The screen that c opens says there is no connection; its OK closes the screen. */
    static void refused(Callable<Activity> c) throws Exception {
        // The box seen before the launch is kept, so the wait only accepts one shown by this
        // screen.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        Activity a = c.call();
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app().getString(R.string.internet_message), message(d));
        // The negative button is the OK, and pressing it finishes the screen.
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void fontModesPickTheFragmentAndTheEncoding() throws Exception {
        pastStart();
        // Columns: law, FontStyle, expected fragment class, chapter label as shown, first
        // paragraph as shown; the Zawgyi modes show the same text in the other encoding.
        Object[][] cases = {
            {"11", "", PunctuationFragment.class, "အခန်း (၁)", PARA_11},
            {"11", "ZawgyiManual", PunctuationFragment3.class, "အခန္း (၁)", "ဤဥပေဒကို ကုမၸဏီမ်ား ဥပေဒ ဟု ေခၚတြင္ေစရမည္။"},
            {"12", "", PunctuationFragment2.class, "အခန်း (၁)", "ဤဥပဒေကို အမျိုးသားပညာရေး ဥပဒေ ဟု ခေါ်တွင်စေရမည်။"},
            {"12", "ZawgyiAuto", PunctuationFragment.class, "အခန္း (၁)", "ဤဥပေဒကို အမ်ိဳးသားပညာေရး ဥပေဒ ဟု ေခၚတြင္ေစရမည္။"},
        };
        for (Object[] c : cases) {
            // Set before contents so the contents list and the section both read the same mode.
            pref("MyUtilities", "FontStyle", (String) c[1]);
            MenuMainActivity a = contents((String) c[0]);
            String row = texts(list(a).getChildAt(0));
            // The label must sit between two newlines, so it must be a whole line of the row.
            assertTrue(c[1] + " " + row, row.contains("\n" + c[3] + "\n"));
            Unit_1 u = section(a, 0);
            assertEquals(c[0] + "" + c[1], c[2], fragment(u).getClass());
            String shown = texts(u);
            assertTrue(c[0] + "" + c[1] + shown, shown.contains((String) c[4]));
        }
    }

    @Test
    public void bookDescriptionShowsTheBooksTitleAndDescription() {
        // Creates the book table if it is missing and inserts book 12; the title and description
        // are stored in a different encoding from the text the screen is expected to show.
        SQLiteDatabase db = app().openOrCreateDatabase("LawsOfMyanmarDB", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS bookDetails(bookSysID VARCHAR,bookID INTEGER,bookTitle VARCHAR,authorName VARCHAR,Description VARCHAR,categoryID INTEGER,categoryName VARCHAR,PriceTag VARCHAR,PubDate VARCHAR,OtherValue VARCHAR);");
        db.execSQL("INSERT INTO bookDetails VALUES(?,?,?,?,?,?,?,?,?,?)", new Object[] {"1002", 12, "အမ်ိဳးသားပညာေရး ဥပေဒ", "2015",
            "ျပည္ေထာင္စုလႊတ္ေတာ္ဥပေဒအမွတ္ ၄၁", 2, "ပညာေရး", "အခမဲ့", "", "LAW#O#ZAW"});
        db.close();
        // bookID is passed as the string "12", although the column is an INTEGER.
        BookDescriptionActivity a = launch(BookDescriptionActivity.class, new Intent(app(), BookDescriptionActivity.class).putExtra("bookID", "12"));
        String shown = texts(a.findViewById(R.id.layout_id_1));
        // Only the converted title and description are shown in layout_id_1, one line each.
        assertEquals("အမျိုးသားပညာရေး ဥပဒေ\nပြည်ထောင်စုလွှတ်တော်ဥပဒေအမှတ် ၄၁\n", shown);
    }

    @Test
    public void fragmentsShowTheirListAndImageViewWhenAdded() {
        // A plain Activity hosts both fragments in one FrameLayout, whose id 7001 lets add() find
        // the container.
        Activity host = launch(Activity.class);
        FrameLayout box = new FrameLayout(host);
        box.setId(7001);
        host.setContentView(box);
        FragMent1 f1 = new FragMent1();
        FragMent3 f3 = new FragMent3();
        // commitNow attaches both fragments at once, so their views exist before the asserts.
        host.getFragmentManager().beginTransaction().add(7001, f1).add(7001, f3).commitNow();
        ListView lv = (ListView) f1.getView();
        assertTrue(lv.isShown());
        // FragMent1's view is a ListView of eight items; the first and last are checked.
        assertEquals(8, lv.getAdapter().getCount());
        assertEquals("Alex", lv.getAdapter().getItem(0));
        assertEquals("Example", lv.getAdapter().getItem(7));
        ImageView iv = (ImageView) f3.getView();
        assertTrue(iv.isShown());
        // FragMent3's view is an ImageView that fills its parent's width.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, iv.getLayoutParams().width);
    }
}
