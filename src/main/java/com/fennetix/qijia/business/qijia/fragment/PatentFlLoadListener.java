/*
 * Handles one page of PatentFlDetail's legal-status list. A progress dialog shows while loading;
 * on reply the list's load-more and refresh states end and the dialog closes before the body is
 * read. Load-more replies append to patents and refreshes replace them. The adapter then gets the
 * list, and pull-to-load stays on while fewer rows than the server total are held.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.qijia.bean.PatentFlResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

class PatentFlLoadListener implements HttpRequestAsyncTask.OnLoadingListener {

    final PatentFlDetail detail;
    final boolean isLoadMore;

    PatentFlLoadListener(PatentFlDetail detail, boolean isLoadMore) {
        this.detail = detail;
        this.isLoadMore = isLoadMore;
    }

    @Override
    public void onPreExecute() {
        detail.showProgressDialog("正在加载法律状态信息...");
    }

    @Override
    public void onComplete(Object result, String resultString) {
        handleResponse((PatentFlResponse) result, resultString);
    }

    public void handleResponse(PatentFlResponse response, String resultString) {
        detail.patentList.stopLoadMore();
        detail.patentList.stopRefresh();
        detail.dismissProgressDialog();

        if (response != null) {
        	if(response.getRespCode() == 0){
        		PatentFlResponse.PatentFlResponseBody data = response.getData();
                // An empty or missing page changes nothing, leaving the old rows and the
                // pull-to-load setting as they were.
                if (data != null && data.getList() != null && data.getList().size() > 0) {
                    if (isLoadMore) {
                        detail.patents.addAll(data.getList());
                    } else {
                        detail.patents.clear();
                        detail.patents = data.getList();
                    }
                    detail.patentAdapter.setPatents(detail.patents);
                    detail.patentAdapter.notifyDataSetChanged();
                    
                    // Example: with a total of 30, holding 20 rows keeps pull-to-load on, and
                    // holding 30 turns it off.
                    if (detail.patents.size() < response.getData().getTotal()) {
                    	detail.patentList.setPullLoadEnable(true);
                    }else{
                    	detail.patentList.setPullLoadEnable(false);                    	
                    }
                }
        	}else{
        		// Failure hands back the page index that onLoadMore advanced, never going below 1:
        		// page 3 becomes 2, page 1 stays 1.
        		detail.pageIndex = Math.max(1, detail.pageIndex - 1);
        		detail.showToastCry(response.getRespDesc());                	
        	}
        } else {
        	detail.pageIndex = Math.max(1, detail.pageIndex - 1);
        	detail.showToastCry("加载法律状态信息失败...");
        }
    }
}
