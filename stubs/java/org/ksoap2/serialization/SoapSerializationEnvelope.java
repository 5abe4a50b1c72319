// Stand-in for ksoap2's SoapSerializationEnvelope: a small replacement written from this app's callers, not the ksoap2 library.
package org.ksoap2.serialization;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** .NET services read the request's properties in the request's namespace. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(SoapObject request) {
        bodyOut = request;
    }

    /** The result of the last call: its text, or "anyType{}" for an empty result. */
    public Object getResponse() {
        return bodyIn;
    }

    @Override
    protected void writeBody(XmlSerializer s) throws IOException {
        if (bodyOut != null) ((SoapObject) bodyOut).write(s, dotNet);
    }
}
