/*
 * Finishes a tag delete for BiaoqianAddorEditFragment. After the request it removes the tag's
 * ChannelItem from the local channel table, broadcasts a tag refresh, shows a success toast and
 * leaves the page. The ChannelItem to delete is fixed when the callback is built.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.qijia.bean.IndexOpinionResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.Utils;
import com.lidroid.xutils.exception.DbException;
import com.topnewgrid.dao.ChannelDao;
import com.topnewgrid.bean.ChannelItem;

class TagDeleteCallback implements HttpRequestAsyncTask.OnLoadingListener {
    final BiaoqianAddorEditFragment owner;
    final ChannelItem tagItem;

    TagDeleteCallback(BiaoqianAddorEditFragment fragment, ChannelItem item) {
        this.owner = fragment;
        this.tagItem = item;
    }

    public void onComplete(Object resp, String resultString) {
        handleDeleteResult((IndexOpinionResponse) resp, resultString);
    }

    public void onPreExecute() {
        this.owner.showProgressDialog();
    }

    public void handleDeleteResult(IndexOpinionResponse indexOpinionResponse, String resultString) {
        // Success here is judged only by a non-null second argument; the response object is not
        // inspected. The progress dialog is closed on every outcome.
        this.owner.dismissProgressDialog();
        if (resultString != null) {
            ChannelDao channelDao = new ChannelDao(this.owner.mAct);
            try {
                // A database failure here is only printed; the refresh broadcast, the toast and
                // the pop still run.
                channelDao.deleteChannel(this.tagItem);
            } catch (DbException e) {
                e.printStackTrace();
            }
            Utils.sendBiaoqianRefresh();
            this.owner.showToastSmile("删除成功");
            this.owner.popToBack();
        }
    }
}
