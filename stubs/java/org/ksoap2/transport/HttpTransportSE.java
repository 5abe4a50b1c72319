// Stand-in for ksoap2's HttpTransportSE: a small replacement written from this app's callers, not the ksoap2 library.
package org.ksoap2.transport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.SoapEnvelope;
import org.kxml2.io.KXmlParser;
import org.kxml2.io.KXmlSerializer;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HttpTransportSE {
    private final String url;
    /** Set by the callers; this replacement keeps no dumps. */
    public boolean debug;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    /** POSTs the envelope as SOAP 1.1 and parses the answer into it; an HTTP error or a SOAP fault throws. */
    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        envelope.bodyIn = null;
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        KXmlSerializer s = new KXmlSerializer();
        s.setOutput(body, "UTF-8");
        s.startDocument("UTF-8", null);
        envelope.write(s);
        s.endDocument();

        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
        c.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toByteArray());
        }
        int code = c.getResponseCode();
        String message = code + " " + c.getResponseMessage();
        InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
        try {
            if (in == null) throw new IOException("HTTP " + message);
            XmlPullParser p = new KXmlParser();
            p.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            p.setInput(in, null);
            envelope.parse(p);
        } catch (XmlPullParserException e) {
            if (code < 400) throw e;
        } finally {
            if (in != null) in.close();
            c.disconnect();
        }
        if (code >= 400) throw new IOException("HTTP " + message);
    }
}
