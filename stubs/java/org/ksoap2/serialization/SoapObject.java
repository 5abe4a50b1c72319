// Stand-in for ksoap2's SoapObject: a small replacement written from this app's callers, not the ksoap2 library.
package org.ksoap2.serialization;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * Writes the request element with one child element for each added property, holding the value's
 * text.
 */
public class SoapObject {
    private final String namespace;
    private final String name;
    private final List<PropertyInfo> properties = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(PropertyInfo propertyInfo) {
        properties.add(propertyInfo);
        return this;
    }

    void write(XmlSerializer s, boolean qualified) throws IOException {
        String ns = qualified ? namespace : "";
        s.startTag(namespace, name);
        for (PropertyInfo p : properties) {
            s.startTag(ns, p.name);
            if (p.value != null) s.text(p.value.toString());
            s.endTag(ns, p.name);
        }
        s.endTag(namespace, name);
    }
}
