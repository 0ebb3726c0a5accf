/*
 * Immutable template record of two resource ids and an asset path that can travel in an Intent.
 * The Parcel constructor reads imgId, titleId, then path, the same order writeToParcel writes
 * them, so the two must change together.
 */
package com.dordevio.threedbody.ppt.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * JiaoAnModelItem 教案: cover drawable, title string and the asset file name
 */
public class JiaoAnModelItem implements Parcelable
{
    /**
     * Resource id of a drawable, shown with setImageResource.
     */
    private int imgId;
    /**
     * Resource id of a string, shown with setText(int).
     */
    private int titleId;
    private String path;

    public JiaoAnModelItem(int imgId, int titleId, String path)
    {
        this.imgId = imgId;
        this.titleId = titleId;
        this.path = path;
    }

    protected JiaoAnModelItem(Parcel in)
    {
        imgId = in.readInt();
        titleId = in.readInt();
        path = in.readString();
    }

    public static final Creator<JiaoAnModelItem> CREATOR = new Creator<JiaoAnModelItem>()
    {
        @Override
        public JiaoAnModelItem createFromParcel(Parcel in)
        {
            return new JiaoAnModelItem(in);
        }

        @Override
        public JiaoAnModelItem[] newArray(int size)
        {
            return new JiaoAnModelItem[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(imgId);
        dest.writeInt(titleId);
        dest.writeString(path);
    }

    public int getImgId()
    {
        return imgId;
    }

    public int getTitleId()
    {
        return titleId;
    }

    public String getPath()
    {
        return path;
    }
}
