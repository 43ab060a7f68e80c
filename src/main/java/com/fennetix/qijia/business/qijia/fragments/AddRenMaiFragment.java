/*
 * Shows a contact list for adding people. Card data from the fragment arguments is sorted,
 * regrouped so that names whose pinyin starts with a letter come first, and bound to a
 * pull-to-refresh list. The list header shows the user's own card and a search row. Setup follows
 * the base class's order: dealLogicBeforeInitView reads the arguments, initView finds the views
 * and builds the header, and dealLogicAfterInitView sorts, indexes and binds the data, so the
 * header views exist before updateSelfCardView fills them. The side bar gets the first-letter
 * index built from the same list the adapter shows. The export item hands the selected cards to a
 * background task, and pulling down requests the card list again.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.businesscardholder.adapter.SimpleAddMemberAdapter;
import com.fennetix.qijia.business.businesscardholder.bean.CardCompanyInfo;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.bean.Group;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.business.qijia.db.LogUserBehaviorDao;
import com.fennetix.qijia.framework.base.StackCallback;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.ApiDefinition;
import com.fennetix.qijia.framework.network.Request;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.DensityUtil;
import com.fennetix.qijia.utils.ImageLoader2;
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

/**
 * 添加人脉页面
 *
 */
public class AddRenMaiFragment extends SuperBaseLoadingFragment implements XListView.XListViewListener {
    private RelativeLayout rootLayout;
    private TextView leftNavView;
    private TextView rightNavView;
    XListView listView;
    /**
     * Card list shared with the adapter. buildLetterIndex reorders it in place, so it must be a
     * mutable ArrayList, and the adapter shows the reordered result.
     */
    ArrayList<CardInfoNew> datas;
    SimpleAddMemberAdapter adapter;

    private StackCallback contentLoader;

    boolean sideBarHidden = true;

    boolean sideBarNeverHidden = true;

    public StackCallback getContentLoader() {
        return contentLoader;
    }

    public void setContentLoader(StackCallback contentLoader) {
        this.contentLoader = contentLoader;
    }

    @Override
    public int getContentResouceId() {
        return R.layout.fragment_select_add_renmai;
    }

    ArrayList<CardInfoNew> selectedCards;

    private final int MODE_ALL = 0;
    private final int MODE_SELECTED = 1;
    boolean selecting = false;
    Group currentGroup = null;
    String joinedCardIds = "";

    @Override
    public void dealLogicBeforeInitView() {
        selectedCardIds = new ArrayList<String>();
        selectedCards = new ArrayList<CardInfoNew>();
        // Fade-in takes 100 ms and fade-out takes 200 ms. setFillAfter(true) keeps the last alpha
        // after each animation ends, so a faded-out view stays invisible instead of snapping back.
        showAnimation = new AlphaAnimation(0f, 1f);
        showAnimation.setDuration(100);
        showAnimation.setFillAfter(true);
        hideAnimation = new AlphaAnimation(1f, 0f);
        hideAnimation.setDuration(200);
        hideAnimation.setFillAfter(true);
        // The arguments must carry "datas" as an ArrayList of cards. If "currentGroup" is absent
        // it is null and the search hint names the whole holder. If "selfCard" is absent it is
        // null and the header shows the add-my-card prompt.
        datas = (ArrayList<CardInfoNew>) getArguments().getSerializable("datas");
        currentGroup = (Group) getArguments().getSerializable("currentGroup");
        selfCard = (CardInfoNew) getArguments().getSerializable("selfCard");
    }

    final void initDrawables() {
        Drawable drawableDC = mAct.getResources().getDrawable(R.drawable.tab_daochu_budian);
        drawableDC.setBounds(0, 0, drawableDC.getMinimumWidth(), drawableDC.getMinimumHeight());
        Drawable drawableSF = mAct.getResources().getDrawable(R.drawable.tab_fenxiang_budian);
        drawableSF.setBounds(0, 0, drawableSF.getMinimumWidth(), drawableSF.getMinimumHeight());
        Drawable drawableDelete = mAct.getResources().getDrawable(R.drawable.tab_shanchu_budian);
        drawableDelete.setBounds(0, 0, drawableDelete.getMinimumWidth(), drawableDelete.getMinimumHeight());
    }

    @Override
    public void initView(View view) {
        leftNavView = (TextView) view.findViewById(R.id.ib_common_head_left_nav);
        rightNavView = (TextView) view.findViewById(R.id.ib_common_head_right_nav);
        // The left header text pops back and the right header text selects all, each through a
        // listener that holds this fragment.
        leftNavView.setOnClickListener(new PopBackClickListener(this));
        rightNavView.setOnClickListener(new SelectAllClickListener(this));

        listView = (XListView) view.findViewById(R.id.carinfomain_xswipelist1);
        // Hooks the list into the base class's empty-state handling, using the common no-result
        // layout and this message text.
        initEmptyLayout(listView);
        setEmptyLayout(R.layout.common_no_result, "暂无名片夹数据");
        sideBar = (CitySideBar) view.findViewById(R.id.card_info_sidrbar1);
        handler = new AnimationHandler(this);
        sideBar.setOnTouchingLetterChangedListener(new RenMaiSideBarListener(this));

        // A pull-down gesture calls onRefresh through this listener. Load-more is disabled, which
        // matches the empty onLoadMore.
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        // The header counts as a list position, so positions seen by the item click listener
        // include it.
        listView.addHeaderView(createHeaderView());
        listView.setOnItemClickListener(new CardItemClickListener(this));
        listView.setOnScrollListener(new CardListScrollListener(this));
    }

    @Override
    protected int getTargetId() {
        return 50;
    }

    @Override
    public void dealLogicAfterInitView(View view) {
        // Sort first, then index. buildLetterIndex keeps the sorted order inside its letter and
        // non-letter groups and compares each card only with the previous one, so unsorted input
        // would repeat letters in the index.
        sortCards(datas);
        letters = buildLetterIndex(datas);
        // The adapter is created after indexing, so it shows the regrouped order, with non-letter
        // names already rewritten to "#".
        adapter = new SimpleAddMemberAdapter(datas, mAct);
        listView.setAdapter(adapter);
        // A null or empty index, which buildLetterIndex returns when there are no cards, hides the
        // side bar instead of drawing an empty one.
        if (letters != null && letters.size() > 0) {
            String[] A = new String[letters.size()];
            for (int i = 0; i < letters.size(); i++) {
                A[i] = letters.get(i);
            }
            sideBar.setLetters(A);
            sideBar.invalidate();
        } else {
            sideBar.setVisibility(View.GONE);
        }
        if (selectedCards.size() <= 0) {
            initDrawables();
        }
        updateSelfCardView();
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.export_member:
                //如果未选择名片，则提示
                if (selectedCards.size() == 0) {
                    showToastSmile("请至少选择一项");
                    return;
                }
                importCards(selectedCards);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Refresh requests the full card list again. The mode value is passed unchanged to the
        // response listener.
        loadRemoteCards(1);
    }

    @Override
    public void onLoadMore() {

    }

    protected void loadRemoteCards(int mode) {
        Request r = RequestMaker.getInstance().getCardInfoRequest("4");
        // The request is flagged for caching, and its result goes to CardListLoadListener together
        // with the mode.
        r.setCache(true);
        getNetWorkData(r, new CardListLoadListener(this, mode));
    }

    AlphaAnimation showAnimation;
    AlphaAnimation hideAnimation;
    Handler handler;

    private RelativeLayout.LayoutParams searchParams;

    CardInfoNew selfCard;

    private LinearLayout searchLayout;
    private TextView searchHint;
    private CircleImageView photoView;
    private TextView photoTextView;
    private TextView nameView;
    private TextView jobView;
    private TextView companyView;
    private ImageView companyLogoView;
    private ImageButton shareButton;

    private boolean searchEnabled = true;

    private ArrayList<CardInfoNew> cachedCards;

    /**
     * Fills the list header from selfCard. With a card, the search hint names the current group or
     * the whole holder, and a photo URL replaces the placeholder text. The name is passed through
     * StringUtils.truncate with limit 6. The first company entry supplies the company name, the
     * position (truncate limit 5) and the logo. Without a card, only the name line and the logo
     * change, and the search hint keeps its layout text.
     */
    final void updateSelfCardView() {
        if (selfCard != null) {//user having a card
            if (currentGroup == null) {
                searchHint.setText("在全部名片夹中搜索");
            } else {
                searchHint.setText("在" + currentGroup.getName() + "中搜索");
            }
            if (photoView != null && !StringUtils.isEmpty(selfCard.getPersonImg())) {
                ImageLoader2.displayImage(mAct, selfCard.getPersonImg(),
                        photoView, R.drawable.bg_name);
                photoTextView.setText("");
            }
            if (nameView != null) {
                nameView.setText(StringUtils.truncate(selfCard.getName(), 6));
            }
            if (selfCard.getEntList() != null && selfCard.getEntList().size() > 0) {
                CardCompanyInfo companyInfo = selfCard.getEntList().get(0);
                companyView.setText(companyInfo.getCompanyName());
                jobView.setText(StringUtils.truncate(companyInfo.getPosition(), 5));

                // An entry without an lcid gets the fixed failed-link logo. Only entries with an
                // lcid load their logo from the network, falling back to a default drawable.
                if (StringUtils.isEmpty(companyInfo.getLcid())) {
                    companyLogoView.setImageDrawable(mAct.getResources().getDrawable(R.drawable.guanlianshibai));
                } else {
                    ImageLoader2.displayImage(mAct, selfCard.getEntList().get(0).getCompanyLogo(), companyLogoView, R.drawable.self_company_logo);
                }
            } else {//no company
                companyLogoView.setImageDrawable(mAct.getResources().getDrawable(R.drawable.guanlianshibai));
            }
        } else {
            nameView.setText("在这里添加我的名片");
            companyLogoView.setImageDrawable(mAct.getResources().getDrawable(R.drawable.weiguanlian));
        }
    }

    List<String> letters;
    List<String> selectedCardIds;
    CitySideBar sideBar;

    void sortCards(List<CardInfoNew> cards) {
        // Sorts the list in place, so every holder of the same list object sees the new order.
        Collections.sort(cards, new PinyinComparator2(this));
    }

    /**
     * Moves cards whose pinyin starts with an ASCII letter ahead of all others, keeping relative
     * order in each group. It rewrites every other card's pinyin to "#" and returns each first
     * character that differs from the previous card's. For example, sorted pinyins chen, cheng,
     * li, 8x and an empty one become chen, cheng, li, #, #, and the result is c, l, #. Null or
     * empty input returns null. Case is kept, so a and A become separate entries.
     */
    List<String> buildLetterIndex(List<CardInfoNew> cardInfoNews) {
        List<String> result = new ArrayList<String>();
        if (cardInfoNews != null && cardInfoNews.size() > 0) {
            ArrayList<CardInfoNew> letterCards = new ArrayList<CardInfoNew>();
            ArrayList<CardInfoNew> otherCards = new ArrayList<CardInfoNew>();
            for (CardInfoNew c : cardInfoNews) {
                String pinyin = c.getName_pinyin();
                boolean startsWithLetter = !TextUtils.isEmpty(pinyin) && ("" + pinyin.charAt(0)).matches("[A-Za-z]");
                if (startsWithLetter) {
                    letterCards.add(c);
                } else {
                    otherCards.add(c);
                }
            }
            // Refills the caller's list in place, because it is the same list the adapter later
            // shows.
            cardInfoNews.clear();
            cardInfoNews.addAll(letterCards);
            cardInfoNews.addAll(otherCards);
            String previousLetter = "";
            for (int i = 0; i < cardInfoNews.size(); i++) {
                CardInfoNew c = cardInfoNews.get(i);
                String current = c.getName_pinyin();
                // An empty pinyin, a single-digit one, or any pinyin not led by a letter is
                // replaced by "#" on the card itself. All such cards then share one trailing index
                // entry.
                if (TextUtils.isEmpty(current)) {
                    current = "#";
                    c.setName_pinyin("#");
                }
                if (current.matches("[0-9]")) {
                    current = "#";
                    c.setName_pinyin("#");
                }
                boolean startsWithLetter = ("" + current.charAt(0)).matches("[A-Za-z]");
                if (!startsWithLetter) {
                    current = "#";
                    c.setName_pinyin("#");
                }
                // Only the first character is indexed. The string cannot be empty here, because
                // every empty value was already turned into "#".
                current = current.substring(0, 1);
                // only add an index entry when it differs from the previous card's
                if (!previousLetter.equals(current)) {
                    result.add(current);
                }
                previousLetter = current;
            }
        } else {// null
            result = null;
        }
        return result;
    }

    private View createHeaderView() {
        // Built once per initView. Its child views are kept in fields that updateSelfCardView
        // later writes to.
        View header = LayoutInflater.from(mAct).inflate(R.layout.cardinfomain_listhead, null);
        // The width is MATCH_PARENT, and the height is 150dp converted to pixels for the
        // screen density.
        header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mAct, 150.0F)));
        searchLayout = (LinearLayout) header.findViewById(R.id.rl_home_search);
        searchHint = (TextView) header.findViewById(R.id.et_qijia_search_condition);
        // The search row, company logo and share button each get a listener that holds this
        // fragment.
        searchLayout.setOnClickListener(new EmptyClickListener(this));
        photoView = (CircleImageView) header.findViewById(R.id.photo);
        photoTextView = (TextView) header.findViewById(R.id.photo_text);
        nameView = (TextView) header.findViewById(R.id.name);
        jobView = (TextView) header.findViewById(R.id.job);
        companyView = (TextView) header.findViewById(R.id.company);
        companyLogoView = (ImageView) header.findViewById(R.id.listhead_companylogo);
        companyLogoView.setOnClickListener(new AddRenMaiEntClickListener(this));
        shareButton = (ImageButton) header.findViewById(R.id.listhead_share);
        shareButton.setOnClickListener(new AddRenMaiClickListener(this));
        return header;
    }

    protected void importCards(ArrayList<CardInfoNew> cards) {
        // Analytics and local visit logging run first. A database failure is only printed, so the
        // export task still starts.
        com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "B_IMPORT_PATCH");
        try {
            new LogUserBehaviorDao(mAct).logVisit(74);
        } catch (DbException e1) {
            e1.printStackTrace();
        }

        // The export runs in ExportContactsTask with the same list of selected cards.
        new ExportContactsTask(this, cards).execute();
    }

    protected void deleteCards(final ArrayList<CardInfoNew> cards) {
        // A null or empty list shows a toast. The confirmation dialog opens only when at least one
        // card is given, and its listener receives this fragment.
        if (cards == null || cards.size() == 0) {
            showToastSmile("请至少选择一项！");
        }
        StringBuilder ids = new StringBuilder();
        if (cards != null && cards.size() > 0) {
            for (CardInfoNew card : cards) {
                ids.append(card.getId());
                ids.append(",");
            }
            showMutiDialog("是否删除已选中的联系人？", new JoinSelectedIdsListener(this));
        }
    }

    /**
     * 加载分组
     *
     */
    private void loadGroupCards(final int mode) {
        // currentGroup must be set here. Its id is the only request parameter, and the response
        // goes to CardListLoadingListener with the given mode.
        Map<String, String> params = new HashMap<String, String>();
        params.put("groupId", currentGroup.getId());
        Request r = new Request(ApiDefinition.GETCARDS_INGROUP, params, HttpResponse.class);
        getNetWorkData(r, new CardListLoadingListener(this, mode));
    }

    public static final int REQUEST_CODE = 100;
}
