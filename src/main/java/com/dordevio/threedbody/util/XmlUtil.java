/*
 * Builds a list of plain objects from an XML resource by reflection. The pull parser is walked
 * event by event: an entry start tag makes a new T, a listed child tag fills the matching String
 * field of that T, and the entry's end tag adds it to the list. The parser is closed in every
 * case, so the caller must not read from it afterwards.
 */
package com.dordevio.threedbody.util;

import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class XmlUtil {

    /**
     * Makes one T for each element named entryName. The text of its child element tags.get(i)
     * goes into the String field fields.get(i); other children are skipped. An entry nested in an
     * element of the same name replaces it, so the root may share the entry's name. Errors are
     * printed and end the parse with the entries read so far.
     */
    public static <T> List<T> parse(XmlResourceParser parser, Class<T> clazz, List<String> tags,
                                    List<String> fields, String entryName) {
        List<T> list = new ArrayList<>();
        T entry = null;
        try {
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String name = parser.getName();
                if (eventType == XmlPullParser.START_TAG) {
                    // A tag listed in tags but outside any entry is ignored, because entry is
                    // still null there.
                    int index = tags.indexOf(name);
                    if (entryName.equals(name)) {
                        // newInstance needs an accessible no-argument constructor on clazz.
                        entry = clazz.newInstance();
                    } else if (entry != null && index >= 0) {
                        // getDeclaredField finds only fields declared on clazz itself, not on its
                        // superclasses.
                        Field field = clazz.getDeclaredField(fields.get(index));
                        field.setAccessible(true);
                        // nextText leaves the parser on the child's END_TAG, so the next() below
                        // moves past it. A field that is not a String makes set throw.
                        field.set(entry, parser.nextText());
                    }
                } else if (eventType == XmlPullParser.END_TAG && entryName.equals(name) && entry != null) {
                    list.add(entry);
                    // Clearing entry keeps listed tags that come after an entry's end from writing
                    // into an entry that was already added.
                    entry = null;
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            parser.close();
        }
        return list;
    }
}
