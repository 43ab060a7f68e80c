/*
 * Parcelable creator for Item: createFromParcel builds an Item through its Parcel constructor, and
 * newArray returns an Item array of the requested size with every slot null.
 */
package com.selnoren.common.util;

import android.os.Parcel;
import android.os.Parcelable;

final class ItemCreator implements Parcelable.Creator {

    public Item createFromParcel(Parcel in) {
        return parseItem(in);
    }

    public Item[] newArray(int size) {
        return createItemArray(size);
    }

    public Item parseItem(Parcel in) {
        return new Item(in);
    }

    public Item[] createItemArray(int size) {
        return new Item[size];
    }
}
