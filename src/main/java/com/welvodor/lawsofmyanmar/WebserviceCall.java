/*
 * Sends one SOAP 1.1 call through ksoap2 to a fixed .asmx endpoint and returns the response as
 * text. getConvertedWeight builds request for the given action with a single Value property.
 * SetEnvelope then wraps that request in a .NET-style envelope with a UserCredentials header and
 * creates a new transport, and the call goes out with SOAP_ACTION. Fields carry state between
 * these steps, so SetEnvelope must run after request is set.
 */
package com.welvodor.lawsofmyanmar;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;

public class WebserviceCall {
    String namespace="http://SMSVoucher.sample-host.example/" ;
    private String url = "http://service.sample-host.example/service.asmx";
    String SOAP_ACTION="http://SMSVoucher.sample-host.example/ProcessData2";
    SoapObject request=null;
    SoapObject objMessages=null;
    SoapSerializationEnvelope envelope;
    HttpTransportSE androidHttpTransport;

    WebserviceCall(){

    }

    /**
     * Exceptions here are only printed and may leave envelope or androidHttpTransport unassigned;
     * the later call then throws, and getConvertedWeight returns that exception's text.
     */
    protected void SetEnvelope(){
        try
        {
            Element[] headers = new Element[1];
            Element el2 = new Element().createElement(namespace, "UserCredentials");
            Element el = new Element().createElement(namespace, "userName");
            el.addChild(Node.TEXT, "m0MywiIHejOnuwJ7JQl3AA==");
            el2.addChild(Node.ELEMENT, el);
            el = new Element().createElement(namespace, "password");
            el.addChild(Node.TEXT, "ioMjww6F3fzhEuiVhx+jrQ==");
            el2.addChild(Node.ELEMENT, el);
            headers[0] = el2;

            envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet=true;
            envelope.headerOut = headers;

            envelope.setOutputSoapObject(request);
            androidHttpTransport = new HttpTransportSE(url);
            androidHttpTransport.debug = true;
        }
        catch (Exception ex)
        {
            System.out.println("Soap Exception---->>>"+ex.toString());
        }
    }

    public String getConvertedWeight(String action_name, String kg)
    {
        try {
            // SOAP_ACTION becomes namespace plus action name, so passing ProcessData2 reproduces
            // the field's initial value.
            SOAP_ACTION = namespace + action_name;
            request = new SoapObject(namespace, action_name);

            PropertyInfo propertyInfo1 = new PropertyInfo();
            propertyInfo1.setName("Value");
            propertyInfo1.setValue(kg);
            propertyInfo1.setType(android.R.string.class);
            request.addProperty(propertyInfo1);

            SetEnvelope();
            // Failures come back as the exception's toString instead of being thrown, so callers
            // receive a String either way and must tell errors from results by their content.
            try {
                androidHttpTransport.call(SOAP_ACTION, envelope);
                String res = envelope.getResponse().toString();

                return res;
            } catch (Exception e) {
                return e.toString();
            }
        }catch (Exception e)
        {
            return e.toString();
        }

    }

}
