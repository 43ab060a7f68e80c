/*
 * Moves business cards between three stores: the app's card database through CardInfoDao, the
 * Android contacts provider, and a JSON array of strings kept in AppSettings. Each public static
 * entry point builds a fresh helper bound to the given Context and hands the work to a private
 * instance method, so no state carries from one call to the next. Writing to the phone builds one
 * ContentProviderOperation batch per card, in which every data row points back to the raw contact
 * inserted first. Reading walks all Data rows sorted by raw contact id and folds each run of equal
 * ids into one card. The background save passes this helper and the list to SaveCardsTask, which
 * clears the stored cards before saving.
 */
package com.fennetix.qijia.business.businesscardholder.contact;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.fennetix.qijia.business.businesscardholder.bean.CardCompanyInfo;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.dao.CardInfoDao;
import com.fennetix.qijia.utils.AppSettings;
import com.fennetix.qijia.utils.JsonUtils;
import com.fennetix.qijia.utils.PinyinUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 名片操作的工具类
 */
public class ContactSyncHelper
{
    /**
     * Card store used by both save paths and read directly by SaveCardsTask from its own thread;
     * it is null only when the no-argument constructor was used.
     */
    CardInfoDao database;
    
    /**
     * Source of the ContentResolver for every contacts read and write, and the Context the DAO is
     * opened with.
     */
    private Context context;
    
    /**
     * Passed as the data2 type for websites, where 1 is the homepage type.
     */
    private static final String TYPE_WORK = "1";
    
    /**
     * Sent as the data2 type of each mobile phone row; as a string it equals Phone.TYPE_MOBILE, so
     * these rows come back through the mobile branch when read.
     */
    private static final String TYPE_MOBILE = "2";
    
    private static final String TYPE_OTHER = "3";
    
    /**
     * Every static entry point uses this constructor, so context and database are both set on
     * those paths.
     */
    private ContactSyncHelper(Context context)
    {
        this.context = context;
        database = new CardInfoDao(context);
    }
    
    /**
     * Leaves context and database null; the save methods then do nothing, because each checks
     * database before using it.
     */
    private ContactSyncHelper()
    {
    }
    
    // 保存名片到本地数据库
    public static void saveCards(List<CardInfoNew> cards, Context context) throws DbException
    {
        // Runs on the caller's thread, and a DbException from the DAO reaches the caller
        // unchanged.
        ContactSyncHelper helper = new ContactSyncHelper(context);
        helper.saveCardsToDb(cards);
    }
    
    // 保存名片到本地数据库(在子线程中执行) 此方法中调用了SaveCardsTask任务
    public static void saveCardsInBackground(List<CardInfoNew> cards, Context context) throws DbException
    {
        // Returns at once while the save runs on a new thread; unlike saveCards, this path first
        // deletes every stored card, and a DbException there is printed by SaveCardsTask rather
        // than reaching this caller.
        ContactSyncHelper helper = new ContactSyncHelper(context);
        helper.startSaveThread(cards);
    }
    
    // 保存名片到本地数据库
    private void saveCardsToDb(List<CardInfoNew> cards) throws DbException
    {
        // With no DAO the call quietly does nothing.
        if (database != null)
        {
            database.saveCards(cards);
        }
    }
    
    // 保存名片到本地数据库
    public static void saveCard(CardInfoNew card, Context context) throws DbException
    {
        // Single-card form of saveCards, still on the caller's thread.
        ContactSyncHelper helper = new ContactSyncHelper(context);
        helper.saveCardToDb(card);
    }
    
    // 保存名片到本地数据库
    private void saveCardToDb(CardInfoNew card) throws DbException
    {
        if (database != null)
        {
            database.saveCard(card);
        }
    }
    
    // 批量导入名片到手机通讯录
    public static int insertCardsIntoContacts(Context context, List<CardInfoNew> cards)
    {
        // Return codes: 0 when the loop ran to its end or stopped early, 1 for a null or empty
        // list, 2 when an exception ended the import.
        ContactSyncHelper helper = new ContactSyncHelper(context);
        return helper.insertCards(cards);
    }
    
    // 批量导入名片到手机通讯录
    private int insertCards(List<CardInfoNew> cards)
    {
        // Null or empty input returns 1 without touching the contacts provider.
        if (cards == null || cards.size() <= 0)
        {
            return 1;
        }
        try
        {
            // Each card is applied as its own batch, so cards written before a failure stay in the
            // phone's contacts; for three cards where the second throws, the first remains and the
            // result is 2.
            for (CardInfoNew item : cards)
            {
                if (!insertContact(item))
                {
                    // A false result stops the remaining cards but still falls through to return
                    // 0.
                    break;
                }
            }
        }
        catch (Exception e)
        {
            // The first exception from any card ends the whole import.
            e.printStackTrace();
            return 2;//保存联系人失败
        }
        return 0;
    }
    
    // 导入单张名片到手机通讯录
    public static boolean insertCardIntoContacts(Context context, CardInfoNew card)
    {
        // Returns true only when insertContact returned true without throwing.
        ContactSyncHelper helper = new ContactSyncHelper(context);
        return helper.insertCard(card);
    }
    
    // 导入单张名片到手机通讯录
    private boolean insertCard(CardInfoNew card)
    {
        // Exceptions are printed and turned into false, so the caller sees the same result for a
        // provider failure and a false return.
        try
        {
            if (insertContact(card))
            {
                return true;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }
    
    /**
     * 执行插入名片
     */
    public boolean insertContact(CardInfoNew card) throws Exception
    
    {
        // 插入空数据获取rawcontactid
        Uri rawContactUri = Uri.parse("content://com.android.contacts/raw_contacts");
        
        // Every operation below goes through this resolver in one applyBatch call at the end.
        ContentResolver resolver = context.getContentResolver();
        // Operations are applied in list order, and index 0 must stay the raw contact insert
        // because every later row copies its id from the result at that index.
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        
        // Inserts an empty raw contact with a null account_name; the provider assigns its id,
        // which the back references to index 0 pick up.
        ContentProviderOperation operation = ContentProviderOperation.newInsert(rawContactUri).withValue("account_name", null).build();
        
        operations.add(operation);
        
        // 组拼data表中的数据
        // 插入名字
        Uri dataUri = Uri.parse("content://com.android.contacts/data");
        // The card name is written to data2 of the name row, which for the structured name kind is
        // the given name column; family, prefix and middle are left empty.
        operation = ContentProviderOperation.newInsert(dataUri)
                .withValueBackReference("raw_contact_id", 0)
                .withValue("mimetype", "vnd.android.cursor.item/name")
                .withValue("data2", card.getName())
                .build();
        
        operations.add(operation);
        
        // 插入单位电话
        ArrayList<String> workList = card.getTelephoneList();
        // A null list adds no rows; each entry becomes one phone row whose data2 is the string
        // form of Phone.TYPE_WORK.
        if (workList != null)
        {
            for (String worktel : workList)
            {
                operation = ContentProviderOperation.newInsert(dataUri)
                        .withValueBackReference("raw_contact_id", 0)
                        .withValue("mimetype", "vnd.android.cursor.item/phone_v2")
                        .withValue("data1", worktel)
                        .withValue("data2", String.valueOf(ContactsContract.CommonDataKinds.Phone.TYPE_WORK))
                        .build();
                operations.add(operation);
            }
        }
        
        // 插入手机号码
        ArrayList<String> mobileList = card.getMobileList();
        // A null mobile list adds nothing; each entry becomes one phone row typed with
        // TYPE_MOBILE.
        if (mobileList != null)
        {
            for (String mobile : mobileList)
            {
                operation = ContentProviderOperation.newInsert(dataUri)
                        .withValueBackReference("raw_contact_id", 0)
                        .withValue("mimetype", "vnd.android.cursor.item/phone_v2")
                        .withValue("data1", mobile)
                        .withValue("data2", TYPE_MOBILE)
                        .build();
                operations.add(operation);
            }
        }
        
        // Each company becomes an organization row carrying only its name, with no title or
        // department; the type "0" equals BaseTypes.TYPE_CUSTOM, one of the two organization types
        // readCardsFromContacts keeps.
        ArrayList<CardCompanyInfo> entNames = card.getEntList();
        if (entNames != null)
        {
            for (CardCompanyInfo companyInfo : entNames)
            {
                operation = ContentProviderOperation.newInsert(dataUri)
                        .withValueBackReference("raw_contact_id", 0)
                        .withValue("mimetype", "vnd.android.cursor.item/organization")
                        .withValue("data1", companyInfo.getCompanyName())
                        .withValue("data2", "0")
                        .build();
                operations.add(operation);
            }
        }
        
        // 导入地址
        
        ArrayList<String> addresses = card.getAddressList();
        // Each address string goes whole into data1, the formatted address column, typed as a work
        // address; no country, city or street parts are written separately.
        if (addresses != null)
        {
            for (String address : addresses)
            {
                operation = ContentProviderOperation.newInsert(dataUri)
                        .withValueBackReference("raw_contact_id", 0)
                        .withValue("mimetype", "vnd.android.cursor.item/postal-address_v2")
                        .withValue("data1", address)
                        .withValue("data2", String.valueOf(ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK))
                        .build();
                operations.add(operation);
            }
        }
        
        // 导入Email
        ArrayList<String> emails = card.getEmailList();
        // Each email becomes one row whose data2 is the string form of Email.TYPE_WORK.
        if (emails != null)
        {
            for (String email : emails)
            {
                operation = ContentProviderOperation.newInsert(dataUri)
                        .withValueBackReference("raw_contact_id", 0)
                        .withValue("mimetype", "vnd.android.cursor.item/email_v2")
                        .withValue("data1", email)
                        .withValue("data2", String.valueOf(ContactsContract.CommonDataKinds.Email.TYPE_WORK))
                        .build();
                
                operations.add(operation);
            }
        }
        
        // 导入主页
        ArrayList<String> website = card.getWebsiteList();
        if (website != null)
        {
            for (String site : website)
            {
                // data2 here comes from this class's TYPE_WORK constant, not from the Website type
                // constants in ContactsContract.
                operation = ContentProviderOperation.newInsert(dataUri)
                        .withValueBackReference("raw_contact_id", 0)
                        .withValue("mimetype", "vnd.android.cursor.item/website")
                        .withValue("data1", site)
                        .withValue("data2", TYPE_WORK)
                        .build();
                
                operations.add(operation);
            }
        }
        
        // Applies all rows for this card under the contacts authority; a failure throws
        // RemoteException or OperationApplicationException instead of returning.
        ContentProviderResult[] result = resolver.applyBatch("com.android.contacts", operations);
        
        // Success is judged only by a non-null result array; the per-row results are not
        // inspected.
        if (result != null)
        {
            return true;
        }
        return false;
        
    }
    
    // 加载手机通信录里面的名片
    public static ArrayList<CardInfoNew> loadCards(Context context)
    {
        // Builds a helper for the Context and returns every contact on the phone as a card list.
        ContactSyncHelper helper = new ContactSyncHelper(context);
        return helper.readCardsFromContacts();
    }
    
    // 加载手机通信录里面的名片
    private ArrayList<CardInfoNew> readCardsFromContacts()
    {
        ArrayList<CardInfoNew> list = new ArrayList<CardInfoNew>();
        // Card that rows are currently merged into; it is replaced whenever the raw contact id
        // changes.
        CardInfoNew card = null;
        ContentResolver resolver = context.getContentResolver();
        // Reads every Data row of every raw contact, sorted by raw contact id so each contact's
        // rows arrive together; the grouping below depends on this order.
        Cursor cursor = resolver.query(ContactsContract.Data.CONTENT_URI, null, null, null, ContactsContract.Data.RAW_CONTACT_ID);
        // Starts at -1 so the first row always opens a new card.
        int tempid = -1;
        while (cursor.moveToNext())
        {
            // Rows with ids 5, 5, 7 produce two cards: one holding both rows of contact 5, one for
            // contact 7.
            int rawContactId = cursor.getInt(cursor.getColumnIndex(ContactsContract.Data.RAW_CONTACT_ID));
            if (tempid != rawContactId)
            {
                tempid = rawContactId;
                card = new CardInfoNew();
                // A fresh card gets empty mobile, email, notes, website, address, company and
                // position lists so the branches below can append without null checks.
                if (card.getMobileList() == null)
                {
                    card.setMobileList(new ArrayList<String>());
                }
                if (card.getEmailList() == null)
                {
                    card.setEmailList(new ArrayList<String>());
                }
                if (card.getNotesList() == null)
                {
                    card.setNotesList(new ArrayList<String>());
                }
                if (card.getWebsiteList() == null)
                {
                    card.setWebsiteList(new ArrayList<String>());
                }
                if (card.getAddressList() == null)
                {
                    card.setAddressList(new ArrayList<String>());
                }
                if (card.getEntList() == null)
                {
                    card.setEntList(new ArrayList<CardCompanyInfo>());
                }
                if (card.getPositionList() == null)
                {
                    card.setPositionList(new ArrayList<String>());
                }
                // The card is added to the result before its rows are read, so later rows fill in
                // the object already in the list.
                list.add(card);
            }
            
            // The MIME type picks the branch below; rows of any other kind are ignored.
            String mimetype = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.MIMETYPE));
            
            // 姓名
            if (ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE.equals(mimetype))
            {
                // Name parts are joined prefix, family, middle, given, with no separator, and
                // missing parts become empty strings; for example family "Li" and given "Wei" give
                // "LiWei".
                String displayNamePrefix = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.PREFIX));
                String displayNameFamily = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME));
                if (TextUtils.isEmpty(displayNamePrefix))
                {
                    displayNamePrefix = "";
                }
                if (TextUtils.isEmpty(displayNameFamily))
                {
                    displayNameFamily = "";
                }
                String displayNameMiddle = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME));
                if (TextUtils.isEmpty(displayNameMiddle))
                {
                    displayNameMiddle = "";
                }
                String displayNameGiven = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME));
                if (TextUtils.isEmpty(displayNameGiven))
                {
                    displayNameGiven = "";
                }
                // 标准全名
                String displayName = displayNamePrefix + displayNameFamily + displayNameMiddle + displayNameGiven;
                // Only when all four parts are empty does the name fall back to DISPLAY_NAME.
                if (TextUtils.isEmpty(displayName))
                {
                    // 如果什么都没有获取到 就取展示名字
                    displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME));
                }
                
                // With no name at all, both the name and the pinyin field become "#", the same
                // bucket getInitial uses for names not starting with a letter.
                if (TextUtils.isEmpty(displayName))
                {
                    card.setName("#");
                    card.setName_pinyin("#");
                }
                else
                {
                    card.setName(displayName);
                    // The pinyin field holds only a single uppercase initial, not a full pinyin
                    // spelling.
                    String py = getInitial(displayName);
                    card.setName_pinyin(py);
                    
                }
            }
            // 电话
            else if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(mimetype))
            {
                // Seven phone types are kept, namely mobile, company main, home, work, work fax,
                // home fax and main, and every one of them lands in the mobile list; other types
                // fall through and are dropped.
                int type = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                
                if (type == ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                {
                    String mobile = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    if (!TextUtils.isEmpty(mobile))
                    {
                        // Dashes and then spaces are stripped, so "010-1234 5678" becomes
                        // "01012345678"; other characters such as parentheses or a plus sign stay.
                        mobile = mobile.replaceAll("-", "");
                        mobile = mobile.replaceAll(" ", "");
                        card.getMobileList().add(mobile);
                    }
                }
                else if (type == ContactsContract.CommonDataKinds.Phone.TYPE_COMPANY_MAIN)
                {
                    String tel = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    if (!TextUtils.isEmpty(tel))
                    {
                        tel = tel.replaceAll("-", "");
                        tel = tel.replaceAll(" ", ""); // 把空格也硬编码去掉
                        // A company main number is stored in the mobile list just like a mobile
                        // number.
                        card.getMobileList().add(tel);
                    }
                }
                else if (type == ContactsContract.CommonDataKinds.Phone.TYPE_HOME)
                {
                    String tel = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    if (!TextUtils.isEmpty(tel))
                    {
                        tel = tel.replaceAll("-", "");
                        tel = tel.replaceAll(" ", ""); // 把空格也硬编码去掉
                        // Home numbers also go into the mobile list after the same stripping.
                        card.getMobileList().add(tel);
                    }
                }
                else if (type == ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
                {
                    String tel = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    if (!TextUtils.isEmpty(tel))
                    {
                        tel = tel.replaceAll("-", "");
                        tel = tel.replaceAll(" ", ""); // 把空格也硬编码去掉
                        // Work numbers go into the mobile list after the same stripping.
                        card.getMobileList().add(tel);
                    }
                }
                else if (type == ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK)
                {
                    String tel = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    if (!TextUtils.isEmpty(tel))
                    {
                        tel = tel.replaceAll("-", "");
                        tel = tel.replaceAll(" ", ""); // 把空格也硬编码去掉
                        // Work fax numbers go into the mobile list after the same stripping.
                        card.getMobileList().add(tel);
                    }
                }
                else if (type == ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME)
                {
                    String tel = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    if (!TextUtils.isEmpty(tel))
                    {
                        tel = tel.replaceAll("-", "");
                        tel = tel.replaceAll(" ", ""); // 把空格也硬编码去掉
                        // Home fax numbers go into the mobile list after the same stripping.
                        card.getMobileList().add(tel);
                    }
                }
                else if (type == ContactsContract.CommonDataKinds.Phone.TYPE_MAIN)
                {
                    String tel = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    if (!TextUtils.isEmpty(tel))
                    {
                        tel = tel.replaceAll("-", "");
                        tel = tel.replaceAll(" ", ""); // 把空格也硬编码去掉
                        // Main numbers go into the mobile list after the same stripping.
                        card.getMobileList().add(tel);
                    }
                }
                
            }
            // 邮件
            else if (ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE.equals(mimetype))
            {
                // Home, mobile, custom and work emails are kept and other types are dropped; the
                // value is appended without an empty check, so a null address is added as null.
                int type = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.TYPE));
                
                if (type == ContactsContract.CommonDataKinds.Email.TYPE_HOME)
                {
                    String email = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                    card.getEmailList().add(email);
                }
                else if (type == ContactsContract.CommonDataKinds.Email.TYPE_MOBILE)
                {
                    String email = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                    card.getEmailList().add(email);
                }
                else if (type == ContactsContract.CommonDataKinds.Email.TYPE_CUSTOM)
                {
                    String email = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                    card.getEmailList().add(email);
                }
                else if (type == ContactsContract.CommonDataKinds.Email.TYPE_WORK)
                {
                    String email = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                    card.getEmailList().add(email);
                }
                
            }
            // QQ
            else if (ContactsContract.CommonDataKinds.Im.CONTENT_ITEM_TYPE.equals(mimetype))
            {
                // Only the QQ protocol is read; because the card holds a single value, a later QQ
                // row for the same contact overwrites an earlier one.
                int protocol_type = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Im.PROTOCOL));
                if (ContactsContract.CommonDataKinds.Im.PROTOCOL_QQ == protocol_type)
                {
                    String qq = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Im.DATA));
                    card.setQq(qq);
                }
            }
            
            // 获取备注信息
            else if (ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE.equals(mimetype))
            {
                // Each note row is appended as read, including a null note.
                String note = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Note.NOTE));
                card.getNotesList().add(note);
            }
            
            // 获取公司信息
            else if (ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE.equals(mimetype))
            {
                // Work and custom organizations are handled the same way, and each adds a company
                // entry even when the company name is null; other organization types are dropped.
                int type = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.TYPE));
                
                if (type == ContactsContract.CommonDataKinds.Organization.TYPE_WORK)
                {
                    String orgName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.COMPANY));
                    CardCompanyInfo cpi = new CardCompanyInfo();
                    cpi.setCompanyName(orgName);
                    card.getEntList().add(cpi);
                    String jobTitle = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.TITLE));// 职位
                    String department = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.DEPARTMENT));// 部门
                    if (TextUtils.isEmpty(jobTitle))
                    {
                        jobTitle = "";
                    }
                    // A position is stored only when a department exists, as department, dash,
                    // title; department "Sales" with no title gives "Sales-", while a title with
                    // no department is not stored.
                    if (!TextUtils.isEmpty(department))
                    {
                        card.getPositionList().add(department + "-" + jobTitle);
                    }
                    
                }
                else if (type == ContactsContract.CommonDataKinds.Organization.TYPE_CUSTOM)
                {
                    String orgName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.COMPANY));
                    CardCompanyInfo cpi = new CardCompanyInfo();
                    cpi.setCompanyName(orgName);
                    card.getEntList().add(cpi);
                    String jobTitle = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.TITLE));// 职位
                    String department = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.DEPARTMENT));// 部门
                    if (TextUtils.isEmpty(jobTitle))
                    {
                        jobTitle = "";
                    }
                    if (!TextUtils.isEmpty(department))
                    {
                        // Same department and title rule as the work branch above.
                        card.getPositionList().add(department + "-" + jobTitle);
                    }
                    
                }
            }
            // 个人网站
            else if (ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE.equals(mimetype))
            {
                // Homepage, other, home, work, custom and profile websites are appended in row
                // order; the blog and FTP types are dropped.
                int type = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Website.TYPE));
                
                if (type == ContactsContract.CommonDataKinds.Website.TYPE_HOMEPAGE)
                {
                    String website = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Website.URL));
                    card.getWebsiteList().add(website);
                }
                else if (type == ContactsContract.CommonDataKinds.Website.TYPE_OTHER)
                {
                    String website = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Website.URL));
                    card.getWebsiteList().add(website);
                }
                else if (type == ContactsContract.CommonDataKinds.Website.TYPE_HOME)
                {
                    String website = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Website.URL));
                    card.getWebsiteList().add(website);
                }
                else if (type == ContactsContract.CommonDataKinds.Website.TYPE_WORK)
                {
                    String website = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Website.URL));
                    card.getWebsiteList().add(website);
                }
                else if (type == ContactsContract.CommonDataKinds.Website.TYPE_CUSTOM)
                {
                    String website = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Website.URL));
                    card.getWebsiteList().add(website);
                }
                else if (type == ContactsContract.CommonDataKinds.Website.TYPE_PROFILE)
                {
                    String website = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Website.URL));
                    card.getWebsiteList().add(website);
                }
            }
            // 地址
            else if (ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE.equals(mimetype))
            {
                // Home, work and other addresses are each rebuilt from their parts in the fixed
                // order country, city, region, neighborhood, street, PO box, postcode, joined with
                // no separator; the formatted address column is not read, and custom addresses are
                // dropped.
                int type = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.TYPE));
                if (type == ContactsContract.CommonDataKinds.StructuredPostal.TYPE_HOME)
                {
                    // Country "China", city "Beijing" and street "Main St" with the other parts
                    // empty give "ChinaBeijingMain St".
                    StringBuilder builder = new StringBuilder();
                    String country = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY));// 国家
                    if (!TextUtils.isEmpty(country))
                    {
                        builder.append(country);
                    }
                    String city = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.CITY));// 市
                    if (!TextUtils.isEmpty(city))
                    {
                        builder.append(city);
                    }
                    String region = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.REGION));// 省或州
                    if (!TextUtils.isEmpty(region))
                    {
                        builder.append(region);
                    }
                    String neighborhood = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.NEIGHBORHOOD));// 街区
                    if (!TextUtils.isEmpty(neighborhood))
                    {
                        builder.append(neighborhood);
                    }
                    String street = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.STREET));// 街道
                    if (!TextUtils.isEmpty(street))
                    {
                        builder.append(street);
                    }
                    String poBox = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POBOX));// 邮箱
                    if (!TextUtils.isEmpty(poBox))
                    {
                        builder.append(poBox);
                    }
                    String postcode = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE));// 邮编
                    if (!TextUtils.isEmpty(postcode))
                    {
                        builder.append(postcode);
                    }
                    
                    // An address whose parts are all empty still adds an empty string.
                    card.getAddressList().add(builder.toString());
                    
                }
                else if (type == ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK)
                {
                    
                    // Same part order and joining as the home address branch.
                    StringBuilder builder = new StringBuilder();
                    String country = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY));
                    if (!TextUtils.isEmpty(country))
                    {
                        builder.append(country);
                    }
                    String city = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.CITY));
                    if (!TextUtils.isEmpty(city))
                    {
                        builder.append(city);
                    }
                    String region = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.REGION));
                    if (!TextUtils.isEmpty(region))
                    {
                        builder.append(region);
                    }
                    String neighborhood = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.NEIGHBORHOOD));// 街区
                    if (!TextUtils.isEmpty(neighborhood))
                    {
                        builder.append(neighborhood);
                    }
                    String street = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.STREET));// 街道
                    if (!TextUtils.isEmpty(street))
                    {
                        builder.append(street);
                    }
                    String poBox = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POBOX));// 邮箱
                    if (!TextUtils.isEmpty(poBox))
                    {
                        builder.append(poBox);
                    }
                    String postcode = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE));// 邮编
                    if (!TextUtils.isEmpty(postcode))
                    {
                        builder.append(postcode);
                    }
                    card.getAddressList().add(builder.toString());
                    
                }
                else if (type == ContactsContract.CommonDataKinds.StructuredPostal.TYPE_OTHER)
                {
                    
                    // Same part order and joining as the home address branch.
                    StringBuilder builder = new StringBuilder();
                    String country = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY));
                    if (!TextUtils.isEmpty(country))
                    {
                        builder.append(country);
                    }
                    String city = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.CITY));
                    if (!TextUtils.isEmpty(city))
                    {
                        builder.append(city);
                    }
                    String region = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.REGION));
                    if (!TextUtils.isEmpty(region))
                    {
                        builder.append(region);
                    }
                    String neighborhood = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.NEIGHBORHOOD));// 街区
                    if (!TextUtils.isEmpty(neighborhood))
                    {
                        builder.append(neighborhood);
                    }
                    String street = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.STREET));// 街道
                    if (!TextUtils.isEmpty(street))
                    {
                        builder.append(street);
                    }
                    String poBox = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POBOX));// 邮箱
                    if (!TextUtils.isEmpty(poBox))
                    {
                        builder.append(poBox);
                    }
                    String postcode = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE));// 邮编
                    if (!TextUtils.isEmpty(postcode))
                    {
                        builder.append(postcode);
                    }
                    card.getAddressList().add(builder.toString());
                    
                }
                
            }
            
        }
        // Releases the cursor once every row has been folded into the cards.
        cursor.close();
        return list;
    }
    
    /**
     * 获取首字母
     */
    private String getInitial(String input)
    {
        // Converts the name with PinyinUtils and keeps its first character; the caller only passes
        // non-empty names, and substring(0, 1) needs at least one character in the result.
        String pinyin = PinyinUtils.toPinyin(input);
        String initial = pinyin.substring(0, 1);
        initial = initial.toUpperCase();
        // A leading space becomes an empty string here and then maps to "#".
        initial = initial.replaceAll(" ", "");
        if (TextUtils.isEmpty(initial))
        {
            return "#";
        }
        else
        {
            // Only a single A to Z letter is returned; for example a first character "z" gives
            // "Z", while a leading digit "8" gives "#".
            if (initial.matches("[A-Z]"))
            {
                return initial.toUpperCase();
            }
            else
            {
                return "#";
            }
        }
    }
    
    /*
     * 异步保存名片
     */
    protected void startSaveThread(List<CardInfoNew> cards)
    {
        // A null or empty list starts no thread, so the stored cards stay untouched; otherwise an
        // unnamed thread starts and this method returns without waiting for it.
        if (cards != null && cards.size() > 0)
        {
            // The task keeps this helper so it can reach the database field from the new thread.
            Thread t = new Thread(new SaveCardsTask(this, cards));
            t.start();
        }
    }
    
    /**
     * 添加历史记录
     */
    
    private void addHistoryItem(String key)
    {
        // History is one JSON array of strings in AppSettings; this reads it, appends key only if
        // absent and writes the whole array back, so stored ["a"] with key "b" becomes ["a","b"],
        // while key "a" leaves ["a"] but still rewrites it.
        String local = AppSettings.getLocalSharedCard();
        if (!TextUtils.isEmpty(local))
        {
            // Gson builds an ArrayList for a List type, which lets the parsed value be held as
            // ArrayList.
            ArrayList<String> list = JsonUtils.gson.fromJson(local, new AddHistoryType(this).getType());
            if (!list.contains(key))
            {
                list.add(key);
            }
            AppSettings.setLocalSharedCard(JsonUtils.toJson(list));
        }
        else
        {
            // With nothing stored, a new one-element list is written.
            ArrayList<String> list = new ArrayList<String>();
            list.add(key);
            AppSettings.setLocalSharedCard(JsonUtils.toJson(list));
        }
    }
    
    /**
     * 返回保存名片的历史记录
     */
    private ArrayList<String> getHistoryItems()
    {
        // Returns null rather than an empty list when nothing is stored, so callers must check for
        // null.
        String local = AppSettings.getLocalSharedCard();
        if (!TextUtils.isEmpty(local))
        {
            ArrayList<String> list = JsonUtils.gson.fromJson(local, new HistoryListType(this).getType());
            return list;
        }
        else
        {
            return null;
        }
    }
    
    /**
     * 移除一条历史记录
     */
    private void removeHistoryItem(String key)
    {
        // Removes only the first entry equal to key and rewrites the array; when nothing is stored
        // nothing is written, and key must be non-null because equals is called on it.
        String local = AppSettings.getLocalSharedCard();
        if (!TextUtils.isEmpty(local))
        {
            ArrayList<String> list = JsonUtils.gson.fromJson(local, new RemoveHistoryType(this).getType());
            // The iterator's remove is used so the list can shrink during the walk; stored
            // ["a","b","a"] with key "a" becomes ["b","a"].
            for (Iterator<String> i = list.iterator(); i.hasNext();)
            {
                String item = i.next();
                if (key.equals(item))
                {
                    i.remove();
                    // Stops after the first match.
                    break;
                }
            }
            AppSettings.setLocalSharedCard(JsonUtils.toJson(list));
        }
    }
    
}
