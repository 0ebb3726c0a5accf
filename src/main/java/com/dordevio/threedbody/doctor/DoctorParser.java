/*
 * Builds Doctor objects from a doctor XML resource through XmlUtil, passing the same list of five
 * tag names twice and "doctor" as the last argument.
 */
package com.dordevio.threedbody.doctor;

import android.content.Context;

import com.dordevio.threedbody.doctor.entity.Doctor;
import com.dordevio.threedbody.util.XmlUtil;

import java.util.ArrayList;
import java.util.List;

public class DoctorParser {
    
    public static List<Doctor> parse(Context context, int xmlId){
        List<String> tagList = new ArrayList<>();
        tagList.add("name");
        tagList.add("shortDesc");
        tagList.add("score");
        tagList.add("resName");
        tagList.add("starCount");
        return XmlUtil.parse(context.getResources().getXml(xmlId), Doctor.class, tagList, tagList, "doctor");
    }
}
