/*
 * Read-only pair of display name and resource name; it has no setters, so only XmlUtil gives it
 * values.
 */
package com.dordevio.threedbody.tupu;

/**
 * A sub-chart of one part (res/xml/tupu_*.xml); XmlUtil sets the fields by name.
 */
public class TupuImageItem {

    private String name;
    private String resName;

    public String getName() {
        return name;
    }

    public String getResName() {
        return resName;
    }
}
