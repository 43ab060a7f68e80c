/*
 * Runnable that stores a followed company in the attention cache, then merges server-supplied
 * fields from the JSON reply into it. It then writes the record again and sends the refresh
 * notifications. The record is saved first from local data, so it stays cached even if the reply
 * cannot be parsed.
 */
package com.fennetix.qijia.business.qijia.activity;

import com.fennetix.qijia.business.attentioncompany.cache.AttentionCompanyCache;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.utils.JsonUtils;
import com.fennetix.qijia.utils.Utils;

import org.json.JSONObject;

class AllBranchStructEntUpdateTask implements Runnable {
    final AllBranchStructEntActivity branchActivity;
    final AttentionCompanyCache attentionDao;
    final SimpleCompnayInfo companyInfo;
    final String jsonText;

    AllBranchStructEntUpdateTask(AllBranchStructEntActivity branchActivity,
                                 AttentionCompanyCache attentionDao, SimpleCompnayInfo companyInfo,
                                 String jsonText) {
        this.branchActivity = branchActivity;
        this.attentionDao = attentionDao;
        this.companyInfo = companyInfo;
        this.jsonText = jsonText;
    }

    @Override
    public void run() {
        try {
            // Saving before parsing means a malformed reply still leaves the company cached; only
            // the merge, the second write and the notifications are skipped.
            attentionDao.saveOrUpdate(companyInfo);

            // The company is read from the reply's "data" member, and getString throws if that
            // member is absent.
            String temp = new JSONObject(jsonText).getString("data");
            SimpleCompnayInfo company = JsonUtils.fromJson(temp, SimpleCompnayInfo.class);

            // Each field is copied only when the reply has it, so the reply can fill in or replace
            // values but never blank them. For example, a reply without an update time keeps the
            // one the record already had.
            if (company.getAttentionTimeStr() != null)
                companyInfo.setAttentionTimeStr(company.getAttentionTimeStr());
            if (company.getAttentionTimeStr_ymd() != null)
                companyInfo.setAttentionTimeStr_ymd(company.getAttentionTimeStr_ymd());
            if (company.getUpdateTimeStr() != null)
                companyInfo.setUpdateTimeStr(company.getUpdateTimeStr());
            if (company.getCompanyDescription() != null)
                companyInfo.setCompanyDescription(company.getCompanyDescription());
            if (company.getFei_entname_py() != null)
                companyInfo.setFei_entname_py(company.getFei_entname_py());
            // Writes the merged fields over the row saved above.
            attentionDao.update(companyInfo);

            Utils.sendRefreshAttentionList(false);
            Utils.sendAttentionRefreshTab();

        } catch (Exception e) {
            // Any exception, from JSON parsing or from the cache, is printed and dropped, so no
            // notification is sent and nothing is retried.
            e.printStackTrace();
        }

    }
}
