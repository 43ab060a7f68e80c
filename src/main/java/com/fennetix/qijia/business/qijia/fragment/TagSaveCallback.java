/*
 * Saves a new tag for BiaoqianAddorEditFragment. On a success code it adds the returned tag as a
 * ChannelItem to the local channel table, broadcasts tag refreshes and shows the hint dialog.
 * Error codes and null responses end in a toast, and the progress dialog closes on every outcome.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.qijia.bean.BiaoqianTagResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.Utils;
import com.topnewgrid.bean.ChannelItem;
import com.topnewgrid.dao.ChannelDao;

class TagSaveCallback implements HttpRequestAsyncTask.OnLoadingListener {
    final BiaoqianAddorEditFragment owner;

    TagSaveCallback(BiaoqianAddorEditFragment fragment) {
        this.owner = fragment;
    }

    public void onComplete(Object resp, String resultString) {
        handleSaveResult((BiaoqianTagResponse) resp, resultString);
    }

    public void onPreExecute() {
        this.owner.showProgressDialog("保存中...");
    }

    public void handleSaveResult(BiaoqianTagResponse biaoqianTagResponse, String resultString) {
        this.owner.dismissProgressDialog();
        if (biaoqianTagResponse != null) {
            if (biaoqianTagResponse.getRespCode() == 0) {
                ChannelDao channelDao = new ChannelDao(this.owner.mAct);
                try {
                    // The new row takes its id and name from the response and its order value from
                    // channelDao.nextOrderId(), with the fixed values 1 and 2.
                    channelDao.addChannel(new ChannelItem(biaoqianTagResponse.getData().getTagId(), biaoqianTagResponse.getData().getTagName(), channelDao.nextOrderId(), 1, 2));
                    Utils.sendBiaoqianRefresh();
                    Utils.sendEditTagRefresh();
                    this.owner.showHintDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                this.owner.showToastCry(biaoqianTagResponse.getRespDesc());
            }
        } else {
            this.owner.showToastCry("保存失败,请重试...");
        }
    }
}
