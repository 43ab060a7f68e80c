/*
 * Handles one paged qualifications request for AllQualificationsActivity, showing the loading
 * dialog on start and dismissing it on either outcome. For code 0 it records totalPages in
 * maxPage, parses the page into the activity's pendingList, appends that to the qualifications
 * list and updates the adapter and pull-to-load state. Code 203 shows an alert that closes the
 * activity, and other codes toast and roll the page back. A network failure closes the activity
 * outright.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.business.qijia.bean.Qualifications;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载全部资质回调
 */
class AllQualificationsLoadCallback extends RequestCallBack<String> {
    final AllQualificationsActivity activity;

    AllQualificationsLoadCallback(AllQualificationsActivity allQualificationsActivity) {
        this.activity = allQualificationsActivity;
    }

    @Override
    public void onStart() {
        this.activity.showLoadingDialog();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        this.activity.dismissProgressDialog();
        // A null response or unparsable body only ends the load-more and steps its page back.
        HttpResponse httpResponse;
        try {
            // A null responseInfo throws NullPointerException on this line, and the
            // RuntimeException catch turns that into the null case below.
            httpResponse = JSON.parseObject(responseInfo.result, HttpResponse.class);
        } catch (RuntimeException e) {
            e.printStackTrace();
            httpResponse = null;
        }
        if (httpResponse == null) {
            this.activity.qualificationsList.stopLoadMore();
            this.activity.page = Math.max(1, this.activity.page - 1);
            return;
        }
        if (httpResponse.getRespCode() == 0) {
            try {
                JSONObject data = new JSONObject(httpResponse.getData());
                this.activity.maxPage = data.getInt("totalPages");
                // pendingList is a field of the activity, so the parsed page stays there after
                // this callback returns.
                this.activity.pendingList = JSON.parseArray(data.getString("list"), Qualifications.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.activity.qualifications.addAll(this.activity.pendingList);
            this.activity.adapter.notifyDataSetChanged();
            // Pull-to-load follows the list size, then is forced off when maxPage is 1; e.g. 12
            // items over 3 pages keeps it on.
            if (this.activity.qualifications.size() == 0) {
                this.activity.qualificationsList.setPullLoadEnable(false);
            } else {
                this.activity.qualificationsList.setPullLoadEnable(true);
            }
            if (this.activity.maxPage == 1) {
                this.activity.qualificationsList.setPullLoadEnable(false);
            }
        } else if (httpResponse.getRespCode() == 203) {
            // When the server gives no description for 203, a built-in message about too many
            // visits today is shown instead.
            String respDesc = httpResponse.getRespDesc();
            if (TextUtils.isEmpty(respDesc)) {
                respDesc = "您今天访问的次数太多了，请明天再来吧！";
            }
            this.activity.showAlert(respDesc, new AllQualificationsExitListener(this));
        } else {
            this.activity.showToast(httpResponse.getRespDesc());
            this.activity.qualificationsList.stopLoadMore();
            // The rollback is floored at 1, so page 2 goes back to 1 and page 1 stays put.
            this.activity.page = Math.max(1, this.activity.page - 1);
        }
    }

    @Override
    public void onFailure(HttpException httpException, String str) {
        // A network failure toasts that the network is unavailable and finishes the activity
        // instead of rolling the page back.
        this.activity.dismissProgressDialog();
        this.activity.showToast("网络不可用,请检查网络连接");
        this.activity.finish();
    }
}
