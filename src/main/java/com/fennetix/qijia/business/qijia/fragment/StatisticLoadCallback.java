package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.qijia.bean.StatisticDataResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

/**
 * Hands the loaded statistics to the page; show tells it to reset the selection to "全部".
 */
class StatisticLoadCallback implements HttpRequestAsyncTask.OnLoadingListener {
    final BaseStatisticFragment owner;
    final boolean show;

    StatisticLoadCallback(BaseStatisticFragment fragment, boolean show) {
        this.owner = fragment;
        this.show = show;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onComplete(Object resp, String resultString) {
        StatisticDataResponse response = (StatisticDataResponse) resp;
        this.owner.listView.stopLoadMore();
        this.owner.listView.stopRefresh();
        if (response == null) {
            this.owner.showToastCry("加载统计信息失败");
        } else if (response.getRespCode() != 0) {
            this.owner.showToastCry(response.getRespDesc());
        } else if (response.getData() != null && response.getData().getStatisticsMap() != null) {
            this.owner.onStatisticLoaded(response.getData(), this.show);
        }
    }
}
