/*
 * Handles the video count request from the company detail page. With a zero code and a positive
 * total it shows the count and sets the fragment as the video area's click listener. With null
 * data or a total of zero or less it shows 0, makes the area unclickable and greys the icon.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.text.TextUtils;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.VideoResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

class VideoCountLoadingListener implements HttpRequestAsyncTask.OnLoadingListener {
  final CompanyDetailFragment fragment;

  VideoCountLoadingListener(CompanyDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPreExecute() {
  }

  @Override
  public void onComplete(Object result, String responseContent) {
    VideoResponse response = (VideoResponse) result;
    handleResponse(response, responseContent);
  }

  public void handleResponse(VideoResponse response, String responseContent) {
    fragment.dismissProgressDialog();
    if (response != null) {
      // Any runtime error while binding is printed and swallowed. A non-zero code or a null
      // response leaves the video views unchanged.
      try {
        if (response.getRespCode() == 0) {
          VideoResponse.VideoResponseData data = response.getData();
          if (data != null) {
            // For example, a total of 3 shows "3" and opens on click, while a total of 0 takes the
            // grey branch.
            if (!TextUtils.isEmpty(data.getTotal() + "") && data.getTotal() > 0) {
              fragment.videoText.setText(data.getTotal() + "");
              fragment.videoLayout.setOnClickListener(fragment);
            }else {
              fragment.videoLayout.setClickable(false);
              fragment.videoText.setText("0");
              fragment.videoIcon.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.xiangqing_shipin_hui_2x, 0, 0);
            }
          } else {
            fragment.videoLayout.setClickable(false);
            fragment.videoText.setText("0");
            fragment.videoIcon.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.xiangqing_shipin_hui_2x, 0, 0);
          }

        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
