package com.fennetix.qijia.business.main.fragment;

import android.view.View;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.attentioncompany.bean.AttentionCompanyResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

/**
 * Reply of /user/getAttentionUpdateInfoNew: shows the red dot of the home tab at tabIndex when
 * followed companies have news (a total above 0), and hides it otherwise.
 */
class HomeAttentionCompanyListener implements HttpRequestAsyncTask.OnLoadingListener {

    final HomeFragment fragment;
    final int tabIndex;

    HomeAttentionCompanyListener(HomeFragment fragment, int tabIndex) {
        this.fragment = fragment;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onComplete(Object resp, String resultString) {
        AttentionCompanyResponse response = (AttentionCompanyResponse) resp;
        if (response != null && response.getRespCode() == 0 && response.getData() != null) {
            showDot(fragment, tabIndex, response.getData().getTotal() > 0);
        }
    }

    static void showDot(HomeFragment fragment, int tabIndex, boolean show) {
        if (fragment.tabHost == null) {
            return;
        }
        View tab = fragment.tabHost.getCustomTabWidgetChildView(tabIndex);
        if (tab != null) {
            View dot = tab.findViewById(R.id.message);
            if (dot != null) {
                dot.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }
    }
}
