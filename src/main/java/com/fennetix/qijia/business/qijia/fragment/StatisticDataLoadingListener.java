/*
 * Handles the statistics request for the statistic list fragment. It first ends the list's refresh
 * and load-more states and sets its empty view. It then shows the data on a zero code, toasts the
 * server message on other codes, or, with no response, opens a dialog whose button leaves the
 * page.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.qijia.bean.StatisticDataResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

class StatisticDataLoadingListener implements HttpRequestAsyncTask.OnLoadingListener {
  final CommonStatisticWithAllFragment fragment;

  StatisticDataLoadingListener(CommonStatisticWithAllFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPreExecute() {

  }

  @Override
  public void onComplete(Object result, String responseContent) {
    StatisticDataResponse response = (StatisticDataResponse) result;
    handleResponse(response, responseContent);
  }

  public void handleResponse(StatisticDataResponse response, String responseContent) {
    fragment.listView.stopLoadMore();
    fragment.listView.stopRefresh();
    fragment.listView.setEmptyView(fragment.emptyView);
    if (response != null) {
      if (response.getRespCode() == 0) {
        StatisticDataResponse.StatisticDataResponseBody data = response.getData();
        // Statistics are shown only when both the total and the map are present; otherwise the
        // empty view set above stays in place.
        if (data.getTotal() != null && data.getStatisticsMap() != null) {
          fragment.showStatistics(response.getData());
        }
      } else {
        fragment.showToastCry(response.getRespDesc());
      }
    } else {
      fragment.showSingleDialog("加载统计信息失败", new StatisticErrorRetryClickListener(this));
    }
  }

}
