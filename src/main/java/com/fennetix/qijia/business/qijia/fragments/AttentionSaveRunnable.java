package com.fennetix.qijia.business.qijia.fragments;

import com.fennetix.qijia.business.attentioncompany.cache.AttentionCompanyCache;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.utils.JsonUtils;
import com.fennetix.qijia.utils.Utils;

import org.json.JSONObject;

/**
 * Stores a followed company locally, then merges time fields from the server's reply.
 */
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
            // The record is saved before parsing, so it stays stored even if the reply JSON is
            // bad.
            this.dao.saveOrUpdate(this.info);
            JSONObject time_json = new JSONObject(this.timeJson);
            SimpleCompnayInfo data_temp = JsonUtils.fromJson(time_json.getString("data"), SimpleCompnayInfo.class);
            // Only non-null server fields replace local values, so missing ones keep what was
            // saved.
            if(data_temp.getAttentionTimeStr() != null) {
                this.info.setAttentionTimeStr(data_temp.getAttentionTimeStr());
            }

            if(data_temp.getAttentionTimeStr_ymd() != null) {
                this.info.setAttentionTimeStr_ymd(data_temp.getAttentionTimeStr_ymd());
            }

            if(data_temp.getUpdateTimeStr() != null) {
                this.info.setUpdateTimeStr(data_temp.getUpdateTimeStr());
            }

            if(data_temp.getCompanyDescription() != null) {
                this.info.setCompanyDescription(data_temp.getCompanyDescription());
            }

            if(data_temp.getFei_entname_py() != null) {
                this.info.setFei_entname_py(data_temp.getFei_entname_py());
            }

            this.dao.update(this.info);
            // Other screens are told to refresh only after the update succeeds.
            Utils.sendRefreshAttentionList(false);
            Utils.sendAttentionRefreshTab();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
