package com.fennetix.qijia.business.qijia.data;

import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask.OnLoadingListener;
import com.fennetix.qijia.framework.network.RequestMaker;

/**
 * Loads the statistics of a company (StatisticDataResponse) for a statistic page.
 */
public class StatisticDataManager {

    /**
     * Created on first use and kept for the process; getInstance has no locking, so two threads
     * calling at once may each make an instance.
     */
    private static StatisticDataManager instance;

    public static StatisticDataManager getInstance() {
        if (instance == null) {
            instance = new StatisticDataManager();
        }
        return instance;
    }

    /**
     * Requests the statistics of the company lcid of the given type through the fragment, which
     * passes the answer to listener.
     */
    public void loadStatistics(SuperBaseLoadingFragment fragment, String lcid, String type,
            OnLoadingListener listener) {
        fragment.getNetWorkData(RequestMaker.getInstance().getStaticDataRequest(lcid, type), listener);
    }
}
