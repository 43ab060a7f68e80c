/*
 * Click handler for one video row: it opens VideoDetailFragment with that video's link under the
 * "url" key.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.os.Bundle;
import android.view.View;

import com.fennetix.qijia.framework.base.SuperBaseFragment;

class VideoItemClickListener implements View.OnClickListener {

    final VideoListFragment.VideoAdapter adapter;
    final int position;

    VideoItemClickListener(VideoListFragment.VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Bundle b = new Bundle();
        // Reads videos at click time, so the link comes from whatever list the adapter holds at
        // that index when tapped.
        b.putString("url", adapter.videos.get(position).getLink());
        adapter.fragment.openPage(true, VideoDetailFragment.class.getName(), b, SuperBaseFragment.Anim.default_anim);
    }

}
