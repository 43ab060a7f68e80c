/*
 * Applies the reply to a like or unlike request on the focus detail page. It flips the fragment's
 * status between "1" and "0" and moves the count up or down by one locally, without reading a
 * total from the server. It relies on the count and status that FocusPraiseStatusListener stores
 * on the fragment.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.FocusPraiseStatusResponse;
import com.fennetix.qijia.business.qijia.bean.FucosPriseStatus;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.StringUtils;

class FocusPraiseListener implements HttpRequestAsyncTask.OnLoadingListener {
    final H5FocusDetailFragment fragment;

    FocusPraiseListener(H5FocusDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Object resp, String resultString) {
        handleFocusPraiseToggle((FocusPraiseStatusResponse) resp, resultString);
    }

    @Override
    public void onPreExecute() {
    }

    public void handleFocusPraiseToggle(FocusPraiseStatusResponse response, String resultString) {
        if (response != null) {
            FucosPriseStatus count = response.getData();
            // Any non-null data is taken as success; the response code is not read here.
            if (null != count && !count.equals("null")) {
                //操作成功了
                if (!StringUtils.isEmpty(fragment.status)) {
                    if ("1".equals(fragment.status)) {
                        //status=1 取消喜欢
                        int loop = Integer.parseInt(fragment.count) - 1;
                        fragment.tv_focus_detail_praise.setText("喜欢(" + loop + ")");
                        fragment.tv_focus_detail_praise.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zixun_xihuan_2x, 0, 0, 0);
                        fragment.status = "0";
                        fragment.count = loop + "";
                        fragment.showToastCry("取消喜欢");
                    } else {
                        //status=0 喜欢
                        int loop = 0;
                        // An empty or "null" count starts the total at 1; "7" becomes 8.
                        if (!StringUtils.isEmpty(fragment.count) && !"null".equals(fragment.count)) {
                            loop = Integer.parseInt(fragment.count) + 1;
                            fragment.tv_focus_detail_praise.setText("喜欢(" + loop + ")");
                            fragment.count = loop + "";
                        } else {
                            fragment.tv_focus_detail_praise.setText("喜欢(1)");
                            fragment.count = "1";
                        }
                        fragment.tv_focus_detail_praise.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zixun_xihuan_dianji_2x, 0, 0, 0);
                        // Flipping status here makes the next reply take the opposite branch, so
                        // the pair of fields has to stay in step with the icon.
                        fragment.status = "1";
                        fragment.showToastSmile("喜欢成功");
                    }
                }
            } else {
                fragment.showToastCry("获取数据失败");
            }
        } else {
            fragment.showToastCry("获取数据失败");
        }
    }
}
