/*
 * Parcelable.Creator for ContactData, where each interface method delegates to a public helper
 * that either rebuilds one object from a Parcel or allocates an empty array.
 */
package com.selnoren.common.util;

import android.os.Parcel;
import android.os.Parcelable;

final class ContactDataCreator implements Parcelable.Creator {

    @Override
    public ContactData createFromParcel(Parcel source) {
        return createContactData(source);
    }

    public ContactData createContactData(Parcel source) {
        return new ContactData(source);
    }

    @Override
    public ContactData[] newArray(int size) {
        return newContactDataArray(size);
    }

    public ContactData[] newContactDataArray(int size) {
        // Every slot of the new array starts as null.
        return new ContactData[size];
    }
}
