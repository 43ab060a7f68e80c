/*
 * Syncs the home tag list into BiaoqianFragment.otherHomeTags and the local channel table. With no
 * saved order, every returned tag is appended; otherwise the comma-separated order in orderTagIds
 * filters and sorts the tags. Each held tag is then saved as a ChannelItem indexed by its
 * position. After that the method broadcasts an edit-tag refresh, sets firstRun, loads the
 * unselected tags and sets up the adapters, in that order. Exceptions are printed and stop the
 * remaining steps.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.qijia.bean.HomeTagResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.StringUtils;
import com.fennetix.qijia.utils.Utils;
import com.topnewgrid.bean.ChannelItem;
import com.topnewgrid.dao.ChannelDao;

import java.util.ArrayList;
import java.util.List;

class TagSyncCallback implements HttpRequestAsyncTask.OnLoadingListener {
    final BiaoqianFragment owner;

    TagSyncCallback(BiaoqianFragment fragment) {
        this.owner = fragment;
    }

    public void onComplete(Object resp, String resultString) {
        handleTagSync((HomeTagResponse) resp, resultString);
    }

    public void onPreExecute() {
    }

    public void handleTagSync(HomeTagResponse homeTagResponse, String resultString) {
        if (homeTagResponse != null) {
            try {
                if (homeTagResponse.getRespCode() == 0) {
                    List<HomeTagResponse.HomeTagResponseBody> homeTags = homeTagResponse.getData();
                    // An empty or null data list skips the merge, but the channel save below still
                    // runs.
                    if (homeTags != null && homeTags.size() > 0) {
                        if (StringUtils.isEmpty(this.owner.orderTagIds)) {
                            this.owner.otherHomeTags.addAll(homeTags);
                        } else {
                            // keep only the tags listed in the saved order, in that order
                            String[] orderedIds = this.owner.orderTagIds.split(",");
                            // Example: order 5,2 with returned tags 2, 3, 5 appends 5 then 2 and
                            // drops 3. Ids in the order that are not returned are skipped, and
                            // split drops a trailing empty entry, so 5,2, behaves like 5,2.
                            for (int k = 0; k < orderedIds.length; k++) {
                                for (int l = 0; l < homeTags.size(); l++) {
                                    if (orderedIds[k].equals(homeTags.get(l).getTagId())) {
                                        this.owner.otherHomeTags.add(homeTags.get(l));
                                    }
                                }
                            }
                        }
                    }
                    // The items are built from all of otherHomeTags, which this method appends to
                    // without clearing, so tags already held are saved too, each with its list
                    // index l as the third argument.
                    List<ChannelItem> channelItems = new ArrayList();
                    for (int l = 0; l < this.owner.otherHomeTags.size(); l++) {
                        channelItems.add(new ChannelItem(this.owner.otherHomeTags.get(l).getTagId(), this.owner.otherHomeTags.get(l).getTagName(), l, 1, this.owner.otherHomeTags.get(l).getType()));
                    }
                    new ChannelDao(this.owner.mAct).saveChannels(channelItems);
                    Utils.sendEditTagRefresh();
                    this.owner.firstRun = true;
                    this.owner.loadUnselectedTags();
                    this.owner.setupAdapters();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
