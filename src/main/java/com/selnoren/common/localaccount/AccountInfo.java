/*
 * Represents one contact account as a checkable parent node that holds a list of GroupInfo
 * children, for a two-level selection list. Unchecking the account clears every child, whether
 * through setChecked(false) or a toggle, while checking it leaves the children untouched. Two
 * accounts count as the same when both the app name and the account name match. The
 * isLeagleAccount checks filter out accounts by name length, by a "contacts" substring and by one
 * name taken from resources.
 */
package com.selnoren.common.localaccount;

import android.accounts.Account;
import android.text.TextUtils;

import com.selnoren.common.LibApp;
import com.selnoren.common.util.L;
import com.selnoren.common.util.Res;

import java.util.ArrayList;

/**
 * 用户信息
 * 
 */

public class AccountInfo extends AccountItem {
	private static final String TAG = "AccountInfo";
	
	private String mAppName;
	private String mAccountName;
	/**
	 * Created empty in the main constructor and never replaced, so addChild and getChilds work on
	 * the same list; getChilds returns the field itself.
	 */
	private ArrayList<GroupInfo> mChildItems;
	/**
	 * Unlike the app and account names, neither constructor sets this, so it stays null until
	 * setAccountType is called, and the instance isLeagleAccount returns false until then.
	 */
	private String mAccountType;

	public String getAppName() {
		return mAppName;
	}

	public String getAccountName() {
		return mAccountName;
	}
	
	public String getAccountType() {
		return mAccountType;
	}
	public void setAccountType(String accountType) {
		this.mAccountType = accountType;
	}
	
	public void addChild(GroupInfo child) {
		mChildItems.add(child);
	}

	@Override
	public void setChecked(boolean check) {
		super.setChecked(check);
		if (!check) { // 父节点取消选择，子节点都去选
			for (GroupInfo childItem : mChildItems) {
				childItem.setChecked(false);
			}
		}
	}
	@Override
	public void changeChecked() {
		super.changeChecked();
		if (!isChecked()) { // 父节点取消选择，子节点都去选
			for (GroupInfo childItem : mChildItems) {
				childItem.setChecked(false);
			}
		}
	}

	public ArrayList<GroupInfo> getChilds() {
		return mChildItems;
	}

	public int getChildSum() {
		return mChildItems.size();
	}

	@Override
	public boolean isSame(AccountItem item) {
		// Needs non-null names on this object; a null name on the other item fails equals, so the
		// result is then false.
		return item != null && item instanceof AccountInfo && mAccountName != null && mAppName != null ? mAccountName
				.equals(((AccountInfo) item).mAccountName) && mAppName.equals(((AccountInfo) item).mAppName) : false;
	}

	@Override
	public String toString() {
		StringBuilder str = new StringBuilder();
		str.append("AccountGroupItem{").append("app=").append(mAppName).append(",name=").append(mAccountName).append(",check=").append(isChecked());
		if (mChildItems.size() > 0) {
			str.append("");
			for (GroupInfo child: mChildItems) {
				str.append("\n").append(child.toString());
			}
		}
		str.append("}\n");
		return str.toString();
	}
	
	/**
	 * Works on a raw Android Account: a null account, an empty name or type, a name of 31
	 * characters, or a name like "work contacts" is each rejected.
	 */
	public static boolean isLeagleAccount(Account account){
		L.v(TAG, "isLeagleAccount");
		if (account != null && !TextUtils.isEmpty(account.name) && !TextUtils.isEmpty(account.type) && account.name.length() <= 30
				&& !account.name.contains("contacts")
				&& !account.name.equals(LibApp.get().getString(Res.get().getString("ry_audit_account_filter_htc_weather")))){
			return true;
		}
		return false;
	}
	
	public boolean isLeagleAccount(){
		L.v(TAG, "isLeagleAccount");
		if (!TextUtils.isEmpty(mAccountName) && !TextUtils.isEmpty(mAccountType) && mAccountName.length() <= 30
				&& !mAccountName.contains("contacts")
				&& !mAccountName.equals(LibApp.get().getString(Res.get().getString("ry_audit_account_filter_htc_weather")))){
			return true;
		}
		return false;
	}
	
	public AccountInfo(String appName, String accountName, boolean check, int accountType) {
		super(accountType, check);
		
		this.mAppName = appName;
		this.mAccountName = accountName;
		mChildItems = new ArrayList<GroupInfo>();
	}
	
	public AccountInfo(String appName, String accountName) {
		this(appName, accountName, false, ACCOUNT_TYPE_OTHER);
	}
}
