/*
 * Runnable that saves a followed company to the attention cache, then merges fields from the
 * server's JSON reply into the same object. It then updates the cache row and notifies listeners.
 * Compared with the branch version, it also merges entstatus, fei_entname, fei_entstatusname,
 * fei_esdate and fei_regcap. It sends a list refresh both after the first save and after the
 * update.
 */
package com.fennetix.qijia.business.qijia.activity;

import com.fennetix.qijia.business.attentioncompany.cache.AttentionCompanyCache;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.utils.JsonUtils;
import com.fennetix.qijia.utils.Utils;

import org.json.JSONObject;

class AllGudongUpdateTask implements Runnable {
    final AllGudongActivity gudongActivity;
    final AttentionCompanyCache attentionDao;
    final SimpleCompnayInfo companyInfo;
    final String jsonText;

    AllGudongUpdateTask(AllGudongActivity gudongActivity, AttentionCompanyCache attentionDao,
                        SimpleCompnayInfo companyInfo, String jsonText) {
        this.gudongActivity = gudongActivity;
        this.attentionDao = attentionDao;
        this.companyInfo = companyInfo;
        this.jsonText = jsonText;
    }

    @Override
    public void run() {
        try {
            // The first save uses local data only, and the refresh right after it lets listeners
            // see the entry before the reply is parsed. A later parse failure still leaves this
            // saved row in place.
            attentionDao.saveOrUpdate(companyInfo);

            Utils.sendRefreshAttentionList(false);

            // If the reply has no "data" member, getString throws, and the merge, the update and
            // the second pair of notifications are skipped.
            String temp = new JSONObject(jsonText).getString("data");
            SimpleCompnayInfo company = JsonUtils.fromJson(temp, SimpleCompnayInfo.class);

            // Every field is copied only when it is non-null, so the reply can replace values but
            // never blank them. For example, a reply carrying fei_regcap but not fei_esdate
            // changes fei_regcap and keeps the local fei_esdate.
            if (company.getEntstatus() != null)
                companyInfo.setEntstatus(company.getEntstatus());
            if (company.getFei_entname() != null)
                companyInfo.setFei_entname(company.getFei_entname());
            if (company.getFei_entstatusname() != null)
                companyInfo.setFei_entstatusname(company.getFei_entstatusname());
            if (company.getFei_esdate() != null) companyInfo.setFei_esdate(company.getFei_esdate());
            if (company.getFei_regcap() != null) companyInfo.setFei_regcap(company.getFei_regcap());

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
            // A DbException from this write also lands in the catch, after the first save has
            // already succeeded.
            attentionDao.update(companyInfo);

            Utils.sendRefreshAttentionList(false);
            Utils.sendAttentionRefreshTab();

        } catch (Exception e) {
            // Any exception is printed and dropped, with no retry.
            e.printStackTrace();
        }
    }

}
