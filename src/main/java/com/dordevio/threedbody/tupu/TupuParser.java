/*
 * Reads tupu XML resources into item lists by handing XmlUtil.parse a parser, the target class,
 * the names of the wanted values and the root element name "tupu". parseTupuItem always reads the
 * fixed R.xml.tupu with three names. parseTupuImageItem reads whatever resource id it is given,
 * with two names.
 */
package com.dordevio.threedbody.tupu;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.dordevio.threedbody.R;
import com.dordevio.threedbody.util.XmlUtil;

import java.util.ArrayList;
import java.util.List;

public class TupuParser {

    public static List<TupuItem> parseTupuItem(Context context) {
        final List<String> headerList = new ArrayList<>();
        List<String> fieldList;

        headerList.add("name");
        headerList.add("shortDesc");
        headerList.add("resName");

        // fieldList is the same list object as headerList, so both arguments to XmlUtil.parse
        // carry identical names in identical order.
        fieldList = headerList;
        String rootString = "tupu";
        XmlResourceParser parser = context.getResources().getXml(R.xml.tupu);
        return XmlUtil.parse(parser, TupuItem.class, headerList, fieldList, rootString);
    }

    public static List<TupuImageItem> parseTupuImageItem(Context context, int res) {
        final List<String> headerList = new ArrayList<>();
        List<String> fieldList;

        headerList.add("name");
        headerList.add("resName");

        fieldList = headerList;
        String rootString = "tupu";
        // res must be an XML resource id, because getXml throws Resources.NotFoundException
        // otherwise.
        XmlResourceParser parser = context.getResources().getXml(res);
        return XmlUtil.parse(parser, TupuImageItem.class, headerList, fieldList, rootString);
    }
}
