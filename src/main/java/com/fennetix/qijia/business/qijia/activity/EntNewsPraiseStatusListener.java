/*
 * Applies the like state fetched for a news item. It stores the count and status on the activity
 * and updates the like view's label and icon. Nothing is shown before the request runs, and a null
 * response and a non-zero code both end in the same failure toast.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.text.TextUtils;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.FocusPraiseStatusResponse;
import com.fennetix.qijia.business.qijia.bean.FucosPriseStatus;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

/**
 * 新闻点赞状态数据加载监听器
 */
class EntNewsPraiseStatusListener implements HttpRequestAsyncTask.OnLoadingListener {

    final EntNewsActivity activity;

    EntNewsPraiseStatusListener(EntNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onComplete(Object result, String response) {
        handlePraiseStatus((FocusPraiseStatusResponse) result, response);
    }

    /** 点赞状态处理结果 */
    public void handlePraiseStatus(FocusPraiseStatusResponse response , String dataJson) {
        if (response != null) {
            if (response.getRespCode() == 0) {
                FucosPriseStatus fucosPriseStatus = response.getData();

                activity.praiseCount = fucosPriseStatus.getCount();

                // An empty count is shown as 0, and a count of 5 is shown as 喜欢(5).
                if (TextUtils.isEmpty(activity.praiseCount)) {
                    activity.praiseView.setText("喜欢(0)");
                } else {
                    activity.praiseView.setText("喜欢(" + activity.praiseCount+")");
                }

                activity.praiseStatus = fucosPriseStatus.getStatus();

                // An empty or null status defaults to "0", so the equals checks below never see
                // null.
                if (TextUtils.isEmpty(activity.praiseStatus)) {
                    activity.praiseStatus = "0";
                }

                // Status "1" shows the liked icon and "0" shows the unliked one; any other value
                // leaves the current icon in place.
                if (activity.praiseStatus.equals("1")) {
                    activity.praiseView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zixun_xihuan_dianji_2x, 0, 0, 0);
                } else if (activity.praiseStatus.equals("0")) {
                    activity.praiseView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zixun_xihuan_2x, 0, 0, 0);
                }
            } else {
                activity.showToast("获取数据失败");
            }
        } else {
            activity.showToast("获取数据失败");
        }
    }
}
