/*
 * A mutable key/value pair of strings with an id and optional image-region data, which can travel
 * through an Android Parcel. The parcel carries key, value and image data, and the Parcel
 * constructor reads them back in that same order.
 */
package com.selnoren.common.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.selnoren.scanner.util.Ref_Img_Data;

public class Item implements Parcelable {
    private String mKey;
    private String mValue;
    private int mId;

    private Ref_Img_Data mRefImgData;

    public Item() {

    }

    public Item(String key, String value) {
        mKey = key;
        mValue = value;
    }

    public Item(String key, String value, Ref_Img_Data imgData) {
        mKey = key;
        mValue = value;
        mRefImgData = imgData;
    }

    public Item(int id, String key, String value, Ref_Img_Data imgData) {
        mId = id;
        mKey = key;
        mValue = value;
        mRefImgData = imgData;
    }

    /**
     * @return the mKey
     */
    public String getKey() {
        return mKey;
    }

    /**
     * @param key
     *            the mKey to set
     */
    public void setKey(String key) {
        mKey = key;
    }

    /**
     * @return the mValue
     */
    public String getValue() {
        return mValue;
    }

    /**
     * @param value
     *            the mValue to set
     */
    public void setValue(String value) {
        mValue = value;
    }

    public Ref_Img_Data getRefImgData() {
        if (null == mRefImgData) {
            // A null field is never handed out: callers get Ref_Img_Data.specialCase() while the
            // stored field stays null.
            return Ref_Img_Data.specialCase();
        } else {
            return mRefImgData;
        }
    }

    public void setRefImgData(Ref_Img_Data refImgData) {
        this.mRefImgData = refImgData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        // This write order must match the reads in Item(Parcel); changing one without the other
        // misaligns every field after it.
        dest.writeString(mKey);
        dest.writeString(mValue);

        dest.writeParcelable(mRefImgData, flag);
    }

    /**
     * 自定义创建类，通过该类实现的新建实例方法必须以CREATOR命名
     */
    public static final Creator<Item> CREATOR = new ItemCreator();

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(60);
        sb.append("key:").append(mKey).append(",").append("value:").append(mValue);
        return sb.toString();
    }

    /**
     * Restores key, value and image data from a parcel.
     */
    Item(Parcel in) {
        mKey = in.readString();
        mValue = in.readString();
        // The Ref_Img_Data class loader lets the parcel find that class when it is unparcelled.
        mRefImgData = in.readParcelable(Ref_Img_Data.class.getClassLoader());
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        this.mId = id;
    }
}
