/*
 * Handles one page of the help-and-feedback list for HelpFeedBackFragment. The raw reply string is
 * read rather than the typed result. It is parsed into an HttpResponse to check respCode, then
 * again with org.json to reach data.totalPages and data.list, and the list's items are appended to
 * the fragment's questions. A page that fails to come leaves the list as it is and steps the
 * fragment's pageIndex back. No reply at all swaps the list for the no-data layout.
 */
package com.fennetix.qijia.business.mine.fragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoResponse;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.business.qijia.bean.PullBean;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class HelpFeedBackListCallback implements HttpRequestAsyncTask.OnLoadingListener{
    final HelpFeedBackFragment fragment;
    /**
     * Page number this request asked for; page 1 leaves the pull-to-refresh over-scroll setting as
     * it is.
     */
    final int pageNum;

    HelpFeedBackListCallback(HelpFeedBackFragment host,int pageNum){
        fragment = host;
        this.pageNum = pageNum;
    }

    @Override
    public void onComplete(Object result, String resultString) {
        handleResult((CardInfoResponse) result, resultString);
    }

    @Override
    public void onPreExecute() {
        fragment.showProgressDialog();
    }

    public void handleResult(CardInfoResponse info ,String result){
        // The dialog is closed before any branch, so the one from onPreExecute never stays up.
        fragment.dismissProgressDialog();
        if (result != null) {
            fragment.noDataLayout.setVisibility(View.GONE);
            HttpResponse response;
            try {
                response = JSON.parseObject(result, HttpResponse.class);
            } catch (com.alibaba.fastjson.JSONException e) {
                // An answer that is not JSON (a sign-in page) is read as a failed page.
                response = null;
            }
            // Only respCode 0 is read as success. Any other code, or no code, still shows the
            // list, unchanged, ends the footer's loading and steps a next page's number back, so
            // the next pull-up asks for that page again.
            if (response != null && response.getRespCode() == 0) {
                try {
                    JSONObject object = new JSONObject(result).getJSONObject("data");
                    // totalPages is kept in the fragment's loadState.
                    fragment.loadState = object.getInt("totalPages");
                    List<PullBean> list = JSON.parseArray(object.getString("list"), PullBean.class);
                    // Items are appended and never cleared here, so earlier pages stay above the
                    // new one.
                    fragment.questions.addAll(list);
                    if(pageNum !=1) {
                        fragment.listView.setPullToRefreshOverScrollEnabled(true);
                    }
                    fragment.adapter.notifyDataSetChanged();
                    fragment.listView.onRefreshComplete();
                } catch (JSONException e) {
                    e.printStackTrace();
                    fragment.listView.onRefreshComplete();
                    // Math.max keeps the page index at 1 or above: from 3 it goes to 2, and from 1
                    // it stays 1.
                    fragment.pageIndex = Math.max(1, fragment.pageIndex - 1);
                }
            } else {
                fragment.listView.onRefreshComplete();
                fragment.pageIndex = Math.max(1, fragment.pageIndex - 1);
            }
            fragment.listView.setVisibility(View.VISIBLE);
        } else {
            fragment.listView.setVisibility(View.GONE);
            fragment.noDataLayout.setVisibility(View.VISIBLE);
            fragment.showToastCry("网络连接失败");
        }
    }

}
