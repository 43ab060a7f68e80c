/*
 * Handles the reply to an add-favorite request for one company row in HistorySearchFragment.
 * onPreExecute shows a progress dialog. onComplete casts the reply to AddFavoriteResponse and
 * passes it to handleAddFavoriteResponse, which closes the dialog. On code 0 it stores the
 * returned id on the same SimpleCompnayInfo and redraws the list.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.qijia.bean.AddFavoriteResponse;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

class AddFavoriteListener implements HttpRequestAsyncTask.OnLoadingListener {
    final HistorySearchFragment fragment;
    final SimpleCompnayInfo info;

    AddFavoriteListener(HistorySearchFragment fragment, SimpleCompnayInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onComplete(Object resp, String resultString) {
        handleAddFavoriteResponse((AddFavoriteResponse) resp, resultString);
    }

    @Override
    public void onPreExecute() {
        fragment.showProgressDialog("添加收藏...");
    }

    public void handleAddFavoriteResponse(AddFavoriteResponse response, String resultString) {
        // The dialog is closed before any check, so it also closes on a null reply, which then
        // shows no message at all.
        fragment.dismissProgressDialog();
        if (response != null) {
            if (response.getRespCode() == 0) {
                fragment.showToastSmile("添加收藏成功");
                info.setCollectid(response.getData().getId());
                //设置收藏id 这样就标称了已收藏
                fragment.adapter.notifyDataSetChanged();
            } else {
                // A nonzero code shows the server's description and leaves the collect id
                // untouched, so the row stays unfavorited.
                fragment.showToastCry(response.getRespDesc());
            }
        }
    }
}
