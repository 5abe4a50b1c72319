/*
 * Calls the app's network and registration helpers directly against the stub server, then with it
 * stopped, and checks Utils.CopyStream on a whole stream and on one that fails partway.
 */
package com.welvodor.lawsofmyanmar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.io.UncheckedIOException;
import java.util.Random;
import org.junit.Test;
import stubserver.StubServer;

/** The calls that the jobs rest on (job 24): SOAP round trips, the registration checks, streams and feeds. */
public class CallsTest extends AppTest {

    @Test
    public void soapCallsMakeRoundTripsToTheServer() {
        WebserviceCall ws = new WebserviceCall();
        // The answer holds rows split by "-#-"; row 1's fields are split by "|".
        String[] rows = ws.getConvertedWeight("ProcessData4", "").split("-#-");
        assertEquals(3, rows.length);
        // The bar is escaped because split takes a regex, where a bare "|" matches the empty
        // string.
        assertArrayEquals(new String[] {"7002", "502", "Guide to Company Registration", "Daw Hla Hla",
                "Steps to register a company", "2500 Ks", "2020", "BOOK"}, rows[1].split("\\|"));
        // An empty SOAP result comes back as the text "anyType{}".
        assertEquals("anyType{}", ws.getConvertedWeight("ProcessData4", "7001|7002|7003|"));
        // an action the server does not know comes back as the error's text
        assertTrue(ws.getConvertedWeight("NoSuchAction", "x").startsWith("java"));
        // the licence server refuses a registration and finds no record of a query
        assertEquals("Fail", ws.getConvertedWeight("Register", "LOM2|123"));
        assertEquals("Not Found", new WebserviceCall2().runQuery("MyGetData", "SELECT 1", "InternetRegistration"));
    }

    @Test
    public void callsWithTheServerDownGiveTheErrorFormOrNothing() {
        // Stopped inside try so finally brings it back for later tests.
        StubServer.stop();
        try {
            // With no server each call gives its failure form: an exception's text starting
            // "java", an empty feed, a null bitmap.
            assertTrue(new WebserviceCall().getConvertedWeight("ProcessData4", "").startsWith("java"));
            assertTrue(new WebserviceCall2().runQuery("MyGetData", "SELECT 1", "InternetRegistration").startsWith("java"));
            assertEquals(0, new MyDOMParser().parseXml("http://appmaker.example/Adv/Mobile_Apps.xml", app()).getItemCount());
            assertNull(new ImageLoader(app()).getBitmap("http://appmaker.example/Adv/images/app_lessons.png"));
        } finally {
            StubServer.start();
        }
    }

    @Test
    public void registrationChecksRefuseAnotherDevicesCode() {
        String own = new GetAppCode().getGeneratedCode(app());
        assertTrue(own, own.startsWith("1") && own.endsWith(app().getString(R.string.app_code)));
        // Same shape as the own code but not this device's: "1ABC" would become "1XABC".
        String other = "1X" + own.substring(1);
        InsertCode insert = new InsertCode();
        assertEquals("Fail", insert.PutCode(other, app()));
        assertEquals("Fail", insert.GetGenCode(other, app()));
        // An unknown leading digit, here 9, is refused too.
        assertEquals("Fail", insert.PutCode("9" + own, app()));
        SharedPreferences p = app().getSharedPreferences("EnterRegCode", 0);
        // No refused code leaves a stored registration behind.
        assertFalse(p.contains("USED_REG_NAME") || p.contains("USED_REG_ID"));
        assertEquals("Status_Not_OK", new CheckPaidStatus().getPaidState(app()));
        // a stored registration of another device does not pass either
        EncryptDecrypt e = new EncryptDecrypt();
        // Stored through ANOencrypt, the same form as the app's own entries, so only the device
        // mismatch can fail the check.
        pref("EnterRegCode", "USED_REG_NAME", e.ANOencrypt("CardSerialNo", app()));
        pref("EnterRegCode", "USED_REG_ID", e.ANOencrypt(other, app()));
        assertEquals("Status_Not_OK", new CheckPaidStatus().getPaidState(app()));
    }

    @Test
    public void copyStreamCopiesPastItsBufferAndReportsAFailureKeepingWhatCameBefore() {
        // 3000 seeded-random bytes, so the data is the same every run and any lost or reordered
        // chunk shows.
        byte[] data = new byte[3000];
        new Random(7).nextBytes(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Utils.CopyStream(new ByteArrayInputStream(data), out);
        assertArrayEquals(data, out.toByteArray());

        InputStream failing = new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("connection reset");
            }
        };
        out.reset();
        // Gives 100 good bytes, then SequenceInputStream moves to the stream whose read throws.
        InputStream cut = new SequenceInputStream(new ByteArrayInputStream(data, 0, 100), failing);
        // The IOException comes out wrapped as UncheckedIOException, and the 100 bytes copied
        // before it stay in out.
        assertThrows(UncheckedIOException.class, () -> Utils.CopyStream(cut, out));
        assertEquals(100, out.size());
    }
}
