/*
 * Loads the home tags for BiaoqianFragment. On a success code it appends the returned tags to
 * homeTags and adds a ChannelItem for each held tag to selectedChannels. It then refreshes
 * otherAdapter and switches from the category layout to the main layout. Errors inside this
 * handling are printed rather than thrown.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;

import com.fennetix.qijia.business.qijia.bean.HomeTagResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.topnewgrid.bean.ChannelItem;

import java.util.List;

class HomeTagLoadCallback implements HttpRequestAsyncTask.OnLoadingListener{
    final BiaoqianFragment owner;

    HomeTagLoadCallback(BiaoqianFragment fragment) {
        this.owner = fragment;
    }

    public void onComplete(Object resp, String resultString) {
        handleHomeTags((HomeTagResponse) resp, resultString);
    }

    public void onPreExecute() {
        this.owner.showProgressDialog();
    }

    public void handleHomeTags(HomeTagResponse homeTagResponse, String resultString) {
        // The dialog is dismissed first so it closes on every outcome.
        this.owner.dismissProgressDialog();
        if (homeTagResponse != null) {
            try {
                if (homeTagResponse.getRespCode() == 0) {
                    List<HomeTagResponse.HomeTagResponseBody> tempHomeTags = homeTagResponse.getData();
                    this.owner.homeTags.addAll(tempHomeTags);
                    // The loop walks the whole homeTags list, and each ChannelItem takes the tag's
                    // index i in that list as its third argument, so the first tag gets 0 and the
                    // second gets 1.
                    for (int i = 0; i < this.owner.homeTags.size(); i++) {
                        this.owner.selectedChannels.add(new ChannelItem(this.owner.homeTags.get(i).getTagId(), this.owner.homeTags.get(i).getTagName(), i, 0, this.owner.homeTags.get(i).getType()));
                    }
                    this.owner.otherAdapter.notifyDataSetChanged();
                    this.owner.mainLayout.setVisibility(View.VISIBLE);
                    this.owner.categoryLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
