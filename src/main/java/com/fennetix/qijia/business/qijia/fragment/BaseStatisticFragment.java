/*
 * Shows the statistics for one company module, given by the "id" and "biztype" arguments. The
 * screen has radio-button tabs and an embedded detail fragment for the "全部" view.
 * dealLogicAfterInitView posts StatisticDelayedLoadTask 500 ms later. loadStatistics passes this
 * fragment to StatisticDataManager with a StatisticLoadCallback, and the data reaches
 * onStatisticLoaded, which rebuilds typeKeys, sets the tab labels when "全部" is selected, points
 * the adapter at the selected key's list, and swaps in a new detail fragment. selectStatistic
 * changes the list to another key and needs statisticsMap already filled.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.adapter.StatisticAdapter;
import com.fennetix.qijia.business.qijia.bean.CompanyDetailBizType;
import com.fennetix.qijia.business.qijia.bean.StatisticDataResponse;
import com.fennetix.qijia.business.qijia.bean.StatisticInfo;
import com.fennetix.qijia.business.qijia.data.StatisticDataManager;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.widget.CustomLinearlayout;
import com.fennetix.qijia.widget.xswipelistview.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 统计页面基类。以tab形式显示，切换tab的时候切换fragment显示
 * 
 * 
 */
public class BaseStatisticFragment extends SuperBaseLoadingFragment {
    XListView listView;
    View emptyView;
    RadioButton leftButton, rightButton, middleButton;
    StatisticAdapter adapter;
    String id;
    private RadioGroup statisticGroup;
    private RelativeLayout typeLayout;
    private CustomLinearlayout parentLayout;
    RelativeLayout allContainer;
    private FrameLayout containerLayout;
    private ArrayList<StatisticInfo> currentStatistics;
    /**
     * Stays null until the first onStatisticLoaded, so selectStatistic must not run before data
     * has arrived.
     */
    private HashMap<String, ArrayList<StatisticInfo>> statisticsMap;
    List<String> typeKeys;
    CompanyDetailBizType bizType;
    String selectedKey;
    private StatisticDataManager dataLoader;
    private int selectedPosition = -1;

    @Override
    public int getContentResouceId() {
        return R.layout.fragment_branch_statistics;
    }

    /**
     * Maps the module's display name to a fixed id. Example: "招投标" gives 33, and types not listed,
     * such as "股东" or "分支机构", give -1. bizType must be set.
     */
    @Override
    protected int getTargetId() {
        return bizType.getType().equals("软件著作权") ? 23
                : bizType.getType().equals("作品著作权") ? 25
                        : bizType.getType().equals("专利") ? 27 : bizType
                                .getType().equals("认证") ? 29
                                : bizType.getType().equals("招聘") ? 31
                                        : bizType.getType().equals("招投标") ? 33
                                                : -1;
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Created here so that onStatisticLoaded can clear and refill the same list on every load.
        typeKeys = new ArrayList<String>();
        dataLoader = StatisticDataManager.getInstance();
        adapter = new StatisticAdapter(mAct);
        id = getArguments().getString("id");
        // A missing "biztype" leaves the title unset in initView, but getTargetId, loadStatistics
        // and addDetailFragment dereference bizType.
        bizType = (CompanyDetailBizType) getArguments().getSerializable("biztype");
    }

    @Override
    public void initView(View v) {
        initConnonHeadView(v);
        setHeadLeftNavIcon(R.drawable.common_head_back);
        setHeadRightFuctionIconVisiable(false);
        setHeadRightMoreIconVisiable(false);
        if (bizType != null) {
            setHeadTitle(bizType.getType());
            initCommonEmptyLayoutView(v, bizType.getType());
        }
        parentLayout = (CustomLinearlayout) v.findViewById(R.id.parent_layout);
        listView = (XListView) v.findViewById(R.id.xListView_stockhodler);
        containerLayout = (FrameLayout) v.findViewById(R.id.fl_container);
        // CustomLinearlayout receives the detail container as its touch target plus a
        // CallBackListener that points back to this fragment.
        parentLayout.setTouchView(containerLayout);
        parentLayout.setCallBack(new CallBackListener(this));

        leftButton = (RadioButton) v.findViewById(R.id.rb_left);
        rightButton = (RadioButton) v.findViewById(R.id.rb_right);
        middleButton = (RadioButton) v.findViewById(R.id.rb_middle);
        statisticGroup = (RadioGroup) v.findViewById(R.id.rg_statistic);
        typeLayout = (RelativeLayout) v.findViewById(R.id.rl_type);
        // The tab bar stays hidden until onStatisticLoaded makes it visible.
        typeLayout.setVisibility(View.GONE);

        emptyView = v.findViewById(R.id.ll_no_results);
        listView.setEmptyView(emptyView);
        listView.setPullLoadEnable(false);
        listView.setAdapter(adapter);
        listView.setXListViewListener(new StatisticRefreshListener(this));
        listView.setOnItemClickListener(new BaseStatisticItemClickListener(this));
        statisticGroup.setOnCheckedChangeListener(new CheckedChangeListener(this));
        allContainer = (RelativeLayout) v.findViewById(R.id.rl_all_container);
    }

    protected void selectStatistic(String type) {
        // A key that is not in the map gives the adapter a null list.
        currentStatistics = statisticsMap.get(type);
        adapter.setStatistics(currentStatistics);
        adapter.notifyDataSetChanged();
    }

    /**
     * 加载数据
     */
    final void loadStatistics(boolean show) {
        // The show flag goes through the callback unchanged and decides in onStatisticLoaded
        // whether the selection resets to "全部".
        dataLoader.loadStatistics(this, id, bizType.getAction(), new StatisticLoadCallback(this,show));
    }

    /**
     * 加载统计数据后的处理逻辑
     * 
     * @param data
     * @param show
     */
    protected void onStatisticLoaded(StatisticDataResponse.StatisticDataResponseBody data, boolean show) {
        typeKeys.clear();
        statisticsMap = data.getStatisticsMap();
        // statisticsMap is a HashMap, so the order of typeKeys, and so which key lands on which
        // tab, follows its iteration order.
        for (String key : statisticsMap.keySet()) {
            typeKeys.add(key);
        }
        // show=true resets the selection to "全部". show=false keeps the earlier selectedKey, and if
        // that is not "全部" the tab setup below is skipped.
        if (show) {
            selectedKey = "全部";
        }
        if ("全部".equals(selectedKey)) {
            // Fewer than two keys: the middle tab is hidden, the left is "全部" and the right shows
            // the first key. With an empty map the right tab text is left as it was.
            if (typeKeys == null || typeKeys.size() < 2) {// 1个或者无法形成tab切换
                middleButton.setVisibility(View.GONE);
                if (!typeKeys.isEmpty()) {
                    rightButton.setText(typeKeys.get(0));
                }
                leftButton.setText("全部");
                leftButton.setChecked(true);
                typeLayout.setVisibility(View.VISIBLE);
            } else {// 形成tab
                typeLayout.setVisibility(View.VISIBLE);
                // Example: keys [A, B] give left "全部", middle A and right B. With three or more
                // keys the tab bar is shown but the button texts are not changed here.
                if (typeKeys.size() == 2) {
                    leftButton.setText("全部");
                    leftButton.setChecked(true);
                    rightButton.setText(typeKeys.get(1));
                    middleButton.setText(typeKeys.get(0));
                }
            }
        }
        // With "全部" selected this looks up a map key literally named "全部"; if the data has no such
        // key the adapter receives null.
        currentStatistics = statisticsMap.get(selectedKey);
        adapter.setStatistics(currentStatistics);
        adapter.notifyDataSetChanged();
        // Runs on every load, so each refresh replaces the embedded detail fragment with a new
        // instance.
        addDetailFragment();
        if ("全部".equals(selectedKey)) {
            allContainer.setVisibility(View.VISIBLE);
        } else {
            allContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The detail fragment receives the company id with both type and value set to "全部".
     * BiddingListFragment, for example, treats that as embedded mode and hides its own header.
     */
    private void addDetailFragment() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        String className = bizType.getClassName();
        try {
            SuperBaseFragment detailFragment = (SuperBaseFragment) Class.forName(className)
                    .newInstance();
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            bundle.putString("type", "全部");
            bundle.putString("value", "全部");
            detailFragment.setArguments(bundle);
            transaction.replace(R.id.rl_all_container, detailFragment);
            // commitAllowingStateLoss lets a load that finishes after the state is saved still
            // swap the fragment without throwing.
            transaction.commitAllowingStateLoss();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dealLogicAfterInitView(View v) {
        // The first load is delayed by 500 ms after the views are set up.
        listView.postDelayed(new StatisticDelayedLoadTask(this), 500);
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
