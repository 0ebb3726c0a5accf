/*
 * Read-only body-part record of name, short description and resource name; with no setters, only
 * XmlUtil gives it values.
 */
package com.dordevio.threedbody.tupu;

/**
 * A body part from res/xml/tupu.xml; XmlUtil sets the fields by name.
 */
public class TupuItem {

    private String name;
    private String shortDesc;
    private String resName;

    public String getName() {
        return name;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public String getResName() {
        return resName;
    }
}
