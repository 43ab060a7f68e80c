/*
 * Turns the dynamic-change list response into sections on AttentionDynamicChangeFragment and shows
 * a loading dialog while the request runs. onComplete casts the typed response, but
 * handleChangeResponse ignores it and parses the raw JSON string itself. The fragment's
 * emptyLayout is shown and its scrollView hidden when the string is null, when it parses to no
 * object, or when it carries no change entries.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import android.view.View;

import com.fennetix.qijia.business.attentioncompany.bean.AttentionCompanyChange;
import com.fennetix.qijia.business.attentioncompany.bean.AttentionCompanyChangeResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.JsonUtils;

import java.util.ArrayList;

/** 处理动态变更列表加载响应 */
class AttentionChangeListLoadListener implements HttpRequestAsyncTask.OnLoadingListener {
    final AttentionDynamicChangeFragment fragment;

    AttentionChangeListLoadListener(AttentionDynamicChangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPreExecute() {
        fragment.showProgressDialog("正在加载信息...");
    }

    @Override
    public void onComplete(Object response, String res) {
        handleChangeResponse((AttentionCompanyChangeResponse) response, res);
    }

    public void handleChangeResponse(AttentionCompanyChangeResponse obj, String res) {
        // The dialog is dismissed before any parsing, so it closes even when parsing throws and
        // the catch below only prints the stack trace.
        fragment.dismissProgressDialog();
        try {
            if (res == null) {
                fragment.emptyLayout.setVisibility(View.VISIBLE);
                fragment.scrollView.setVisibility(View.GONE);
            }
            if (res != null) {
                AttentionCompanyChangeResponse response = JsonUtils.fromJson(res, AttentionCompanyChangeResponse.class);
                if (response == null) {
                    fragment.emptyLayout.setVisibility(View.VISIBLE);
                    fragment.scrollView.setVisibility(View.GONE);
                } else {
                    ArrayList<AttentionCompanyChange> data = response.getData();
                    // A null or empty data list counts as empty, so addChangeSections is only
                    // called with at least one entry.
                    if (data != null && data.size() > 0) {
                        fragment.addChangeSections(data);
                    } else {
                        fragment.emptyLayout.setVisibility(View.VISIBLE);
                        fragment.scrollView.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
