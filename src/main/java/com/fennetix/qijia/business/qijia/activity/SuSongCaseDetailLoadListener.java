/*
 * Loading listener that fills the case views of SuSongCaseDetailActivity from a server reply.
 * onPreExecute shows a message dialog. onComplete hands the cast result and the raw JSON to
 * bindSuSongDetail, which closes the dialog and parses the JSON as an HttpResponse. On code zero
 * with data, it writes seven fss_ fields into text views. Empty fields show a fixed placeholder, a
 * non-zero code shows the server's description, and a null JSON string shows a fixed toast.
 */
package com.fennetix.qijia.business.qijia.activity;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.StringUtils;

import org.json.JSONObject;

class SuSongCaseDetailLoadListener implements HttpRequestAsyncTask.OnLoadingListener {
    final SuSongCaseDetailActivity suSongActivity;

    SuSongCaseDetailLoadListener(SuSongCaseDetailActivity suSongActivity) {
        this.suSongActivity = suSongActivity;
    }

    @Override
    public void onComplete(Object data, String jsonString) {
        bindSuSongDetail((HttpResponse) data, jsonString);
    }

    @Override
    public void onPreExecute() {
        suSongActivity.showMessageDialog("正在加载信息...", false);

    }

    public void bindSuSongDetail(HttpResponse response, String jsonString) {
        // The dialog is closed before any parsing, so every outcome below, including an exception,
        // leaves it dismissed.
        suSongActivity.dismissProgressDialog();
        HttpResponse httpResponse = null;
        try {
            if (jsonString != null) {
                httpResponse = JSON.parseObject(jsonString, HttpResponse.class);
                if (httpResponse.getRespCode() == 0) {
                    // A zero code without data leaves every view untouched and shows no message.
                    if (null != httpResponse.getData()) {
                        JSONObject json = new JSONObject(httpResponse.getData());

                        // optString gives an empty string for a missing key, so a missing field
                        // falls through to the placeholder rather than throwing.
                        String fssCasenumber = json.optString("fss_casenumber");
                        String fssStatus = json.optString("fss_status");
                        String fssEnfcourt = json.optString("fss_enfcourt");
                        String fssMoney = json.optString("fss_money");
                        String fssRegno = json.optString("fss_regno");
                        String fssName = json.optString("fss_name");
                        String fssTime = json.optString("fss_time");

                        // Each view shows its field when non-empty and the placeholder otherwise.
                        // For example, an empty fss_money leaves enforcementAmount showing the
                        // placeholder.
                        suSongActivity.caseNumber.setText(StringUtils.isEmpty(fssCasenumber) ? "暂无数据" : fssCasenumber);
                        suSongActivity.caseStatus.setText(StringUtils.isEmpty(fssStatus) ? "暂无数据" : fssStatus);
                        suSongActivity.enforcementCourt.setText(StringUtils.isEmpty(fssEnfcourt) ? "暂无数据" : fssEnfcourt);
                        suSongActivity.enforcementAmount.setText(StringUtils.isEmpty(fssMoney) ? "暂无数据" : fssMoney);

                        suSongActivity.regCode.setText(StringUtils.isEmpty(fssRegno) ? "暂无数据" : fssRegno);
                        suSongActivity.enforcedName.setText(StringUtils.isEmpty(fssName) ? "暂无数据" : fssName);
                        suSongActivity.lastTime.setText(StringUtils.isEmpty(fssTime) ? "暂无数据" : fssTime);

                    }
                } else {
                    suSongActivity.showToast(httpResponse.getRespDesc());
                }
            } else {
                suSongActivity.showToast("获取数据失败");
            }
        } catch (Exception e) {
            // Parse failures are only printed, and no toast is shown for them.
            e.printStackTrace();
        }
    }
}
