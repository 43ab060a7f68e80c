/*
 * Writes a contact into the Android contacts provider once for each checked account. The public
 * entry point loops over the accounts and calls save, which collects insert operations into one
 * list and submits it with applyBatch. The list starts with a raw contact, followed by name,
 * phone, email, address, company, note, website, IM, photo and group membership rows that all
 * refer back to that first insert. Field values arrive as string maps keyed by names such as
 * "fieldType" and "fieldName". The type helpers turn a label into a provider type constant by
 * comparing it with label arrays loaded from resources in the constructor.
 */
package com.selnoren.common.localaccount;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.OperationApplicationException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.RemoteException;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.GroupMembership;
import android.provider.ContactsContract.CommonDataKinds.Im;
import android.provider.ContactsContract.CommonDataKinds.Note;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.CommonDataKinds.Website;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import com.selnoren.common.util.ArrayUtils;
import com.selnoren.common.util.L;
import com.selnoren.common.util.Res;
import com.selnoren.common.util.TimeUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class SaveContactToSystem {

	private static final String TAG = "SaveContactToSystem";

	private Context mContext;
	private ContentResolver mResolver;
	/**
	 * Label arrays filled in the constructor; the type helpers assume they are non-null and long
	 * enough for the positions they read.
	 */
	private String[] phoneType;
	private String[] emailType;
	private String[] organizationType;
	private String[] websiteType;
	
	public SaveContactToSystem(Context context) {
		this.mContext = context;
		this.mResolver = mContext.getContentResolver();
		// The four label arrays are read once here and indexed by position in the type helpers, so
		// their order in resources decides which constant each label maps to.
		this.phoneType = mContext.getResources().getStringArray(Res.get().getArray("ry_type_phone"));
		this.emailType = mContext.getResources().getStringArray(Res.get().getArray("ry_type_email"));
		this.organizationType = mContext.getResources().getStringArray(Res.get().getArray("ry_type_organization"));
		this.websiteType = mContext.getResources().getStringArray(Res.get().getArray("ry_type_website"));
	}

	/**
	 * Writes one separate raw contact for each checked account, so a person saved to two accounts
	 * appears twice. Returns false for a null or empty account list or when any account's save
	 * fails.
	 */
	public boolean saveContactToSystem(String contactName, String nickName,
			ArrayList<HashMap<String, String>> psnTels,
			ArrayList<HashMap<String, String>> psnCompanys,
			ArrayList<HashMap<String, String>> psnEmails,
			ArrayList<HashMap<String, String>> psnWebsites,
			ArrayList<HashMap<String, String>> psnAddresss,
			ArrayList<HashMap<String, String>> psnIms,
			ArrayList<HashMap<String, String>> psnNotes,
			ArrayList<AccountInfo> accountChoices) {
		L.i(TAG, "Accounts: " + accountChoices);
		// A null or empty list returns false at once; a non-empty list with no checked account
		// skips every save and returns true.
		if (ArrayUtils.isEmpty(accountChoices)) {
			return false;
		}
		boolean result = true;
		for (AccountInfo accountInfo : accountChoices) {
			if (accountInfo != null && accountInfo.isChecked()) {
				L.i(TAG, "Account: " + accountInfo);
				// A failed account does not stop the loop, so later accounts are still written and
				// only the overall result turns false.
				if (!save(contactName, nickName, psnTels, psnCompanys, psnEmails, psnWebsites, psnAddresss, psnIms, psnNotes, accountInfo)) {
					result = false;
				}
			}
		}
		return result;
	}

	/**
	 * Builds one batch in which the raw contact insert comes first and every data row refers back
	 * to its index. Provider errors are logged, not thrown, and make this return false.
	 */
	private boolean save(String contactName, String nickName,
			ArrayList<HashMap<String, String>> psnTels,
			ArrayList<HashMap<String, String>> psnCompanys,
			ArrayList<HashMap<String, String>> psnEmails,
			ArrayList<HashMap<String, String>> psnWebsites,
			ArrayList<HashMap<String, String>> psnAddresss,
			ArrayList<HashMap<String, String>> psnIms,
			ArrayList<HashMap<String, String>> psnNotes,
			AccountInfo accountInfo) {
		
		String type, value;
		
		// 批量插入操作列表
		ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>();

		// 插入rawContact id会被自动创建,拿到存储在数据上的id，用作关联data数据
		int rawContactInsertIndex = operationList.size();

		// The raw contact must be the first operation, at index 0, because every data row uses
		// rawContactInsertIndex as a back-reference to the id it receives. An other-type account
		// stores its own account name and type; a system account stores null for both.
		if (accountInfo.getType() == AccountItem.ACCOUNT_TYPE_OTHER) {
			L.i("save", "---------------account---------------" + accountInfo);
			operationList.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI).withValue(RawContacts.ACCOUNT_TYPE, accountInfo.getAccountType()).withValue(RawContacts.ACCOUNT_NAME, accountInfo.getAccountName()).build());
		} else if (accountInfo.getType() == AccountItem.ACCOUNT_TYPE_SYSTEM) {
			operationList.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI).withValue(RawContacts.ACCOUNT_TYPE, null).withValue(RawContacts.ACCOUNT_NAME, null).build());
		}

		// ---------------------------------------
		// 姓名
		// ---------------------------------------
		if (contactName != null) {
			L.i("save", "---------------name---------------" + contactName);
			// The display name is stored with a space appended, so "Ann" becomes "Ann "; a null
			// name writes no name row.
			operationList.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(Data.RAW_CONTACT_ID, rawContactInsertIndex)
					.withValue(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE).withValue(StructuredName.DISPLAY_NAME, contactName + " ") // 联系人名字
					.build());
		}

		// ---------------------------------------
		// 添加电话信息
		// ---------------------------------------
		if (psnTels != null) {
			for (HashMap<String, String> map : psnTels) {
				type = map.get("fieldType");
				value = map.get("fieldName");
				// The raw label is also written as LABEL, so a label that matches none of the
				// array entries keeps its text next to TYPE_CUSTOM.
				int phType = phoneType(map.get("fieldType"));
				operationList.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(Data.RAW_CONTACT_ID, rawContactInsertIndex)
						.withValue(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
						.withValue(Phone.NUMBER, value) // 电话号码
						.withValue(Phone.TYPE, phType) // 电话类型： 座机、移动
						.withValue(Phone.LABEL, type).build()); // 自定义类型
			}
		}

		// ---------------------------------------
		// 电子邮箱
		// ---------------------------------------
		if (psnEmails != null) {
			for (HashMap<String, String> map : psnEmails) {
				type = map.get("fieldType");
				value = map.get("fieldName");
				// Same pattern as phones: emailType picks the constant, and the label text is kept
				// alongside it.
				int emType = emailType(type);
				operationList.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(Data.RAW_CONTACT_ID, rawContactInsertIndex)
						.withValue(Data.MIMETYPE, Email.CONTENT_ITEM_TYPE).withValue(Email.DATA, value) // email
						.withValue(Email.TYPE, emType).withValue(Email.LABEL, type).build());
			}
		}

		// ---------------------------------------
		// 地址
		// ---------------------------------------
		if (psnAddresss != null) {
			for (HashMap<String, String> map : psnAddresss) {
				type = map.get("fieldType");
				String street = map.get("fieldStreet");
				String city = map.get("fieldCITY");
				String province = map.get("fieldProvince");
				String zipcode = map.get("fieldPostcode");
				// addressType returns TYPE_WORK for every label, so the type constant never varies
				// and only LABEL carries the caller's type text.
				int addType = addressType(type);
				operationList.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(Data.RAW_CONTACT_ID, rawContactInsertIndex)
						.withValue(Data.MIMETYPE, StructuredPostal.CONTENT_ITEM_TYPE).withValue(StructuredPostal.STREET, street)// 地址
						.withValue(StructuredPostal.CITY, city).withValue(StructuredPostal.REGION, province).withValue(StructuredPostal.POSTCODE, zipcode).withValue(StructuredPostal.TYPE, addType)
						.withValue(StructuredPostal.LABEL, type).build());
			}
		}

		// ---------------------------------------
		// 公司
		// ---------------------------------------
		if (psnCompanys != null) {
			for (HashMap<String, String> map : psnCompanys) {
				type = map.get("fieldType");
				String company = map.get("fieldCompany");
				String jobtitle = map.get("fieldJobtitle");
				// Only the first organization label maps to TYPE_WORK; every other label,
				// including null, becomes TYPE_CUSTOM.
				int orzType = organizationType(type);
				operationList.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(Data.RAW_CONTACT_ID, rawContactInsertIndex)
						.withValue(Data.MIMETYPE, Organization.CONTENT_ITEM_TYPE).withValue(Organization.COMPANY, company)// 公司
						.withValue(Organization.TITLE, jobtitle).withValue(Organization.TYPE, orzType).withValue(Organization.LABEL, type).build());
			}
		}

		// ---------------------------------------
		// 备注
		// ---------------------------------------
		if (accountInfo.getType() == AccountItem.ACCOUNT_TYPE_SYSTEM) {// 本地 添加 备注
			// Notes are written only for the system account; for other-type accounts psnNotes is
			// ignored entirely.
			if(psnNotes ==null){
				psnNotes = new ArrayList<HashMap<String, String>>();
			}
			HashMap<String, String> date = new HashMap<String, String>();
			// The date note is wrapped in double asterisks around whatever TimeUtil.getCurrentDate
			// returns.
			date.put("fieldName", "**" + TimeUtil.getCurrentDate() + "**");
			// When the caller passed a list, this appends to it, so the date entry stays in it
			// after the call; each note map contributes only its "fieldName" value.
			psnNotes.add(date);
			
			String note;
			for (HashMap<String, String> map : psnNotes) {
				note = map.get("fieldName");
				operationList.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(Data.RAW_CONTACT_ID, rawContactInsertIndex)
						.withValue(Data.MIMETYPE, Note.CONTENT_ITEM_TYPE).withValue(Note.NOTE, note).build());
			}
			
		} 

		// ---------------------------------------
		// 网站
		// ---------------------------------------
		if (psnWebsites != null) {
			for (HashMap<String, String> map : psnWebsites) {
				type = map.get("fieldType");
				value = map.get("fieldName");
				int webType = websiteType(type);
				operationList.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(Data.RAW_CONTACT_ID, rawContactInsertIndex)
						.withValue(Data.MIMETYPE, Website.CONTENT_ITEM_TYPE).withValue(Website.URL, value).withValue(Website.TYPE, webType).withValue(Website.LABEL, type).build());
			}
		}

		// ---------------------------------------
		// 即时通讯
		// ---------------------------------------
		if (psnIms != null) {
			for (HashMap<String, String> map : psnIms) {
				type = map.get("fieldType");
				value = map.get("fieldName");

				// IM rows always use Im.TYPE_OTHER with the label text as LABEL; no helper maps IM
				// labels.
				operationList.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(Data.RAW_CONTACT_ID, rawContactInsertIndex)
						.withValue(Data.MIMETYPE, Im.CONTENT_ITEM_TYPE).withValue(Im.DATA, value).withValue(Im.TYPE, Im.TYPE_OTHER).withValue(Im.LABEL, type).build());
			}
		}

		// ---------------------------------------
		// 头像
		// ---------------------------------------

		// 默认头像
		Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), Res.get().getDrawable("ic_launcher"));
		// The photo is the drawable resource named ic_launcher, re-encoded as PNG; this stream
		// collects the bytes stored in the Photo.PHOTO column.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] bytes = baos.toByteArray();

		// This back-reference uses the literal 0 instead of rawContactInsertIndex; both are 0
		// here, the position of the raw contact insert.
		operationList.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(Data.RAW_CONTACT_ID, 0).withValue(Data.MIMETYPE, Photo.CONTENT_ITEM_TYPE)
				.withValue(Photo.PHOTO, bytes).build());
		// Recycling after compress and toByteArray frees the bitmap's pixel memory; the byte array
		// already holds the encoded image.
		bitmap.recycle();

		try {
			baos.close();
		} catch (IOException e) {
			L.e(TAG, "icon: " + e.getLocalizedMessage());
		}

		// ---------------------------------------
		// 分组
		// ---------------------------------------
		if (accountInfo.getChilds() != null) {
			for (GroupInfo childItem : accountInfo.getChilds()) {
				// Only checked groups with a positive id get a membership row, so a placeholder
				// group with id 0 or below, like the one ParentCheckListener checks, adds none.
				if (childItem.getGroupId() > 0 && childItem.isChecked()) {
					// Phone.NUMBER and GroupMembership.GROUP_ROW_ID both name the data1 column, so
					// the group id lands in the membership's group row id.
					operationList.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(Data.RAW_CONTACT_ID, rawContactInsertIndex)
							.withValue(Phone.NUMBER, childItem.getGroupId()).withValue(Data.MIMETYPE, GroupMembership.CONTENT_ITEM_TYPE).build());
				}
			}
		}

		try {
			// Nothing is written before this call. Both caught exceptions are logged and turned
			// into false, while any other runtime exception thrown here reaches the caller.
			mResolver.applyBatch("com.android.contacts", operationList);
		} catch (RemoteException e) {
			L.e(TAG, "RemoteException: " + e.getLocalizedMessage());
			return false;
		} catch (OperationApplicationException e) {
			L.e(TAG, "OperationApplicationException: " + e.getLocalizedMessage());
			return false;
		}

		return true;
	}

	/**
	 * Maps a phone type label to a Phone.TYPE value.
	 */
	public int phoneType(String type) {
		// Positions 0 to 3 of the phone label array map to work, mobile, work fax and other;
		// anything else, including null, gives TYPE_CUSTOM. The array must have at least four
		// entries, or an unmatched label throws ArrayIndexOutOfBoundsException.
		if (phoneType[0].equals(type)) {
			return Phone.TYPE_WORK;
		} else if (phoneType[1].equals(type)) {
			return Phone.TYPE_MOBILE;
		} else if (phoneType[2].equals(type)) {
			return Phone.TYPE_FAX_WORK;
		} else if (phoneType[3].equals(type)) {
			return Phone.TYPE_OTHER;
		} else {// 自定义
			return Phone.TYPE_CUSTOM;
		}
	}

	/**
	 * Maps an email type label to an Email.TYPE value.
	 */
	public int emailType(String type) {
		// Needs at least three email labels; null or unknown text falls through to TYPE_CUSTOM.
		if (emailType[0].equals(type)) {
			return Email.TYPE_WORK;
		} else if (emailType[1].equals(type)) {
			return Email.TYPE_HOME;
		} else if (emailType[2].equals(type)) {
			return Email.TYPE_OTHER;
		} else {// 自定义
			return Email.TYPE_CUSTOM;
		}
	}

	/**
	 * Ignores its argument, unlike the other helpers.
	 */
	public int addressType(String type) {
		return StructuredPostal.TYPE_WORK;
	}

	/**
	 * Maps an organization type label to an Organization.TYPE value.
	 */
	public int organizationType(String type) {
		if (organizationType[0].equals(type)) {
			return Organization.TYPE_WORK;
		} else {
			return Organization.TYPE_CUSTOM;
		}
	}

	/**
	 * Maps a website type label to a Website.TYPE value.
	 */
	public int websiteType(String type) {
		// Labels at positions 0 to 6 map in turn to work, blog, FTP, homepage, profile, home and
		// other, so the website array needs seven entries for an unknown label to reach
		// TYPE_CUSTOM.
		if (websiteType[0].equals(type)) {
			return Website.TYPE_WORK;
		} else if (websiteType[1].equals(type)) {
			return Website.TYPE_BLOG;
		} else if (websiteType[2].equals(type)) {
			return Website.TYPE_FTP;
		} else if (websiteType[3].equals(type)) {
			return Website.TYPE_HOMEPAGE;
		} else if (websiteType[4].equals(type)) {
			return Website.TYPE_PROFILE;
		} else if (websiteType[5].equals(type)) {
			return Website.TYPE_HOME;
		} else if (websiteType[6].equals(type)) {
			return Website.TYPE_OTHER;
		} else {
			return Website.TYPE_CUSTOM;
		}
	}
}
