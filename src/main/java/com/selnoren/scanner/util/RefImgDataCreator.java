/*
 * Parcelable creator behind Ref_Img_Data.CREATOR: createFromParcel rebuilds an image through the
 * package-private Parcel constructor, and newArray returns an array of the requested size with
 * every slot null.
 */
package com.selnoren.scanner.util;

import android.os.Parcel;
import android.os.Parcelable;

final class RefImgDataCreator implements Parcelable.Creator {

    public Ref_Img_Data createFromParcel(Parcel in) {
        return parseRefImgData(in);
    }

    public Ref_Img_Data[] newArray(int size) {
        return createRefImgDataArray(size);
    }

    public Ref_Img_Data parseRefImgData(Parcel in) {
        return new Ref_Img_Data(in);
    }

    public Ref_Img_Data[] createRefImgDataArray(int size) {
        return new Ref_Img_Data[size];
    }
}
