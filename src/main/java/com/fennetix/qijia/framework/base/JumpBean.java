/*
 * Carries the details of a page jump and can be sent across a Parcel: the target class name, its
 * arguments bundle, the animation, back-stack and new-activity flags, a request code and whether
 * to animate. writeToParcel and the Parcel constructor must handle the fields in the same order
 * and encoding, or every later field is read wrongly.
 */
package com.fennetix.qijia.framework.base;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.fennetix.qijia.framework.base.SuperBaseFragment.Anim;

public class JumpBean implements Parcelable {

	public static final Parcelable.Creator<JumpBean> CREATOR = new JumpBeanCreator();

	/**
	 * pageName and clazz default to empty strings; the constructors that take a class set both to
	 * the same value.
	 */
	private String pageName = "";
	private String clazz = "";
	private Bundle bundle;
	private Anim anim;
	private boolean addToBackStack = true;
	private boolean newActivity = false;
	/**
	 * -1 means no request code was given; among the constructors only the one taking an int sets
	 * it.
	 */
	private int requestCode = -1;
	private boolean animated = true;
	
	public boolean isAnimated() {
		return animated;
	}
	public void setAnimated(boolean animated) {
		this.animated = animated;
	}
	public int getRequestCode() {
		return requestCode;
	}
	public void setRequestCode(int requestCode) {
		this.requestCode = requestCode;
	}
	public boolean isNewActivity() {
		return newActivity;
	}
	public void setNewActivity(boolean newActivity) {
		this.newActivity = newActivity;
	}
	
	public JumpBean() {
		super();
	}

	public JumpBean(String clazz, Bundle bundle, Anim anim, boolean addToBackStack, boolean isNewActivity) {
		super();
		this.clazz = clazz;
		this.pageName = clazz;
		this.bundle = bundle;
		this.anim = anim;
		this.addToBackStack = addToBackStack;
		this.newActivity = isNewActivity;
	}
	
	public JumpBean(String clazz, Bundle bundle, Anim anim, boolean addToBackStack, boolean isNewActivity, int requestCode) {
		super();
		this.clazz = clazz;
		this.pageName = clazz;
		this.bundle = bundle;
		this.anim = anim;
		this.addToBackStack = addToBackStack;
		this.newActivity = isNewActivity;
		this.requestCode = requestCode;
	}
	
	public JumpBean(String clazz, Bundle bundle, Anim anim, boolean addToBackStack, boolean isNewActivity, boolean animated) {
		super();
		this.clazz = clazz;
		this.pageName = clazz;
		this.bundle = bundle;
		this.anim = anim;
		this.addToBackStack = addToBackStack;
		this.newActivity = isNewActivity;
		this.animated = animated;
	}

	/**
	 * Reads fields back in the exact order writeToParcel wrote them; each boolean arrives as the
	 * string "1" or "0", and anything other than "1" reads as false.
	 */
	JumpBean(Parcel in) {
		clazz = in.readString();
		pageName = in.readString();
		bundle = in.readBundle();
		anim = (Anim) in.readSerializable();
		
		addToBackStack = in.readString().equalsIgnoreCase("1");
		newActivity = in.readString().equalsIgnoreCase("1");
		requestCode = in.readInt();
		animated = in.readString().equalsIgnoreCase("1");
	}

	@Override
	public String toString() {
		// Leaves out clazz, requestCode and animated.
		return "JumpBean [pageName=" + pageName + ", bundle="
				+ ((bundle == null) ? "" : bundle.toString()) + ", anim="
				+ anim + ", addToBackStack=" + addToBackStack
				+ ", isNewActivity=" + newActivity + "]";
	}

	public String getPageName() {
		return pageName;
	}

	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

	public Bundle getBundle() {
		return bundle;
	}

	public void setBundle(Bundle bundle) {
		this.bundle = bundle;
	}

	public Anim getAnim() {
		return anim;
	}

	public void setAnim(Anim anim) {
		this.anim = anim;
	}

	public boolean isAddToBackStack() {
		return addToBackStack;
	}

	public void setAddToBackStack(boolean addToBackStack) {
		this.addToBackStack = addToBackStack;
	}

	public String getClazz() {
		return clazz;
	}

	public void setClazz(String clazz) {
		this.clazz = clazz;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		// Null fields are replaced on this object itself before writing: null strings become
		// empty, a null bundle becomes an empty Bundle and a null anim becomes Anim.none, so the
		// reader never gets a null back.
		if (clazz == null) {
			clazz = "";
		}
		dest.writeString(clazz);
		if (pageName == null) {
			pageName = "";
		}
		dest.writeString(pageName);
		if (bundle == null) {
			bundle = new Bundle();
		}
		bundle.writeToParcel(dest, flags);
		if (anim == null) {
			anim = Anim.none;
		}
		dest.writeSerializable(anim);
		
		// Booleans are written as "1"/"0" strings to match the string comparison in the Parcel
		// constructor.
		dest.writeString(this.addToBackStack?"1":"0");
		dest.writeString(this.newActivity?"1":"0");
		dest.writeInt(requestCode);
		dest.writeString(this.animated?"1":"0");
	}
}
