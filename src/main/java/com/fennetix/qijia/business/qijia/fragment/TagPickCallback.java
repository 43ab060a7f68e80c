/*
 * Saves the choice of an existing tag for BiaoqianAddorEditFragment. On a success code it updates
 * that tag's local ChannelItem, broadcasts tag refreshes and shows the hint dialog. Error codes
 * and null responses end in a toast. The tag to update is fixed when the callback is built, and
 * the progress dialog closes on every outcome.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.qijia.bean.BiaoqianTagCompanyResponse;
import com.fennetix.qijia.business.qijia.bean.BiaoqianTagResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.Utils;
import com.topnewgrid.bean.ChannelItem;
import com.topnewgrid.dao.ChannelDao;

class TagPickCallback implements HttpRequestAsyncTask.OnLoadingListener {
    final BiaoqianAddorEditFragment owner;
    final BiaoqianTagCompanyResponse.HomeTag tag;

    TagPickCallback(BiaoqianAddorEditFragment fragment, BiaoqianTagCompanyResponse.HomeTag homeTag) {
        this.owner = fragment;
        this.tag = homeTag;
    }

    public void onComplete(Object resp, String resultString) {
        handlePickResult((BiaoqianTagResponse) resp, resultString);
    }

    public void onPreExecute() {
        this.owner.showProgressDialog("保存中...");
    }

    public void handlePickResult(BiaoqianTagResponse biaoqianTagResponse, String resultString) {
        this.owner.dismissProgressDialog();
        if (biaoqianTagResponse != null) {
            if (biaoqianTagResponse.getRespCode() == 0) {
                ChannelDao channelDao = new ChannelDao(this.owner.mAct);
                try {
                    // The ChannelItem is built from the stored tag's id and name with the fixed
                    // values 0, 1 and 2, not from the response body.
                    channelDao.updateChannel(new ChannelItem(this.tag.getId(), this.tag.getName(), 0, 1, 2));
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
