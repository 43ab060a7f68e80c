/*
 * Runnable that writes a followed company to the attention cache with the caller's values. It then
 * merges display fields from the server reply, writes the record again and broadcasts list and tab
 * refreshes.
 */
package com.fennetix.qijia.business.qijia.fragments;

import com.fennetix.qijia.business.attentioncompany.cache.AttentionCompanyCache;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.utils.JsonUtils;
import com.fennetix.qijia.utils.Utils;

import org.json.JSONObject;

class UpdateAttentionCompanyTask implements Runnable {
    final DetailHomeFragment fragment;
    final AttentionCompanyCache dao;
    final SimpleCompnayInfo info;
    final String json;

    UpdateAttentionCompanyTask(DetailHomeFragment fragment, AttentionCompanyCache dao, SimpleCompnayInfo info, String json) {
        this.fragment = fragment;
        this.dao = dao;
        this.info = info;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            // The record is saved before the JSON is parsed, so it stays in the cache even if
            // parsing fails. In that case the catch skips the second write and the broadcasts.
            dao.saveOrUpdate(info);
            JSONObject respJSONObject = new JSONObject(json);
            // The reply's data object is parsed only to serve as a source of field values.
            SimpleCompnayInfo compnayInfoBackUp = JsonUtils
                    .fromJson(
                            respJSONObject.getString("data"),
                            SimpleCompnayInfo.class);
            // Each field is copied only when the reply has it, so a null in the reply never wipes
            // a value already on info. For example, a reply with only updateTimeStr changes just
            // that field.
            if (compnayInfoBackUp.getAttentionTimeStr() != null)
                info.setAttentionTimeStr(compnayInfoBackUp
                        .getAttentionTimeStr());
            if (compnayInfoBackUp.getAttentionTimeStr_ymd() != null)
                info.setAttentionTimeStr_ymd(compnayInfoBackUp
                        .getAttentionTimeStr_ymd());
            if (compnayInfoBackUp.getUpdateTimeStr() != null)
                info.setUpdateTimeStr(compnayInfoBackUp
                        .getUpdateTimeStr());
            if (compnayInfoBackUp.getCompanyDescription() != null)
                info.setCompanyDescription(compnayInfoBackUp
                        .getCompanyDescription());
            if (compnayInfoBackUp.getFei_entname_py() != null)
                info.setFei_entname_py(compnayInfoBackUp
                        .getFei_entname_py());
            // update instead of saveOrUpdate, since the first write above has already stored the
            // row.
            dao.update(info);
            Utils.sendRefreshAttentionList(false);
            Utils.sendAttentionRefreshTab();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
