/*
 * Stores a followed company in the local attention cache, then fills in extra fields from the raw
 * response JSON. It updates the cached row and tells the attention list and tab to refresh. Each
 * field is copied only when the response has a non-null value, so existing cached values survive
 * gaps in the data.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.attentioncompany.cache.AttentionCompanyCache;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.utils.JsonUtils;
import com.fennetix.qijia.utils.Utils;

import org.json.JSONObject;

class SaveAttentionInfoRunnable implements Runnable {
  final CompanyDetailFragment fragment;
  final AttentionCompanyCache attentionManager;
  final SimpleCompnayInfo companyInfo;
  final String responseJson;

  SaveAttentionInfoRunnable(CompanyDetailFragment fragment, 
      AttentionCompanyCache attentionManager, SimpleCompnayInfo companyInfo,
      String responseJson) {
    this.fragment = fragment;
    this.attentionManager = attentionManager;
    this.companyInfo = companyInfo;
    this.responseJson = responseJson;
  }

  @Override
  public void run() {
    try {
      // The save happens before parsing, so the company stays cached even when the JSON has no
      // "data" field or fails to parse. getString throws in that case, and the catch then skips
      // the update and both broadcasts.
      attentionManager.saveOrUpdate(companyInfo);

      JSONObject response = new JSONObject(responseJson);
      String dataJson = response.getString("data");
      SimpleCompnayInfo data = JsonUtils.fromJson(dataJson,
          SimpleCompnayInfo.class);
      if (data.getAttentionTimeStr() != null) {
        companyInfo.setAttentionTimeStr(data.getAttentionTimeStr());
      }
      if (data.getAttentionTimeStr_ymd() != null) {
        companyInfo.setAttentionTimeStr_ymd(data.getAttentionTimeStr_ymd());
      }
      if (data.getUpdateTimeStr() != null) {
        companyInfo.setUpdateTimeStr(data.getUpdateTimeStr());
      }
      if (data.getCompanyDescription() != null) {
        companyInfo.setCompanyDescription(data.getCompanyDescription());
      }
      if (data.getFei_entname_py() != null) {
        companyInfo.setFei_entname_py(data.getFei_entname_py());
      }
      attentionManager.update(companyInfo);
      Utils.sendRefreshAttentionList(false);
      Utils.sendAttentionRefreshTab();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
