/*
 * Shows the companies of one attention group and lets the user search them, add members, remove
 * checked members in an edit mode, or delete the group. dealLogicBeforeInitView reads the group
 * from the arguments and registers a refresh receiver; initView builds the search header and list
 * and, when online, starts loadGroupById, whose reply goes to
 * AttentionGroupDetailCompanyListListener. onClickEvent switches between normal, remove and search
 * states, and onRightFunctionClick sends the lcids collected in selectedLcids. Each time the
 * adapter is rebuilt for a search or its cancel, a new CompanyItemClickListener is built over the
 * same list, so tapped positions map to the rows shown.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.attentioncompany.adapter.CompanyListAdapter;
import com.fennetix.qijia.business.businesscardholder.bean.Group;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.framework.base.CompanyInfoListener;
import com.fennetix.qijia.framework.base.StackCallback;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.ApiDefinition;
import com.fennetix.qijia.framework.network.Request;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.DensityUtil;
import com.fennetix.qijia.utils.NetUtil;
import com.fennetix.qijia.widget.xswipelistview.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AttentionGroupDetailFragment  extends SuperBaseLoadingFragment implements StackCallback {

    /**
     * The group's full company list; filterByKeyword filters a copy of it and cancelling a search
     * rebinds it, so searches never shrink it.
     */
    List<SimpleCompnayInfo> companies = new ArrayList<SimpleCompnayInfo>();
    ImageView searchIcon;
    TextView searchText ,cancelSearchText, showListText;
    EditText searchEdit;
    XListView listView;
    CompanyListAdapter adapter;
    Group group;
    String groupId;
    private String groupName;
    // 网络无连接
    private RelativeLayout noNetworkLayout;
    // 无数据
    RelativeLayout nonDataLayout;
    RelativeLayout searchNoDataLayout;

    private TextView noDataText;
    private Button refreshButton, addMemberButton;
    Button removeMemberButton;
    private Button deleteGroupButton, addMemberToGroupButton;
    /**
     * False while remove mode is on; the remove button flips it together with removing.
     */
    private boolean normalMode = true;
    // 正在移除成员
    private boolean removing = false;
    /**
     * lcids checked in remove mode; onRightFunctionClick joins them into one comma-separated
     * string for the removal request.
     */
    private List<String> selectedLcids = new ArrayList<>();
    CompanyInfoListener listener;

    private BroadcastReceiver refreshReceiver = new AttentionGroupDetailReceiver(this);

    public CompanyInfoListener getListener() {
        return listener;
    }

    public void setListener(CompanyInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public int getContentResouceId() {
        return R.layout.attention_fragment_group;
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The caller must pass a Group under "group"; without it group.getId() throws.
        group = (Group) getArguments().get("group");
        groupId = group.getId();
        groupName = group.getName();

        // Registered with the application's broadcast manager, which sends these actions, so the
        // receiver outlives this fragment's views; onDestroy unregisters it.
        IntentFilter  filter = new IntentFilter();
        filter.addAction("action_refresh_attention_list");
        filter.addAction("CLEAR_CONTENT");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        FenneTixApplication.getLocalBroadcastManager().registerReceiver(refreshReceiver, filter);

    }

    @Override
    public void initView(View view) {
        // The header is inflated with no parent and added to the list, so the search bar scrolls
        // as the list's top row.
        View headerView = LayoutInflater.from(mAct).inflate(R.layout.item_attention_list_header_group, null);

        searchIcon = (ImageView) headerView.findViewById(R.id.iv_search_icon);
        searchText = (TextView) headerView.findViewById(R.id.tv_search_show);
        cancelSearchText = (TextView) headerView.findViewById(R.id.tv_cancel_search);
        showListText = (TextView) headerView.findViewById(R.id.tv_show_list);
        searchEdit = (EditText) headerView.findViewById(R.id.tv_search_short);

        nonDataLayout = (RelativeLayout) view.findViewById(R.id.attention_layout_nondata);
        searchNoDataLayout = (RelativeLayout) view.findViewById(R.id.rl_attention_search_no_data);
        noNetworkLayout = (RelativeLayout) view.findViewById(R.id.layout_noInt);

        addMemberToGroupButton = (Button) view.findViewById(R.id.btn_attention_addmember_togroup);
        refreshButton = (Button) view.findViewById(R.id.button_click_refresh);

        noDataText = (TextView) view.findViewById(R.id.tv_no_data);

        addMemberButton = (Button) view.findViewById(R.id.add_attention_memer);
        removeMemberButton = (Button) view.findViewById(R.id.remove_attention_memer);
        deleteGroupButton = (Button) view.findViewById(R.id.delete_attention_group);
        addMemberButton.setOnClickListener(this);
        removeMemberButton.setOnClickListener(this);
        deleteGroupButton.setOnClickListener(this);
        initConnonHeadView(view);
        setHeadLeftNavIconVisiable(true);
        setHeadRightFuctionIconVisiable(false);
        setHeadRightMoreIconVisiable(false);
        setHeadLeftNavIcon(R.drawable.common_head_back);
        // The title combines name and count, e.g. a group "Clients" with 5 members shows
        // "Clients(5)".
        setHeadTitle(group.getName()+"("+group.getCount()+")");
        setHeadTitleColor(Color.BLACK);
        listView = (XListView)view.findViewById(R.id.attention_groupdetail_xswipelist);
        // The swipe menu creator and its item listener both get this fragment.
        AttentionGroupDetailSwipeMenuCreator swipeMenuCreator = new AttentionGroupDetailSwipeMenuCreator(this);
        listView.setMenuCreator(swipeMenuCreator);
        listView.setOnMenuItemClickListener(new AttentionGroupDetailMenuItemListener(this));
        listView.addHeaderView(headerView);

        searchText.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        // 取消搜索
        cancelSearchText.setOnClickListener(this);

        addMemberToGroupButton.setOnClickListener(this);

        // Both pull gestures are off, so the list is refilled only by the refresh button,
        // loadGroupById calls from onStackEmpty, or the registered broadcasts.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);

        showListText.setText("在"+groupName+"中搜索");

        // The search listeners, the first load and the item-click listener are all set up only in
        // the online branch.
        if (!NetUtil.isNetworkAvailable(mAct)) {
            noNetworkLayout.setVisibility(View.VISIBLE);
            searchNoDataLayout.setVisibility(View.GONE);
        } else {
            noNetworkLayout.setVisibility(View.GONE);
            // 设置搜索按钮监听
            searchEdit.setOnFocusChangeListener(new AttentionGroupDetailFocusListener(this));
            searchEdit.setOnEditorActionListener(new AttentionGroupDetailSearchListener(this));
            loadGroupById(groupId);
            // The listener holds the companies list object itself, so later changes to its
            // contents are visible to it.
            listView.setOnItemClickListener(new CompanyItemClickListener(companies));
        }

    }

    /**
     * Keeps the companies whose name contains keyword as a case-sensitive substring, e.g. "Tech"
     * keeps "Acme Tech" and drops "Acme Ltd"; an empty keyword keeps all, since contains("") is
     * true. The list is then resized, the keyboard hidden, and a new adapter and item listener
     * bound to the filtered copy.
     */
    public void filterByKeyword(String keyword) {

        List<SimpleCompnayInfo> newCompanies = new ArrayList<SimpleCompnayInfo>();
        newCompanies.addAll(companies);

        Iterator<SimpleCompnayInfo> iterator = newCompanies.iterator();
        while (iterator.hasNext()) {
            SimpleCompnayInfo company = iterator.next();
            // Entries with a null name are never removed, so they appear in every result.
            if( (null != company.getFei_entname()) && !company.getFei_entname().contains(keyword)) {
                iterator.remove();
            }
        }

        // With no match, the list shrinks to 55dp so the no-result layout below it becomes
        // visible.
        if (newCompanies.size() == 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mAct, 55.0F));
            listView.setLayoutParams(params);
            searchNoDataLayout.setVisibility(View.VISIBLE);
            noDataText.setText("没有找到相关企业");
        }
        else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.MATCH_PARENT);
            listView.setLayoutParams(params);
        }
        InputMethodManager imm = (InputMethodManager)mAct.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden using the token of the fragment's own view.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        adapter = new CompanyListAdapter(this, mAct, newCompanies, false);

        listView.setAdapter(adapter);
        // The listener is built on the adapter's list so a tapped position indexes the filtered
        // rows, not the full list.
        listView.setOnItemClickListener(new CompanyItemClickListener(adapter.getCompanies()));

    }

    @Override
    protected void onLeftNavClick() {
        // The listener is told with an empty name before this page is popped.
        if (listener != null) {
            listener.onFragmentSwitch("");
        }
        popToBack();
        super.onLeftNavClick();
    }

    @Override
    protected void onRightFunctionClick() {

        // The head's check icon, shown in remove mode, lands here. For selectedLcids [A1, B2] the
        // string becomes "A1,B2," with a trailing comma. Nothing is sent when empty, but the icon
        // is hidden and the button text reset either way.
        if (selectedLcids.size() != 0) {
            String lcids = "";
            for (String lcid: selectedLcids) {
                lcids += lcid + ",";
            }
            removeCompaniesFromGroup(groupId, lcids);
        }
        setHeadRightFuctionIconVisiable(false);
        removeMemberButton.setText("移出成员");
        super.onRightFunctionClick();
    }

    /**
     * Posts the group id, the comma-joined lcids and a fixed role;
     * AttentionGroupDetailRemoveListener gets this fragment and the group id to handle the reply.
     */
    final void removeCompaniesFromGroup(String groupId, String lcids) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("groupId", groupId);
        params.put("lcid", lcids);
        params.put("role", "qijiakeji");
        this.getNetWorkData(new Request(ApiDefinition.DEL_COMPANY_IN_GROUP, params, HttpResponse.class),
                new AttentionGroupDetailRemoveListener(this, groupId));
    }

    /**
     * Prints the user id and group id to standard output, then asks RequestMaker for the group's
     * request with caching on and routes the reply to AttentionGroupDetailCompanyListListener.
     */
    public void loadGroupById(String groupId) {
        System.out.println("FenneTixApplication.getUserInfo().getUserId();" + FenneTixApplication.getUserInfo().getUserId());
        System.out.println("groupId"+groupId);

        Request request = RequestMaker.getInstance().getAttentionGroupById(groupId);
        request.setCache(true);
        this.getNetWorkData(request,
                new AttentionGroupDetailCompanyListListener(this));
    }

    @Override
    public void dealLogicAfterInitView(View view) {

    }

    @Override
    public void onDestroy() {
        // Unregisters the same receiver instance from the same manager it was registered with in
        // dealLogicBeforeInitView.
        FenneTixApplication.getLocalBroadcastManager().unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    @Override
    public void onClickEvent(View v) {

        switch (v.getId()) {

            case R.id.button_click_refresh:
                // When offline, the early return keeps the no-network layout and makes no request.
                if (!NetUtil.isNetworkAvailable(mAct)) {
                    showToastCry("网络不可用,请检查网络连接");
                    return;
                } else {
                    // The no-network layout is hidden as soon as the request is started, before
                    // any reply arrives.
                    loadGroupById(groupId);
                    noNetworkLayout.setVisibility(View.GONE);
                }
                break;

            // This button and btn_attention_addmember_togroup open the same add-member page.
            case R.id.add_attention_memer:

                if (NetUtil.isNetworkAvailable(mAct)) {
                    openAddMemberPage();
                }else {
                    showToastCry("网络不可用,请检查网路连接");
                }
                break;

            case R.id.remove_attention_memer:

                if (NetUtil.isNetworkAvailable(mAct)) {
                    // Before the first load has filled companies it is still empty, so this
                    // shows the toast.
                    if (companies.size() == 0) {
                        showToastCry("暂无企业");
                        return;
                    }

                    // Entering remove mode sets removing, which makes item taps toggle checks
                    // instead of opening a company, and shows the head check icon that triggers
                    // onRightFunctionClick; leaving clears both.
                    if(normalMode) {
                        removing = true;
                        removeMemberButton.setText("取消移出");
                        normalMode = false;
                        setHeadRightFuctionIconVisiable(true);
                        setHeadRightFuctionIcon(R.drawable.common_head_bingo);
                        adapter.setEditMode(true);
                        adapter.notifyDataSetChanged();

                    }
                    else {
                        removing = false;
                        removeMemberButton.setText("移出成员");
                        normalMode = true;
                        setHeadRightFuctionIconVisiable(false);
                        adapter.setEditMode(false);
                        adapter.notifyDataSetChanged();
                    }
                } else{
                    showToastCry("网络不可用,请检查网路连接");
                }
                break;
            case R.id.delete_attention_group:
                if(NetUtil.isNetworkAvailable(mAct)) {
                    // On confirm, AttentionGroupDetailConfirmCallback receives this fragment,
                    // through which deleteGroup can be called.
                    showMutiDialog("确定", "取消", "确认删除该分组吗？",
                            new AttentionGroupDetailConfirmCallback(this));
                }
                else {
                    showToastCry("网络不可用,请检查网路连接");
                }
                break;
            case R.id.btn_attention_addmember_togroup:
                if (NetUtil.isNetworkAvailable(mAct)) {
                    openAddMemberPage();
                }else {
                    showToastCry("网络不可用,请检查网路连接");
                }

                break;
            // Entering search mode swaps the prompt views for the edit field and cancel text,
            // clearing any earlier keyword.
            case R.id.tv_search_show:
                searchEdit.getText().clear();
                showListText.setVisibility(View.GONE);
                searchIcon.setVisibility(View.GONE);
                searchText.setVisibility(View.GONE);
                searchEdit.setVisibility(View.VISIBLE);
                cancelSearchText.setVisibility(View.VISIBLE);
                // Focusable in touch mode must be set first, because in touch mode Android ignores
                // requestFocus on a view that is not.
                searchEdit.setFocusableInTouchMode(true);
                searchEdit.setFocusable(true);
                // 设置焦点
                searchEdit.requestFocus();
                break;
            // Leaving search mode restores the prompt views, sizes the list by whether companies
            // is empty, and rebinds an adapter over the full list.
            case R.id.tv_cancel_search:
                searchNoDataLayout.setVisibility(View.GONE);
                showListText.setVisibility(View.VISIBLE);
                searchIcon.setVisibility(View.VISIBLE);
                searchText.setVisibility(View.VISIBLE);
                searchEdit.setVisibility(View.GONE);
                cancelSearchText.setVisibility(View.GONE);

                if (companies.size() == 0) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mAct, 55.0F));
                    listView.setLayoutParams(params);
                }
                else {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.MATCH_PARENT);
                    listView.setLayoutParams(params);
                }
                InputMethodManager imm = (InputMethodManager)mAct.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                adapter = new CompanyListAdapter(this, mAct, companies, true);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new CompanyItemClickListener(adapter.getCompanies()));
                break;
        }
    }

    /**
     * Posts the group id with the fixed role; AttentionGroupDeleteListener receives this fragment
     * to handle the reply.
     */
    final void deleteGroup(String groupId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", groupId);
        params.put("role", "qijiakeji");

        this.getNetWorkData(new Request(ApiDefinition.DEL_ATTENTION_BY_GROUP, params, HttpResponse.class),
                new AttentionGroupDeleteListener(this));
    }


    /**
     * Opens the add-member page with this group's id and hands it this fragment as its content
     * callback.
     */
    private void openAddMemberPage() {
        Bundle bundle = new Bundle();
        bundle.putString("groupId", groupId);
        AddAttentionMemberFragment addMemberPage = (AddAttentionMemberFragment) openPage(AddAttentionMemberFragment.class.getName(),
                bundle, SuperBaseFragment.Anim.default_anim);
        addMemberPage.setContentCallback(this);
    }

    @Override
    public void onFragmentSwitch(String fragmentName) {

    }

    /**
     * Reloads the group when the StackCallback reports an empty stack, so member changes made
     * elsewhere show here.
     */
    @Override
    public void onStackEmpty() {
        // 重新刷新
        loadGroupById(groupId);
    }

    /**
     * Holds the list the current adapter was built on, so positions resolve against the rows
     * actually shown.
     */
    class CompanyItemClickListener implements AdapterView.OnItemClickListener {

        List<SimpleCompnayInfo> companies;

        public CompanyItemClickListener(List<SimpleCompnayInfo> companies) {
            this.companies = companies;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                            long id) {
            if (removing) {
                // position-2 skips the list's own top row and the added header. An index with no
                // entry in the adapter's checkedMap counts as unchecked.
                if (Boolean.TRUE.equals(adapter.checkedMap.get(position-2))) {
                    adapter.checkedMap.put(position-2, false);
                    selectedLcids.remove(companies.get(position - 2).getLcid());
                }else {
                    adapter.checkedMap.put(position-2, true);
                    selectedLcids.add(companies.get(position-2).getLcid());
                }
                adapter.notifyDataSetChanged();

            } else {
                // Tapping position 2, the first company row, gives index 0.
                int index = position - 2;
                // These values are passed to AttentionDynamicFragment under the keys it is opened
                // with.
                Bundle bundle = new Bundle();
                bundle.putString("lcid", companies.get(index).getLcid());
                bundle.putString("attentionId", companies.get(index).getAttentionId());
                bundle.putString("fei_entname", companies.get(index).getFei_entname());
                bundle.putString("istop", companies.get(index).getIsTop());
                bundle.putString("isread", companies.get(index).getIsRead());
                bundle.putString("updateTimeStr", companies.get(index).getUpdateTimeStr());

                ((InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(view.getWindowToken(), 0);
                openPage(AttentionDynamicFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim, true);
            }

        }
    }

}
