/*
 * Parses the doctor XML resource once, when the lazily created singleton is first requested, and
 * keeps the resulting list for the life of the process. Callers can get the whole list or look up
 * one doctor by resource name.
 */
package com.dordevio.threedbody.doctor;

import android.text.TextUtils;

import com.dordevio.threedbody.R;
import com.dordevio.threedbody.app.MyApp;
import com.dordevio.threedbody.doctor.entity.Doctor;

import java.util.List;

public class DoctorManager {
    
    private List<Doctor> doctorList;
    
    private static DoctorManager instance;
    
    private DoctorManager(){
        doctorList = DoctorParser.parse(MyApp.getInstance(), R.xml.doctor);
    }
    
    public static synchronized DoctorManager getInstance(){
        if (instance == null){
            instance = new DoctorManager();
        }
        return instance;
    }
    
    public List<Doctor> getDoctorList() {
        return doctorList;
    }
    
    /**
     * A linear scan for an exact resName match. Returns null for a null or empty list, an empty
     * name, or no match, and returns the first match when names repeat.
     */
    public Doctor getDoctorById(String resName){
        if (doctorList == null || doctorList.size() == 0){
            return null;
        }
        
        if (TextUtils.isEmpty(resName)){
            return null;
        }
        
        for (Doctor doctor : doctorList){
            if (resName.equals(doctor.getResName())){
               return doctor;
            }
        }
        return null;
    }
}
