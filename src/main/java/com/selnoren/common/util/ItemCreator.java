package com.selnoren.common.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds Item objects from a Parcel and makes typed arrays.
 */
final class ItemCreator implements Parcelable.Creator {

    public Item createFromParcel(Parcel in) {
        return parseItem(in);
    }

    public Item[] newArray(int paramInt) {
        return createItemArray(paramInt);
    }

    public Item parseItem(Parcel localParcel) {
        return new Item(localParcel);
    }

    public Item[] createItemArray(int paramInt) {
        return new Item[paramInt];
    }
}
