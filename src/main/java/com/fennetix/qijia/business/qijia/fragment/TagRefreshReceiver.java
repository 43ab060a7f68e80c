/*
 * On the biaoqian_refresh broadcast, rebuilds BiaoqianFragment's adapters and rewrites the local
 * channel table from the adapter's items in adapter order. It then saves the order through
 * saveChannel and broadcasts an edit-tag refresh.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fennetix.qijia.utils.Utils;
import com.lidroid.xutils.exception.DbException;
import com.topnewgrid.bean.ChannelItem;
import com.topnewgrid.dao.ChannelDao;

class TagRefreshReceiver extends BroadcastReceiver {
    final BiaoqianFragment owner;

    TagRefreshReceiver(BiaoqianFragment fragment) {
        this.owner = fragment;
    }

    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("biaoqian_refresh")) {
            this.owner.setupAdapters();
            this.owner.adapter.notifyDataSetChanged();
            this.owner.otherAdapter.notifyDataSetChanged();
            ChannelDao channelDao = new ChannelDao(this.owner.mAct);
            String ids = "";
            String selectedIds = "";
            try {
                // 把需要存入数据库的id存入数据库
                channelDao.clearChannels();
                // Each item except the createTag entry is stored with its adapter index k as
                // orderId and selected set to 1. Because k also counts the skipped entry, the
                // items A, createTag, B get orderIds 0 and 2.
                for (int k = 0; k < this.owner.adapter.getData().size(); k++) {
                    ChannelItem item = this.owner.adapter.getData().get(k);
                    if (!"createTag".equals(item.getTagid())) {
                        item = this.owner.adapter.getData().get(k);
                        item.setOrderId(k);
                        item.setSelected(1);
                        // Both id strings end with a comma: with A of type 1 and B of type 0, ids
                        // is A,B, and selectedIds is A,.
                        ids = ids + item.getTagid() + ",";
                        if (item.getType().intValue() == 1) {
                            selectedIds = selectedIds + item.getTagid() + ",";
                        }
                        channelDao.addChannel(item);
                    }
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
            // saveChannel runs even after a database error, using whatever ids were collected
            // before the error.
            this.owner.saveChannel(selectedIds, ids, false);
            Utils.sendEditTagRefresh();
        }
    }
}
