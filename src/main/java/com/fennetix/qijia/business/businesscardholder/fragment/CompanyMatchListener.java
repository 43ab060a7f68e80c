/*
 * Handles the reply to a check on whether a company name can be linked to the card being edited.
 * Code 207 carries a JSON payload with a candidate id and company name. If that name equals the
 * name this listener was built with, the card is rebuilt from the edit list, given a first company
 * entry when it lacks one, rebound to the list, and handed the new id. Codes 208 and other values
 * show failure toasts, and an unparseable reply shows a query-failure toast.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.CardCompanyInfo;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class CompanyMatchListener implements HttpRequestAsyncTask.OnLoadingListener {
    final CardInfoEditFragment fragment;
    final String companyName;

    CompanyMatchListener(CardInfoEditFragment fragment, String companyName) {
        this.fragment = fragment;
        this.companyName = companyName;
    }

    @Override
    public void onComplete(Object responseData, String rawResponse) {
        handleCompanyLinkResponse((HttpResponse) responseData, rawResponse);
    }

    @Override
    public void onPreExecute() {
    }

    public void handleCompanyLinkResponse(HttpResponse response, String rawResponse) {
        // The raw body text is parsed here. A null result means the body could not be read as a
        // response.
        HttpResponse linkResponse = JSON.parseObject(rawResponse, HttpResponse.class);
        if (linkResponse != null) {
            if (linkResponse.getRespCode() == 207) {
                try {
                    // The data must be a JSON object string holding both lcid and companyName. A
                    // missing key throws JSONException, which is only printed, so no toast appears
                    // in that case.
                    JSONObject jsonObject = new JSONObject(linkResponse.getData());
                    String lcid = jsonObject.getString("lcid");
                    String name = jsonObject.getString("companyName");
                    // The comparison is exact and case-sensitive. A reply naming any other company
                    // counts as a failed link.
                    if (companyName.equals(name)) {
                        // Rebuilding from the adapter's current items keeps field edits made on
                        // screen before the new company data is attached.
                        fragment.cardInfo = fragment.buildCardFromItems(fragment.adapter.getItems());
                        ArrayList<CardCompanyInfo> entList = fragment.cardInfo.getEntList();
                        CardCompanyInfo companyInfo = null;
                        // This makes sure a first entry exists. A null list is replaced by a new
                        // one-entry list set on the card, and an empty list gets a new entry
                        // appended in place.
                        if (entList == null) {
                            entList = new ArrayList<CardCompanyInfo>();
                            companyInfo = new CardCompanyInfo();
                            entList.add(companyInfo);
                            fragment.cardInfo.setEntList(entList);
                        } else {
                            if (entList.size() == 0) {
                                companyInfo = new CardCompanyInfo();
                                entList.add(companyInfo);
                            } else {
                                companyInfo = entList.get(0);
                            }
                        }
                        fragment.showToastSmile("企业关联成功");
                        fragment.adapter.bindCardInfo(fragment.cardInfo);
                        // Setting the adapter again, rather than only notifying it, makes the list
                        // redraw from the rebound card.
                        fragment.listView.setAdapter(fragment.adapter);
                        companyInfo.setLcid(lcid);
                    } else {
                        fragment.showToastSmile("企业关联失败");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (linkResponse.getRespCode() == 208) {
                fragment.showToastCry("企业关联失败");
            } else {
                fragment.showToastCry("无网络连接");
            }
        } else {
            fragment.showToastCry("查询企业是否可关联失败");
        }
    }
}
