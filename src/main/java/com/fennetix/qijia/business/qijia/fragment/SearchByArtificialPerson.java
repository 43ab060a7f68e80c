/*
 * Shows paged company search results for a name and area code passed in as arguments.
 * dealLogicBeforeInitView reads the arguments, sets the XListView to load-more only and requests
 * page 1. CompanySearchListener receives this fragment, the name and the page index, and handles
 * each reply; refreshAdapter binds resultList. Each onLoadMore advances pageIndex and requests the
 * next page, up to page 5, after which load-more is switched off.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.adapter.CompanyListAdapter;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.Request;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.widget.xswipelistview.XListView;

import java.util.ArrayList;

/**
 * 按法人搜索
 */
public class SearchByArtificialPerson extends SuperBaseLoadingFragment implements XListView.XListViewListener {
    int pageCount;
    ArrayList<SimpleCompnayInfo> resultList;
    CompanyListAdapter resultAdapter;
    private int pageIndex = 1;
    /**
     * With at most 5 pages of 20, a search shows no more than 100 results.
     */
    private int pageSize = 20;
    private String companyName;
    private Bundle arguments;
    XListView resultListView;
    View emptyView;
    ImageView emptyImage;
    /**
     * These defaults are overwritten from the arguments, and Bundle.getString returns null for a
     * missing key.
     */
    private String areaCode = "", cityName = "全国";

    @Override
    public int getContentResouceId() {
        return R.layout.fragment_search_frdb;
    }

    @Override
    public void dealLogicBeforeInitView() {
        resultList = new ArrayList<>();
        arguments = getArguments();
        companyName = arguments.getString("companyName");
        areaCode    = arguments.getString("area_code");
        cityName    = arguments.getString("cityName");
        resultListView = (XListView) view.findViewById(R.id.xListView_frdbsearch);
        emptyImage = (ImageView) view.findViewById(R.id.ent_nodata);
        resultListView.setPullRefreshEnable(false);
        resultListView.setPullLoadEnable(true);
        resultListView.setXListViewListener(this);
        resultListView.setDividerHeight(0);
        resultListView.setOnItemClickListener(new SearchPersonItemClickListener(this));
        requestSearchPage(areaCode, companyName, pageIndex);
    }

    /**
     * The keys written here match the ones dealLogicBeforeInitView reads. Note the parameter
     * order: city name, then city code, then company name.
     */
    public static Bundle buildArguments(String cityName, String cityCode, String companyName) {
        Bundle args = new Bundle();
        args.putString("companyName", companyName);
        args.putString("cityName", cityName);
        args.putString("area_code", cityCode);
        return args;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void dealLogicAfterInitView(View view) {

    }

    @Override
    public void onClickEvent(View view) {

    }

    private void requestSearchPage(String areaCode, String companyName, int pageIndex) {
        // A null or empty area code is sent as an empty string.
        if (TextUtils.isEmpty(areaCode)) {
            areaCode = "";
        }
        Request url = RequestMaker.getInstance().getCompanySearchByFrdbRequest(companyName, areaCode, pageIndex, pageSize);
        getNetWorkData(url, new CompanySearchListener(this, companyName, pageIndex));
    }

    void openCompanyDetail(SimpleCompnayInfo companyInfo) {
        Bundle b = CompanyDetailFragment.createTypeArguments(companyInfo.getLcid(), "1");
        openPage(CompanyDetailFragment.class.getName(), b, SuperBaseFragment.Anim.default_anim, true);
    }

    /**
     * A null or empty name does nothing. Otherwise SaveArtificialSearchHistoryTask runs with this
     * fragment and the name.
     */
    final void searchCompanies(String companyName) {
        if (!TextUtils.isEmpty(companyName)) {
            new Thread(new SaveArtificialSearchHistoryTask(this, companyName)).run();
        }
    }

    protected void refreshAdapter() {
        // The first call creates the adapter, sets the keyword and attaches it to the list view.
        // Later calls pass resultList again and invalidate the view.
        if (resultAdapter == null) {
            resultAdapter = new CompanyListAdapter(mAct);
            resultAdapter.setKeyword(companyName);
            resultAdapter.setCompanyList(resultList);
            resultListView.setAdapter(resultAdapter);
        } else {
            resultAdapter.setCompanyList(resultList);
            resultAdapter.notifyDataSetInvalidated();
        }
    }

    protected void showToastMessage(String str) {
        showToastCry(str);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // The first five calls request pages 2 to 6, since page 1 is loaded in
        // dealLogicBeforeInitView; from the sixth call on, pageIndex exceeds 5 and load-more is
        // turned off.
        pageIndex++;
        if (pageIndex <= 5) {
            requestSearchPage(areaCode, companyName, pageIndex);
        } else {
            resultListView.setPullLoadEnable(false);
        }
    }
}
