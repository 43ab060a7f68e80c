/*
 * Applies one page of the video-list request to VideoListFragment. A progress dialog covers the
 * request. On success the listener creates the adapter on first load, replaces the videos for page
 * 1 or appends them for later pages, and turns pull-to-load off once the server's page equals its
 * total. An empty first response shows the empty layout with a no-video message. On failure
 * pageIndex steps back, and any exception inside the handler is caught and logged.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;

import com.fennetix.qijia.business.qijia.bean.VideoResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

class VideoListLoadingListener implements HttpRequestAsyncTask.OnLoadingListener {

    final VideoListFragment fragment;
    /**
     * Page this request asked for; once an adapter exists, it decides between replacing and
     * appending.
     */
    final int pageIndex;

    VideoListLoadingListener(VideoListFragment fragment, int page) {
        this.fragment = fragment;
        pageIndex = page;
    }

    @Override
    public void onComplete(Object data, String resultString) {
        onVideoResponse((VideoResponse) data, resultString);
    }

    @Override
    public void onPreExecute() {
        fragment.showProgressDialog("正在加载信息...");
    }

    public void onVideoResponse(VideoResponse response, String resultString) {
        fragment.dismissProgressDialog();

        try {
            if (response != null) {
                if (response.getRespCode() == 0) {

                    // Any non-empty page shows the list. An empty one switches to the empty layout
                    // only before the first adapter exists, so an empty later page keeps the
                    // videos already shown.
                    if (response.getData().getList() != null && response.getData().getList().size() > 0) {
                        fragment.listView.setVisibility(View.VISIBLE);
                        fragment.emptyLayout.setVisibility(View.GONE);

                    } else {
                        if (fragment.adapter == null) {
                            fragment.listView.setVisibility(View.GONE);
                            fragment.emptyLayout.setVisibility(View.VISIBLE);
                            fragment.errorText.setText("该企业暂无视频");
                            fragment.refreshButton.setVisibility(View.GONE);
                        }
                    }


                    // Pull gestures are re-enabled on every success; the page check below may turn
                    // load-more off again.
                    fragment.listView.setPullLoadEnable(true);
                    fragment.listView.setPullRefreshEnable(true);


                    if (fragment.adapter == null) {
                        // On first load, pageIndex is taken from the server's reported page rather
                        // than from the requested one.
                        fragment.pageIndex = response.getData().getPage();
                        // VideoAdapter is an inner class of the fragment, so it is built through
                        // fragment.new.
                        fragment.adapter = fragment.new VideoAdapter(fragment.mAct, response.getData().getList());
                        fragment.listView.setAdapter(fragment.adapter);
                    } else {
                        if (pageIndex == 1) {
                            if (response.getData().getList() != null) {
                                fragment.adapter.setVideos(response.getData().getList());
                            }
                        } else {
                            if (response.getData().getList() != null) {
                                fragment.adapter.getVideos().addAll(response.getData().getList());
                            }
                        }
                        fragment.adapter.notifyDataSetChanged();
                    }
                    fragment.listView.stopLoadMore();

                    // For example, page 3 of 3 turns load-more off, while page 2 of 3 leaves it
                    // on.
                    if (response.getData().getTotalPages() == response.getData().getPage()) {
                        fragment.listView.setPullLoadEnable(false);
                    }

                } else {
                    // A failed response undoes a load-more increment but never goes below 1.
                    if (fragment.pageIndex > 1)
                        fragment.pageIndex--;
                    else
                        fragment.pageIndex = 1;
                }

            } else {
                if (fragment.pageIndex > 1)
                    fragment.pageIndex--;
                else
                    fragment.pageIndex = 1;
            }
        } catch (Exception e) {
            // Steps back one page with no lower bound; for example, 1 becomes 0.
            fragment.pageIndex--;
            e.printStackTrace();
        }
    }

}
