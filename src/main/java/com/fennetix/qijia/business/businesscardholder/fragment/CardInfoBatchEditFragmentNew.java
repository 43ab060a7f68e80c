/*
 * Shows a selectable, letter-indexed list of business cards under a header built from the user's
 * own card, and lets the user export, share or delete the selected cards. dealLogicBeforeInitView
 * reads the "datas", "currentGroup" and "selfCard" arguments. initView builds the views and the
 * list header. dealLogicAfterInitView then sorts and regroups cardList, builds the side-bar
 * letters, attaches the adapter and sets the action buttons from selectedCards. The listeners,
 * load callbacks and the export task are separate classes, and each is handed this fragment.
 * Loads, deletes and group removals go through getNetWorkData with a request and one of those
 * callbacks.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.businesscardholder.adapter.SimpleAddMemberAdapter;
import com.fennetix.qijia.business.businesscardholder.bean.CardCompanyInfo;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.bean.Group;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.business.qijia.db.LogUserBehaviorDao;
import com.fennetix.qijia.business.share.fragment.ShareNewFragment;
import com.fennetix.qijia.framework.base.StackCallback;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.ApiDefinition;
import com.fennetix.qijia.framework.network.Request;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.DensityUtil;
import com.fennetix.qijia.utils.ImageLoader2;
import com.fennetix.qijia.utils.ServerConfig;
import com.fennetix.qijia.utils.StringUtils;
import com.fennetix.qijia.widget.CircleImageView;
import com.fennetix.qijia.widget.CitySideBar;
import com.fennetix.qijia.widget.xswipelistview.XListView;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardInfoBatchEditFragmentNew extends SuperBaseLoadingFragment implements
        XListView.XListViewListener {
    public static final int REQUEST_CODE = 100;
    ArrayList<CardInfoNew> cards;
    private CircleImageView photoView;
    private TextView photoTextView;
    private TextView nameView;
    private TextView jobView;
    private TextView companyView;
    private ImageView companyLogoView;
    private ImageButton shareButton;
    private LinearLayout searchLayout;
    private TextView searchHintView;
    private TextView leftNavView;
    TextView rightNavView;
    private Button deleteButton;
    private Button exportButton;
    private Button shareMemberButton;
    private RelativeLayout nonDataLayout;
    XListView listView;
    SimpleAddMemberAdapter adapter;

    private StackCallback stackCallback;

    CitySideBar sideBar;// 侧面显示首字母的view控件

    List<String> sideBarLetters;// 其中包含了联系人中所有开头的字母
    List<String> names;

    /**
     * Cards currently chosen by the user; it starts empty, and its size decides whether the action
     * buttons look enabled and whether onClickEvent lets an action run.
     */
    ArrayList<CardInfoNew> selectedCards;

    CardInfoNew selfCard;

    Handler updateHandler;
    private RelativeLayout.LayoutParams layoutParams;

    AlphaAnimation fadeInAnim;
    AlphaAnimation fadeOutAnim;

    boolean firstLoad = true;

    boolean canLoad = true;

    private final int modeAll = 0;
    private final int modeGroup = 1;

    boolean groupMode = false;

    boolean allSelected = false;

    /**
     * The list backing the adapter; sortCards and buildSideBarLetters reorder it in place, so the
     * adapter sees their final order.
     */
    ArrayList<CardInfoNew> cardList = new ArrayList<CardInfoNew>();

    Group currentGroup = null;

    private boolean needRefresh = true;

    String text = "";

    public StackCallback getStackCallback() {
        return stackCallback;
    }

    public void setStackCallback(StackCallback stackCallback) {
        this.stackCallback = stackCallback;
    }

    @Override
    public int getContentResouceId() {
        return R.layout.fragment_cardinfobatchedit_new;
    }

    @Override
    public void dealLogicBeforeInitView() {
        names = new ArrayList<>();
        selectedCards = new ArrayList<>();

        fadeInAnim = new AlphaAnimation(0f, 1f);
        fadeInAnim.setDuration(100);
        fadeInAnim.setFillAfter(true);

        fadeOutAnim = new AlphaAnimation(1f, 0f);
        fadeOutAnim.setDuration(200);
        fadeOutAnim.setFillAfter(true);

        // getArguments() must be non-null here; a missing or empty "datas" list simply leaves
        // cardList empty.
        ArrayList<CardInfoNew> tempCards = (ArrayList<CardInfoNew>) getArguments().getSerializable("datas");
        if (tempCards != null && tempCards.size() > 0) {

            for (int i = 0; i < tempCards.size(); i++) {
                // Cards whose type is the string "5" are left out of the editable list.
                if (!"5".equals(tempCards.get(i).getType())) {
                    cardList.add(tempCards.get(i));
                }
            }
        }

        // A null group means the whole card holder; updateHeader picks the search hint text from
        // this.
        currentGroup = (Group) getArguments().getSerializable("currentGroup");


        // May be null; updateHeader then shows the "add my card" prompt instead of the card
        // details.
        selfCard = (CardInfoNew) getArguments().getSerializable("selfCard");
    }

    /**
     * Greys the text and swaps in the inactive icons for the export, share and delete buttons.
     * Each drawable's bounds are set first because setCompoundDrawables draws with the bounds the
     * drawable already has, so without them the icons would not show.
     */
    final void setActionsDisabled() {
        Drawable exportIcon = mAct.getResources().getDrawable(R.drawable.tab_daochu_budian);
        exportIcon.setBounds(0, 0, exportIcon.getMinimumWidth(),
                exportIcon.getMinimumHeight());
        exportButton.setCompoundDrawables(null, exportIcon, null,
                null);
        exportButton.setTextColor(mAct.getResources().getColor(R.color.gray));
        shareMemberButton.setTextColor(mAct.getResources().getColor(R.color.gray));
        deleteButton.setTextColor(mAct.getResources().getColor(R.color.gray));

        Drawable shareIcon = mAct.getResources().getDrawable(R.drawable.tab_fenxiang_budian);
        shareIcon.setBounds(0, 0, shareIcon.getMinimumWidth(),
                shareIcon.getMinimumHeight());
        shareMemberButton.setCompoundDrawables(null, shareIcon, null,
                null);

        Drawable deleteIcon = mAct.getResources().getDrawable(R.drawable.tab_shanchu_budian);
        deleteIcon.setBounds(0, 0, deleteIcon.getMinimumWidth(),
                deleteIcon.getMinimumHeight());
        deleteButton.setCompoundDrawables(null, deleteIcon, null,
                null);
    }

    /**
     * Counterpart of setActionsDisabled: dark text and the active icon set, with bounds set before
     * setCompoundDrawables for the same reason.
     */
    final void setActionsEnabled() {
        exportButton.setTextColor(mAct.getResources().getColor(R.color.black333333));

        Drawable exportIcon = mAct.getResources().getDrawable(R.drawable.tab_daochu_weight);
        exportIcon.setBounds(0, 0, exportIcon.getMinimumWidth(),
                exportIcon.getMinimumHeight());
        exportButton.setCompoundDrawables(null, exportIcon, null,
                null);

        shareMemberButton.setTextColor(mAct.getResources().getColor(R.color.black333333));

        Drawable shareIcon = mAct.getResources().getDrawable(R.drawable.tab_fenxiang_weight);
        shareIcon.setBounds(0, 0, shareIcon.getMinimumWidth(),
                shareIcon.getMinimumHeight());
        shareMemberButton.setCompoundDrawables(null, shareIcon, null,
                null);

        deleteButton.setTextColor(mAct.getResources().getColor(R.color.black333333));
        Drawable deleteIcon = mAct.getResources().getDrawable(R.drawable.tab_shanchu_weight);
        deleteIcon.setBounds(0, 0, deleteIcon.getMinimumWidth(),
                deleteIcon.getMinimumHeight());
        deleteButton.setCompoundDrawables(null, deleteIcon, null,
                null);
    }

    /**
     * The header view is added here, before dealLogicAfterInitView attaches the adapter; on older
     * platform versions ListView rejects addHeaderView once an adapter is set.
     */
    @Override
    public void initView(View view) {
        nonDataLayout = (RelativeLayout) view.findViewById(R.id.layout_nondata);
        leftNavView = (TextView) view.findViewById(R.id.ib_common_head_left_nav);
        rightNavView = (TextView) view
                .findViewById(R.id.ib_common_head_right_nav);

        leftNavView.setOnClickListener(new PopBackClickListener(this));
        rightNavView.setOnClickListener(new SelectAllClickListener(this));

        listView = (XListView) view.findViewById(R.id.carinfomain_xswipelist);
        // 设置无数据时的显示
        initEmptyLayout(listView);
        setEmptyLayout(R.layout.common_no_result, "暂无名片夹数据");

        sideBar = (CitySideBar) view.findViewById(R.id.card_info_sidrbar);

        updateHandler = new AnimationHandler(this);

        sideBar.setOnTouchingLetterChangedListener(new SideBarLetterListener(this));
        listView.setPullRefreshEnable(true);
        // Pull-to-load is off, which matches the empty onLoadMore; only pull-to-refresh triggers a
        // reload.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        listView.addHeaderView(createHeaderView());
        listView.setOnItemClickListener(new CardItemClickListener(this));
        listView.setOnScrollListener(new CardListScrollListener(this));

        exportButton = (Button) view.findViewById(R.id.export_member);
        shareMemberButton = (Button) view.findViewById(R.id.share_member);
        deleteButton = (Button) view.findViewById(R.id.delete_member);

        // The fragment itself is the click listener for all three action buttons; onClickEvent
        // tells them apart by view id.
        exportButton.setOnClickListener(this);
        shareMemberButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

    }

    @Override
    protected int getTargetId() {
        return 50;
    }

    @Override
    public void dealLogicAfterInitView(View view) {
        // Order matters: the sort runs first, then buildSideBarLetters moves non-letter names to
        // the end of the same list, and only then is the adapter built on that list.
        sortCards(cardList);

        sideBarLetters = buildSideBarLetters(cardList);

        adapter = new SimpleAddMemberAdapter(cardList, mAct);

        listView.setAdapter(adapter);

        // buildSideBarLetters returns null for an empty list, so with no cards the side bar is
        // hidden rather than given an empty letter array.
        if (sideBarLetters != null && sideBarLetters.size() > 0) {
            String[] letters = new String[sideBarLetters.size()];
            for (int i = 0; i < sideBarLetters.size(); i++) {
                letters[i] = sideBarLetters.get(i);
            }
            sideBar.setLetters(letters);
            sideBar.invalidate();
        } else {
            sideBar.setVisibility(View.GONE);
        }
        // On first display selectedCards is empty, so the buttons normally start disabled.
        if (selectedCards.size() > 0) {
            setActionsEnabled();
        } else {
            setActionsDisabled();
        }

        updateHeader();
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.export_member:
                // Every action needs at least one selected card; sharing also stops above 10
                // cards, so exactly 10 is still allowed.
                if (selectedCards.size() == 0) {
                    showToastSmile("请至少选择一项");
                    return;
                }
                importCards(selectedCards);
                break;
            case R.id.share_member:
                if (selectedCards.size() == 0) {
                    showToastSmile("请至少选择一项");
                    return;
                }

                if (selectedCards.size() > 10) {
                    showToastSmile("批量分享不能超过10个名片");
                    return;
                }

                shareCards(selectedCards);

                break;
            case R.id.delete_member:
                if (selectedCards.size() == 0) {
                    showToastSmile("请至少选择一项");
                    return;
                }
                deleteCards(selectedCards);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {

        // Pull-to-refresh reloads the full card list, passing method 1 through to
        // CardInfoLoadListener.
        loadCards(1);

    }

    @Override
    public void onLoadMore() {

    }

    protected void loadCards(final int method) {
        Request request = RequestMaker.getInstance().getCardInfoRequest("4");
        // The request is marked cacheable before it is handed to getNetWorkData together with a
        // CardInfoLoadListener.
        request.setCache(true);

        this.getNetWorkData(request, new CardInfoLoadListener(this, method));

    }

    /**
     * Fills the header from selfCard, so it needs the views created by createHeaderView during
     * initView. Text is shortened with StringUtils.truncate: the name to 6 characters and the
     * position to 5. Only the first company in the entList is used.
     */
    final void updateHeader() {
        // 设置头像，名字，职位，公司等信息
        if (selfCard != null) {
            if (currentGroup == null) {
                searchHintView.setText("在全部名片夹中搜索");
            } else {
                searchHintView.setText("在" + currentGroup.getName() + "中搜索");
            }

            if (photoView != null && !StringUtils.isEmpty(selfCard.getPersonImg())) {
                ImageLoader2.displayImage(mAct, selfCard.getPersonImg(), photoView,
                        R.drawable.bg_name);
                // The placeholder text over the photo is cleared only when an image URL exists;
                // otherwise it keeps its layout text.
                photoTextView.setText("");
            }
            if (nameView != null) {
                nameView.setText(StringUtils.truncate(selfCard.getName(), 6));
            }
            ArrayList<CardCompanyInfo> entList = selfCard.getEntList();

            if (entList != null && entList.size() > 0) {
                CardCompanyInfo cardCompanyInfo = entList.get(0);

                companyView.setText(cardCompanyInfo.getCompanyName());
                jobView.setText(StringUtils.truncate(cardCompanyInfo.getPosition(), 5));
                // An empty lcid shows the fixed "not linked" drawable; otherwise the first
                // company's logo is loaded, with logo_mpj_wox as the placeholder.
                if (StringUtils.isEmpty(cardCompanyInfo.getLcid())) {
                    companyLogoView.setImageDrawable(mAct.getResources().getDrawable(
                            R.drawable.weiguanlian_mpj_wo));
                } else {
                    ImageLoader2.displayImage(mAct,
                            selfCard.getEntList().get(0).getCompanyLogo(),
                            companyLogoView, R.drawable.logo_mpj_wox);
                }

            } else {
                companyLogoView.setImageDrawable(mAct.getResources().getDrawable(
                        R.drawable.weiguanlian_mpj_wo));
            }
        } else {
            nameView.setText("在这里添加我的名片");
            companyLogoView.setImageDrawable(mAct.getResources().getDrawable(R.drawable.weiguanlian));
        }

    }

    void sortCards(List<CardInfoNew> cards) {
        // Sorts in place; buildSideBarLetters later regroups this order without changing it inside
        // each group.
        Collections.sort(cards, new PinyinComparator2(this));
    }

    /**
     * Moves cards whose pinyin starts with a Latin letter to the front, keeping their sorted
     * order, and puts every other card after them. It then collects each new first letter as it
     * walks the list. Example: pinyin "LI", "LIU", "WANG", "3X" and "" give the letters [L, W, #].
     * Only adjacent repeats are merged, and the match is case-sensitive, so "LI" followed by "liu"
     * yields both "L" and "l". A null or empty input returns null.
     */
    List<String> buildSideBarLetters(List<CardInfoNew> cards) {

        List<String> sideBarLetters = new ArrayList<String>();

        String lastEstablishedLetters = "";
        if (cards != null && cards.size() > 0) {
            //按照字母进行排序后，数字和其他字符就全部靠后了
            ArrayList<CardInfoNew> words = new ArrayList<>();
            ArrayList<CardInfoNew> others = new ArrayList<>();


            for (CardInfoNew info : cards) {
                // A card whose getName_pinyin() is empty goes with the other non-letter cards.
                if (TextUtils.isEmpty(info.getName_pinyin())
                        || !(info.getName_pinyin().charAt(0) + "").matches("[A-Za-z]")) {
                    others.add(info);
                    continue;
                }
                words.add(info);
            }

            // Rewrites the caller's list, not a copy, which is why cardList itself ends up in
            // letter-then-other order.
            cards.clear();
            cards.addAll(words);
            cards.addAll(others);

            for (int i = 0; i < cards.size(); i++) {
                CardInfoNew contactBean = cards.get(i);
                String currLetter = contactBean.getName_pinyin();

                // A card with no pinyin is listed under "#".
                if (TextUtils.isEmpty(currLetter)) {
                    currLetter = "#";
                    contactBean.setName("#");
                }
                currLetter = currLetter.substring(0, 1);
                // Digits, and any other first character that is not a Latin letter, become "#".
                // The card's pinyin is also rewritten to "#", so all such cards fall under one
                // trailing "#" entry.
                if (currLetter.matches("[0-9]")) {
                    currLetter = "#";
                    contactBean.setName_pinyin("#");
                }
                if (!(currLetter.charAt(0) + "").matches("[A-Za-z]")) {
                    currLetter = "#";
                    contactBean.setName_pinyin("#");
                }
                // A letter is recorded only when it differs from the one before it.
                if (!lastEstablishedLetters.equals(currLetter)) {
                     sideBarLetters.add(currLetter);
                    lastEstablishedLetters = currLetter;
                }
            }
        } else {
            sideBarLetters = null;
        }

        return sideBarLetters;
    }

    private View createHeaderView() {
        // The header has a fixed height of 168dp, converted to pixels with DensityUtil. Its views
        // are kept in fields for updateHeader to fill.
        View headView = LayoutInflater.from(mAct).inflate(R.layout.cardinfomain_listhead, null);
        headView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mAct, 168)));

        searchLayout = (LinearLayout) headView.findViewById(R.id.rl_home_search);
        searchHintView = (TextView) headView.findViewById(R.id.et_qijia_search_condition);
        searchLayout.setOnClickListener(new OpenSearchClickListener(this));

        photoView = (CircleImageView) headView.findViewById(R.id.photo);
        photoTextView = (TextView) headView.findViewById(R.id.photo_text);
        nameView = (TextView) headView.findViewById(R.id.name);
        jobView = (TextView) headView.findViewById(R.id.job);
        companyView = (TextView) headView.findViewById(R.id.company);
        companyLogoView = (ImageView) headView.findViewById(R.id.listhead_companylogo);
        companyLogoView.setOnClickListener(new OpenCompanyDetailListener(this));

        shareButton = (ImageButton) headView.findViewById(R.id.listhead_share);
        shareButton.setOnClickListener(new ShareCardListener(this));

        return headView;
    }

    protected void importCards(ArrayList<CardInfoNew> cards) {

        com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "B_IMPORT_PATCH");
        // A DbException while logging the visit is only printed, and the export still starts.
        try {
            new LogUserBehaviorDao(mAct).logVisit(74);
        } catch (DbException e) {
            e.printStackTrace();
        }
        // The export runs in CardListExportTask with this fragment and the selected list.
        CardListExportTask task = new CardListExportTask(this, cards);
        task.execute();
    }

    /**
     * 删除名片
     */

    protected void deleteCards(final ArrayList<CardInfoNew> cards) {
        // Builds a comma-terminated id string, such as "12,34,", and asks for confirmation.
        // SelectionCallback receives that builder and the cards, for use once the user answers.
        if (cards == null || cards.size() == 0) {
            showToastSmile("请至少选择一项！");
        }
        final StringBuilder builder = new StringBuilder();
        if (cards != null && cards.size() > 0) {
            for (CardInfoNew info : cards) {
                builder.append(info.getId()).append(",");
            }

            showMutiDialog("是否删除已选中的联系人？", new SelectionCallback(this, builder, cards));
        }

    }

    /**
     * Drops the trailing comma before sending, so "12,34," becomes "12,34". The builder must hold
     * at least one id, or substring gets a negative end.
     */
    void doDeleteCards(StringBuilder builder, ArrayList<CardInfoNew> cards) {
        String ids = builder.toString();
        ids = ids.substring(0, ids.length() - 1);

        Request request = RequestMaker.getInstance().getCardDeleteRequest(ids);

        this.getNetWorkData(request, new BatchDeleteListener(this));
    }

    /**
     * Sends the group id and the comma-separated card ids; DeleteGroupMemberListener handles the
     * reply.
     */
    void removeFromGroup(Group group, String ids) {
        Map<String, String> param = new HashMap<>();
        param.put("groupId", group.getId());
        param.put("cardIds", ids);


        Request request = new Request(ApiDefinition.DELETEMEMBER_INGROUP, param, HttpResponse.class);

        getNetWorkData(request, new DeleteGroupMemberListener(this));
    }

    /**
     * Needs currentGroup to be non-null, since its id becomes the groupId parameter.
     */
    void loadGroupCards(int method) {
        Map<String, String> param = new HashMap<>();
        param.put("groupId", currentGroup.getId());


        Request request = new Request(ApiDefinition.GETCARDS_INGROUP, param, HttpResponse.class);

        getNetWorkData(request, new GroupCardLoadListener(this, method));
    }

    /**
     * 分享名片
     */

    private void shareCards(ArrayList<CardInfoNew> cards) {
        com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "B_SHARE_PATCH_OPERATE ");
        try {
            new LogUserBehaviorDao(mAct).logVisit(75);
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Joins the ids with commas and no trailing comma; for ids 12 and 34 this gives "12,34".
        String ids = "";
        for (int i = 0; i < cards.size(); i++) {
            if (i == cards.size() - 1) {
                ids += cards.get(i).getId();
            } else {
                ids += cards.get(i).getId();
                ids += ",";
            }
        }

        // The share link carries the card ids and the current user's id, so user info must already
        // be loaded in the application.
        String extraUrl = ServerConfig.BASE_URL +
                ApiDefinition.SHARE_CARD_INFO.getAction() + "?cardId="
                + ids + "&userId=" + FenneTixApplication.getInstance().getUserInfo().getUserId();

        // The title states how many cards are shared, for example 3 selected cards give
        // "企+分享3张名片给您: ".
        String title = "企+分享" + cards.size() + "张名片给您: ";

        // The share text describes only the first selected card: its name, four spaces, its first
        // company's position, a newline, then that company's name. A missing position or company
        // name becomes an empty string.
        String details = cards.get(0).getName();
        ArrayList<CardCompanyInfo> list = cards.get(0)
                .getEntList();
        String position = "";
        if (list != null && list.size() > 0) {
            CardCompanyInfo companyInfo = list.get(0);
            if (companyInfo != null) {
                position = StringUtils.isEmpty(companyInfo.getPosition())
                        ? "" : companyInfo.getPosition();
            }
        }

        details += "    " + position + "\n";

        if (cards.get(0).getEntList() != null
                && cards.get(0).getEntList().size() > 0) {

            details += cards.get(0).getEntList().get(0).getCompanyName() != null
                    ? cards.get(0).getEntList().get(0).getCompanyName() : "";
        }


        // Card-list share arguments use 4 as the value passed here, where the single-card share
        // uses 5.
        Bundle args = ShareNewFragment.createCardListArgs(details, cards, extraUrl, title, 4, 2);
        openPageForResult(ShareNewFragment.class.getName(), args, SuperBaseFragment.Anim.present, 0);

    }

    /* 分享一张名片 */

    void shareCard(CardInfoNew info) {
        com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "Card_Share");
        // A card without a name falls back to "我的电子名片". The text after the newline starts with a
        // space, and each company field is added only when it is non-null.
        String details = info.getName() != null ? info.getName() : "我的电子名片";
        details += "    ";
        ArrayList<CardCompanyInfo> list = info.getEntList();
        if (list != null && list.size() > 0) {
            CardCompanyInfo companyInfo = list.get(0);
            if (companyInfo != null) {
                details += companyInfo.getPosition() != null ? companyInfo.getPosition() : "";
            }
        }

        details += "\n ";
        if (list != null && list.size() > 0 && list.get(0) != null
                && list.get(0).getCompanyName() != null) {

            details += list.get(0).getCompanyName();
        }

        String extraUrl = ServerConfig.BASE_URL +
                ApiDefinition.SHARE_CARD_INFO.getAction() + "?cardId="
                + info.getId() + "&userId=" + FenneTixApplication.getInstance().getUserInfo().getUserId();

        String title = "企+分享一张名片给您";
        Bundle args = ShareNewFragment.createCardArgs(details, info, extraUrl, title, 5, 2);
        openPageForResult(ShareNewFragment.class.getName(), args, SuperBaseFragment.Anim.present, 0);

    }

}
