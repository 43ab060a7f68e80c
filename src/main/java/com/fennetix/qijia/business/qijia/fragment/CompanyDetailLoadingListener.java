/*
 * Handles the company detail request. On success it stores the detail on the fragment and runs the
 * dependent steps in order: save browsing history, bind base info, load risk and video count, bind
 * menus, and half a second later check for the guide overlay. On failure it reads the raw JSON
 * code to choose a captcha dialog, a visit-limit dialog that leaves the page, the visitor prompt,
 * or a generic failure dialog.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.os.Handler;
import android.text.TextUtils;

import com.fennetix.qijia.business.qijia.bean.CompanyDetailResponse;
import com.fennetix.qijia.business.qijia.bean.ImageCaptchaResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.CaptchaDialogHelper;
import com.fennetix.qijia.utils.JsonUtils;

import org.json.JSONObject;

class CompanyDetailLoadingListener implements HttpRequestAsyncTask.OnLoadingListener {
  final CompanyDetailFragment fragment;

  CompanyDetailLoadingListener(CompanyDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPreExecute() {
    fragment.showProgressDialog("");
  }

  @Override
  public void onComplete(Object result, String responseContent) {
    CompanyDetailResponse response = (CompanyDetailResponse) result;
    handleResponse(response, responseContent);
  }

  public void handleResponse(CompanyDetailResponse response, String responseContent) {
    fragment.dismissProgressDialog();
    if (response != null) {
      if (response.getRespCode() == 0) {
        // The detail is written to the fragment before the steps below because the attention
        // listeners and these calls read fragment.companyDetail.
        fragment.companyDetail = response.getData();
        if (fragment.companyDetail != null) {

          fragment.saveBrowsingHistory(fragment.companyDetail);

          fragment.bindBaseInfo(fragment.companyDetail);

          fragment.loadCompanyRisk();

          fragment.loadVideoTotal(fragment.companyDetail.getFei_entname(), 10, 1, "1");

          fragment.bindMenuInfo(fragment.companyDetail);

          // A Handler created here uses the calling thread's looper, so the guide check runs 500
          // ms later on this same thread.
          new Handler().postDelayed(new DetailRetryRunnable(this), 500);
        } else {
          fragment.showMessageDialog("抱歉，该公司暂无更多信息！");
        }
      } else {
        try {
          // The raw text is parsed again to read respCode with optInt, which yields 0 when the
          // field is absent and so falls to the generic dialog. Parse errors reach the catch and
          // show the same dialog.
          JSONObject jsonObject = new JSONObject(responseContent);
          int code = jsonObject.optInt("respCode");
          // 200: captcha required, 203: daily visit limit reached, 217: visitor access
          if (code == 200) {
            String captcha = JsonUtils.fromJson(responseContent,
                ImageCaptchaResponse.class).getData();
            // An empty captcha payload cannot be shown, so it falls back to the generic failure
            // message.
            if (!TextUtils.isEmpty(captcha)) {
              fragment.dialog = CaptchaDialogHelper.show(fragment.mAct, captcha,
                  new CaptchaVerifyListener(this));
            } else {
              fragment.showMessageDialog("公司信息加载失败，请重试！");
            }
          } else if (code == 203) {
            String respDesc = jsonObject.optString("respDesc");
            if (TextUtils.isEmpty(respDesc)) {
              respDesc = "您今天访问的次数太多了，请明天再来吧！";
            }
            fragment.showSingleDialog(respDesc, new DialogBackClickListener(this));
          } else if (code == 217) {
            fragment.showVisitor_Company();
          } else {
            fragment.showMessageDialog("公司信息加载失败，请重试！");
          }
        } catch (Exception e) {
          e.printStackTrace();
          fragment.showMessageDialog("公司信息加载失败，请重试！");
        }
      }
    } else {
      fragment.showMessageDialog("公司信息加载失败，请重试！");
    }
  }
}
