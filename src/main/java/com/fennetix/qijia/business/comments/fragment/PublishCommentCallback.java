package com.fennetix.qijia.business.comments.fragment;

import com.fennetix.qijia.business.qijia.event.CommentRefreshEvent;
import com.fennetix.qijia.framework.eventbus.EventBus;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.framework.network.bean.BaseResponse;
import com.fennetix.qijia.utils.KeyboardUtil;

/**
 * Reply of the focus comment save: a loading dialog while it runs; on success a toast and the
 * comment input page closes; otherwise the server's message shows.
 */
class PublishCommentCallback implements HttpRequestAsyncTask.OnLoadingListener {

    final InputFocusCommentFragment fragment;

    PublishCommentCallback(InputFocusCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPreExecute() {
        fragment.showProgressDialog();
    }

    @Override
    public void onComplete(Object resp, String resultString) {
        // Dismissed before any branch, so the dialog closes on a null reply, success and error
        // alike.
        fragment.dismissProgressDialog();
        BaseResponse response = (BaseResponse) resp;
        // A null reply means nothing was parsed, so it is shown as no network rather than as a
        // server error.
        if (response == null) {
            fragment.showToastCry("网络不可用，请检查网络连接");
        } else if (response.getRespCode() == 0) {
            fragment.showToastSmile("评论成功");
            // Posted before the page finishes, so listeners reload the comments; the keyboard is
            // hidden while its activity still exists.
            EventBus.getDefault().post(new CommentRefreshEvent());
            KeyboardUtil.hideKeyboard(fragment.mAct);
            fragment.getActivity().finish();
        } else {
            fragment.showToastCry(response.getRespDesc());
        }
    }
}
