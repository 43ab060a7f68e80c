/*
 * Handles the main company-detail response for DetailHomeFragment and copies the enterprise fields
 * into the fragment before its home page is bound. On code 0 it saves the parsed body to history
 * and reads the company id and name. If the name is empty it shows a dialog that finishes the
 * activity. Otherwise it reads entInfo into many fragment fields, sets the follow button, saves
 * the current history and binds a freshly inflated detail layout. Code 203 and
 * Constants.RESP_CODE_POP_BACK show a dialog whose button pops the fragment back; other codes and
 * onFailure reveal the no-data layout when it exists.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.R;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.business.qijia.bean.CompanyDetailResponse;
import com.fennetix.qijia.constants.Constants;
import com.fennetix.qijia.utils.StringUtils;
import com.fennetix.qijia.utils.Utils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

class CompanyDetailCallBack extends RequestCallBack<String> {
    final DetailHomeFragment fragment;

    CompanyDetailCallBack(DetailHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        this.fragment.dismissProgressDialog();
        // Any exception, such as a missing entInfo object or visitNumber, is printed and stops the
        // rest, so later fields, history saving and binding are skipped.
        try {
            HttpResponse result = null;
            if (responseInfo != null) {
                result = JSON.parseObject(responseInfo.result, HttpResponse.class);
                if (result.getRespCode() == 0) {
                    this.fragment.companyDetailBodyCopy = JSON.parseObject(result.getData(), CompanyDetailResponse.CompanyDetailResponseBody.class);
                    // History is saved before the name check, so a company that cannot be queried
                    // is still recorded.
                    this.fragment.saveHistory(this.fragment.companyDetailBodyCopy);
                    JSONObject jsonObject = new JSONObject(result.getData());
                    if (jsonObject != null) {
                        this.fragment.companyId = jsonObject.optString("lcid");
                        this.fragment.companyName = jsonObject.optString("companyName");
                        // optString gives an empty string for a missing key, so an absent
                        // companyName lands in this branch.
                        if (this.fragment.companyName.length() == 0) {
                            // The dialog's button finishes the host activity through
                            // FinishActivityClickListener.
                            this.fragment.showSingleDialog("确定", "该企业不支持查询", new FinishActivityClickListener(this), false);
                        } else {
                            JSONObject entInfoObject = jsonObject.getJSONObject("entInfo");
                            this.fragment.establishDate = entInfoObject.optString("fei_esdate");
                            this.fragment.industry = entInfoObject.optString("fei_indcodename_lv2");
                            this.fragment.extraInfo = entInfoObject.optString("fei_entname");
                            // Uses the three share fields read just above, so they must be set
                            // before this call.
                            Utils.sendRefreshEntShareContent(this.fragment.establishDate, this.fragment.industry, this.fragment.extraInfo);
                            this.fragment.collectId = entInfoObject.optString("collectid");
                            this.fragment.createTime = entInfoObject.optString("createTimeStr");
                            this.fragment.local = entInfoObject.optString("shortAddress");
                            this.fragment.memberCount = entInfoObject.optString("rygm");
                            this.fragment.entStatus = entInfoObject.optString("entstatus");
                            this.fragment.money = entInfoObject.optString("moneyRange");
                            this.fragment.logoUrl = entInfoObject.optString("companyLogo");
                            this.fragment.followCountStr = entInfoObject.optString("attentionNumber");
                            // optString returns the text null for a JSON null value, so both an
                            // empty and a null collectid count as not followed and show the follow
                            // state; any other id shows the already-followed state.
                            if (StringUtils.isEmpty(this.fragment.collectId) || this.fragment.collectId.equals("null")) {
                                this.fragment.followButton.setBackgroundResource(R.drawable.guanzhu_big_lan);
                                this.fragment.followButton.setText("      关注");
                            } else {
                                this.fragment.followButton.setBackgroundResource(R.drawable.guanzhu_big_hui);
                                this.fragment.followButton.setText("      已关注");
                            }
                            // getInt throws when visitNumber is missing or not numeric, unlike the
                            // optString reads around it.
                            this.fragment.scanCount = entInfoObject.getInt("visitNumber");
                            this.fragment.legalPerson = entInfoObject.optString("epp_name");
                            // establishDate and industry are read again from the same keys as
                            // above, giving the same values.
                            this.fragment.establishDate = entInfoObject.optString("fei_esdate");
                            this.fragment.registeredCapital = entInfoObject.optString("fei_regcap");
                            this.fragment.capitalUnit = entInfoObject.optString("fei_regcapcurname");
                            this.fragment.industry = entInfoObject.optString("fei_indcodename_lv2");
                            this.fragment.pripid = entInfoObject.optString("pripid");
                            this.fragment.enterpriseType = entInfoObject.optString("fei_enttypename");
                            this.fragment.entStatusName = entInfoObject.optString("fei_entstatusname");
                            this.fragment.latitude = entInfoObject.optString("fgg_googlelat");
                            this.fragment.longitude = entInfoObject.optString("fgg_googlelon");
                            this.fragment.address = entInfoObject.optString("fei_dom");
                            this.fragment.webUrl = entInfoObject.optString("fei_weburl");
                            this.fragment.businessScope = entInfoObject.optString("fei_totalscpoe");
                            this.fragment.description = entInfoObject.optString("companyDescription");
                            this.fragment.phone = entInfoObject.optString("entTelphone");
                            this.fragment.website = entInfoObject.optString("fei_weburl");
                            // Saves history again now that every field is filled, then binds a
                            // layout inflated with no parent.
                            this.fragment.saveCurrentHistory();
                            this.fragment.bindEntInfo(LayoutInflater.from(this.fragment.mAct).inflate(R.layout.ent_detail_shouye, null));
                        }
                    }
                } else if (result.getRespCode() == 203) {
                    // The server's description is the dialog text, and the button pops the
                    // fragment back.
                    this.fragment.showSingleDialog(result.getRespDesc(), new PopBackClickListener3(this));
                } else if (result.getRespCode() == Constants.RESP_CODE_POP_BACK) {
                    this.fragment.showSingleDialog(result.getRespDesc(), new PopBackRetryClickListener(this));
                } else {
                    // Other codes reveal the no-data layout, guarded against null as in onFailure.
                    this.fragment.dismissProgressDialog();
                    if (this.fragment.noDataLayout != null) {
                        this.fragment.noDataLayout.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                this.fragment.dismissProgressDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No progress dialog is shown here, though onSuccess and onFailure dismiss one.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        this.fragment.dismissProgressDialog();
        if (this.fragment.noDataLayout != null) {
            this.fragment.noDataLayout.setVisibility(View.VISIBLE);
        }
    }
}
