/*
 * Base class for checkable account and group nodes: each node holds a check flag and a type code
 * that must be in a static registry of allowed types, seeded with the system and other types when
 * the class loads.
 */
package com.selnoren.common.localaccount;

import java.util.ArrayList;

/**
 * 用户信息
 * 
 */
public abstract class AccountItem {

	public static final int ACCOUNT_TYPE_SYSTEM = 0;// 手机
	public static final int ACCOUNT_TYPE_OTHER = 1;

	/**
	 * Shared by all instances; addType appends to it, and the constructor rejects any type not yet
	 * in it with an IllegalArgumentException.
	 */
	private static final ArrayList<Integer> ACCOUNT_TYPES = new ArrayList<Integer>();

	private boolean isChecked;
	
	private int mType;

	public int getType() {
		return mType;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	
	public void changeChecked(){
		this.isChecked = !this.isChecked;
	}
	
	public AccountItem(int type, boolean isChecked) {
		if (!ACCOUNT_TYPES.contains(type)) {
			if (!ACCOUNT_TYPES.contains(type))throw new IllegalArgumentException("Wrong AccountItem type! " + type + ", Only " + ACCOUNT_TYPES.toString() + " Can be chosen!"); 
		}
		this.mType = type;
		this.isChecked = isChecked;
	}
	
	public void addType(int type) {
		if (!ACCOUNT_TYPES.contains(type)) {
			ACCOUNT_TYPES.add(type);
		}
	}
	
	public static final int getTypeSum(){ return ACCOUNT_TYPES.size(); }
	
	static {
		ACCOUNT_TYPES.add(ACCOUNT_TYPE_SYSTEM);
		ACCOUNT_TYPES.add(ACCOUNT_TYPE_OTHER);
	}

	protected abstract boolean isSame(AccountItem item);
}
