/*
 * Runnable that saves a followed company to the local attention cache. It then copies
 * server-supplied fields from the reply JSON onto the record and updates the cache again before
 * broadcasting list and tab refreshes.
 */
package com.fennetix.qijia.business.qijia.activity;

import com.fennetix.qijia.business.attentioncompany.cache.AttentionCompanyCache;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.utils.JsonUtils;
import com.fennetix.qijia.utils.Utils;

import org.json.JSONObject;

/** 保存关注公司并用返回数据更新 */
class LinkEntUpdateCompanyTask implements Runnable {

    final LinkEntByGroupFragment fragment;
    final AttentionCompanyCache dao;
    final SimpleCompnayInfo info;
    final String json;

    LinkEntUpdateCompanyTask(LinkEntByGroupFragment fragment, AttentionCompanyCache dao, SimpleCompnayInfo info,
        String json) {
        this.fragment = fragment;
        this.dao = dao;
        this.info = info;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            // The record is saved before parsing, so a malformed reply still leaves it stored; the
            // exception then skips only the field merge, the second update and the broadcasts.
            dao.saveOrUpdate(info);

            JSONObject jsonObject = new JSONObject(json);
            SimpleCompnayInfo data = JsonUtils.fromJson(jsonObject.getString("data"), SimpleCompnayInfo.class);
            // Only non-null fields from the reply overwrite the local record, so a field missing
            // from the reply keeps its local value.
            if (data.getAttentionTimeStr() != null) {
                info.setAttentionTimeStr(data.getAttentionTimeStr());
            }
            if (data.getAttentionTimeStr_ymd() != null) {
                info.setAttentionTimeStr_ymd(data.getAttentionTimeStr_ymd());
            }
            if (data.getUpdateTimeStr() != null) {
                info.setUpdateTimeStr(data.getUpdateTimeStr());
            }
            if (data.getCompanyDescription() != null) {
                info.setCompanyDescription(data.getCompanyDescription());
            }
            if (data.getFei_entname_py() != null) {
                info.setFei_entname_py(data.getFei_entname_py());
            }

            dao.update(info);
            Utils.sendRefreshAttentionList(false);
            Utils.sendAttentionRefreshTab();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
