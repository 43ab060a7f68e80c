/*
 * Shows a paged list of hot-search companies and lets the user add or remove each as a favorite.
 * loadData asks for page pageIndex of pageSize items, and HotSearchDataListener merges the
 * response into hotSearchList using the isLoadMore flag it was given. refreshAdapter binds
 * hotSearchList to the list view. Favorite actions come back from the adapter's collect listener
 * into addFavorite or cancelFavorite, which check login first and then send the request with
 * auto-login, each handled by its own listener.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.qijia.adapter.BrowsingHistoryAdapter;
import com.fennetix.qijia.business.qijia.bean.BrowsingHistoryCompnayInfo;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.Request;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.NetUtil;
import com.fennetix.qijia.widget.xswipelistview.XListView;

import java.util.ArrayList;

public class HotSearchFragment extends SuperBaseLoadingFragment {

    XListView listView;
    BrowsingHistoryAdapter adapter;
    ArrayList<BrowsingHistoryCompnayInfo> hotSearchList;
    /**
     * Starts at 1; loadData sends whatever value this holds, so callers must set the page before
     * they load.
     */
    int pageIndex = 1;
    private int pageSize = 10;
    private View emptyView;

    @Override
    public int getContentResouceId() {
        return R.layout.fragment_hot_search;
    }

    @Override
    public void dealLogicBeforeInitView() {
        hotSearchList = new ArrayList<>();
    }

    @Override
    public void initView(View contentView) {
        listView = (XListView) contentView.findViewById(R.id.xListView_hot_search);
        emptyView = contentView.findViewById(R.id.ll_no_results);
        listView.setEmptyView(emptyView);
        // Pull-to-load-more starts off; the list only shows what has already been loaded.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new HotSearchRefreshListener(this));

        listView.setOnItemClickListener(new HotSearchItemClickListener(this));
    }

    protected void onCompanyClick(SimpleCompnayInfo item) {
    }

    /**
     * Builds the hot-search request from the current pageIndex and the fixed pageSize of 10, then
     * hands it to the base fragment's network call.
     */
    protected void loadData(boolean isLoadMore) {

        Request request = RequestMaker.getInstance().getHotSearchRequest(pageIndex, pageSize);
        request.isCache();
        // isLoadMore is handed to the listener, which decides how the response merges into
        // hotSearchList.
        HotSearchDataListener dataListener = new HotSearchDataListener(this, isLoadMore);
        getNetWorkData(request, dataListener);
    }

    @Override
    public void dealLogicAfterInitView(View contentView) {
        // The first load runs straight after view setup with isLoadMore false.
        loadData(false);

    }

    @Override
    public void onClickEvent(View v) {

    }

    /**
     * The first call creates the adapter, wires its collect listener to this fragment and attaches
     * it to the list; later calls reuse that adapter, swap in hotSearchList and notify it, so the
     * list view is bound only once.
     */
    final void refreshAdapter() {
        if (adapter == null) {
            adapter = new BrowsingHistoryAdapter(mAct);
            adapter.setListener(new HotSearchCollectActionListener(this));
            adapter.setItems(hotSearchList);
            listView.setAdapter(adapter);

        } else {
            adapter.setItems(hotSearchList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Network availability is checked before login, so with no network the user sees the network
     * toast even when logged out.
     */
    protected void addFavorite(SimpleCompnayInfo item) {
        {
            if (!NetUtil.isNetworkAvailable(getApplication())) {
                showToastCry(R.string.network_is_not_available);
                return;
            }

            // Null user info counts as logged out: a toast is shown and no request is sent.
            if (FenneTixApplication.getUserInfo() == null) {
                showToastCry("请先登录");
                return;
            }
            HotSearchAddCollectListener dataListener = new HotSearchAddCollectListener(this, item);
            getNetWorkDataWithAutoLogin(RequestMaker.getInstance().getAddFavoriteRequest(item.getLcid()), dataListener);
        }
    }

    /**
     * Unlike addFavorite, this checks only login, not network, before it sends the cancel request
     * for the item's lcid.
     */
    protected void cancelFavorite(final SimpleCompnayInfo item) {
        if (FenneTixApplication.getUserInfo() == null) {
            showToastCry("请先登录");
            return;
        }

        FenneTixApplication.getUserInfo().getUserId();
        Request request = RequestMaker.getInstance().getCancelFavoriteRequest(item.getLcid());
        HotSearchCancelCollectListener dataListener = new HotSearchCancelCollectListener(this, item);
        getNetWorkDataWithAutoLogin(request, dataListener);
    }

}
