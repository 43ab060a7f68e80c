/*
 * Loading listener that fills the detail views of ShiXinPersonDetailActivity from a server reply.
 * onPreExecute shows a message dialog. onComplete passes the cast result and the raw JSON to
 * bindShiXinDetail, which closes the dialog and parses the JSON as an HttpResponse. On code zero
 * with data, it reads nine fsx_ fields into text views. Empty fields show a fixed placeholder, a
 * non-zero code shows the server's description, and a null JSON string shows a fixed toast.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.text.Html;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.StringUtils;

import org.json.JSONObject;

class ShiXinDetailLoadListener implements HttpRequestAsyncTask.OnLoadingListener {
    final ShiXinPersonDetailActivity shiXinActivity;

    ShiXinDetailLoadListener(ShiXinPersonDetailActivity shiXinActivity) {
        this.shiXinActivity = shiXinActivity;
    }

    @Override
    public void onComplete(Object data, String jsonString) {
        bindShiXinDetail((HttpResponse) data,jsonString);
    }

    @Override
    public void onPreExecute() {
        shiXinActivity.showMessageDialog("正在加载信息...", false);

    }

    public void bindShiXinDetail(HttpResponse response,String jsonString) {
        // The dialog is closed before any parsing, so every outcome below, including an exception,
        // leaves it dismissed.
        shiXinActivity.dismissProgressDialog();
        HttpResponse httpResponse = null;
        try {
            if (jsonString != null) {
                httpResponse = JSON.parseObject(jsonString, HttpResponse.class);
                if (httpResponse.getRespCode() == 0) {
                    // A zero code with no data leaves every view as it was and shows no message.
                    if (null != httpResponse.getData()) {
                        JSONObject json = new JSONObject(httpResponse.getData());

                        // optString returns an empty string for a missing key, so an absent field
                        // reaches the placeholder check instead of throwing.
                        String fsxName = json.optString("fsx_name");
                        String fsxSfzhAll = json.optString("fsx_sfzh_all");
                        String fsxZxfy = json.optString("fsx_zxfy");
                        String fsxZxyj = json.optString("fsx_zxyj");
                        String fsxSxjtqx = json.optString("fsx_sxjtqx");
                        String fsxLxqk = json.optString("fsx_lxqk");
                        String fsxSxws = json.optString("fsx_sxws");
                        String fsxLasj = json.optString("fsx_lasj");
                        String fsxAh = json.optString("fsx_ah");

                        // Every field follows the same rule: it shows its value when non-empty and
                        // the fixed placeholder text otherwise.
                        shiXinActivity.titleView.setText(StringUtils.isEmpty(fsxName) ? "暂无数据" : fsxName);
                        shiXinActivity.orgCodeView.setText(StringUtils.isEmpty(fsxSfzhAll) ? "暂无数据" : fsxSfzhAll);
                        shiXinActivity.executionCourtView.setText(StringUtils.isEmpty(fsxZxfy) ? "暂无数据" : fsxZxfy);
                        shiXinActivity.executionNoticeView.setText(StringUtils.isEmpty(fsxZxyj) ? "暂无数据" : fsxZxyj);
                        shiXinActivity.consumptionRestrictionView.setText(StringUtils.isEmpty(fsxSxjtqx) ? "暂无数据" : fsxSxjtqx);
                        shiXinActivity.breachView.setText(StringUtils.isEmpty(fsxLxqk) ? "暂无数据" : fsxLxqk);

                        if(StringUtils.isEmpty(fsxSxws) ){
                            shiXinActivity.contentView.setText("暂无数据");
                        }else{
                            // Converts the HTML in fsx_sxws to plain text, dropping tags and
                            // decoding entities before display.
                            fsxSxws = Html.fromHtml(fsxSxws).toString();
                            // Collapses a line break followed by whitespace and further copies of
                            // the same break into a single break, which removes blank lines. For
                            // example, "a\n \n\nb" becomes "a\nb", while a lone break is kept.
                            // Because \s also matches line breaks, mixed whitespace between the
                            // breaks is absorbed as well.
                            fsxSxws = fsxSxws.replaceAll("((\r\n)|\n)[\\s\t ]*(\\1)+","$1");
                            shiXinActivity.contentView.setText(fsxSxws);
                        }

                        shiXinActivity.filingDateView.setText(StringUtils.isEmpty(fsxLasj) ? "暂无数据" : fsxLasj);
                        shiXinActivity.caseNoView.setText(StringUtils.isEmpty(fsxAh) ? "暂无数据" : fsxAh);

                    }
                } else {
                    shiXinActivity.showToast(httpResponse.getRespDesc());
                }
            } else {
                shiXinActivity.showToast("获取数据失败");
            }
        } catch (Exception e) {
            // Parse errors are only printed; the dialog was already closed at the top, and no
            // toast is shown.
            e.printStackTrace();
        }
    }
}
