/*
 * Parses a company-structure response for StructureFragment. On success, the data object's
 * mainMembers, investments, linkEnts and branches sections are copied into fragment fields. Each
 * section is stored as its total plus the raw list, and every section except mainMembers is also
 * parsed into a list of CompanyDetailResponseBody. Then the four bind methods run and the content
 * scroll view is shown. A non-zero respCode toasts the server description, and onFailure only
 * dismisses the dialog.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.business.qijia.bean.CompanyDetailResponse;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

class CompanyDetailCallBack2 extends RequestCallBack<String> {
    final StructureFragment fragment;

    CompanyDetailCallBack2(StructureFragment structureFragment) {
        fragment = structureFragment;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(ResponseInfo<String> stringResponseInfo) {
        fragment.dismissProgressDialog();
        try {
            if (stringResponseInfo != null) {
                // If parsing yields null, getRespCode throws and the catch block only prints the
                // trace, so no toast is shown and nothing is bound.
                HttpResponse response = JSON.parseObject(stringResponseInfo.result, HttpResponse.class);
                if (response.getRespCode() == 0) {
                    JSONObject jsonObject = new JSONObject(response.getData());
                    if (jsonObject != null) {
                        // optJSONObject returns null when a key is absent, so a missing section
                        // is skipped by the later null checks.
                        JSONObject investments = jsonObject.optJSONObject("investments");
                        JSONObject mainMembers = jsonObject.optJSONObject("mainMembers");
                        // linkEnts and branches are kept on the fragment as summaries, while
                        // investments and mainMembers stay local to this call.
                        fragment.associateSummary = jsonObject.optJSONObject("linkEnts");
                        fragment.branchSummary = jsonObject.optJSONObject("branches");

                        if (mainMembers != null) {
                            fragment.totalText = mainMembers.optString("total");
                            // getJSONArray and getInt throw when a key is missing, which skips
                            // every later section, the bind calls and the scroll view.
                            fragment.mainMembers = mainMembers.getJSONArray("list");
                        }

                        if (investments != null) {
                            // The investments total is read as an int, whereas the mainMembers
                            // total is kept as text through optString.
                            fragment.shareholderTotal = investments.getInt("total");
                            fragment.shareholderArray = investments.getJSONArray("list");
                            fragment.shareholderList = JSON.parseArray(investments.getString("list"),
                                    CompanyDetailResponse.CompanyDetailResponseBody.class);
                        }
                        if (fragment.associateSummary != null) {
                            fragment.associateCount = fragment.associateSummary.getInt("total");
                            fragment.associateJson = fragment.associateSummary.getJSONArray("list");
                            fragment.associateList = JSON.parseArray(
                                    fragment.associateSummary.optString("list"), CompanyDetailResponse.CompanyDetailResponseBody.class);
                        }
                        if (fragment.branchSummary != null) {
                            fragment.branchCount = fragment.branchSummary.getInt("total");
                            fragment.branchArray = fragment.branchSummary.getJSONArray("list");
                            fragment.branchList = JSON.parseArray(
                                    fragment.branchSummary.optString("list"), CompanyDetailResponse.CompanyDetailResponseBody.class);
                        }

                        // The bind calls run only after all four sections are read; a section
                        // absent from the response leaves that section's fields as they were after
                        // any earlier load.
                        fragment.bindMainMembers();
                        fragment.bindShareholderList();
                        fragment.bindBranchList();
                        fragment.bindAssociateList();

                        fragment.contentScrollView.setVisibility(View.VISIBLE);
                        fragment.dismissProgressDialog();
                    }
                } else {
                    System.out.println(response.getRespDesc() + "response.getRespDesc()");
                    fragment.showToastCry(response.getRespDesc());
                }
            } else {
                fragment.showToastCry("获取招聘列表失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        // No toast is shown on failure, and the scroll view keeps its current visibility.
        fragment.dismissProgressDialog();
    }
}
