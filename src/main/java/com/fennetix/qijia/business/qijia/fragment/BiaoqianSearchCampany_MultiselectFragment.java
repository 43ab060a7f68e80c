/*
 * Shows the companies that match a search keyword as a paged list, lets the user select several,
 * and on confirm hands the selection to Utils.sendBiaoqianAddEditList before leaving the screen.
 * The keyword comes from the "seachname" argument and an optional starting list from "list".
 * initView requests the first page. The request carries a MultiselectSearchCallback that holds
 * this fragment and the page index. The companies and selectedCompanies lists are passed to the
 * adapter in updateAdapter, and selectedCompanies is also what the confirm button sends.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.adapter.CompanyTagAdapter2;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.Utils;
import com.fennetix.qijia.widget.xswipelistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class BiaoqianSearchCampany_MultiselectFragment extends SuperBaseLoadingFragment implements
        XListView.XListViewListener {

    ImageButton leftNavButton;
    XListView listView;
    TextView searchTextView;
    Button confirmButton;
    ImageView emptyView;
    CompanyTagAdapter2 adapter;
    List<SimpleCompnayInfo> companies;
    /**
     * Created empty in dealLogicBeforeInitView, so a selection starts empty each time the fragment
     * sets itself up. The same list object is given to the adapter and later sent on confirm.
     */
    ArrayList<SimpleCompnayInfo> selectedCompanies;
    int totalCount;
    /**
     * Pages are counted from 1, so initView asks for page 1 with up to pageSize (20) rows.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private String searchName;
    private String defaultArea = "全国";
    private String area;

    @Override
    public int getContentResouceId() {
        return R.layout.fragment_biaoqian_search_company;
    }

    @Override
    public void dealLogicBeforeInitView() {
        selectedCompanies = new ArrayList<>();
        searchName = getArguments().getString("seachname");//搜索关键字
        // The "list" argument is optional; when it is missing, an empty list is used so the
        // adapter is never given null.
        companies = (List<SimpleCompnayInfo>) getArguments().getSerializable("list");

        if (companies == null) {
            companies = new ArrayList<>();
        }

        // Without a keyword there is nothing to search for, so the user is told and the screen is
        // popped.
        if (searchName == null) {//没搜索关键字提示后关闭界面
            showToastCry("请输入搜索关键字");
            popToBack();
        }
    }

    @Override
    public void initView(View view) {

        leftNavButton = (ImageButton) view.findViewById(R.id.ib_common_head_left_nav);
        confirmButton = (Button) view.findViewById(R.id.btn_queren);
        searchTextView = (TextView) view.findViewById(R.id.tv_search);
        emptyView = (ImageView) view.findViewById(R.id.ent_nodata);
        listView = (XListView) view.findViewById(R.id.xListView_company_search);
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(new CompanyItemClickListener(this));
        confirmButton.setOnClickListener(this);
        searchTextView.setOnClickListener(this);
        leftNavButton.setOnClickListener(this);

        // The area field has not been set at this point, so it is still null here and
        // loadCompanies sends it as an empty string.
        loadCompanies(area, searchName, pageIndex);
        showSearchName();


    }

    private void showSearchName() {
        searchTextView.setText(searchName);
    }

    @Override
    public void dealLogicAfterInitView(View view) {

    }

    @Override
    public void onClickEvent(View v) {

        switch (v.getId()) {
            case R.id.ib_common_head_left_nav:
                popToBack();
                break;
            // Tapping the search text goes back to the previous screen instead of editing the
            // keyword here.
            case R.id.tv_search:
                popToBack();
                break;
            case R.id.btn_queren:
                // The selection is sent before popToBack so the receiving side gets it while this
                // fragment still exists.
                Utils.sendBiaoqianAddEditList(selectedCompanies);
                popToBack();
                break;
        }
    }

    @Override
    protected void onLeftNavClick() {
        super.onLeftNavClick();
        popToBack();
    }

    @Override
    protected void onRightFunctionClick() {
        super.onRightFunctionClick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
    }

    private void loadCompanies(String area, String searchName, int pageIndex) {
        // For example, a null or "" area becomes "", so the request never carries null for the
        // area.
        if (TextUtils.isEmpty(area)) {
            area = "";
        }
        // The page index goes to the callback so the response can be tied to the page that was
        // requested. Order and filters are those a new search starts with (0, "all").
        getNetWorkData(RequestMaker.getInstance().getCompanySearchByAreaRequest(searchName, area, pageIndex, pageSize,
                0, "all", "all", "all", "all", "all"), new MultiselectSearchCallback(this, pageIndex));
    }


    /**
     * The first call builds the adapter with the keyword and both lists and attaches it to the
     * list view. Later calls rebind the same lists and invalidate the view so it redraws.
     */
    protected void updateAdapter() {
        if (adapter == null) {
            adapter = new CompanyTagAdapter2(mAct);
            adapter.setKeyword(searchName);
            adapter.setCompanyList(companies);
            adapter.setSelectedList(selectedCompanies);
            listView.setAdapter(adapter);
        } else {
            adapter.setCompanyList(companies);
            adapter.setSelectedList(selectedCompanies);
            adapter.notifyDataSetInvalidated();
        }
    }


}
