/*
 * Stores a followed company in the local cache, then merges fields from the server reply JSON into
 * the same record. The attention and update times, the description and the pinyin name are copied
 * over, and the record is written again before the refresh broadcasts are sent.
 */
package com.fennetix.qijia.business.qijia.fragments;

import com.fennetix.qijia.business.attentioncompany.cache.AttentionCompanyCache;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.utils.JsonUtils;
import com.fennetix.qijia.utils.Utils;

import org.json.JSONObject;

class AttentionSaveRunnable implements Runnable {
    final BranchStructSortedByDateFragment.BranchDateAdapter adapter;
    final AttentionCompanyCache dao;
    final SimpleCompnayInfo info;
    final String timeJson;

    AttentionSaveRunnable(BranchStructSortedByDateFragment.BranchDateAdapter adapter, AttentionCompanyCache dao, SimpleCompnayInfo info, String timeJson) {
        this.adapter = adapter;
        this.dao = dao;
        this.info = info;
        this.timeJson = timeJson;
    }

    @Override
    public void run() {
        try {
            // The first save happens before the reply is parsed, so the record is cached even if
            // the JSON below is malformed. Any exception then skips the second write and both
            // broadcasts.
            this.dao.saveOrUpdate(this.info);
            JSONObject replyObject = new JSONObject(this.timeJson);
            // The reply's data field is parsed as a SimpleCompnayInfo. Each field below is copied
            // only when the server sent it, so a null in the reply never wipes a local value.
            SimpleCompnayInfo serverInfo = JsonUtils.fromJson(replyObject.getString("data"), SimpleCompnayInfo.class);
            if(serverInfo.getAttentionTimeStr() != null) {
                this.info.setAttentionTimeStr(serverInfo.getAttentionTimeStr());
            }

            if(serverInfo.getAttentionTimeStr_ymd() != null) {
                this.info.setAttentionTimeStr_ymd(serverInfo.getAttentionTimeStr_ymd());
            }

            if(serverInfo.getUpdateTimeStr() != null) {
                this.info.setUpdateTimeStr(serverInfo.getUpdateTimeStr());
            }

            if(serverInfo.getCompanyDescription() != null) {
                this.info.setCompanyDescription(serverInfo.getCompanyDescription());
            }

            if(serverInfo.getFei_entname_py() != null) {
                this.info.setFei_entname_py(serverInfo.getFei_entname_py());
            }

            this.dao.update(this.info);
            Utils.sendRefreshAttentionList(false);
            Utils.sendAttentionRefreshTab();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
