// Stand-in for ksoap2's PropertyInfo: a small replacement written from this app's callers, not the ksoap2 library.
package org.ksoap2.serialization;

public class PropertyInfo {
    String name;
    Object value;
    /** Kept as given; every value is sent as its text. */
    Object type;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public void setType(Object type) {
        this.type = type;
    }
}
