package com.fennetix.qijia.widget.tabhost;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CustomFragmentTabHost.SavedState through its Parcel constructor, which sets the read
 * order.
 */
final class SavedStateCreator implements Parcelable.Creator<CustomFragmentTabHost.SavedState> {

	@Override
	public CustomFragmentTabHost.SavedState createFromParcel(Parcel in) {
		return new CustomFragmentTabHost.SavedState(in);
	}

	@Override
	public CustomFragmentTabHost.SavedState[] newArray(int size) {
		return new CustomFragmentTabHost.SavedState[size];
	}
}
