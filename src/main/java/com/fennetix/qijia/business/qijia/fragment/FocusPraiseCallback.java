/*
 * Updates the praise label after a praise request. When data holds a value, that value is shown as
 * the new count with a success toast. When data is null or the literal "null", the label resets to
 * zero with the praise icon and a failure toast shows. The response code is not checked; only data
 * decides the outcome.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.PraiseResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

class FocusPraiseCallback implements HttpRequestAsyncTask.OnLoadingListener {
    final FocusDetailFragment fragment;

    FocusPraiseCallback(FocusDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Object result, String resultString) {
        handleResponse((PraiseResponse) result, resultString);
    }

    @Override
    public void onPreExecute() {
    }

    public void handleResponse(PraiseResponse response, String resultString) {
        if (response != null) {
            String data = response.getData();
            if (data == null || data.equals("null")) {
                this.fragment.tv_focus_detail_praise.setText("点赞(0)");
                this.fragment.tv_focus_detail_praise.setCompoundDrawablesWithIntrinsicBounds(R.drawable.focus_praise, 0, 0, 0);
                this.fragment.showToastCry("点赞失败");
            } else {
                this.fragment.showToastSmile("点赞成功");
                this.fragment.tv_focus_detail_praise.setText("点赞(" + data + ")");
            }
            // Any non-null response turns off further praising, whether it succeeded or not, while
            // a null response leaves canPraise as it was.
            this.fragment.canPraise = false;
            return;
        }
        this.fragment.showToastCry("点赞失败");
    }
}
