/*
 * Handles the reply to the POST sent by SearchAdapter.addFavorite. On success it shows a prompt
 * through the adapter's activity and passes the request's lcid and a fixed tag to
 * Utils.sendRefreshAttentionViewpagerData. Start and failure do nothing.
 */
package com.fennetix.qijia.business.qijia.adapter;

import com.fennetix.qijia.utils.Utils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class FollowCallback extends RequestCallBack<String> {


    final SearchAdapter adapter;
    final String lcid;

    FollowCallback(SearchAdapter adapter, String lcid) {
        this.adapter = adapter;
        this.lcid = lcid;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        adapter.activity.showPrompt("关注成功");
        Utils.sendRefreshAttentionViewpagerData(this.lcid, "guanzhu");
        
    }

    @Override
    public void onFailure(HttpException error, String msg) {

    }
}
