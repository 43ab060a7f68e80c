/*
 * Reads and writes CardInfoNew rows through the db handle inherited from DatabaseHelper.
 * List-valued fields are kept in the table as JSON text. saveCards encodes the company list into
 * the company column, and loadAll, findOthers, searchAll, searchByPinyin and
 * searchByNameCompanyPosition decode position, mobile, email, telephone and company back into list
 * fields with Gson. Searches build SQL LIKE patterns from the key, and database errors surface as
 * DbException. Because the decoding is repeated in each of those five methods, a new JSON-stored
 * column needs handling in every one of them.
 */
package com.fennetix.qijia.business.businesscardholder.dao;

import android.content.Context;

import com.fennetix.qijia.business.businesscardholder.bean.CardCompanyInfo;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.framework.database.DatabaseHelper;
import com.fennetix.qijia.utils.JsonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class CardInfoDao extends DatabaseHelper {
    /**
     * Passes the context to DatabaseHelper, which supplies the db field that every method here
     * uses.
     */
    public CardInfoDao(Context context) {
        super(context);
    }

    /**
     * 保存单个名片
     */
    public void saveCard(CardInfoNew ci) throws DbException {
        // Stores the card exactly as it is. Unlike saveCards, it does not encode entList into
        // company, so the caller must set company first if the company list should persist.
        db.save(ci);
    }

    /**
     * 保存多个名片
     */
    public void saveCards(List<CardInfoNew> lstCi) throws DbException {
        // A null list is skipped silently rather than raising DbException.
        if (null != lstCi) {
            for (CardInfoNew cin : lstCi) {
                // entList is turned into JSON and written to company before the batch save,
                // because the readers rebuild entList only from that column.
                String company = JsonUtils.toJson(cin.getEntList());
                cin.setCompany(company);
            }
            db.saveAll(lstCi);
        }
    }

    /**
     * 查询所有的名片
     */
    public List<CardInfoNew> loadAll() throws DbException {
        // The list-field setters below fill each card in place. The returned objects therefore
        // carry both the raw JSON strings and the parsed lists.
        ArrayList<CardInfoNew> cards = (ArrayList<CardInfoNew>) db
                .findAll(CardInfoNew.class);
        if (cards != null) {
            for (CardInfoNew cin : cards) {
                String position = cin.getPosition();
                // A new Gson and TypeToken are made for each column of each card. A null column
                // gives a null list, while text that is not a JSON string array makes fromJson
                // throw JsonSyntaxException, which is not a DbException.
                ArrayList<String> lstPosition = new Gson().fromJson(position,
                        new TypeToken<List<String>>() {}.getType());
                cin.setPositionList(lstPosition);

                String mobiles = cin.getMobile();
                ArrayList<String> lstMobiles = new Gson().fromJson(mobiles,
                        new TypeToken<List<String>>() {}.getType());
                cin.setMobileList(lstMobiles);

                String emails = cin.getEmail();
                ArrayList<String> lstEmails = new Gson().fromJson(emails,
                        new TypeToken<List<String>>() {}.getType());

                cin.setEmailList(lstEmails);

                String telephones = cin.getTelephone();
                ArrayList<String> lstTelephones = new Gson().fromJson(
                        telephones, new TypeToken<List<String>>() {}.getType());
                cin.setTelephoneList(lstTelephones);

                // company holds the JSON written by saveCards and is decoded into CardCompanyInfo
                // objects rather than strings.
                String companysName = cin.getCompany();
                ArrayList<CardCompanyInfo> lstCompny = new Gson().fromJson(companysName,
                        new TypeToken<List<CardCompanyInfo>>() {}.getType());
                cin.setEntList(lstCompny);
            }
        }

        // Returned as is, including null when findAll gave null, which the guard above allows for.
        return cards;
    }

    /**
     * 查询除自己以外的名片
     */
    public List<CardInfoNew> findOthers(String lcid) throws DbException {
        // Selects cards whose lcid differs from the given one, then decodes them the same way as
        // loadAll. In SQL, rows whose lcid is NULL never satisfy <>, so they are left out too.
        ArrayList<CardInfoNew> otherCards = (ArrayList<CardInfoNew>) db
                .<CardInfoNew>findAll(Selector.from(CardInfoNew.class)
                        .where(WhereBuilder.b("lcid", "<>", lcid)));
        if (otherCards != null) {
            for (CardInfoNew cin : otherCards) {
                String position = cin.getPosition();
                ArrayList<String> lstPosition = new Gson().fromJson(position,
                        new TypeToken<List<String>>() {}.getType());
                cin.setPositionList(lstPosition);

                String mobiles = cin.getMobile();
                ArrayList<String> lstMobiles = new Gson().fromJson(mobiles,
                        new TypeToken<List<String>>() {}.getType());
                cin.setMobileList(lstMobiles);

                String emails = cin.getEmail();
                ArrayList<String> lstEmails = new Gson().fromJson(emails,
                        new TypeToken<List<String>>() {}.getType());
                cin.setEmailList(lstEmails);

                String telephones = cin.getTelephone();
                ArrayList<String> lstTelephone = new Gson().fromJson(
                        telephones, new TypeToken<List<String>>() {}.getType());
                cin.setTelephoneList(lstTelephone);

                String companysName = cin.getCompany();
                ArrayList<CardCompanyInfo> lstEntList = new Gson().fromJson(companysName,
                        new TypeToken<List<CardCompanyInfo>>() {}.getType());
                cin.setEntList(lstEntList);
            }
        }
        return otherCards;
    }

    /**
     * 获取名片列表中第一条
     */
    public CardInfoNew findFirst() throws DbException {
        // Returns whichever row the database yields first, since no ordering is given. Its list
        // fields are not decoded from JSON.
        CardInfoNew cin = db.findFirst(CardInfoNew.class);
        return cin;
    }

    /**
     * 根据id进行名片查找
     */
    public boolean exists(String lcid) throws DbException {
        // Looks the card up by primary key using lcid as the value, so this only works if lcid is
        // CardInfoNew's id column.
        CardInfoNew cin = db.findById(CardInfoNew.class, lcid);
        return cin != null;
    }

    /**
     * 删除所有的名片
     */
    public boolean deleteAll() throws DbException {
        // Returns true whenever no DbException is thrown; failure is reported only through the
        // exception.
        db.deleteAll(CardInfoNew.class);
        return true;
    }

    /**
     * 根据姓名或者手机号进行联系人查找
     */
    public List<CardInfoNew> searchByNameOrMobile(String key) throws DbException {
        // Matches key anywhere in name_quanpin or mobile. Because mobile stores a JSON array, a
        // partial number still matches: key "3456" matches ["123456"]. The cards come back without
        // the JSON decoding the other searches apply, so their list fields stay as loaded.
        List<CardInfoNew> cardinfoNews = db.findAll(Selector.from(CardInfoNew.class)
                .where(WhereBuilder.b("name_quanpin", "like", "%" + key + "%")
                        .or("mobile", "like", "%" + key + "%")));
        return cardinfoNews;
    }

    /**
     * 更新名片
     */
    public void updateCard(CardInfoNew cin) throws DbException {
        // Writes the card's current fields back. As with saveCard, entList is not re-encoded, so
        // changes to it need company updated first.
        db.update(cin);
    }

    /**
     * 删除名片
     */
    public void deleteCard(CardInfoNew cin) throws DbException {
        db.delete(cin);
    }

    /**
     * 根据id删除名片
     */
    public void deleteById(Class<CardInfoNew> clazz, Object id) throws DbException {
        db.deleteById(CardInfoNew.class, id);
    }

    /**
     * 根据搜索框，进行模糊查询
     */
    public List<CardInfoNew> searchAll(String key) throws DbException {
        // Searches key across mobile, telephone, name_quanpin and company. Since company holds
        // JSON of the company list, the key can match any text inside it, such as a company name.
        List<CardInfoNew> cardinfosNews = db.findAll(Selector
                .from(CardInfoNew.class)
                .where(WhereBuilder
                        .b("mobile", "like", "%" + key + "%")
                        .or("telephone", "like", "%" + key + "%")
                        .or("name_quanpin", "like", "%" + key + "%")
                        .or("company", "like", "%" + key + "%")));
        if (cardinfosNews != null && cardinfosNews.size() > 0) {
            for (CardInfoNew cin : cardinfosNews) {
                String position = cin.getPosition();
                ArrayList<String> lstPosition = new Gson().fromJson(position,
                        new TypeToken<List<String>>() {}.getType());
                cin.setPositionList(lstPosition);

                String mobiles = cin.getMobile();
                ArrayList<String> lstMobiles = new Gson().fromJson(mobiles,
                        new TypeToken<List<String>>() {}.getType());
                cin.setMobileList(lstMobiles);

                String emails = cin.getEmail();
                ArrayList<String> lstEmails = new Gson().fromJson(emails,
                        new TypeToken<List<String>>() {}.getType());
                cin.setEmailList(lstEmails);

                String telephones = cin.getTelephone();
                ArrayList<String> lstTelephone = new Gson().fromJson(
                        telephones, new TypeToken<List<String>>() {}.getType());
                cin.setTelephoneList(lstTelephone);

                String companysName = cin.getCompany();
                ArrayList<CardCompanyInfo> lstComp = new Gson().fromJson(
                        companysName, new TypeToken<List<CardCompanyInfo>>() {}.getType());
                cin.setEntList(lstComp);
            }
        } else {
            // An empty result is turned into null. Callers therefore see null both for no matches
            // and for a null from findAll, and never receive an empty list.
            cardinfosNews = null;
        }
        return cardinfosNews;
    }


    /**
     * 根据拼音首字母，模糊匹配联系人
     */
    public List<CardInfoNew> searchByPinyin(String key) throws DbException {
        // Appends % after every character, so the letters must appear in order with anything
        // between them. For example, key "zs" gives "%z%s%", matching any name_quanpin with a z
        // followed later by an s. An empty key yields "%", which matches every non-null
        // name_quanpin.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < key.length(); i++) {
            builder.append(key.charAt(i));
            builder.append("%");
        }
        List<CardInfoNew> cardinfosNews = db.findAll(Selector
                .from(CardInfoNew.class)
                .where(WhereBuilder.b("name_quanpin", "like", "%"
                        + builder.toString())));
        if (cardinfosNews != null) {
            for (CardInfoNew cin : cardinfosNews) {
                String position = cin.getPosition();
                ArrayList<String> lstPosition = new Gson().fromJson(position,
                        new TypeToken<List<String>>() {}.getType());
                cin.setPositionList(lstPosition);

                String mobiles = cin.getMobile();
                ArrayList<String> lstMobiles = new Gson().fromJson(mobiles,
                        new TypeToken<List<String>>() {}.getType());
                cin.setMobileList(lstMobiles);

                String emails = cin.getEmail();
                ArrayList<String> lstEmails = new Gson().fromJson(emails,
                        new TypeToken<List<String>>() {}.getType());
                cin.setEmailList(lstEmails);

                String telephones = cin.getTelephone();
                ArrayList<String> lstTelephone = new Gson().fromJson(
                        telephones, new TypeToken<List<String>>() {}.getType());
                cin.setTelephoneList(lstTelephone);

                String companysName = cin.getCompany();
                ArrayList<CardCompanyInfo> lstCompny = new Gson().fromJson(
                        companysName, new TypeToken<List<CardCompanyInfo>>() {}.getType());
                cin.setEntList(lstCompny);
            }
        }
        return cardinfosNews;
    }

    /**
     * 按照姓名，公司，职位搜索
     */
    public List<CardInfoNew> searchByNameCompanyPosition(String key)
            throws DbException {
        // Matches key in name, company or position. Company and position hold JSON text, so a hit
        // may come from inside those arrays, for example from one of several positions.
        List<CardInfoNew> cardinfosNews = db
                .findAll(Selector
                        .from(CardInfoNew.class)
                        .where(WhereBuilder
                                .b("name", "like", "%" + key + "%")
                                .or("company", "like", "%" + key + "%")
                                .or("position", "like", "%" + key + "%")));
        // An empty result is returned as findAll gave it, unlike searchAll, which turns an empty
        // result into null.
        if (cardinfosNews != null) {
            for (CardInfoNew cin : cardinfosNews) {
                String position = cin.getPosition();
                ArrayList<String> lstPosition = new Gson().fromJson(position,
                        new TypeToken<List<String>>() {}.getType());
                cin.setPositionList(lstPosition);

                String mobiles = cin.getMobile();
                ArrayList<String> lstMobiles = new Gson().fromJson(mobiles,
                        new TypeToken<List<String>>() {}.getType());
                cin.setMobileList(lstMobiles);

                String emails = cin.getEmail();
                ArrayList<String> lstEmails = new Gson().fromJson(emails,
                        new TypeToken<List<String>>() {}.getType());
                cin.setEmailList(lstEmails);

                String telephones = cin.getTelephone();
                ArrayList<String> lstTelephone = new Gson().fromJson(
                        telephones, new TypeToken<List<String>>() {}.getType());
                cin.setTelephoneList(lstTelephone);

                String companysName = cin.getCompany();
                ArrayList<CardCompanyInfo> lstCompany = new Gson().fromJson(
                        companysName, new TypeToken<List<CardCompanyInfo>>() {}.getType());
                cin.setEntList(lstCompany);
            }
        }
        return cardinfosNews;
    }
}
