/*
 * Shows the key people for a person id passed in the arguments, one page of ten at a time. Missing
 * arguments or an empty id pop the page, and the list and adapter are then never created. Pull-up
 * loading is turned off, so pull-to-refresh through KeyPeopleRefreshListener is the only gesture.
 * The first load runs through KeyPeopleLoadRunnable 500 ms after the view is built, and each load
 * uses the pageNo field together with an isLoadMore flag for the result listener.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.text.TextUtils;
import android.view.View;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.businesscardholder.bean.KeyPeople;
import com.fennetix.qijia.business.qijia.adapter.KeyPeopleAdapter;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.widget.xswipelistview.XListView;

import java.util.ArrayList;

public class KeyPeopleFragment extends SuperBaseLoadingFragment {

    XListView listView;
    private String personId;
    ArrayList<KeyPeople> keyPeople;

    KeyPeopleAdapter adapter;
    View emptyView;
    private int pageSize = 10;
    int pageNo = 1;

    @Override
    public int getContentResouceId() {
        // The flag is set as a side effect each time the layout id is requested.
        isNeedBackTofinish = true;
        return R.layout.fragment_key_people;
    }

    @Override
    protected int getTargetId() {
        return 20;
    }

    @Override
    public void dealLogicBeforeInitView() {
        // On either pop-back path, keyPeople and adapter are left null.
        if (getArguments() == null) {
            popToBack();
        } else {
            // The value is cast rather than read with getString, so a non-String value under "id"
            // throws ClassCastException.
            personId = (String)getArguments().get("id");
            if (TextUtils.isEmpty(personId)) {
                popToBack();
            } else {
                keyPeople = new ArrayList<>();
                adapter = new KeyPeopleAdapter(mAct);
            }
        }
    }

    @Override
    public void initView(View rootView) {
        initConnonHeadView(rootView);
        setHeadLeftNavIcon(R.drawable.common_head_back);
        setHeadRightFuctionIconVisiable(false);
        setHeadRightMoreIconVisiable(false);
        setHeadTitle("主要人员");
        // The helper is given the message shown when there are no people.
        initCommonEmptyLayoutView(rootView, "暂无主要人员信息");
        listView = (XListView)rootView.findViewById(R.id.xListView_key_people);
        listView.setAdapter(adapter);
        emptyView = rootView.findViewById(R.id.ll_no_results);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new KeyPeopleRefreshListener(this));

    }

    protected void loadKeyPeople(boolean isLoadMore) {
        // The request uses personId and the current pageNo field, and the flag tells the listener
        // whether this is a following page.
        getNetWorkData(RequestMaker.getInstance().getKeyPeopleRequest(personId, pageNo, pageSize), new KeyPeopleLoadingListener(this, isLoadMore));
    }

    @Override
    public void dealLogicAfterInitView(View rootView) {
        listView.postDelayed(new KeyPeopleLoadRunnable(this),500);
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
