package com.fennetix.qijia.business.main.fragment;

import android.view.View;

import com.fennetix.qijia.R;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of /user/getAttentionUpdateInfoNew: shows the red dot of the home tab at tabIndex when
 * followed companies have news (data, the number of them, above 0), and hides it otherwise.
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
        // "data" is a number (as AttentionListLoadListener reads it), not the response bean's
        // body: the raw text is read.
        if (resultString == null) {
            // No reply text leaves the dot as it was.
            return;
        }
        try {
            JSONObject json = new JSONObject(resultString);
            // A missing respCode reads as -1, so only an explicit 0 changes the dot.
            if (json.optInt("respCode", -1) == 0) {
                // A missing or non-numeric data reads as 0 and hides the dot; for example, data 3
                // shows it.
                showDot(fragment, tabIndex, json.optInt("data", 0) > 0);
            }
        } catch (JSONException e) {
            // Text that cannot be parsed leaves the dot unchanged.
            e.printStackTrace();
        }
    }

    /**
     * Shared with HomeDismissListener. Does nothing before the tab host exists, or when the tab or
     * its dot view is missing.
     */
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
