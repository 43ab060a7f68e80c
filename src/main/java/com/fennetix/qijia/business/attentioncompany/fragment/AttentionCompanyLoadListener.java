/*
 * Fills the add-member screen with the companies the server returned. It shows a loading dialog
 * before the request; afterwards it parses the "data" array, toggles the empty view, puts the
 * count in the header, binds a new adapter, sorts, builds the side-bar letters and wires the
 * listeners. Everything it produces is written into fields of the fragment, and the scroll and
 * side-bar listeners read those fields later.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.attentioncompany.bean.AttentionCompanyResponse;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 处理加载关注列表请求的回调
 */
class AttentionCompanyLoadListener implements HttpRequestAsyncTask.OnLoadingListener {
    final AddAttentionMemberFragment fragment;
    AttentionCompanyLoadListener(AddAttentionMemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPreExecute() {
        fragment.showProgressDialog("数据加载中");
    }

    @Override
    public void onComplete(Object object, String content) {
        AttentionCompanyResponse response = (AttentionCompanyResponse) object;
        handleLoadResult(response, content);
    }

    public void handleLoadResult(AttentionCompanyResponse response, String content) {
        // Dismissal comes first, so the dialog closes even when content is null or the JSON parse
        // throws.
        fragment.dismissProgressDialog();
        JSONObject json = null;
        try {
            if (content != null) {
                json = new JSONObject(content);
                // The raw "data" text is stored on the fragment as well as being parsed into
                // companies.
                String cachedText = json.optString("data");
                fragment.cachedText  = cachedText;
                fragment.companies = JSON.parseArray(cachedText, SimpleCompnayInfo.class);
                if (fragment.companies == null) {
                    fragment.companies = new ArrayList<SimpleCompnayInfo>();
                }
                // A null result from the parser has been replaced by an empty list above.
                if (fragment.companies.size() == 0) {
                    fragment.emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.emptyLayout.setVisibility(View.GONE);
                    fragment.listView.setVisibility(View.VISIBLE);
                }
                // For example, five parsed companies give the header 添加企业(5).
                fragment.setHeadTitle("添加企业" + "(" + fragment.companies.size() + ")");
                fragment.adapter = fragment.new CompanyListAdapter(fragment.mAct, fragment.companies);
                fragment.listView.setAdapter(fragment.adapter);
                // Sorting runs after the adapter is set. Section letters are built only when the
                // fragment's sorted flag is true.
                fragment.sortCompanies(fragment.companies);
                if (fragment.sorted) {
                    fragment.sectionLetters = fragment.buildSectionLetters(fragment.companies);
                }
                // Listeners are attached last, once companies and sectionLetters are ready for
                // them to read.
                fragment.setupListeners();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
