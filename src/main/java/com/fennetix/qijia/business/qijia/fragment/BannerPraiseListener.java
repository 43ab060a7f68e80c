/*
 * Handles the reply to a like request on the HTML banner page by updating the fragment's
 * praiseView label, its icon and the praised flag. A null reply changes nothing.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.PraiseResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

/**
 * html Banner 喜欢
 */
class BannerPraiseListener implements HttpRequestAsyncTask.OnLoadingListener {
    final H5BannerDetailFragment fragment;

    BannerPraiseListener(H5BannerDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Object resp, String resultString) {
        handlePraiseResult((PraiseResponse) resp, resultString);
    }

    @Override
    public void onPreExecute() {
    }

    /**
     * On a valid count the label becomes the server total, the icon switches to the clicked
     * drawable and praised is set to false; every failure path sets praised to true.
     */
    public void handlePraiseResult(PraiseResponse response, String resultString) {
        if (response != null) {
            if (response.getRespCode() == 0) {
                //点赞成功
                String count = response.getData();
                // Both a null reference and the literal text "null" count as no total, so the
                // label is reset to 0 with the plain icon; for example a count of "12" shows
                // 喜欢(12).
                if (null != count && !count.equals("null")) {
                    fragment.showToast("喜欢成功");
                    fragment.praiseView.setText("喜欢(" + count + ")");
                    fragment.praiseView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zixun_xihuan_dianji_2x, 0, 0, 0);
                    fragment.praised = false;
                } else {
                    fragment.praiseView.setText("喜欢(0)");
                    fragment.praiseView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zixun_xihuan_2x, 0, 0, 0);
                    fragment.showToast("喜欢失败");
                    fragment.praised = true;
                }
            } else {
                // A nonzero code only shows the failure toast and leaves the label and icon as
                // they were.
                fragment.showToast("喜欢失败");
                fragment.praised = true;
            }
        }
    }
}
