/*
 * Describes one contact group that belongs to an account, as a checkable child node with a title,
 * a group id and the owning account's name and type. isLeagleGroup both checks a group and tidies
 * its title, and isSame matches groups by id alone.
 */
package com.selnoren.common.localaccount;

import android.text.TextUtils;

import com.selnoren.common.util.L;

/**
 * 用户子项
 * 
 */
public class GroupInfo extends AccountItem {
	private static final String TAG = "GroupInfo";

	private String mTitle;
	private long mGroupId;
	private String mAccountName;
	private String mAccountType;

	public long getGroupId() {
		return mGroupId;
	}

	public GroupInfo setGroupId(long groupId) {
		this.mGroupId = groupId;
		return this;
	}

	public final String getTitle() {
		return mTitle;
	}

	public void setTitle(String title) {
		this.mTitle = title;
	}

	
	public String getAccountName() {
		return mAccountName;
	}

	public void setAccountName(String accountName) {
		this.mAccountName = accountName;
	}

	
	public String getAccountType() {
		return mAccountType;
	}

	public void setAccountType(String accountType) {
		this.mAccountType = accountType;
	}

	@Override
	public String toString() {
		StringBuilder str = new StringBuilder();
		str.append("AccountChildItem[").append("name=").append(mTitle).append(",groupId=").append(mGroupId).append(",accountName=")
				.append(mAccountName).append(",accountType").append(mAccountType).append(",checked=").append(isChecked()).append(",type=").append(getType()).append("]");
		
		return str.toString();
	}

	public GroupInfo(String name, boolean isChecked, int type, long groupId) {
		super(type, isChecked);
		this.mTitle = name;
		this.mGroupId = groupId;
	}
	/**
	 * Gives id 0, so a group built this way fails isLeagleGroup, which needs an id above zero.
	 */
	public GroupInfo() {
		this(null, false, ACCOUNT_TYPE_OTHER, 0);
	}

	@Override
	public boolean isSame(AccountItem item) {
		// Only this object's title is checked for null; the other group's title is ignored, so two
		// groups with equal ids match whatever their titles.
		if (item != null && item instanceof GroupInfo && mTitle != null && mGroupId >= 0)
			if (mGroupId == ((GroupInfo) item).mGroupId) {
				return true;
			}
		return false;
	}
	
	public boolean isLeagleGroup() {
		L.v(TAG, "isLeagleGroup " + toString());
		boolean isLeagle = mGroupId > 0 && !TextUtils.isEmpty(mAccountName) && !TextUtils.isEmpty(mAccountType)
				&& !TextUtils.isEmpty(mTitle) && mAccountName.length() <= 30
				&& !mTitle.contains("Starred in Android") && !mTitle.contains("My Contacts");
		// The title is rewritten only for a valid group: "System Group: Coworkers" becomes
		// "Coworkers", and any title still containing "Favorite_" is then replaced by "Favorites".
		if (isLeagle) {
			if(mTitle.contains("Group:")){
				mTitle = mTitle.substring(mTitle.indexOf("Group:") + "Group:".length()).trim();
			}
			if(mTitle.contains("Favorite_")){
				mTitle = "Favorites";
			}
		}
		return isLeagle;
	}
}
