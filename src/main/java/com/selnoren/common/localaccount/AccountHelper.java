/*
 * Builds the account tree shown for selection and saves the selection. getSystemAccounts puts a
 * system entry first and then each accepted device account. It attaches visible contact groups to
 * the account that owns them, with leftovers going to the system entry. Finally it checks the
 * accounts and groups found in the saved preference and gives any account without groups a default
 * one. saveSelectedAccounts writes the checked items as one delimited string under a single key,
 * and getSavedAccounts parses that string.
 */
package com.selnoren.common.localaccount;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorDescription;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.provider.ContactsContract.Groups;
import android.text.TextUtils;

import com.selnoren.common.LibApp;
import com.selnoren.common.util.ArrayUtils;
import com.selnoren.common.util.L;
import com.selnoren.common.util.Res;

import java.util.ArrayList;
import java.util.Iterator;

public class AccountHelper {

	private static final String TAG = "AccountHelper";

	private AccountHelper() {

	}

	public static final ArrayList<AccountInfo> getSystemAccounts(Context context) {

		ArrayList<AccountInfo> accounts = new ArrayList<AccountInfo>();
		// type 0: system account
		AccountInfo sysAccount = new AccountInfo(context.getString(Res.get()
				.getString("ry_audit_account_system")), context
				.getString(Res.get().getString("ry_audit_account_system")),
				false, AccountItem.ACCOUNT_TYPE_SYSTEM);
		// The system entry must stay at index 0: fillGroupIntoAccount skips it when matching and
		// puts unmatched groups there.
		accounts.add(sysAccount);

		AccountManager am = AccountManager.get(LibApp.get());
		Account[] accs = am.getAccounts();

		AccountInfo account = null;
		for (Account acc : accs) {
			if (AccountInfo.isLeagleAccount(acc)) {
				// type 1: ordinary account
				account = new AccountInfo(getAppName(acc), acc.name, false,
						AccountItem.ACCOUNT_TYPE_OTHER);
				account.setAccountType(acc.type);
				accounts.add(account);
			}
		}

		// Groups must be attached first, because assignSystemAccounts checks saved groups against
		// them and adds a default group only to accounts still empty.
		fillGroupIntoAccount(accounts);
		assignSystemAccounts(accounts);

		return accounts;
	}

	/**
	 * Finds the authenticator whose type equals the account's type and returns the label read from
	 * its package. The first non-null label wins; null is returned when acc is null or no label is
	 * found.
	 */
	private static String getAppName(Account acc) {
		String name = null;
		if (acc != null) {
			AuthenticatorDescription[] description = AccountManager.get(
					LibApp.get()).getAuthenticatorTypes();
			for (AuthenticatorDescription desc : description) {
				if (acc.type.equals(desc.type)) {
					CharSequence label = LibApp
							.get()
							.getPackageManager()
							.getText(desc.packageName, desc.labelId,
									null);
					if (label != null) {
						name = label.toString();
						break;
					}
				}
			}
		}
		return name;
	}

	private static void fillGroupIntoAccount(ArrayList<AccountInfo> accounts) {

		/** 系统一共有多少个组 根据帐号划分为不同组 */
		ArrayList<GroupInfo> tempGroups = getSystemGroups();

		if (!ArrayUtils.isEmpty(tempGroups)) {
			Iterator<GroupInfo> itGrp = tempGroups.iterator();
			// Matching starts at 1 to skip the system entry. A group goes to the first account
			// with an equal non-empty name and type, and is then removed from the pool.
			if (accounts.size() > 1) {
				while (itGrp.hasNext()) {
					GroupInfo tempItem = itGrp.next();
					for (int i = 1; i < accounts.size(); ++i) {
						AccountInfo accInfo = accounts.get(i);
						if (!TextUtils.isEmpty(accInfo.getAccountName())
								&& accInfo.getAccountName().equals(
										tempItem.getAccountName())

								&& !TextUtils.isEmpty(accInfo.getAccountType())
								&& accInfo.getAccountType().equals(
										tempItem.getAccountType())) {
							accInfo.addChild(tempItem);
							itGrp.remove();
							break;
						}
					}
				}
			}

			/** 把剩下没有账号的放到默认帐号，也就是系统帐号下面 */
			itGrp = tempGroups.iterator();
			// Whatever is left, including groups whose account is not listed, goes under the
			// system entry.
			AccountInfo defaultAccount = accounts.get(0);
			while (itGrp.hasNext()) {
				GroupInfo tempItem = itGrp.next();
				defaultAccount.addChild(tempItem);
			}
		}

	}

	/** load all visible groups */
	private static ArrayList<GroupInfo> getSystemGroups() {
		GroupInfo tempGroup = null;

		try {
			// The column order fixes the indexes read below: 0 title, 1 id, 2 account name, 3
			// account type.
			Cursor groupCursor = LibApp.get().getContentResolver().query(
					Groups.CONTENT_URI,
					new String[] {Groups.TITLE, Groups._ID,
							Groups.ACCOUNT_NAME, Groups.ACCOUNT_TYPE },
					Groups.GROUP_VISIBLE + "= 1 ", null, null);

			if (null != groupCursor) {
				ArrayList<GroupInfo> groups = new ArrayList<GroupInfo>();

				if (groupCursor.moveToFirst()) {
					do {
						/* get all available groups */
						tempGroup = new GroupInfo();

						tempGroup.setTitle(groupCursor.getString(0));
						tempGroup.setGroupId(groupCursor.getLong(1));
						tempGroup.setAccountName(groupCursor.getString(2));
						tempGroup.setAccountType(groupCursor.getString(3));

						if (tempGroup.isLeagleGroup()) {
							groups.add(tempGroup);
						}

					} while (groupCursor.moveToNext());

					/** 组重复的话，只显示一个重复组 */
					for (int i = 0; i < groups.size(); ++i) {
						tempGroup = groups.get(i);
						for (int j = i + 1; j < groups.size(); ++j) {
							GroupInfo temp = groups.get(j);
							if (tempGroup != null && tempGroup.isSame(temp)) {
								// Later duplicates are nulled rather than removed so both loop
								// indexes stay valid, and the first occurrence is kept: with A, B,
								// A' where A' matches A, A' becomes null.
								groups.set(j, null);
							}
						}
					}

					/** 清除所有null组 */
					Iterator<GroupInfo> it = groups.iterator();
					while (it.hasNext()) {
						GroupInfo tempItem = it.next();
						if (null == tempItem) {
							it.remove();
						}
					}
				}

				groupCursor.close();
				return groups;
			}

		} catch (IllegalStateException ex) {
			throw ex;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached when the query returns no cursor or throws anything other than
		// IllegalStateException, which is rethrown; a cursor with no rows gives an empty list
		// instead.
		return null;
	}

	/**
	 * For each account, the first saved account it isSame to checks it, and each saved group
	 * matching one of its groups checks that group. Afterwards every account with no groups gets a
	 * default group with id 0, carrying the account's checked state and type. Because its id is 0,
	 * saveSelectedAccounts never writes it.
	 */
	private static void assignSystemAccounts(ArrayList<AccountInfo> accounts) {

		/** 看是否有保存的帐号和组名 */
		ArrayList<AccountInfo> selectedAccounts = getSavedAccounts();

		for (AccountInfo account : accounts) {

			for (AccountInfo selected : selectedAccounts) {
				if ((account != null) && account.isSame(selected)) {
					/** 把选中的同步帐号和组勾选上 */
					account.setChecked(true);
					ArrayList<GroupInfo> selectedGroups = selected.getChilds();

					for (GroupInfo selectedGroup : selectedGroups) {
						ArrayList<GroupInfo> groups = account.getChilds();

						for (GroupInfo group : groups) {
							if ((group != null) && group.isSame(selectedGroup)) {
								group.setChecked(true);
								break;
							}
						}
					}

					break;
				}
			}
		}

		/**
		 * 将所有还没有组的帐户加上一个默认组
		 */
		for (AccountInfo account : accounts) {
			if ((account != null) && (0 == account.getChildSum())) {
				String groupTitle = LibApp
						.get()
						.getString(
								Res.get().getString(
										"ry_audit_account_default_group"));
				GroupInfo defaultGrp = new GroupInfo(groupTitle,
						account.isChecked(), account.getType(), 0);
				account.addChild(defaultGrp);
			}
		}

	}

	/**
	 * There are three outcomes. No saved value (first use) gives only the system entry. The
	 * empty-choice marker gives an empty list, so nothing is checked. Otherwise each well-formed
	 * account chunk becomes an AccountInfo with its saved groups.
	 */
	private static ArrayList<AccountInfo> getSavedAccounts() {

		ArrayList<AccountInfo> accounts = new ArrayList<AccountInfo>();

		/**
		 * Saved value: accounts separated by "selnoren_seperate_account&account\n",
		 * each as user + "selnoren_seperate_account_app&name" + app name, optionally
		 * followed by "selnoren_seperate_account&group" and its groups.
		 */
		String savedName = getPreferenceValue("com.selnoren.scanner.account_name");

		AccountInfo account = null;
		if (TextUtils.isEmpty(savedName)) {
			/** 第一次使用，默认同步到系统帐户 */
			String systemName = LibApp.get().getString(
					Res.get().getString("ry_audit_account_system"));
			account = new AccountInfo(systemName, systemName);
			accounts.add(account);
		} else if (!"com_selnoren_scanner_null_text".equals(savedName)) {
			/** 一个帐户对应多组同步 */
			String[] userGrp = savedName
					.split("selnoren_seperate_account&account\n");
			if (userGrp != null && userGrp.length > 0) {
				for (String str : userGrp) {
					String[] temp = str
							.split("selnoren_seperate_account&group");
					String[] names = temp[0]
							.split("selnoren_seperate_account_app&name");
					// A chunk whose part before the group separator does not split into exactly
					// user and app name is skipped.
					if (names.length == 2) {
						String user = names[0];
						String appText = names[1];

						account = new AccountInfo(appText, user);
						if (temp.length > 1) {
							ArrayList<GroupInfo> groups = getChildsFromPreference(
									temp[1], account);
							if (groups != null) {
								account.getChilds().addAll(groups);
							}
						}
						accounts.add(account);
					}
				}
			}
		}

		return accounts;
	}

	private static String getPreferenceValue(String key) {
		SharedPreferences settings = LibApp.get().getSharedPreferences(
				"selnoren_setting", Context.MODE_PRIVATE);
		return settings.getString(key, null);
	}

	private static void editPreference(String value, String key) {
		Editor edit = LibApp.get().getSharedPreferences("selnoren_setting",
				Context.MODE_PRIVATE).edit();
		edit.putString(key, value).commit();
	}

	/**
	 * 从groupsText中取得组对象，转化为GroupInfo对象，并设置account
	 */
	private static ArrayList<GroupInfo> getChildsFromPreference(String groupsText,
			AccountInfo account) {
		// Parses title-id pairs: a pair that does not split into exactly two parts is skipped, and
		// a non-numeric id is logged and skipped. Groups take the account's name and type when an
		// account is given; empty text gives null.
		L.d(TAG, "getChildsFromPreference " + groupsText);

		ArrayList<GroupInfo> childs = null;
		if (!TextUtils.isEmpty(groupsText)) {

			String[] grps = groupsText.split("selnoren_seperate_group&group");
			childs = new ArrayList<GroupInfo>();
			for (String grp : grps) {
				if (!TextUtils.isEmpty(grp)) {
					String[] temp = grp
							.split("selnoren_seperate_group_name&id");

					if (temp.length == 2) {
						GroupInfo grpInfo = new GroupInfo();
						grpInfo.setTitle(temp[0]);
						try {
							grpInfo.setGroupId(Long.parseLong(temp[1]));

							if (account != null) {
								grpInfo.setAccountName(account
										.getAccountName());
								grpInfo.setAccountType(account
										.getAccountType());
							}
							childs.add(grpInfo);
						} catch (NumberFormatException e) {
							L.e(TAG, "getChildsFromPreference " + grp + " "
									+ e.getLocalizedMessage());
						}
					}
				}
			}
		}
		return childs;
	}

	/** 保存配置的同步帐号和组 */
	public static void saveSelectedAccounts(ArrayList<AccountInfo> selectedAccounts) {
		if (!ArrayUtils.isEmpty(selectedAccounts)) {

			// Example: checked account n1 of app a1 with checked groups g1 (id 5) and g2 (id 7)
			// gives n1, app-name separator, a1, account-group separator, g1, name-id separator, 5,
			// group separator, g2, name-id separator, 7. The trailing group separator is cut, and
			// for the first account so is the leading account separator.
			StringBuilder sb = new StringBuilder();
			for (AccountInfo account : selectedAccounts) {
				if (account.isChecked()) {

					sb.append("selnoren_seperate_account&account\n")
							.append(account.getAccountName())
							.append("selnoren_seperate_account_app&name")
							.append(account.getAppName());

					StringBuilder grpSb = new StringBuilder();
					ArrayList<GroupInfo> groups = account.getChilds();
					for (GroupInfo group : groups) {
						// Groups with id 0 or less, such as the default group, are not written.
						if (group.isChecked() && group.getGroupId() > 0) {
							grpSb.append(group.getTitle())
									.append("selnoren_seperate_group_name&id")
									.append(group.getGroupId())
									.append("selnoren_seperate_group&group");
						}
					}
					int i = grpSb
							.lastIndexOf("selnoren_seperate_group&group");
					if (i > 0) {
						grpSb.delete(i, grpSb.length());
						sb.append("selnoren_seperate_account&group").append(
								grpSb);
					}
				}
			}
			
			
			if(0 == sb.indexOf("selnoren_seperate_account&account\n")){
				sb.delete(0, "selnoren_seperate_account&account\n"
						.length());
			}

			L.d(TAG, "saved accounts: " + sb.toString());
			// With no account checked, the marker is stored, so getSavedAccounts can tell an empty
			// choice from a first run; an empty input list writes nothing.
			if (TextUtils.isEmpty(sb)) {
				sb.append("com_selnoren_scanner_null_text");
			}
			L.d(TAG, "saved accounts: " + sb.toString());
			editPreference(sb.toString(), "com.selnoren.scanner.account_name");
		}
	}
	
}
