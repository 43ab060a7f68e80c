/*
 * Shows a company's bid list, either as its own page or embedded in BaseStatisticFragment's "全部"
 * container. dealLogicBeforeCreateView reads the "id", "type" and "value" arguments; a type of
 * "全部" means embedded, so isNeedBackTofinish is false and initView hides the header.
 * dealLogicAfterInitView posts BiddingDelayedLoadTask 500 ms later. loadBiddings sends a page
 * request built from id, pageNo, pageSize, type and value, and passes isLoadMore to LoadCallback
 * for handling the response.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.adapter.BiddingAdapter;
import com.fennetix.qijia.business.qijia.bean.BiddingInfo;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.Request;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.widget.xswipelistview.XListView;

import java.util.ArrayList;

/**
 * 招投标
 * 
 */
public class BiddingListFragment extends SuperBaseLoadingFragment {

    /** 列表 */
    XListView listView;
    /** 空视图 */
    View emptyView;
    /** 企业id */
    private String id;
    /** 招投标信息列表 */
    ArrayList<BiddingInfo> biddingInfos;
    /** 适配器 */
    BiddingAdapter adapter;
    /** 统计: 省份或行业 */
    private String type;
    /** 统计 具体省份行业 */
    private String value;
    /** 统计取数据需要页码，每页的个数 */
    int pageNo = 1;
    /**
     * pageNo starts at 1 and pageSize at 10, so the first request asks for page 1 with 10 items.
     * pageNo is package-visible.
     */
    private int pageSize = 10;// 每次请求10条招投标信息

    @Override
    public int getContentResouceId() {
        return R.layout.fragment_job_list;
    }

    @Override
    protected void dealLogicBeforeCreateView() {
        super.dealLogicBeforeCreateView();
        id = getArguments().getString("id");
        type = getArguments().getString("type");
        value = getArguments().getString("value");
        // "type" must be present: a null value throws here and again in initView.
        // BaseStatisticFragment always passes "全部".
        if (type.equals("全部")) {
            isNeedBackTofinish = false;
        } else {
            isNeedBackTofinish = true;
        }
    }

    @Override
    public void dealLogicBeforeInitView() {
        biddingInfos = new ArrayList<BiddingInfo>();
        adapter = new BiddingAdapter(mAct);
    }

    @Override
    public void initView(View v) {
        initConnonHeadView(v);
        if (type.equals("全部")) {
            // In embedded mode the inherited header bar is hidden, because the host fragment
            // already shows its own title.
            rl_head_bg.setVisibility(View.GONE);
        } else {
            setHeadLeftNavIcon(R.drawable.common_head_back);
            setHeadRightFuctionIconVisiable(false);
            setHeadRightMoreIconVisiable(false);
            setHeadTitle("招投标");
        }
        // The common empty layout shows "暂无招投标信息" as its message.
        initCommonEmptyLayoutView(v, "暂无招投标信息");
        listView = (XListView) v.findViewById(R.id.xListView_stock_holder);
        emptyView = v.findViewById(R.id.ll_no_results);
        // Load-more at the bottom starts disabled; only pull-to-refresh is active at first.
        listView.setPullLoadEnable(false);
        listView.setAdapter(adapter);
        listView.setXListViewListener(new BiddingRefreshListener(this));
        listView.setOnItemClickListener(new BiddingItemClickListener(this));
    }

    @Override
    public void dealLogicAfterInitView(View v) {
        listView.postDelayed(new BiddingDelayedLoadTask(this), 500);
    }

    @Override
    public void onClickEvent(View v) {
    }

    /**
     * 加载招投标列表
     * 
     * @param isLoadMore
     */
    final void loadBiddings(boolean isLoadMore) {
        // Reads pageNo as it is at call time and does not change it; the page number moves forward
        // only where other code changes the field.
        Request request = RequestMaker.getInstance().getBiddingInfoRequest(id, pageNo, pageSize,
                type, value);
        getNetWorkData(request, new LoadCallback(this, isLoadMore));
    }

    @Override
    protected void onLeftNavClick() {
        super.onLeftNavClick();
        popToBack();
    }
}
