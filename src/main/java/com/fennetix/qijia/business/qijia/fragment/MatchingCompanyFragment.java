/*
 * Lets the user search companies by name and pick one to link to a business card.
 * dealLogicBeforeInitView reads the arguments: the card, the starting query text, the ids and the
 * jumpFrom mode. initView wires the edit box, the search button and the list, and
 * dealLogicAfterInitView posts a runnable that fires 350 ms later. searchCompany sends a paged
 * request built from pageIndex and pageSize, and its response goes to
 * CompanySearchLoadingListener, while refreshList rebinds whatever the shared companies list
 * holds. Link, new-link and unlink requests each get their own loading listener, and leaving the
 * page returns the card to the caller under CODE_CARD_INFO_RESULT.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.fragment.CardInfoDetailFragment;
import com.fennetix.qijia.business.qijia.adapter.CompanyMatchAdapter;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.widget.xswipelistview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据用户输入信息搜索企业列表
 * 
 */
public class MatchingCompanyFragment extends SuperBaseLoadingFragment {
    EditText companyEditText;
    XListView companyListView;
    CompanyMatchAdapter companyAdapter;

    /**
     * Created in dealLogicBeforeInitView before any view work; refreshList hands this same list to
     * the adapter on every refresh, and its size drives the result count text.
     */
    List<SimpleCompnayInfo> companies;
    private LinearLayout noResultsView;
    private Button searchButton;

    String companyName;

    String id;
    String lcid;

    boolean isNewMatch = false;

    private String defaultFilter = "全部";
    /**
     * Page number sent with every search request; the search button resets it to 1 before a fresh
     * query.
     */
    int pageIndex = 1;
    private int pageSize = 10;

    public final static int CODE_SEARCH = 300;
    public final static int CODE_MATCH = 400;
    /**
     * Result code set in both onLeftNavClick and onSystemBackKeyDown, with the card under the
     * "card_info" extra.
     */
    public final static int CODE_CARD_INFO_RESULT = 450;

    /**
     * The field starts at 1, but dealLogicBeforeInitView overwrites it with the argument, whose
     * default is 0, so a missing argument yields 0. Value 1 makes refreshList pass lcid to a newly
     * built adapter as the matched company; value 0 lets the right-more icon open the card detail
     * page.
     */
    int jumpFrom = 1;
    private TextView resultCountView;
    int mode = 0;
    CardInfoNew cardInfo;

    SimpleCompnayInfo selectedCompany;

    /**
     * 是否是首次加载列表
     */
    boolean isFirstLoad = true;

    @Override
    protected int getTargetId() {
        return 12;
    }

    @Override
    public void dealLogicBeforeInitView() {
        companies = new ArrayList<SimpleCompnayInfo>();
        // Every read goes through getArguments(), so this fragment must be opened with an
        // arguments Bundle or these calls throw.
        jumpFrom = getArguments().getInt("jumpFrom", 0);
        mode = getArguments().getInt("mode", 0);
        cardInfo = (CardInfoNew) getArguments().getSerializable("cardinfo");
        companyName = getArguments().getString("companyName");
        id = getArguments().getString("id");
        lcid = getArguments().getString("lcid");
        isNewMatch = getArguments().getBoolean("isNewMatch", false);
    }

    @Override
    public void initView(View view) {
        initConnonHeadView(view);
        setHeadLeftNavIcon(R.drawable.common_head_back);
        setHeadRightMoreIconVisiable(false);
        setHeadTitle("企业名称");
        companyEditText = (EditText) view.findViewById(R.id.et_company);
        // Prefills the box with the passed companyName; a null name leaves the box empty.
        companyEditText.setText(companyName);

        companyEditText.requestFocus();
        companyEditText
                .setOnEditorActionListener(new MatchingCompanySearchActionListener(this));
        searchButton = (Button) view.findViewById(R.id.btn_search_company);
        searchButton.setOnClickListener(this);
        noResultsView = (LinearLayout) view
                .findViewById(R.id.ll_company_search_no_results);
        companyListView = (XListView) view
                .findViewById(R.id.xListView_company_search);
        // The list stays GONE until refreshList first makes it visible.
        companyListView.setVisibility(View.GONE);
        // Once the list is shown, noResultsView takes its place whenever the adapter has no rows.
        companyListView.setEmptyView(noResultsView);
        companyListView
                .setXListViewListener(new MatchingCompanyRefreshListener(this));
        companyListView
                .setOnItemClickListener(new MatchingCompanyItemClickListener(
                        this));
        resultCountView = (TextView) view.findViewById(R.id.tv_list_count);
    }

    @Override
    public void dealLogicAfterInitView(View view) {
        // Queues MatchingCompanySearchRunnable on the list's message queue so it runs 350 ms after
        // view setup rather than inside initView.
        companyListView.postDelayed(new MatchingCompanySearchRunnable(this),
                350);
    }

    @Override
    public int getContentResouceId() {
        // Setting isNeedBackTofinish is a side effect of the framework asking for the layout id.
        isNeedBackTofinish = true;
        return R.layout.fragment_matching_company;
    }

    @Override
    public void onClickEvent(View view) {
        String searchText;
        switch (view.getId()) {
        case R.id.btn_search_company:
            searchText = companyEditText.getText().toString();
            // TextUtils.isEmpty only rejects null or zero length, so text of spaces alone still
            // triggers a search.
            if (!TextUtils.isEmpty(searchText)) {
                pageIndex = 1;
                searchCompany(searchText, false);
            } else {
                showToastCry("不允许为空...");
            }
            break;
        }

    }

    /**
     * pageIndex is read when the request is built, so callers set the page before calling;
     * isLoadMore is only passed on to the listener.
     */
    void searchCompany(final String searchText, final boolean isLoadMore) {
        getNetWorkData(RequestMaker.getInstance().getCompanySearchRequest(
                searchText, pageIndex, pageSize),
                new CompanySearchLoadingListener(this, isLoadMore));
    }

    protected void refreshList() {
        companyListView.setVisibility(View.VISIBLE);
        // The first refresh builds the adapter, sets the matched lcid when jumpFrom is 1, attaches
        // the match listener and binds it to the list. Later refreshes reuse that adapter and call
        // notifyDataSetChanged, so the matched lcid is set only once.
        if (companyAdapter == null) {
            companyAdapter = new CompanyMatchAdapter(mAct);
            companyAdapter.setMatchMode(jumpFrom);
            companyAdapter.setCompanies(companies);
            if (jumpFrom == 1) {
                companyAdapter.setMatchedLcid(lcid);
            }
            companyAdapter
                    .setOnMatchListener(new MatchingCompanySelectListener(this));
            companyListView.setAdapter(companyAdapter);
        } else {
            companyAdapter.setMatchMode(jumpFrom);
            companyAdapter.setCompanies(companies);
            companyAdapter.notifyDataSetChanged();
        }
        // The count is the number of rows held locally; for example, a list of 10 companies
        // formats "10" into match_result_tip.
        resultCountView.setText(String.format(
                mAct.getString(R.string.match_result_tip),
                companies.size() + ""));
    }

    /**
     * 确认关联企业请求
     * 
     * @param lcid
     * @param collectId
     */
    protected void loadMatchCompany(String lcid, String collectId) {
        getNetWorkData(RequestMaker.getInstance().getMatchCompany(lcid,
                collectId), new CompanyLinkLoadingListener(this));
    }

    /**
     * Like loadMatchCompany but also sends the card id, and its response goes to
     * CardLinkLoadingListener.
     */
    protected void loadNewMatchCompany(String lcid, String collectId, String cardId) {
        getNetWorkData(RequestMaker.getInstance().getNewMatchCompany(lcid,
                collectId, cardId), new CardLinkLoadingListener(this));
    }

    protected void openCompanyDetail(SimpleCompnayInfo company) {
        Bundle args = new Bundle();
        args.putString("lcid", company.getLcid());
        // The key is spelled "collecId", so the detail page must read that exact key.
        args.putString("collecId", company.getCollectid());
        args.putString("companyName", company.getFei_entname());
        openPage(true, CompanyDetailFragment.class.getName(), args,
                SuperBaseFragment.Anim.default_anim);
    }

    /**
     * 取消关联
     * 
     * @param company
     * @param collectId
     */
    protected void unmatchCompany(SimpleCompnayInfo company, String collectId) {
        // Only collectId goes into the request; the company argument is not read here.
        getNetWorkData(RequestMaker.getInstance().getUnMatchCompany(collectId),
                new CancelLinkLoadingListener(this));
    }

    protected void showMessage(String msg) {
        showToastCry(msg);
    }

    @Override
    protected void onLeftNavClick() {
        super.onLeftNavClick();
        Intent intent = new Intent();
        intent.putExtra("card_info", cardInfo);
        setFragmentResult(CODE_CARD_INFO_RESULT, intent);
        popToBack();
    }

    @Override
    public boolean onSystemBackKeyDown() {
        Intent intent = new Intent();
        intent.putExtra("card_info", cardInfo);
        setFragmentResult(CODE_CARD_INFO_RESULT, intent);
        popToBack();
        // Returning true tells the framework that the back key was handled here, after the card
        // result was set and the page popped.
        return true;
    }

    @Override
    protected void onRightFunctionClick() {
        super.onRightFunctionClick();

    }

    @Override
    protected void onRightMoreClick() {
        super.onRightMoreClick();
        // 跳转到名片详情
        if (jumpFrom == 0) {
            Bundle args = new Bundle();
            args.putSerializable("cardinfo", cardInfo);
            // Opens the detail page with the same card object this page received.
            openPage(CardInfoDetailFragment.class.getName(), args,
                    SuperBaseFragment.Anim.default_anim);
        }
    }

}
