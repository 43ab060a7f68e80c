/*
 * Shows a paged list of one company's investments, filtered by type and value, both of which
 * default to "全部". With type "全部" the header bar is hidden and isNeedBackTofinish is off; with any
 * other type the header shows a back icon and a title. The first load runs 500 ms after view
 * setup, and InvestmentListDataListener receives each response along with the isLoadMore flag.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.text.TextUtils;
import android.view.View;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.adapter.InvestmentAdapter;
import com.fennetix.qijia.business.qijia.bean.InvestmentInfo;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.Request;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.widget.xswipelistview.XListView;

import java.util.ArrayList;

public class InvestmentListFragment extends SuperBaseLoadingFragment {

    View emptyView;
    XListView listView;

    InvestmentAdapter adapter;
    ArrayList<InvestmentInfo> investmentList;
    int pageIndex = 1;
    private int pageSize = 10;
    private String companyId, type, value;

    /**
     * @return the companyId
     */
    public String getCompanyId() {
        return companyId;
    }

    /**
     * @param companyId the companyId to set
     */
    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    @Override
    public int getContentResouceId() {
        return R.layout.fragment_inventments_list;
    }

    @Override
    protected void dealLogicBeforeCreateView() {
        super.dealLogicBeforeCreateView();
        // Without arguments, companyId keeps whatever setCompanyId gave it; only type and value
        // get their defaults.
        if (getArguments() == null) {
            if (TextUtils.isEmpty(type)) {
                type = "全部";
            }
            if (TextUtils.isEmpty(value)) {
                value = "全部";
            }
        } else {
            companyId = getArguments().getString("id");
            type = getArguments().getString("type");
            if (TextUtils.isEmpty(type)) {
                type = "全部";
            }
            value = getArguments().getString("value");
            if (TextUtils.isEmpty(value)) {
                value = "全部";
            }
        }
        // Both branches above fill in an empty type, so type is never null here.
        if (type.equals("全部")) {
            isNeedBackTofinish = false;
        } else {
            isNeedBackTofinish = true;
        }

    }

    @Override
    public void dealLogicBeforeInitView() {
        investmentList = new ArrayList<>();
        adapter = new InvestmentAdapter(mAct);
    }


    @Override
    public void initView(View contentView) {
        initConnonHeadView(contentView);
        if (type.equals("全部")) {
            // In the "全部" mode the whole header is hidden, so the back-icon and title setup below
            // is skipped.
            rl_head_bg.setVisibility(View.GONE);
        } else {
            setHeadLeftNavIcon(R.drawable.common_head_back);
            setHeadRightFuctionIconVisiable(false);
            setHeadRightMoreIconVisiable(false);
            setHeadTitle("关联企业");
        }

        initCommonEmptyLayoutView(contentView, "暂无关联企业信息");
        listView = (XListView) contentView.findViewById(R.id.xListView_stock_holder);
        emptyView = contentView.findViewById(R.id.ll_no_results);

        listView.setPullLoadEnable(false);
        listView.setAdapter(adapter);
        listView.setXListViewListener(new InvestmentListRefreshListener(this));

        listView.setOnItemClickListener(new InvestmentListItemClickListener(this));
    }

    @Override
    public void dealLogicAfterInitView(View contentView) {
        // Loading is posted on the list view with a 500 ms delay rather than run during view
        // setup.
        listView.postDelayed(new InvestmentListDelayedLoadTask(this), 500);
    }

    /**
     * Sends companyId, the current pageIndex, pageSize 10, type and value; the listener decides
     * whether to append the results or replace the list.
     */
    final void loadData(boolean isLoadMore) {
        Request request = RequestMaker.getInstance().getInvestMentRequest(companyId, pageIndex, pageSize, type, value);
        InvestmentListDataListener dataListener = new InvestmentListDataListener(this, isLoadMore);
        getNetWorkData(request, dataListener);
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    protected void onLeftNavClick() {
        super.onLeftNavClick();
        popToBack();
    }

}
