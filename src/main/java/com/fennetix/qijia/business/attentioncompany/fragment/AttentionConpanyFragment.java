/*
 * Shows the companies the user follows in a pull-to-refresh list, with a search header, a
 * sort-and-group popup, swipe menus and a mark-all-read button whose colour and clickability
 * follow the unread companies. initView wires the views and a local broadcast receiver, then
 * either requests the list from the network or shows the copy held in AttentionCompanyCache,
 * depending on the isupdata argument and AppSettings.getAttentionFirst(). AttentionSyncTask parses
 * a list response and stores it on a worker thread, then on the main thread sorts it with
 * sortAttentionList and installs a fresh AttentionListAdapter. The click, search and refresh paths
 * share the field attentionList, the current attentionAdapter and isSearching, which picks between
 * the whole list and the selected group named by groupId and groupTitle. The receiver registered
 * in initView is unregistered in onDestroy.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.attentioncompany.adapter.AttentionListAdapter;
import com.fennetix.qijia.business.attentioncompany.cache.AttentionCompanyCache;
import com.fennetix.qijia.business.businesscardholder.bean.Group;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.framework.base.CompanyInfoListener;
import com.fennetix.qijia.framework.base.StackCallback;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.Request;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.AppSettings;
import com.fennetix.qijia.utils.DensityUtil;
import com.fennetix.qijia.utils.NetUtil;
import com.fennetix.qijia.utils.SharedPrefsUtil;
import com.fennetix.qijia.utils.StringUtils;
import com.fennetix.qijia.utils.Utils;
import com.fennetix.qijia.widget.CitySideBar;
import com.fennetix.qijia.widget.LoadingDialog;
import com.fennetix.qijia.widget.xswipelistview.XListView;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Besides the base fragment, it takes page-stack callbacks (onFragmentSwitch and onStackEmpty both
 * re-request the groups), company callbacks (left as no-ops) and the XListView pull callbacks
 * onRefresh and onLoadMore.
 */
public class AttentionConpanyFragment extends SuperBaseLoadingFragment implements StackCallback, CompanyInfoListener, XListView.XListViewListener {


    /**
     * The list holding the search header added in initView; its adapter is replaced by every load,
     * filter and group switch, so code must read attentionAdapter rather than cache an adapter of
     * its own.
     */
    XListView listView;
    RelativeLayout noDataLayout;
    RelativeLayout noNetworkLayout;
    private Button addMemberButton, refreshButton;
    String responseData;
    private String placeholder = "";
    ImageView emptyImage, searchIcon;
    RelativeLayout addEntToGroupLayout;
    TextView noDataText, listHintView, allCardsText, searchButton, cancelSearchView, searchShowView, allListCountView;
    private TextView myGroupTitle;
    CheckBox checkBox;
    LinearLayout guideContainer;
    ListView groupListView;
    GroupAdapter groupAdapter;
    /**
     * Companies whose isRead is "0", rebuilt from scratch by sortCompanies and sortAttentionList;
     * whether it is empty decides if isReadButton is enabled.
     */
    private List<SimpleCompnayInfo> unreadList;
    String totalCount;
    int pendingCount;
    CitySideBar sideBar;
    EditText searchEditText;
    TextView isReadButton;
    /**
     * Reset to an empty list when the popup's whole-list entry is tapped; buildSectionLetters
     * returns a list of its own and does not write this field.
     */
    List<String> sectionLetters;
    /**
     * Replaced on each load or filter; setupScrollAndSideBar reads its mode, and showGuideOverlay
     * needs it non-null to read the item height.
     */
    AttentionListAdapter attentionAdapter;
    /**
     * The group currently shown; groupId goes to the add-member page, and both are reused to
     * reload that group when a search is cancelled or the list is pulled while isSearching is
     * true.
     */
    String groupTitle, groupId;
    /**
     * Created with the field so onDestroy can unregister the same instance that initView
     * registered.
     */
    private BroadcastReceiver refreshReceiver = new AttentionRefreshReceiver(this);
    private XListView pullListView;
    private int currentIndex = 0;

    /**
     * Built in initView with a reference to this fragment.
     */
    Handler handler;
    /**
     * Both animations are built in dealLogicBeforeInitView, so they are null until that hook has
     * run.
     */
    AlphaAnimation fadeInAnimation;
    AlphaAnimation fadeOutAnimation;

    List<SimpleCompnayInfo> cachedCompanies = new ArrayList<SimpleCompnayInfo>();
    /**
     * Opened in dealLogicBeforeInitView; every cache read and write in this class except
     * updateReadStatusColor goes through this one instance.
     */
    AttentionCompanyCache attentionCache;


    @Override
    public int getContentResouceId() {

        return R.layout.fragment_attention_list;
    }

    @Override
    protected int getTargetId() {

        return 17;
    }

    @Override
    public void dealLogicBeforeInitView() {
        // mAct is set once the fragment is attached, so the cache is opened here and not where
        // the field is declared.
        attentionCache = new AttentionCompanyCache(mAct);
        // Fade-in lasts 100 ms and fade-out 200 ms; setFillAfter keeps the end alpha after the
        // animation stops, so a faded-out view stays invisible instead of snapping back to full
        // opacity.
        fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(100);
        fadeInAnimation.setFillAfter(true);
        fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(200);
        fadeOutAnimation.setFillAfter(true);
    }

    @Override
    public void dealLogicAfterInitView(View contentView) {


    }

    @Override
    public void initView(View contentView) {

        // The header is inflated without a parent and added to the list, so the search box, hint
        // and cancel button scroll with the rows instead of staying fixed.
        View titleView = LayoutInflater.from(mAct).inflate(R.layout.item_attention_list_header, null);
        sideBar = (CitySideBar) contentView.findViewById(R.id.card_info_sidrbar);

        searchIcon = (ImageView) titleView.findViewById(R.id.iv_search_icon);
        searchShowView = (TextView) titleView.findViewById(R.id.tv_search_show);
        isReadButton = (TextView) contentView.findViewById(R.id.btn_isread);

        cancelSearchView = (TextView) titleView.findViewById(R.id.tv_cancel_search);
        checkBox = (CheckBox) contentView.findViewById(R.id.cb_attention_title);

        listHintView = (TextView) titleView.findViewById(R.id.tv_show_list);
        searchEditText = (EditText) titleView.findViewById(R.id.tv_search_short);
        searchButton = (TextView) titleView.findViewById(R.id.tv_search);
        searchButton.setOnClickListener(this);
        listView = (XListView) contentView.findViewById(R.id.xListView_attention_list);
        noDataLayout = (RelativeLayout) contentView.findViewById(R.id.rl_no_data);
        noNetworkLayout = (RelativeLayout) contentView.findViewById(R.id.layout_noInt);
        refreshButton = (Button) contentView.findViewById(R.id.button_click_refresh);
        noDataText = (TextView) contentView.findViewById(R.id.tv_no_data);
        addEntToGroupLayout = (RelativeLayout) contentView.findViewById(R.id.add_ent_to_group);
        addMemberButton = (Button) contentView.findViewById(R.id.btn_attention_addmember_togroup);
        emptyImage = (ImageView) contentView.findViewById(R.id.img_qi);
        guideContainer = (LinearLayout) contentView.findViewById(R.id.attentListlayout);
        addMemberButton.setOnClickListener(this);

        refreshButton.setOnClickListener(this);

        // Loading more is off for good; pull-to-refresh stays off until a list is shown from the
        // cache or a search is cancelled.
        listView.setPullLoadEnable(false);

        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
        // The header goes in before any adapter is set, which older ListView versions require; it
        // is one of the leading positions CompanyItemClickListener subtracts.
        listView.addHeaderView(titleView);
        cancelSearchView.setOnClickListener(this);

        searchShowView.setOnClickListener(this);

        checkBox.setOnClickListener(this);

        handler = new AnimationHandler(this);

        // getArguments() must not be null here, so the fragment has to be opened with an arguments
        // bundle.
        isUpdate = getArguments().getBoolean("isupdata");

        // 注册广播接收器，监听关注状态变化
        IntentFilter refreshFilter = new IntentFilter();
        refreshFilter.addAction("action_refresh_attention_list");
        refreshFilter.addAction("attention_clearhistory");
        refreshFilter.addAction("refresh_attention_home");
        refreshFilter.addAction("action_refresh_attention_list_isread");
        refreshFilter.addAction("action_refresh_attention_list_istop");
        refreshFilter.addAction("CLEAR_CONTENT");
        // Adding the DEFAULT category does not shut out intents that carry no category, because a
        // filter matches whenever every category of the intent is in the filter.
        refreshFilter.addCategory("android.intent.category.DEFAULT");
        FenneTixApplication.getLocalBroadcastManager().registerReceiver(refreshReceiver, refreshFilter);

        // Building the popup starts the group request, so groups are fetched once at creation even
        // if the popup is never opened.
        setupSortPopup();

        searchEditText.setOnFocusChangeListener(new SearchFocusListener(this));

        searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));

        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        // With no network at creation only the no-network layout is shown; the scroll, sidebar,
        // read-button and item-click listeners below are installed only in the other branch.
        if (!NetUtil.isNetworkAvailable(mAct)) {
            noNetworkLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        } else {
            noNetworkLayout.setVisibility(View.GONE);
            try {
                // isUpdate forces a network load; otherwise getAttentionFirst() values 0 and 1
                // load from the network and any other value shows the cache first.
                if (isUpdate) {
                    loadAttentionList("1");
                } else {

                    if (AppSettings.getAttentionFirst() == 0 || AppSettings.getAttentionFirst() == 1) {
                        loadAttentionList("1");
                    } else {
                        loadAttentionFromCache();
                    }
                }
            } catch (DbException e1) {
                e1.printStackTrace();
            }
            // attentionAdapter exists at this point only if the cache path built it synchronously,
            // so the sidebar listener depends on which branch ran above.
            setupScrollAndSideBar();
            checkSharedCompany();
            isReadButton.setOnClickListener(new RefreshClickListener(this));
            // Captures the attentionList reference held at this moment; each later load installs
            // its own listener over the list it shows.
            listView.setOnItemClickListener(new CompanyItemClickListener(attentionList));
        }

    }

    /**
     * Shows the cached list at once when it has rows and falls back to a network load when the
     * cache returns null or an empty list; DbException from the read propagates to the caller.
     */
    void loadAttentionFromCache() throws DbException {
        attentionList = attentionCache.listByAttentionTime();
        if (attentionList != null && attentionList.size() > 0) {

            setupSwipeMenu(1);
            noDataLayout.setVisibility(View.GONE);
            if (attentionList.size() != 0) {
                checkBox.setText("关注列表(" + attentionList.size() + ")");
            }

            // sortAttentionList reorders the field in place, so it has to run after the assignment
            // above and before the adapter is built over the same list.
            sortAttentionList();
            // Full-size params undo the 55 dp height that the empty and no-result states give the
            // list.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
            listView.setLayoutParams(params);
            attentionAdapter = new AttentionListAdapter(this, mAct, attentionList);
            listView.setAdapter(attentionAdapter);
            listView.setPullRefreshEnable(true);
            listView.setOnItemClickListener(new CompanyItemClickListener(
                    attentionAdapter.getCompanies()));
            // The Handler is created on the calling (main) thread and runs DelayedListLoadTask 500
            // ms later, after the adapter is set.
            new Handler().postDelayed(new DelayedListLoadTask(this), 500);
        } else {
            loadAttentionList("1");
        }
    }

    /**
     * The scroll listener is installed on every call; the sidebar letter listener only when an
     * adapter exists and its mode is 2.
     */
    final void setupScrollAndSideBar() {
        listView.setOnScrollListener(new ListScrollListener(this));
        if(attentionAdapter != null) {
            if(attentionAdapter.mode == 2) {
                sideBar.setOnTouchingLetterChangedListener(new SideBarTouchListener(this));
            }
        }
    }

    // 设置滑动菜单
    void setupSwipeMenu(int isReadFlag) {
        if (isReadFlag == 1) {
            CancelFollowSwipeMenuCreator creator = new CancelFollowSwipeMenuCreator(this);

            listView.setMenuCreator(creator);

            listView.setOnMenuItemClickListener(new MenuItemClickListener(this));
        } else {
            FollowSwipeMenuCreator creator = new FollowSwipeMenuCreator(this);

            listView.setMenuCreator(creator);

            listView.setOnMenuItemClickListener(new ItemMenuClickListener(this));

        }


    }

    /**
     * Compares the section as a character code with the first letter of each upper-cased lcid and
     * returns the first match, or -1. For example section 'B' (66) matches an lcid starting "b",
     * which upper-cases to "B". Each lcid must be non-null and non-empty.
     */
    public int findLetterPosition(int section, List<SimpleCompnayInfo> attentionList) {
        for (int i = 0; i < attentionList.size(); i++) {
            String sortStr = attentionList.get(i).getLcid().toUpperCase();
            char firstChar = sortStr.charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;

    }

    /**
     * Unlike cancelFollow, this request is sent without hiding the soft keyboard.
     */
    final void markAllRead() {
        getNetWorkDataNotHideKeyBoard(
                RequestMaker.getInstance().readAllCompany(), new ReadAllResponseListener(this));
    }

    /**
     * Needs a logged-in user, otherwise only a toast is shown; the request is keyed by the
     * company's lcid, and the company itself goes to CancelFollowListener.
     */
    protected void cancelFollow(SimpleCompnayInfo attentionCP) {
        getApplication();
        if (FenneTixApplication.getUserInfo() == null) {
            showToastSmile("请先登录");
        } else {
            getNetWorkData(RequestMaker.getInstance().getCancelFavoriteRequest(attentionCP.getLcid()), new CancelFollowListener(this, attentionCP));
        }
    }

    /**
     * Reorders attenList in place and returns the section labels, or null for a null or empty
     * list. Companies whose pinyin starts with a letter come first, the rest after, each group
     * keeping its order; null entries and entries with null pinyin are dropped by the clear below.
     * Pinyin "b1","1x","a2","b3" becomes "b1","a2","b3","1x" with labels "b","a","b","#".
     */
    final List<String> buildSectionLetters(List<SimpleCompnayInfo> attenList) {
        List<String> sectionLetters = null;
        if (attenList != null && attenList.size() > 0) {
            sectionLetters = new ArrayList<String>();
            List<SimpleCompnayInfo> listLetter = new ArrayList<SimpleCompnayInfo>();
            List<SimpleCompnayInfo> listNumber = new ArrayList<SimpleCompnayInfo>();
            for (SimpleCompnayInfo simpleCompnayInfo : attenList) {
                if (null != simpleCompnayInfo) {
                    if (null != simpleCompnayInfo.getFei_entname_py()) {
                        if (!(simpleCompnayInfo.getFei_entname_py().charAt(0) + "").matches("[A-Za-z]")) {
                            listNumber.add(simpleCompnayInfo);
                        } else {
                            listLetter.add(simpleCompnayInfo);
                        }
                    }
                }
            }
            // Refilling the caller's list means the adapter and click listener built over it see
            // the new order without being handed a new list.
            attenList.clear();
            attenList.addAll(listLetter);
            attenList.addAll(listNumber);
            for (int i = 0; i < attenList.size(); i++) {
                String simplePinyin = attenList.get(i).getFei_entname_py();
                if (TextUtils.isEmpty(simplePinyin)) {
                    simplePinyin = "#";
                    sectionLetters.add("#");
                }if (simplePinyin.matches("[0-9]")) {
                    simplePinyin = "#";
                    sectionLetters.add("#");
                }
                char firstChar = simplePinyin.charAt(0);
                if (!(firstChar + "").matches("[A-Za-z]")) {
                    sectionLetters.add("#");
                } else {
                    // A letter label is added only where the initial differs from the previous
                    // row's, compared case-sensitively, so "a" and "A" start separate sections.
                    if (i == 0) {
                        sectionLetters.add(firstChar + "");
                    } else if (attenList != null && attenList.size() > 0 && attenList.get(i - 1).getFei_entname_py() != null && attenList.get(i - 1).getFei_entname_py().charAt(0) != firstChar) {
                        sectionLetters.add(firstChar + "");
                    }
                }
            }
        }
        return sectionLetters;
    }

    /**
     * Reads the JSON stored under "shareCompanyFromJS" and, when it is not empty, hands it to
     * OpenCompanyDetailRunnable 500 ms later on the main thread.
     */
    private void checkSharedCompany() {
        String shareJson = SharedPrefsUtil.getStringOrDefault(
                "shareCompanyFromJS", "");
        if (!StringUtils.isEmpty(shareJson)) {
            new Handler().postDelayed(new OpenCompanyDetailRunnable(this, shareJson), 500);
        }
    }

    /**
     * The popup is created once here and reused by toggleSortPopup; the check-change listener is
     * installed after it exists.
     */
    public void setupSortPopup() {

        sortPopup = createSortPopup();
        checkBox.setOnCheckedChangeListener(new CheckedToggleListener(this));
    }

    /**
     * Keeps the companies whose name contains the query as a case-sensitive substring; companies
     * with a null name are kept. fromGroup picks allCompanies, otherwise attentionList, and the
     * source is copied first so it is not changed. Query "Tech" keeps "Acme Tech" and drops "acme
     * tech". Pull-to-refresh is off until the search is cancelled.
     */
    public void filterCompanies(String queryString, boolean fromGroup) {
        listView.setPullRefreshEnable(false);
        if (fromGroup) {

            List<SimpleCompnayInfo> filteredList = new ArrayList<SimpleCompnayInfo>();
            filteredList.addAll(allCompanies);
            for (Iterator<SimpleCompnayInfo> it = filteredList.iterator(); it.hasNext(); ) {
                SimpleCompnayInfo simpleCompnayInfo = it.next();
                if (simpleCompnayInfo.getFei_entname() != null) {
                    if (!simpleCompnayInfo.getFei_entname().contains(queryString)) {
                        it.remove();
                    }
                }

            }
            ((InputMethodManager) mAct.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
            // With no match the list is cut to a fixed 55 dp height and the no-data layout says
            // nothing was found; a match restores full size.
            if (filteredList.size() == 0) {

                addEntToGroupLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
                noDataText.setText("没有找到相关企业");
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.FILL_PARENT, DensityUtil.dip2px(mAct, 55));
                listView.setLayoutParams(params);
            } else {
                noDataLayout.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
                listView.setLayoutParams(params);
            }

            // The new adapter gets the keyword, and the click listener below gets the same
            // filtered list so positions line up with the rows.
            attentionAdapter = new AttentionListAdapter(this, mAct,
                    filteredList);
            attentionAdapter.setKeyword(queryString);
            listView.setAdapter(attentionAdapter);
            // Any failure reading unread state from the cache is logged, leaving the button colour
            // as it was while the filtered list still shows.
            try {
                updateReadStatusColor(attentionAdapter.getCompanies());
            } catch (Exception e) {
                e.printStackTrace();
            }

            listView.setOnItemClickListener(new CompanyItemClickListener(filteredList));

        } else {
            // Same steps as the branch above, run over the whole followed list.
            List<SimpleCompnayInfo> filteredList = new ArrayList<SimpleCompnayInfo>();
            filteredList.addAll(attentionList);
            for (Iterator<SimpleCompnayInfo> it = filteredList.iterator(); it.hasNext(); ) {
                SimpleCompnayInfo simpleCompnayInfo = it.next();
                if (simpleCompnayInfo.getFei_entname() != null) {
                    if (!simpleCompnayInfo.getFei_entname().contains(queryString)) {
                        it.remove();
                    }
                }
            }
            ((InputMethodManager) mAct.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
            if (filteredList.size() == 0) {
                addEntToGroupLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
                noDataText.setText("没有找到相关企业");
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.FILL_PARENT, DensityUtil.dip2px(mAct, 55));
                listView.setLayoutParams(params);
            } else {
                noDataLayout.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
                listView.setLayoutParams(params);
            }

            attentionAdapter = new AttentionListAdapter(this, mAct,
                    filteredList);
            attentionAdapter.setKeyword(queryString);
            listView.setAdapter(attentionAdapter);
            try {
                updateReadStatusColor(attentionAdapter.getCompanies());
            } catch (Exception e) {
                e.printStackTrace();
            }


            listView.setOnItemClickListener(new CompanyItemClickListener(filteredList));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPageRefresh() {

        super.onPageRefresh();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initView, so the receiver stops getting broadcasts once
        // the fragment is destroyed.
        if (refreshReceiver != null) {
            FenneTixApplication.getLocalBroadcastManager().unregisterReceiver(refreshReceiver);
        }
        super.onDestroy();
    }

    /**
     * **************点击事件处理**********************
     */
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            // With a network the list and groups are requested again and the no-network layout is
            // hidden; without one only a toast appears.
            case R.id.button_click_refresh:
                if (NetUtil.isNetworkAvailable(mAct)) {
                    loadAttentionList("1");
                    loadGroups();
                    noNetworkLayout.setVisibility(View.GONE);
                } else {
                    showToastCry("网络不可用,请检查网络连接");
                }
                //刷新数据
                break;
            case R.id.btn_attention_addmember_togroup:
                // groupId is the group last selected and can still be null if none has been.
                Bundle bundle = new Bundle();
                bundle.putString("groupId", groupId);
                //添加关注企业到组别中
                AddAttentionMemberFragment fragment = (AddAttentionMemberFragment) openPage(AddAttentionMemberFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim);
                fragment.setContentCallback(this);
                break;
            case R.id.tv_search:
                // The trimmed text filters the selected group when isSearching is true and the
                // whole list otherwise; blank input only shows a toast.
                String content = searchEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    filterCompanies(content, isSearching);
                } else {
                    showToastCry("请输入搜索内容");
                }
                break;

            case R.id.tv_search_show:
                listHintView.setVisibility(View.GONE);
                searchIcon.setVisibility(View.GONE);
                searchShowView.setVisibility(View.GONE);
                searchEditText.setVisibility(View.VISIBLE);
                cancelSearchView.setVisibility(View.VISIBLE);
                // In touch mode requestFocus only succeeds on a view focusable in touch mode, so
                // that flag is set before the request.
                searchEditText.setFocusableInTouchMode(true);
                searchEditText.setFocusable(true);
                searchEditText.requestFocus();

                break;
            // Restores the header, clears the query and hides the keyboard, then reloads the group
            // from the network when isSearching is true, or the whole list from the cache
            // otherwise.
            case R.id.tv_cancel_search:
                listView.setPullRefreshEnable(true);
                noDataLayout.setVisibility(View.GONE);
                searchEditText.getText().clear();
                listHintView.setVisibility(View.VISIBLE);
                searchIcon.setVisibility(View.VISIBLE);
                searchShowView.setVisibility(View.VISIBLE);
                searchEditText.setVisibility(View.GONE);
                cancelSearchView.setVisibility(View.GONE);
                ((InputMethodManager) mAct.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(v.getWindowToken(), 0);
                if (isSearching) {
                    loadGroupAttention(groupTitle, groupId);
                } else {
                    try {
                        loadAttentionFromCache();
                    } catch (DbException e1) {
                        e1.printStackTrace();
                    }
                }
                break;
            // Leaves group view: isSearching is cleared, the add-to-group bar hidden, the list
            // reloaded from the cache and the popup, which is showing when this entry is tapped,
            // dismissed by toggleSortPopup.
            case R.id.all_list_count:
                addEntToGroupLayout.setVisibility(View.GONE);
                isSearching = false;
                if (attentionList != null) {
                    if (attentionList.size() != 0) {
                        checkBox.setText("关注列表(" + attentionList.size() + ")");
                    }
                }
                listHintView.setText("在关注列表中搜索");
                sectionLetters = new ArrayList<String>();

                setupScrollAndSideBar();

                try {
                    loadAttentionFromCache();
                } catch (DbException e1) {
                    e1.printStackTrace();
                }
                toggleSortPopup();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRightMoreClick() {

        super.onRightMoreClick();
    }

    private PopupWindow sortPopup;

    /**
     * Builds the sort-and-group popup: a sort list, a whole-list entry, the group list and an
     * edit-groups row, each with its own listener.
     */
    private PopupWindow createSortPopup() {
        View conentView = LayoutInflater.from(mAct).inflate(
                R.layout.popwindow_carinfomain_head, null);

        allCardsText = (TextView) conentView.findViewById(R.id.center_pop_text_allcards);

        ListView titleListView = (ListView) conentView.findViewById(R.id.list_sort_cardinfos);
        // The order of these titles fixes the positions SortModeItemClickListener receives: 0 is
        // sort by attention time, 1 by company name.
        List<String> basisList = new ArrayList();
        basisList.add("按关注时间");
        basisList.add("按公司名称");
        SortAdapter sortAdapter = new SortAdapter(basisList);
        titleListView.setAdapter(sortAdapter);


        allListCountView = (TextView) conentView.findViewById(R.id.all_list_count);

        allListCountView.setVisibility(View.VISIBLE);
        allListCountView.setText("关注列表");

        allListCountView.setOnClickListener(this);

        allCardsText.setVisibility(View.GONE);

        myGroupTitle = (TextView) conentView.findViewById(R.id.tv_my_type);
        myGroupTitle.setText("我的分组");

        DisplayMetrics metric = new DisplayMetrics();
        mAct.getWindowManager().getDefaultDisplay().getMetrics(metric);
        final PopupWindow popupWindow;
        // The popup is 200 dp wide; it is 310 dp tall when densityDpi is at most 320 and xdpi at
        // least 260, else 300 dp. densityDpi 320 with xdpi 294 gives 310 dp.
        if (metric.densityDpi <= 320 && metric.xdpi >= 260) {
            popupWindow = new PopupWindow(conentView,
                    DensityUtil.dip2px(mAct, 200),
                    DensityUtil.dip2px(mAct, 310));
        } else {
            popupWindow = new PopupWindow(conentView, DensityUtil.dip2px(mAct, 200),
                    DensityUtil.dip2px(mAct, 300));
        }
        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // On older platform versions outside touches only dismiss a PopupWindow that has a
        // background drawable, so an empty BitmapDrawable is set.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.setOnDismissListener(new PopupDismissListener(this));

        allCardsText = (TextView) conentView.findViewById(R.id.center_pop_text_allcards);

        allCardsText.setOnClickListener(new SearchClickListener(this));

        groupListView = (ListView) conentView.findViewById(R.id.list_sort_mygroup);

        // Starts the group request while the popup is being built; the list view it will fill is
        // looked up just above.
        loadGroups();

        groupListView.setOnItemClickListener(new GroupItemClickListener(this));

        titleListView.setOnItemClickListener(new SortModeItemClickListener(this));

        LinearLayout editGroupLayout = (LinearLayout) conentView.findViewById(R.id.edit_mygroup);


        editGroupLayout.setOnClickListener(new ClearSearchClickListener(this));
        return popupWindow;
    }

    /**
     * Lists the sort titles in item_sortted_basis rows, reusing recycled rows through ViewHolder.
     */
    private class SortAdapter extends BaseAdapter {

        private List<String> titles;

        public SortAdapter(List<String> sortTitles) {
            this.titles = sortTitles;
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public Object getItem(int position) {
            return titles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mAct).inflate(
                        R.layout.item_sortted_basis, null);
                holder = new ViewHolder();
                holder.nameView = (TextView) convertView
                        .findViewById(R.id.item_sorttedbasis_text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.nameView.setText(titles.get(position));
            return convertView;
        }
    }

    /**
     * Row holder shared by SortAdapter and GroupAdapter.
     */
    private class ViewHolder {
        private TextView nameView;
        private RadioButton radioButton;
    }

    /**
     * Gives every company with an empty pinyin the value "#", so the comparator and
     * findPinyinLetterPosition always see a first character, then sorts in place and sets sorted;
     * a null or empty list is left alone and sorted unchanged.
     */
    final void preparePinyinSort(List<SimpleCompnayInfo> attentionList) {
        if (attentionList != null && attentionList.size() != 0) {
            for (SimpleCompnayInfo simpleCompnayInfo : attentionList) {

                if (StringUtils.isEmpty(simpleCompnayInfo.getFei_entname_py())) {
                    if (StringUtils.isEmpty(simpleCompnayInfo.getFei_entname_py())) {
                        simpleCompnayInfo.setFei_entname_py("#");
                    } else {
                        simpleCompnayInfo.setFei_entname_py(simpleCompnayInfo.getFei_entname_py().charAt(0) + "");
                    }
                }
            }
            Collections.sort(attentionList, new PinyinComparator3(this));
            sorted = true;
        }
    }

    /**
     * Same lookup as findLetterPosition but on pinyin; after preparePinyinSort no pinyin is empty,
     * and section '#' (35) finds the first company whose pinyin was set to "#".
     */
    public int findPinyinLetterPosition(int section, List<SimpleCompnayInfo> attentionList) {
        for (int i = 0; i < attentionList.size(); i++) {
            String sortStr = attentionList.get(i).getFei_entname_py().toUpperCase();
            char firstChar = sortStr.charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;

    }

    /**
     * Sorts the field in place; a null or empty list is left as is.
     */
    protected void sortByAttentionTime() {
        if (attentionList != null && !attentionList.isEmpty()) {
            Collections.sort(attentionList, new AttentionTimeComparator(this));
        }
    }

    final void toggleSortPopup() {
        // Null until setupSortPopup has run from initView.
        if (sortPopup != null) {
            if (sortPopup.isShowing()) {
                sortPopup.dismiss();
            } else {
                // Hidden, the group list is detached and misses changes to its groups; shown again
                // it would keep its old size and rows unless laid out anew.
                groupListView.requestLayout();
                // The window's decor view supplies the anchor token; it is there whether or not a
                // view holds focus.
                sortPopup.showAtLocation(mAct.getWindow().getDecorView(), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, DensityUtil.dip2px(mAct, 70));
            }
        }
    }

    /**
     * The request may be answered from the network cache; isread is passed on to
     * CompanyListLoadingListener, and every caller shown passes "1".
     */
    void loadAttentionList(String isread) {
        Request request = RequestMaker.getInstance().getAttentionListRequest();
        request.setCache(true);
        getNetWorkData(request, new CompanyListLoadingListener(this, isread));
    }

    /**
     * Copies isRead from the cached company with the same lcid onto each fresh company, so read
     * marks kept locally survive a server reload; companies absent from the cache keep the server
     * value. If the cache holds one lcid twice, the later entry wins. Each fresh lcid must be
     * non-null. The same list instance is returned.
     */
    final List<SimpleCompnayInfo> syncReadStatus(List<SimpleCompnayInfo> attentionList) throws DbException {

        List<SimpleCompnayInfo> cachedList = attentionCache.listByAttentionTime();
        if(cachedList != null && attentionList != null) {
           if(attentionList.size() > 0) {
               for(SimpleCompnayInfo simpleCompnayInfo : attentionList) {
                   for(SimpleCompnayInfo cachedCompanyInfo : cachedList) {
                       if(simpleCompnayInfo.getLcid().equals(cachedCompanyInfo.getLcid())) {
                           simpleCompnayInfo.setIsRead(cachedCompanyInfo.getIsRead());
                       }
                   }
               }
           }
        }
        return attentionList;
    }

    /**
     * A null or empty list leaves the cache untouched. The unread companies are read before
     * clearTable, since afterwards the table is empty; onCompaniesSaved gets that snapshot, then
     * persistAndRefresh writes the new list.
     */
    public void saveAttentionList(List<SimpleCompnayInfo> attentionList) throws DbException {

        if (attentionList != null && attentionList.size() > 0) {
            attentionCache.listByAttentionTime();
            List<SimpleCompnayInfo> unreadCompanies = attentionCache.listUnread();
            attentionCache.clearTable();
            onCompaniesSaved(attentionList, unreadCompanies);
            persistAndRefresh(attentionList);


        }
    }

    /**
     * Empty hook; it gets the new list and the unread companies from the cache before it was
     * cleared.
     */
    void onCompaniesSaved(List<SimpleCompnayInfo> attentionList, List<SimpleCompnayInfo> unreadCompanies) {

    }

    /**
     * Set by preparePinyinSort once a non-empty list has been sorted by pinyin.
     */
    boolean sorted = false;

    /**
     * Reorders in place with pinned companies (isTop "1") first and the rest after, each keeping
     * its order; a company with null isTop is dropped. [A isTop "0", B isTop "1", C isTop null]
     * becomes [B, A]. unreadList and isReadButton are updated from the same pass.
     */
    public void sortCompanies(List<SimpleCompnayInfo> attentionList) {


        if (attentionList != null && attentionList.size() > 0) {
            List<SimpleCompnayInfo> attList = new ArrayList<SimpleCompnayInfo>();
            List<SimpleCompnayInfo> topList = new ArrayList<SimpleCompnayInfo>();
            List<SimpleCompnayInfo> untopList = new ArrayList<SimpleCompnayInfo>();
            unreadList = new ArrayList<SimpleCompnayInfo>();
            unreadList.clear();
            attList.addAll(attentionList);
            for (int i = 0; i < attentionList.size(); i++) {
                if (attentionList.get(i).getIsTop() != null) {
                    if (attentionList.get(i).getIsTop().equals("1")) {
                        topList.add(attentionList.get(i));
                    } else {
                        untopList.add(attentionList.get(i));
                    }
                    if (attentionList.get(i).getIsRead() != null) {
                        if (attentionList.get(i).getIsRead().equals("0")) {
                            unreadList.add(attentionList.get(i));
                        }
                    }
                }
            }
            if (unreadList != null) {
                if (unreadList.size() > 0) {
                    // Unread companies make the button blue and clickable; none leave it in the
                    // group-count colour and not clickable.
                    isReadButton.setTextColor(getResources().getColor(
                            R.color.me_text_blue));
                    isReadButton.setClickable(true);
                } else {
                    isReadButton.setTextColor(getResources().getColor(
                            R.color.editgroup_groupCount));
                    isReadButton.setClickable(false);
                }
            }
            attentionList.clear();
            attentionList.addAll(topList);
            attentionList.addAll(untopList);
        }

    }

    /**
     * The given list is refilled in place with the list re-read from the cache in attention-time
     * order; it is resorted once it is shown. A DbException leaves the given list as it was.
     */
    private void persistAndRefresh(List<SimpleCompnayInfo> attentionList) {
        try {
            attentionCache.saveAll(attentionList);
            List<SimpleCompnayInfo> savedList = attentionCache.listByAttentionTime();
            attentionList.clear();
            attentionList.addAll(savedList);
        } catch (DbException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reorders the field in place: pinned unread (isTop "1", isRead "0"), then other pinned, then
     * unpinned in original order. A null isTop becomes "0" first, so no company is dropped. [A
     * 0/"0", B 1/"1", C 1/"0", D null/"1"] (isTop/isRead) becomes [C, B, A, D], and unreadList is
     * [A, C].
     */
    final void sortAttentionList() {
        {
            List<SimpleCompnayInfo> readIstopList = new ArrayList<SimpleCompnayInfo>();
            List<SimpleCompnayInfo> unreadIstopList = new ArrayList<SimpleCompnayInfo>();
            List<SimpleCompnayInfo> readUnTopList = new ArrayList<SimpleCompnayInfo>();
            List<SimpleCompnayInfo> untopList = new ArrayList<SimpleCompnayInfo>();
            unreadList = new ArrayList<SimpleCompnayInfo>();
            unreadList.clear();
            // For a null attentionList unreadList ends up empty but the button is left as it was.
            if (attentionList != null) {
                for (int i = 0; i < attentionList.size(); i++) {
                    if (attentionList.get(i).getIsTop() == null) {
                        attentionList.get(i).setIsTop("0");
                    }
                    if (attentionList.get(i).getIsTop() != null) {
                        if (attentionList.get(i).getIsTop().equals("1")) {
                            if ("0".equals(attentionList.get(i).getIsRead())) {
                                unreadIstopList.add(attentionList.get(i));
                            } else {
                                readIstopList.add(attentionList.get(i));
                            }

                        } else {
                            untopList.add(attentionList.get(i));
                        }
                        if (attentionList.get(i).getIsRead() != null) {
                            if (attentionList.get(i).getIsRead().equals("0")) {
                                unreadList.add(attentionList.get(i));
                            }
                        }
                    }
                }
                if (unreadList != null) {
                    if (unreadList.size() > 0) {
                        isReadButton.setTextColor(getResources().getColor(
                                R.color.me_text_blue));
                        isReadButton.setClickable(true);
                    } else {
                        isReadButton.setTextColor(getResources().getColor(
                                R.color.editgroup_groupCount));
                        isReadButton.setClickable(false);
                    }
                }
                attentionList.clear();
                attentionList.addAll(unreadIstopList);
                attentionList.addAll(readIstopList);
                attentionList.addAll(untopList);
                attentionList.addAll(readUnTopList);
            }
        }
    }

    /**
     * The list filterCompanies searches when fromGroup is true.
     */
    List<SimpleCompnayInfo> allCompanies;
    List<Group> groups = new ArrayList<Group>();

    /**
     * The group response is handled by CompanyGroupLoadingListener and may come from the network
     * cache.
     */
    final void loadGroups() {
        Request request = RequestMaker.getInstance().getAttentionByAllGroup();
        request.setCache(true);
        getNetWorkData(request, new CompanyGroupLoadingListener(this));
    }

    /**
     * Same request as loadGroups, with the response going to AttentionCompanyListListener; called
     * from the page-stack callbacks.
     */
    private void refreshGroups(boolean fromStackEmpty) {
        Request request = RequestMaker.getInstance().getAttentionByAllGroup();
        request.setCache(true);
        getNetWorkData(request, new AttentionCompanyListListener(this));
    }

    /**
     * Shows each group as its name, four spaces and its count; group "Clients" with count 3 reads
     * "Clients    3".
     */
    class GroupAdapter extends BaseAdapter {

        private List<Group> groups;

        public GroupAdapter(List<Group> e) {
            this.groups = e;
        }

        @Override
        public int getCount() {
            return groups.size();
        }

        @Override
        public Object getItem(int position) {
            return groups.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mAct).inflate(
                        R.layout.item_sortted_basis, null);
                // The row is inflated without a parent, so the layout params from its XML root are
                // dropped; full width and wrapped height are set explicitly.
                convertView.setLayoutParams(new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.FILL_PARENT,
                        AbsListView.LayoutParams.WRAP_CONTENT));
                holder = new ViewHolder();
                holder.nameView = (TextView) convertView
                        .findViewById(R.id.item_sorttedbasis_text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.nameView.setText(groups.get(position).getName() + "    " + groups.get(position).getCount());
            return convertView;
        }
    }

    /**
     * Fetches one group's companies by id; the group name goes to SearchResultListener with the
     * response.
     */
    public void loadGroupAttention(String groupName, String groupId) {
        Request request = RequestMaker.getInstance().getAttentionGroupById(groupId);
        request.setCache(true);
        getNetWorkData(request, new SearchResultListener(this, groupName));
    }

    @Override
    public void onFragmentSwitch(String result) {
        refreshGroups(true);
    }


    @Override
    public void onNameSelected(String name) {

    }

    @Override
    public void onCompanyInfo(SimpleCompnayInfo compnayInfo) {

    }

    @Override
    public void onStackEmpty() {
        refreshGroups(true);
    }

    // xlistview 刷新，加载回调
    @Override
    public void onRefresh() {
        if (isSearching) {
            if(searchEditText.isShown()) {
                return;
            } else {
                loadGroupAttention(groupTitle, groupId);
                loadGroups();
            }
            listView.stopRefresh();
        } else {
            if (searchEditText.isShown()) {
                return;
            } else {
                checkRedDot();
            }
        }
        listView.stopRefresh();
    }

    @Override
    public void onLoadMore() {
    }

    private void checkRedDot() {
        // The response goes to AttentionListLoadListener.
        getNetWorkData(RequestMaker.getInstance().isHaveRedDot(), new AttentionListLoadListener(this));
    }

    /**
     * 展现遮罩视图到关注列表中
     */
    void showGuideOverlay() {

        //通过设置状态给引导页加个遮罩层
        guideContainer.setVisibility(View.VISIBLE);


        LinearLayout layoutContainer = new LinearLayout(mAct);

        layoutContainer.setOrientation(LinearLayout.VERTICAL);

        int left[] = new int[2];
        // Screen coordinates, so the top band's height includes the status bar and anything drawn
        // above the list.
        listView.getLocationOnScreen(left);

        int locationLeft = left[0];

        int locationTop = left[1];

        LinearLayout guide_layout = new LinearLayout(mAct);

        ViewGroup.LayoutParams layoutTop = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, locationTop + mAct.getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin));

        guide_layout.setLayoutParams(layoutTop);

        guide_layout.setBackgroundResource(R.drawable.zhezhao_bg_android);

        /**
         * 第二层布局
         */
        LinearLayout otherLayout = new LinearLayout(mAct);
        // The middle band is one adapter row tall less margin_10, so the tap targets line up with
        // the first company row.
        int attentionHeight = attentionAdapter.getItemHeight() - mAct.getResources().getDimensionPixelOffset(R.dimen.margin_10);
        ViewGroup.LayoutParams layoutMid = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, attentionHeight);

        otherLayout.setLayoutParams(layoutMid);

        otherLayout.setOrientation(LinearLayout.HORIZONTAL);

        // 左边
        ImageView leftClickView = new ImageView(mAct);
        LinearLayout.LayoutParams paramsLeft = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, attentionHeight);
        leftClickView.setLayoutParams(paramsLeft);
        leftClickView.setBackgroundResource(R.drawable.zhezhao_qiyexiangqing_android);
        // The left image opens company details and the right one, which fills the rest of the
        // width, opens dynamics, each through its own listener.
        leftClickView.setOnClickListener(new OpenCompanyDetailClickListener(this));


        ImageView rightClickView = new ImageView(mAct);

        LinearLayout.LayoutParams paramsRight = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, attentionHeight);

        rightClickView.setLayoutParams(paramsRight);

        rightClickView.setBackgroundResource(R.drawable.zhezhao_qiyexiangqing_android);

        rightClickView.setOnClickListener(new OpenDynamicClickListener(this));
        // 添加两个不同功能的点击部分
        otherLayout.addView(leftClickView);
        otherLayout.addView(rightClickView);

        /**
         * 第三层布局
         */
        LinearLayout topAndBottomLayout = new LinearLayout(mAct);

        topAndBottomLayout.setOrientation(LinearLayout.HORIZONTAL);

        // decodeResource scales the bitmap to the device density, so this height is in the same
        // pixels as the image shown in the band; the whole bitmap is decoded only to read it.
        int guideImagBheight = BitmapFactory.decodeResource(getResources(),
                R.drawable.qiyexiangiqng_yindao_android).getHeight();


        LinearLayout.LayoutParams topAndBottomLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, guideImagBheight);

        topAndBottomLayout.setLayoutParams(topAndBottomLayoutParams);

        ImageView leftTopImage = new ImageView(mAct);
        leftTopImage.setImageResource(R.drawable.qiyexiangiqng_yindao_android);
        leftTopImage.setPadding(mAct.getResources()
                .getDimensionPixelOffset(R.dimen.activity_horizontal_margin), 0, 0, 0);
        ImageView rightBottomImage = new ImageView(mAct);
        rightBottomImage.setImageResource(R.drawable.gengxindongtai_yindao_android);
        rightBottomImage.setPadding(mAct.getResources()
                .getDimensionPixelOffset(R.dimen.activity_horizontal_margin), 0, 0, 0);
        topAndBottomLayout.addView(leftTopImage);
        topAndBottomLayout.addView(rightBottomImage);
        topAndBottomLayout.setBackgroundResource(R.drawable.zhezhao_bg_android);

        /**
         * 第四层布局
         */
        LinearLayout guide_layout_bottom = new LinearLayout(mAct);

        // A fixed 5000 px, not derived from the screen height.
        ViewGroup.LayoutParams layoutDown = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 5000);

        guide_layout_bottom.setLayoutParams(layoutDown);

        guide_layout_bottom.setBackgroundResource(R.drawable.zhezhao_bg_android);

        layoutContainer.addView(guide_layout);

        layoutContainer.addView(otherLayout);

        layoutContainer.addView(topAndBottomLayout);

        layoutContainer.addView(guide_layout_bottom);

        guideContainer.addView(layoutContainer);

        guideContainer.setOnClickListener(new ClosePanelClickListener(this));


    }

    /**
     * Enables the read button when any shown company's lcid is in the cache's unread list,
     * ignoring the isRead values on the shown objects. A null list on either side leaves it
     * disabled. A new cache instance is opened on each call, and DbException propagates.
     */
    void updateReadStatusColor(List<SimpleCompnayInfo> shownCompanies) throws DbException {
        List<SimpleCompnayInfo> unreadCompanies = new ArrayList<SimpleCompnayInfo>();
        AttentionCompanyCache companyCache = new AttentionCompanyCache(mAct);
        unreadCompanies = companyCache.listUnread();
        boolean hasUnread = false;
        if (shownCompanies != null && unreadCompanies != null) {
            for (SimpleCompnayInfo shown : shownCompanies) {
                for (SimpleCompnayInfo unread : unreadCompanies) {
                    if (shown.getLcid().equals(unread.getLcid())) {
                        hasUnread = true;
                    }
                }
            }
        }
        if (hasUnread) {
            isReadButton.setTextColor(getResources().getColor(
                    R.color.me_text_blue));
            isReadButton.setClickable(true);
        } else {
            isReadButton.setTextColor(getResources().getColor(
                    R.color.editgroup_groupCount));
            isReadButton.setClickable(false);
        }
    }
    boolean isUpdate;
    List<SimpleCompnayInfo> attentionList;
    /**
     * True selects the group branch in search, cancel and pull-to-refresh; cleared when the
     * whole-list entry is tapped.
     */
    boolean isSearching = false;
    boolean showAnimationEnabled = true;
    boolean hideAnimationEnabled = true;

    /**
     * Parses a list response off the main thread, stores it and then shows it. The constructor
     * runs on the caller's thread and shows a cancelable loading dialog at once, so the task has
     * to be created on the main thread.
     */
    class AttentionSyncTask extends AsyncTask<String, Boolean, List<SimpleCompnayInfo>> {

        /**
         * Context passed to the constructor.
         */
        Context context;
        /**
         * Loading dialog shown while the list is synchronized.
         */
        LoadingDialog loadingDialog;
        final AttentionConpanyFragment fragment = AttentionConpanyFragment.this;

        public AttentionSyncTask(Context context) {
            this.context = context;
            loadingDialog = new LoadingDialog(context, "数据同步中...", R.anim.loading);
            loadingDialog.setCancelable(true);
            loadingDialog.show();
        }

        @Override
        protected List<SimpleCompnayInfo> doInBackground(String... params) {
            // The whole job is in parseResponse, so the cache write in saveAttentionList happens
            // on the worker thread too.
            return parseResponse(params);
        }

        @Override
        protected void onPreExecute() {
        }

        protected void handleProgress(Boolean... values) {
        }

        /**
         * Runs on the worker thread and leaves the fragment's fields and views alone; the list it
         * returns becomes attentionList in onPostExecute. If parsing fails, the previous
         * attentionList is returned unchanged.
         */
        protected List<SimpleCompnayInfo> parseResponse(String... params) {
            List<SimpleCompnayInfo> companies = attentionList;
            try {
                // params[0] is the response text; its "data" member is parsed as the array of
                // companies.
                JSONObject json = new JSONObject(params[0]);
                companies = com.alibaba.fastjson.JSON.parseArray(json.optString("data"), SimpleCompnayInfo.class);
                // A null or empty parsed list is not written, and the cache keeps its old
                // contents.
                saveAttentionList(companies);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return companies;
        }

        @Override
        protected void onProgressUpdate( Boolean[] values) {
            handleProgress(values);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPostExecute( List<SimpleCompnayInfo> companies) {
            // Assigned before showResult, because sortAttentionList and the empty checks read the
            // field, not the argument.
            attentionList = companies;
            showResult(companies);
        }

        /**
         * Dismisses the base progress dialog, sorts, sets the cancel-follow swipe menu, shows
         * either the empty state or the full-size list, then installs a new adapter and click
         * listener over attentionList. A null list and an empty one both show the "no followed
         * companies" text with the list cut to 55 dp.
         */
        protected void showResult(List<SimpleCompnayInfo> companies) {

            dismissProgressDialog();
            sortAttentionList();
            setupSwipeMenu(1);

            if (attentionList == null) {
                checkBox.setText("关注列表(0)");
                noDataLayout.setVisibility(View.VISIBLE);
                emptyImage.setVisibility(View.VISIBLE);
                noDataText.setVisibility(View.VISIBLE);
                noDataText.setText("暂无关注企业,快去关注吧");
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.FILL_PARENT, DensityUtil.dip2px(mAct, 55));
                listView.setLayoutParams(params);
            } else if (attentionList.size() == 0) {
                checkBox.setText("关注列表(0)");
                noDataLayout.setVisibility(View.VISIBLE);
                emptyImage.setVisibility(View.VISIBLE);
                noDataText.setVisibility(View.VISIBLE);
                noDataText.setText("暂无关注企业,快去关注吧");
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.FILL_PARENT, DensityUtil.dip2px(mAct, 55));
                listView.setLayoutParams(params);
            } else {
                noDataLayout.setVisibility(View.GONE);
                if (attentionList.size() != 0) {
                    checkBox.setText("关注列表(" + attentionList.size() + ")");
                }

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
                listView.setLayoutParams(params);
            }
            attentionAdapter = new AttentionListAdapter(AttentionConpanyFragment.this, mAct,
                    attentionList);
            // Mode 0 means setupScrollAndSideBar does not attach the sidebar letter listener for
            // this adapter, since that needs mode 2.
            attentionAdapter.setMode(0);
            listView.setAdapter(attentionAdapter);
            listView.setOnItemClickListener(new CompanyItemClickListener(attentionList));

            // DelayedOwnerLoadTask runs 500 ms later on the main thread; the task's own loading
            // dialog is closed right after.
            new Handler().postDelayed(new DelayedOwnerLoadTask(this), 500);
            if(loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Resolves taps against the list it was built with, which has to be the list the current
     * adapter shows, or taps open the wrong company.
     */
    class CompanyItemClickListener implements AdapterView.OnItemClickListener {

        List<SimpleCompnayInfo> companies;

        public CompanyItemClickListener(List<SimpleCompnayInfo> companies) {
            this.companies = companies;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // the list has two header views before the first company
            int realidx = position - 2;
            // Taps on the leading header positions give a negative index and are ignored.
            if (realidx < 0) {
                return;
            }
            // The company's lcid, attention id, name, pinned and read flags and update time are
            // handed to AttentionDynamicFragment under these keys.
            Bundle dynamic = new Bundle();
            dynamic.putString("lcid", companies.get(realidx).getLcid());
            dynamic.putString("attentionId", companies.get(realidx).getAttentionId());
            dynamic.putString("fei_entname", companies.get(realidx).getFei_entname());
            dynamic.putString("istop", companies.get(realidx).getIsTop());
            dynamic.putString("isread", companies.get(realidx).getIsRead());
            dynamic.putString("updateTimeStr", companies.get(realidx).getUpdateTimeStr());
            ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
            openPage(AttentionDynamicFragment.class.getName(), dynamic, SuperBaseFragment.Anim.default_anim, true);

        }
    }


}
