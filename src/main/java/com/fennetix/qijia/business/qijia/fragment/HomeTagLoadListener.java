/*
 * Turns the server's tag list into the home fragment's channels. handleResponse picks tags into
 * bannerData: all of them when cityNameText is empty, otherwise those whose tag id appears in the
 * comma-separated cityNameText. Each bannerData entry then becomes a ChannelItem with its index as
 * order and is appended to channelItems. The channels are saved through ChannelDao and reloaded,
 * and any exception is printed and stops the update.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.qijia.bean.HomeTagResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.JsonUtils;
import com.fennetix.qijia.utils.StringUtils;
import com.topnewgrid.bean.ChannelItem;
import com.topnewgrid.dao.ChannelDao;

import java.util.ArrayList;
import java.util.List;

class HomeTagLoadListener implements HttpRequestAsyncTask.OnLoadingListener {

	final QijiaHomeFragment home;
	
	HomeTagLoadListener(QijiaHomeFragment home){
		this.home = home;
	}
	
    @Override
    public void onPreExecute() {

    }

    @SuppressWarnings("unchecked")
	@Override
    public void onComplete(Object result, String resultString) {

        handleResponse((HomeTagResponse) result, resultString);
    }

    public void handleResponse(HomeTagResponse response,String resultString) {
        try {
            // The raw JSON is parsed only as a gate; the tags themselves are read from the
            // response object.
            if (resultString != null) {
               HomeTagResponse.HomeTagResponseBody data = JsonUtils.fromJson(resultString, HomeTagResponse.HomeTagResponseBody.class);
                if (data != null) {
                	List<HomeTagResponse.HomeTagResponseBody> list = response.getData();
                	if (list != null && list.size() > 0) {
                		if (StringUtils.isEmpty(home.cityNameText)) {
                			home.bannerData.addAll(list);
                		}else {
                			// The selected ids drive the outer loop, so the order follows
                			// cityNameText. "b,a" adds tag b before tag a, and an id listed twice
                			// is added twice.
                			String[] selectedArr = home.cityNameText.split(",");
                			for (int i = 0; i < selectedArr.length; i++){
                				for (int j = 0; j < list.size(); j++){
                					if (selectedArr[i].equals(list.get(j).getTagId())) {
                						home.bannerData.add(list.get(j));
                					}
                				}
                			}
                		}
                     }


                    // bannerData and channelItems are only appended to here, so any earlier
                    // entries stay and are saved again with the new ones.
                    for (int i = 0; i < home.bannerData.size(); i++) {
                        ChannelItem item = new ChannelItem(home.bannerData.get(i).getTagId(), home.bannerData.get(i).getTagName(), i, 1, home.bannerData.get(i).getType());
                        if (home.channelItems == null) {
                        	home.channelItems = new ArrayList<ChannelItem>();
                        }
                    	home.channelItems.add(item);
	                }

                    ChannelDao dao = new ChannelDao(home.mAct);
                    dao.saveChannels(home.channelItems);
                    home.loadChannels(true,true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
