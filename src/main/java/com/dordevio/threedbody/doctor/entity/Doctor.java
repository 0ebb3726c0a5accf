/*
 * Parcelable doctor record that is filled from XML and passed between screens. writeToParcel and
 * the Parcel constructor must handle the five strings in the same order, or fields land in the
 * wrong slots when they are read back.
 */
package com.dordevio.threedbody.doctor.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A doctor from res/xml/doctor.xml. XmlUtil sets the fields by name, so every value stays the
 * string the XML gives.
 */
public class Doctor implements Parcelable {

    private String name;
    private String shortDesc;
    /**
     * score and starCount stay strings, so any numeric use must parse them.
     */
    private String score;
    private String resName;
    private String starCount;

    /**
     * The empty constructor lets an instance exist before XmlUtil sets its fields.
     */
    public Doctor() {
    }

    protected Doctor(Parcel in) {
        name = in.readString();
        shortDesc = in.readString();
        score = in.readString();
        resName = in.readString();
        starCount = in.readString();
    }

    /**
     * Android looks up this exact public static field by name to recreate a Doctor from a Parcel.
     */
    public static final Creator<Doctor> CREATOR = new Creator<Doctor>() {
        @Override
        public Doctor createFromParcel(Parcel in) {
            return new Doctor(in);
        }

        @Override
        public Doctor[] newArray(int size) {
            return new Doctor[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(shortDesc);
        dest.writeString(score);
        dest.writeString(resName);
        dest.writeString(starCount);
    }

    public String getName() {
        return name;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public String getScore() {
        return score;
    }

    public String getResName() {
        return resName;
    }

    public String getStarCount() {
        return starCount;
    }
}
