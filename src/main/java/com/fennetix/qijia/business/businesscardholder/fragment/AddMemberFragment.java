/*
 * Shows the user's business cards as a pinyin-indexed list, lets the user pick some, and sends the
 * picks either to a group or, when the isFrom argument is 1, as an import under a company.
 * Arguments are read in dealLogicBeforeInitView, the views and listeners are wired in initView,
 * and the card list is requested over the network in dealLogicAfterInitView. Loading, clicks,
 * scrolling and sidebar touches are handled by helper classes that each receive this fragment and
 * work on its package-visible fields such as cards, cardList and selectedNames. The confirm button
 * joins selectedNames into cardIds before either the group request or the import confirmation
 * runs.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.businesscardholder.adapter.AddMemberAdapter;
import com.fennetix.qijia.business.businesscardholder.bean.CardCompanyInfo;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.business.businesscardholder.dao.CardInfoDao;
import com.fennetix.qijia.business.login.bean.LoginResponse;
import com.fennetix.qijia.framework.base.StackCallback;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.ApiDefinition;
import com.fennetix.qijia.framework.network.Request;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.JsonUtils;
import com.fennetix.qijia.widget.CitySideBar;
import com.fennetix.qijia.widget.xswipelistview.XListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加成员
 */
public class AddMemberFragment extends SuperBaseLoadingFragment implements XListView.XListViewListener {

    /**
     * 搜索布局
     */
    private LinearLayout searchLayout;

    /**
     * 成员列表
     */
    XListView groupListView;

    /**
     * 成员列表数据适配器
     */
    AddMemberAdapter cardAdapter;

    /**
     * 侧边栏拼音字母
     */
    CitySideBar sideBar;

    /**
     * Full card list, passed whole to the search page under the key groupInfoNews.
     */
    ArrayList<CardInfoNew> cards;

    /**
     * 分组后，分组本组的索引字母列表
     */
    List<String> sectionTitles;

    /**
     * 组id
     */
    private String groupId;

    /**
     * Entries are joined with commas into cardIds by onRightFunctionClick, so each entry is sent
     * to the server as a card id.
     */
    List<String> selectedNames;

    List<CardInfoNew> cardList;

    String currentGroupName = "";
    /**
     * 1：导入 其他：选择
     */
    private int fromType = 0;

    AlphaAnimation fadeInAnimation, fadeOutAnimation;

    boolean isVisible = true;

    boolean isEnabled = true;

    CardInfoNew selectedCard;
    /**
     * 数据为空的时候显示布局
     */
    RelativeLayout emptyLayout;

    /**
     * Comma-separated id string built by onRightFunctionClick and read by addMembersToGroup; it
     * keeps its last value until the next confirm with a non-empty selection.
     */
    private String cardIds = "";

    Handler handler;

    StackCallback callback;

    private String companyLcid = "";
    private String companyName = "";

    public StackCallback getCallback() {
        return callback;
    }

    public void setCallback(StackCallback callback) {
        this.callback = callback;
    }


    @Override
    public int getContentResouceId() {
        return R.layout.fragment_addmember;
    }

    @Override
    public void dealLogicBeforeInitView() {
        // getArguments() must be non-null because every value here comes from the opener's bundle;
        // a missing isFrom key gives 0, which selects the add-to-group mode.
        groupId = getArguments().getString("groupId");
        fromType = getArguments().getInt("isFrom");
        companyLcid = getArguments().getString("lcid");
        companyName = getArguments().getString("companyName");
        selectedNames = new ArrayList<String>();
        cards = new ArrayList<CardInfoNew>();
        cardList = new ArrayList<CardInfoNew>();
        // Fade-in runs 100 ms and fade-out 200 ms; setFillAfter keeps the view at the final alpha
        // once the animation ends instead of snapping back.
        fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(100);
        fadeInAnimation.setFillAfter(true);
        fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(200);
        fadeOutAnimation.setFillAfter(true);
        currentGroupName = getArguments().getString("currentGroup");
    }

    @Override
    public void initView(View view) {
        initConnonHeadView(view);
        // 设置左侧功能图标可见性
        setHeadLeftNavIconVisiable(true);
        // 设置右侧功能图标可见性
        setHeadRightFuctionIconVisiable(false);
        setHeadRightFuctionIconVisiable(true);
        setHeadRightFuctionIcon(R.drawable.common_head_bingo);
        //设置更多按钮不可见
        setHeadRightMoreIconVisiable(false);
        setHeadLeftNavIcon(R.drawable.common_head_back);
        if (fromType == 1) {
            setHeadTitle("从名片夹导入");
        } else {
            setHeadTitle("添加成员");
        }
        setHeadTitleColor(Color.BLACK);
        searchLayout = (LinearLayout) view.findViewById(R.id.layout_search);
        groupListView = (XListView) view.findViewById(R.id.groupdetail_xswipelist);
        sideBar = (CitySideBar) view.findViewById(R.id.groupdetail_sidrbar);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.layout_nondata);
        handler = new AddMemberHandler(this);
        //侧边监听
        sideBar.setOnTouchingLetterChangedListener(new AddMemberSideBarListener(this));
        searchLayout.setOnClickListener(this);
        // 禁用下拉刷新
        groupListView.setPullRefreshEnable(false);
        groupListView.setPullLoadEnable(false);
        groupListView.setXListViewListener(this);
        groupListView.setOnItemClickListener(new MemberItemClickListener(this));
        groupListView.setOnScrollListener(new AddMemberScrollListener(this));
    }

    @Override
    public void dealLogicAfterInitView(View view) {
        loadCardInfo();
    }

    @Override
    public void onClickEvent(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.layout_search:
                bundle = new Bundle();
                // Search type 1 and the current card list go to CardInfoSearchFragment, opened for
                // a result with request code 200 and a fade transition.
                bundle.putInt("searchType", 1);
                bundle.putSerializable("groupInfoNews", cards);
                openPageForResult(CardInfoSearchFragment.class.getName(), bundle,
                        SuperBaseFragment.Anim.fade, 200);
                break;
        }
    }

    @Override
    protected void onLeftNavClick() {
        popToBack();
        super.onLeftNavClick();
    }

    @Override
    protected void onRightFunctionClick() {
        // Joins the selection with commas: ["12","7","30"] gives "12,7,30", and a single entry is
        // used as is with no comma.
        if (selectedNames.size() > 0) {
            if (selectedNames.size() == 1)
                cardIds = selectedNames.get(0);
            else {
                cardIds = "";
                for (int i = 0; i < selectedNames.size(); i++) {
                    if (i == selectedNames.size() - 1) {
                        cardIds += selectedNames.get(i);
                    } else {
                        cardIds += selectedNames.get(i) + ",";
                    }
                }
            }
        }
        // 1-导入
        if (fromType == 1) {
            // An empty selection only shows a toast and returns, so super.onRightFunctionClick is
            // not reached.
            if (selectedNames.size() == 0) {
                showToastSmile("请至少选择一项");
                return;
            }
            // Import mode asks for confirmation first; AddMemberCallback receives this fragment to
            // act on the answer.
            showMutiDialog("您确定要修改联系人的企业名称吗？"
                    , new AddMemberCallback(this)
            );
        } else {
            if (selectedNames.size() == 0) {
                showToastSmile("请至少选择一项");
                return;
            }
            // Must run after the join above, because the request reads cardIds.
            addMembersToGroup();
        }
        super.onRightFunctionClick();
    }


    /**
     * 加载名片列表
     */
    protected void loadCardInfo() {
        // Request is built with the argument "4" and caching turned on; CardListLoadListener
        // receives the response together with this fragment.
        Request request = RequestMaker.getInstance().getCardInfoRequest("4");
        //启动缓存
        request.setCache(true);
        getNetWorkData(request, new CardListLoadListener(this));
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * 邀请成员到群组
     */
    final void addMembersToGroup() {
        // Sends the groupId from the arguments and the comma-separated cardIds;
        // AddMemberResultListener handles the HttpResponse.
        Map<String, String> params = new HashMap<String, String>();
        params.put("groupId", groupId);
        params.put("cardIds", cardIds);
        getNetWorkData(new Request(ApiDefinition.ADDMEMBER_TOGROUP, params, HttpResponse.class),
                new AddMemberResultListener(this));
    }

    /**
     * 将名片信息存在本地数据库
     */
    private void saveCardsInBackground(ArrayList<CardInfoNew> cardInfoList) {
        // The DAO write runs on a new plain Thread so database work stays off the UI thread; each
        // call starts another thread.
        CardInfoDao cardInfoDao = new CardInfoDao(mAct);
        new Thread(new SaveCardsRunnable4(this, cardInfoDao, cardInfoList)).start();
    }

    /**
     * 加载本地数据库的名片信息
     */
    private void loadLocalCards() {
        // Reads through AddMemberLoadTask with execute(), so the query runs off the UI thread and
        // the task receives this fragment for the results.
        CardInfoDao cardInfoDao = new CardInfoDao(mAct);
        new AddMemberLoadTask(this, cardInfoDao).execute();
    }

    /**
     * 名片排序
     */
    void sortCards(List<CardInfoNew> cardInfoNews) {

        // Sorts in place, so the caller's list itself is reordered; NamePinyinComparator is given
        // this fragment.
        Collections.sort(cardInfoNews, new NamePinyinComparator(this));
    }

    /**
     * 列表换行添加标题字母
     */
    List<String> buildSectionTitles(List<CardInfoNew> cardList) {
        // Returns null, not an empty list, when the input is null or empty.
        List<String> titleList = null;
        if (cardList != null && cardList.size() > 0) {
            titleList = new ArrayList<String>();
            List<CardInfoNew> letters = new ArrayList<CardInfoNew>();
            List<CardInfoNew> others = new ArrayList<CardInfoNew>();
            String lastTitle = "";
            String currentTitle = "";
            for (CardInfoNew cardInfoNew : cardList) {
                // A card with an empty or missing pinyin goes with the others under "#".
                if(TextUtils.isEmpty(cardInfoNew.getName_pinyin())
                        || !("" + cardInfoNew.getName_pinyin().charAt(0)).matches("[A-Za-z]")){
                    others.add(cardInfoNew);
                }else{
                    letters.add(cardInfoNew);
                }
            }
            // Rewrites the caller's list in place: cards whose pinyin starts with a letter come
            // first in their existing order, then all others, so the "#" group always ends the
            // list.
            cardList.clear();
            cardList.addAll(letters);
            cardList.addAll(others);
            // Example with pinyin "an", "bo", "ben", "3d": the titles become "a", "b", "#", since
            // the first character keeps its case and repeats are only skipped when they are
            // adjacent; input "an", "bo", "al" would give "a", "b", "a".
            for (int i = 0; i < cardList.size(); i++) {
                CardInfoNew cardInfoNew = cardList.get(i);
                // A new title is added each time the pinyin's first letter changes from the
                // previous card, so the titles follow the sorted order.
                currentTitle = cardInfoNew.getName_pinyin();
                // An empty pinyin counts as "#" for the title, and here it is the card's name, not
                // its pinyin, that is set to "#".
                if(TextUtils.isEmpty(currentTitle)){
                    currentTitle = "#";
                    cardInfoNew.setName("#");
                }
                if (currentTitle.matches("[0-9]")) {
                    currentTitle = "#";
                    cardInfoNew.setName_pinyin("#");
                }
                // Any first character outside A-Z and a-z, digits and punctuation included,
                // rewrites the card's pinyin to "#" so it indexes under "#".
                if(!("" + currentTitle.charAt(0)).matches("[A-Za-z]")){
                    currentTitle = "#";
                    cardInfoNew.setName_pinyin("#");
                }
                currentTitle = currentTitle.substring(0, 1);
                if (!lastTitle.equals(currentTitle)) {
                    lastTitle = currentTitle;
                    titleList.add(lastTitle);
                }
            }
        }
        return titleList;
    }

    /**
     * 将选中的成员添加到此组
     */
    final void importSelectedCards() {
        /**将选中的名片加入到此组中*/
        ArrayList<CardInfoNew> importCards = new ArrayList<CardInfoNew>();
        // Works over every card in cardList; with a null or empty list no request is sent and no
        // toast appears.
        if (cardList != null && cardList.size() > 0) {
            for (CardInfoNew card : cardList) {
                //更新邮箱列表
                ArrayList<String> emailList = card.getEmailList();
                if (emailList != null && emailList.size() > 0) {
                    // Each list field is flattened into a JSON string on its single-value field
                    // only when the list has entries; otherwise the existing string stays.
                    card.setEmail(JsonUtils.toJson(emailList));
                }
                //更新手机列表
                ArrayList<String> mobileList = card.getMobileList();
                if (mobileList != null && mobileList.size() > 0) {
                    card.setMobile(JsonUtils.toJson(mobileList));
                }
                //更新电话号码
                ArrayList<String> telephoneList = card.getTelephoneList();
                if (telephoneList != null && telephoneList.size() > 0) {
                    card.setTelephone(JsonUtils.toJson(telephoneList));
                }
                //企业基本信息添加
                ArrayList<CardCompanyInfo> entList = card.getEntList();
                // Makes sure entList exists and has a first entry, then overwrites that entry with
                // this page's company name and lcid and clears its logo, so an earlier first
                // company is replaced, not added to.
                if (entList == null) {
                    entList = new ArrayList<CardCompanyInfo>();
                    card.setEntList(entList);
                }
                CardCompanyInfo info = null;
                if (entList.size() == 0) {
                    info = new CardCompanyInfo();
                    entList.add(info);
                } else {
                    info = entList.get(0);
                }
                info.setCompanyName(companyName);
                info.setLcid(companyLcid);
                info.setCompanyLogo(null);
                importCards.add(card);
                // The card is added to importCards before its user id is set, but the list holds
                // the same object, so the id still reaches the request.
                setCardUserId(card);
            }
            if (importCards.size() > 0) {
                // Import request is built with the argument "2" and the prepared cards;
                // AddMemberImportListener receives the result.
                getNetWorkData(RequestMaker.getInstance().getImportFromCardInfoRequest("2", importCards), new AddMemberImportListener(this));
            } else {
                showToastSmile("至少选择一项");
            }
        }
    }

    /**
     * 设置用户id
     */
    private void setCardUserId(CardInfoNew cardInfo) {
        getApplication();
        // User id comes from the application's logged-in user info; with none, the card keeps its
        // current userId.
        LoginResponse.UserInfo info = FenneTixApplication.getUserInfo();
        if (info != null) {
            cardInfo.setUserId(info.getUserId());
        }
    }

    /**
     * 添加企业
     */
    private void addCompanyInfo(CardInfoNew cardInfoNew) {
        // Appends a new company only when both lcid and name are non-empty; unlike
        // importSelectedCards it adds rather than replaces, and getEntList() must be non-null.
        if (!TextUtils.isEmpty(companyLcid) && !TextUtils.isEmpty(companyName)) {
            CardCompanyInfo cardCompanyInfo = new CardCompanyInfo();
            cardCompanyInfo.setLcid(companyLcid);
            cardCompanyInfo.setCompanyName(companyName);
            cardInfoNew.getEntList().add(cardCompanyInfo);
        }
    }
}
