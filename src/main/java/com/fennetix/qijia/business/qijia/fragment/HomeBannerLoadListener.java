/*
 * Fills the home screen's auto-scrolling banner from a banner response. For each entry, the image
 * goes into bannerUrls and the focus URL into hotTagNames at the same index. A new BannerAdapter
 * is built over both lists and the raw data, and the pager is started with its indicator. Empty
 * data, a null response or any exception hides the pager and indicator.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;

import com.autoscrollview.advert.adapter.BannerAdapter;
import com.fennetix.qijia.business.qijia.bean.HomeBannerResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

import java.util.List;

/**
 * 首页广告轮播图 监听类
 */
class HomeBannerLoadListener implements HttpRequestAsyncTask.OnLoadingListener {

	final QijiaHomeFragment home;
	
	HomeBannerLoadListener(QijiaHomeFragment home){
		this.home = home;
	}
	
    @Override
    public void onPreExecute() {

    }

    @SuppressWarnings("unchecked")
	@Override
    public void onComplete(Object result, String resultString) {
    	handleResponse((HomeBannerResponse) result, resultString);
    }

	public void handleResponse(HomeBannerResponse response, String resultString) {
		 try {
			 if (response != null) {
			 	// A non-zero response code leaves the banner as it was, neither shown nor hidden.
			 	if(response.getRespCode() == 0){
			 		List<HomeBannerResponse.HomeBannerResponseBody> data = response.getData();
			 		if (data != null && data.size() > 0) {
						// Both lists are cleared together, so index i in each comes from the same
						// entry. Two entries give exactly two URLs and two focus links.
						home.bannerUrls.clear();
						home.hotTagNames.clear();
			             for (int i = 0; i < data.size(); i++) {
			            	 home.bannerUrls.add(data.get(i).getImg());
			            	 home.hotTagNames.add(data.get(i).getFocusUrl());
			             }
			             // A fresh adapter is made on every good reply, so the pager never keeps
			             // the previous banner's adapter.
			             home.bannerAdapter = new BannerAdapter(home.mAct,home.bannerUrls,
			            		 home.hotTagNames,home,data);

			             home.bannerPager.setAdapter(home.bannerAdapter);
			             //轮播指示器
			             home.bannerIndicator.setViewPager(home.bannerPager);
						home.bannerAdapter.refresh();
						home.bannerPager.startAutoScroll();

			             home.bannerPager.setVisibility(View.VISIBLE);
			             home.bannerIndicator.setVisibility(View.VISIBLE);
			         } else {
						 home.bannerPager.setVisibility(View.GONE);
						 home.bannerIndicator.setVisibility(View.GONE);
			         }
			 	}
			 } else {
				 home.bannerPager.setVisibility(View.GONE);
				 home.bannerIndicator.setVisibility(View.GONE);
			 }
		 } catch (Exception e) {
			 home.bannerPager.setVisibility(View.GONE);
			 home.bannerIndicator.setVisibility(View.GONE);
			 e.printStackTrace();
		 }
	}

}
