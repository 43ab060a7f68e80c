/*
 * Loads the headline list for Headline_CorrelationEntFragment. onPreExecute shows a progress
 * dialog and handleHeadlineResponse closes it. When the reply carries data, it builds a new
 * HeadlineAdapter over that data and sets it on the list view.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.qijia.bean.HeadlineResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

class HeadlineListener implements HttpRequestAsyncTask.OnLoadingListener {
    final Headline_CorrelationEntFragment fragment;

    HeadlineListener(Headline_CorrelationEntFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Object resp, String resultString) {
        handleHeadlineResponse((HeadlineResponse) resp, resultString);
    }

    @Override
    public void onPreExecute() {
        fragment.showProgressDialog("正在加载信息...");
    }

    public void handleHeadlineResponse(HeadlineResponse response, String resultString) {
        // Dismissed first so the dialog closes even when the reply is null or has no data.
        fragment.dismissProgressDialog();
        //列表
        if (response != null) {
            try {
                if (response.getData() != null) {
                    // A fresh adapter is built on each reply instead of updating the old one;
                    // HeadlineAdapter is an inner class, so it is created through the fragment
                    // instance.
                    fragment.adapter = fragment.new HeadlineAdapter(fragment.mAct, response.getData());
                    fragment.listView.setAdapter(fragment.adapter);
                }
            } catch (Exception e) {
                // Any exception while building the adapter is printed, and the list keeps its
                // previous adapter.
                e.printStackTrace();
            }
        }
    }
}
