/*
 * Feeds the main-member change response into AttentionDynamicChange_ZhuyaochengyuanFragment and
 * shows a loading dialog during the request. The raw JSON string is parsed again into
 * AttentionCompanyChangePersonResponse. Its data holds two lists, bg and other, and each goes to
 * its own fragment method. The empty state is shown only when neither list has anything to add.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import com.fennetix.qijia.business.attentioncompany.bean.AttentionCompanyChangePersonResponse;
import com.fennetix.qijia.business.attentioncompany.bean.AttentionCompanyChangePerson_bg;
import com.fennetix.qijia.business.attentioncompany.bean.AttentionCompanyChangePerson_other;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.JsonUtils;

import java.util.List;

/** 处理主要成员变更加载响应 */
class AttentionChangePersonLoadListener implements HttpRequestAsyncTask.OnLoadingListener {
    final AttentionDynamicChange_ZhuyaochengyuanFragment fragment;

    AttentionChangePersonLoadListener(AttentionDynamicChange_ZhuyaochengyuanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPreExecute() {
        fragment.showProgressDialog("正在加载信息...");
    }

    @Override
    public void onComplete(Object response, String result) {
        handlePersonChangeResponse((AttentionCompanyChangePersonResponse) response, result);
    }

    public void handlePersonChangeResponse(AttentionCompanyChangePersonResponse response, String result) {
        fragment.dismissProgressDialog();
        try {
            if (result == null) {
                fragment.emptyLayout.setVisibility(android.view.View.VISIBLE);
                fragment.scrollView.setVisibility(android.view.View.GONE);
            }
            if (result != null) {
                AttentionCompanyChangePersonResponse personResponse = JsonUtils
                        .fromJson(result, AttentionCompanyChangePersonResponse.class);
                if (personResponse == null) {
                    fragment.emptyLayout.setVisibility(android.view.View.VISIBLE);
                    fragment.scrollView.setVisibility(android.view.View.GONE);
                } else {
                    // If getData() returns null, this line throws a NullPointerException that the
                    // catch below prints, and the views stay as they were.
                    List<AttentionCompanyChangePerson_other> other = personResponse.getData().getOther();
                    List<AttentionCompanyChangePerson_bg> bg = personResponse.getData().getBg();

                    // addBgChanges runs before addPersonChanges, and each is skipped when its list
                    // is null or empty. For example, an empty bg and two other entries call only
                    // addPersonChanges.
                    if (bg != null && bg.size() > 0) {
                        fragment.addBgChanges(bg);
                    }
                    if (other != null && other.size() > 0) {
                        fragment.addPersonChanges(other);
                    }

                    // This handler never hides emptyLayout or shows scrollView, so when data
                    // arrives those views keep whatever state they had before the load.
                    if ((bg == null || bg.size() == 0) && (other == null || other.size() == 0)) {
                        fragment.emptyLayout.setVisibility(android.view.View.VISIBLE);
                        fragment.scrollView.setVisibility(android.view.View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
