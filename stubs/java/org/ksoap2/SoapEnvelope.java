// Stand-in for ksoap2's SoapEnvelope: a small replacement written from this app's callers, not the ksoap2 library.
package org.ksoap2;

import java.io.IOException;

import org.kxml2.kdom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public Element[] headerOut;
    public Object bodyOut;
    /** The result element's text, or "anyType{}" when it is empty; set by parse. */
    public Object bodyIn;
    public int version;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    /** Writes a SOAP 1.1 envelope: the header elements, then the body that writeBody gives. */
    public void write(XmlSerializer s) throws IOException {
        s.setPrefix("soap", ENV);
        s.startTag(ENV, "Envelope");
        if (headerOut != null) {
            s.startTag(ENV, "Header");
            for (Element e : headerOut) e.write(s);
            s.endTag(ENV, "Header");
        }
        s.startTag(ENV, "Body");
        writeBody(s);
        s.endTag(ENV, "Body");
        s.endTag(ENV, "Envelope");
    }

    protected void writeBody(XmlSerializer s) throws IOException {
    }

    /** Reads an answer: Body > XResponse > XResult. A SOAP fault throws an IOException naming it. */
    public void parse(XmlPullParser p) throws IOException, XmlPullParserException {
        while (p.next() != XmlPullParser.START_TAG || !"Body".equals(p.getName())) {
            if (p.getEventType() == XmlPullParser.END_DOCUMENT) throw new IOException("No SOAP Body in the answer");
        }
        p.nextTag();
        if ("Fault".equals(p.getName())) {
            String fault = "";
            while (p.next() != XmlPullParser.END_DOCUMENT) {
                if (p.getEventType() == XmlPullParser.START_TAG && "faultstring".equals(p.getName())) fault = p.nextText();
            }
            throw new IOException("SoapFault: " + fault);
        }
        String text = p.nextTag() == XmlPullParser.START_TAG ? p.nextText() : "";
        bodyIn = text.length() == 0 ? "anyType{}" : text;
    }
}
