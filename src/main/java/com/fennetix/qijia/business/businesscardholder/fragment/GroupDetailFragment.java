/*
 * Shows the cards of one group, sorted and split into letter sections with a side index bar, and
 * lets the user add members, remove selected members or delete the group. The group and its
 * embedded card JSON come from the arguments, and dealLogicAfterInitView then asks the server for
 * the group's cards through loadCards. applyCards replaces the list, sorts and sections it, and
 * saves a copy to the database on a worker thread. It then rebuilds the adapter and the side bar
 * letters. The remove button toggles a removal mode in which the right head icon joins the
 * selected ids and sends removeMembers.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.R;
import com.fennetix.qijia.business.businesscardholder.adapter.CardListAdapter2;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.bean.Group;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.business.businesscardholder.dao.CardInfoDao;
import com.fennetix.qijia.framework.base.StackCallback;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.ApiDefinition;
import com.fennetix.qijia.framework.network.Request;
import com.fennetix.qijia.utils.StringUtils;
import com.fennetix.qijia.utils.Utils;
import com.fennetix.qijia.widget.CitySideBar;
import com.fennetix.qijia.widget.xswipelistview.XListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupDetailFragment extends SuperBaseLoadingFragment implements StackCallback, XListView.XListViewListener {
    Group group;
    CardListAdapter2 cardAdapter;
    StackCallback callback;
    ArrayList<CardInfoNew> cards;

    Handler handler;
    /**
     * onClickEvent always flips selectionMode and normalMode together, so exactly one of them is
     * true.
     */
    boolean selectionMode = false;
    List<String> sectionLetters;
    /**
     * Ids of the cards chosen for removal; onRightFunctionClick joins them and refuses an empty
     * list.
     */
    List<String> selectedIds;
    boolean normalMode = true;
    boolean firstLoad = true;
    /**
     * The start index of each letter section in cards, rebuilt by applyCards and passed to
     * cardList.setPositions.
     */
    List<Integer> sectionPositions = new ArrayList<>();
    boolean listVisible = true;
    boolean searchVisible = true;

    LinearLayout searchLayout;
    XListView cardList;
    CitySideBar sideBar;
    RelativeLayout emptyLayout;
    private RelativeLayout operateLayout;
    private final int TYPE_INIT = 0;
    private final int TYPE_RELOAD = 1;
    Button removeMemberButton;
    private Button addMemberButton;
    private Button deleteGroupButton;
    AlphaAnimation showAnimation;
    AlphaAnimation hideAnimation;
    /**
     * The baseline card count that onLeftNavClick compares with; it starts at -1, which no list
     * size can equal.
     */
    int initialCardCount = -1;
    // comma-separated ids of the selected cards to remove
    private String ids = "";

    public StackCallback getCallback() {
        return callback;
    }

    public void setCallback(StackCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getContentResouceId() {
        return R.layout.fragment_groupdetail;
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The group's embedded card JSON fills the list up front; when StringUtils reports it
        // empty, the list starts empty.
        group = (Group) getArguments().get("group");

        cards = new ArrayList<>();
        if (!StringUtils.isEmpty(group.getCards())) {
            cards.addAll(JSON.parseArray(
                    group.getCards(), CardInfoNew.class));
        }
        selectedIds = new ArrayList<>();

        // Fade-in takes 100 ms and fade-out 200 ms, and setFillAfter keeps the final alpha after
        // each one ends.
        showAnimation = new AlphaAnimation(0, 1);
        showAnimation.setDuration(100);
        showAnimation.setFillAfter(true);

        hideAnimation = new AlphaAnimation(1, 0);
        hideAnimation.setDuration(200);
        hideAnimation.setFillAfter(true);

    }

    @Override
    public void initView(View view) {
        initConnonHeadView(view);
        setHeadLeftNavIconVisiable(true);
        setHeadRightFuctionIconVisiable(false);
        setHeadRightMoreIconVisiable(false);
        setHeadLeftNavIcon(R.drawable.common_head_back);
        // The title shows the name and the group's stored count, for example "Friends(12)", not
        // the size of the loaded list.
        setHeadTitle(group.getName() + "(" + group.getCount() + ")");
        setHeadTitleColor(Color.BLACK);

        emptyLayout = (RelativeLayout) view.findViewById(R.id.layout_nondata);

        searchLayout = (LinearLayout) view.findViewById(R.id.layout_search);
        cardList = (XListView) view.findViewById(R.id.groupdetail_xswipelist);
        sideBar = (CitySideBar) view.findViewById(R.id.groupdetail_sidrbar);
        // A Handler binds to the looper of the thread that creates it, which for initView is the
        // UI thread.
        handler = new GroupDetailHandler(this);

        sideBar.setOnTouchingLetterChangedListener(new GroupSideBarListener(this));

        operateLayout = (RelativeLayout) view.findViewById(R.id.layout_operateGroup);
        addMemberButton = (Button) view.findViewById(R.id.add_memer);
        removeMemberButton = (Button) view.findViewById(R.id.remove_memer);
        deleteGroupButton = (Button) view.findViewById(R.id.delete_group);

        Button addMemberToGroupButton = (Button) view.findViewById(R.id.btn_addmember_togroup);
        // These buttons and the search bar send their clicks to this fragment, where onClickEvent
        // switches on the view id.
        addMemberToGroupButton.setOnClickListener(this);

        searchLayout.setOnClickListener(this);
        addMemberButton.setOnClickListener(this);
        removeMemberButton.setOnClickListener(this);
        deleteGroupButton.setOnClickListener(this);

        DeleteMenuCreator menuCreator = new DeleteMenuCreator(this);
        cardList.setMenuCreator(menuCreator);

        cardList.setPullRefreshEnable(true);
        cardList.setPullLoadEnable(false);
        cardList.setXListViewListener(this);

        cardList.setOnMenuItemClickListener(new SwipeMenuItemClickListener(this));

        cardList.setOnItemClickListener(new GroupDetailItemClickListener(this));
        cardList.setOnScrollListener(new GroupDetailScrollListener(this));

    }

    @Override
    public void dealLogicAfterInitView(View view) {
        // The first server load uses TYPE_RELOAD, the same type as pull-to-refresh.
        loadCards(TYPE_RELOAD);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.layout_search:
                Bundle data = new Bundle();
                data.putInt("searchType", 1);
                // The search page gets the current card list and request code 200.
                data.putSerializable("groupInfoNews", cards);
                openPageForResult(CardInfoSearchFragment.class.getName(), data, SuperBaseFragment.Anim.fade, 200);
                break;

            case R.id.btn_addmember_togroup:
                // Both add buttons open AddMemberFragment for this group with this fragment as its
                // StackCallback, and this fragment's onStackEmpty reloads the cards.
                Bundle addToGroupArgs = new Bundle();
                addToGroupArgs.putString("groupId", group.getId());
                AddMemberFragment addToGroupPage = (AddMemberFragment) openPageForResult(AddMemberFragment.class.getName(), addToGroupArgs, SuperBaseFragment.Anim.default_anim, 200);
                addToGroupPage.setCallback(this);
                break;
            case R.id.add_memer:
                Bundle addMemberArgs = new Bundle();
                addMemberArgs.putString("groupId", group.getId());
                AddMemberFragment addMemberPage = (AddMemberFragment) openPageForResult(AddMemberFragment.class.getName(), addMemberArgs, SuperBaseFragment.Anim.default_anim, 200);
                addMemberPage.setCallback(this);
                break;
            case R.id.remove_memer:
                // Entering removal mode shows the check icon and puts the adapter in edit mode.
                // Leaving it clears the shared static checkedStates for indexes 0 to
                // cards.size()-1, so no tick carries into the next session.
                if (normalMode) {
                    selectionMode = true;
                    removeMemberButton.setText("取消移出");
                    normalMode = false;
                    setHeadRightFuctionIconVisiable(true);
                    setHeadRightFuctionIcon(R.drawable.common_head_bingo);
                    cardAdapter.setEditMode(true);
                    cardAdapter.notifyDataSetChanged();
                } else {
                    selectionMode = false;
                    removeMemberButton.setText("移出成员");
                    normalMode = true;
                    setHeadRightFuctionIconVisiable(false);
                    cardAdapter.setEditMode(false);
                    for (int i = 0; i < cards.size(); i++) {
                        CardListAdapter2.checkedStates.put(i, false);
                    }
                    cardAdapter.notifyDataSetChanged();
                }
                break;

            case R.id.delete_group:
                showMutiDialog("确定", "取消", "确认删除该分组吗？", new GroupDetailConfirmListener(this));

                break;
            default:
                break;
        }
    }

    @Override
    protected void onLeftNavClick() {
        popToBack();
        //判断是否导入或者移入或者移除后，刷新首页
        if (initialCardCount != cards.size()) {
            Utils.sendRefreshCardInfoCopy();

        }
        super.onLeftNavClick();
    }

    @Override
    protected void onRightFunctionClick() {
        // ids is reset first so the join below never appends to a previous run's string.
        if (!StringUtils.isEmpty(ids)) {
            ids = "";
        }
        // The selected ids are joined with commas: ["7","9","12"] gives "7,9,12", and a single
        // ["7"] gives "7".
        if (selectedIds.size() > 0) {
            if (selectedIds.size() == 1) {
                ids = selectedIds.get(0);
            } else {
                for (int i = 0; i < selectedIds.size(); i++) {
                    if (i == selectedIds.size() - 1) {
                        ids = ids + selectedIds.get(i);
                    } else {
                        ids = ids + selectedIds.get(i) + ",";
                    }
                }
            }
        }
        // With nothing selected only a toast is shown, and the base handler is not called.
        if (selectedIds.size() == 0) {
            showToastSmile("请至少选择一项");
        } else {
            removeMembers(group, ids);
            super.onRightFunctionClick();
        }
    }

    @Override
    public void onRefresh() {
        loadCards(TYPE_RELOAD);
    }

    @Override
    public void onStackEmpty() {
        loadCards(TYPE_RELOAD);
    }

    @Override
    public void onFragmentSwitch(String result) {
    }

    @Override
    public void onLoadMore() {
    }

    void loadCards(int type) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("groupId", group.getId());
        Request request = new Request(ApiDefinition.GETCARDS_INGROUP, param,
                HttpResponse.class);
        // Both type constants pass through unchanged to CardsLoadListener, which handles the
        // response.
        getNetWorkData(request, new CardsLoadListener(this, type));
    }

    void persistCards(ArrayList<CardInfoNew> cards) {
        CardInfoDao dao = new CardInfoDao(mAct);
        // Each call starts a new Thread that works on the list it was given while the UI thread
        // goes on.
        new Thread(new SaveCardsRunnable3(this, dao, cards)).start();
    }

    final void loadCardsFromDatabase() {
        CardInfoDao dao = new CardInfoDao(mAct);
        // Reads through a DAO built on the hosting activity, using LoadCardsTask.
        new LoadCardsTask(this, dao).execute();
    }

    void applyCards(List<CardInfoNew> cardsLoaded) {
        // cards is the same list object the previous adapter was built on, so it is cleared and
        // refilled in place instead of being replaced.
        if (cards.size() != 0) {
            cards.clear();
        }
        cards.addAll(cardsLoaded);

        // The order matters. sortCards runs first. buildSectionLetters then moves non-letter cards
        // to the end and sets every empty or non-letter pinyin to "#", so the charAt(0) in the
        // loop below always finds a character.
        sortCards(cards);
        sectionLetters = buildSectionLetters(cards);
        // Saving runs on another thread with a copy of the list taken after it is sorted and
        // reordered.
        persistCards(new ArrayList<>(cards));
        if (sectionPositions != null && sectionPositions.size() > 0) {
            sectionPositions.clear();
        }
        for (int i = 0; i < cards.size(); i++) {
            // Each card's first pinyin character maps to the index of the first card with that
            // upper-cased initial. Duplicate indexes are skipped, so there is one entry per
            // section. The initial is upper-cased before the lookup.
            int position = findSectionPosition(Character.toUpperCase(cards.get(i).getName_pinyin()
                    .charAt(0)), cards);

            // For pinyins an, ao, bo, # the loop finds 0, 0, 2, 3 and keeps 0, 2, 3.
            // findSectionPosition never returns -1 here, because each card matches at least
            // itself.
            if (!sectionPositions.contains(position)) {
                sectionPositions.add(position);
            }
        }
        // XListView receives the section starts before the new adapter is set.
        cardList.setPositions(sectionPositions);
        cardAdapter = new CardListAdapter2(cards, mAct);
        cardList.setAdapter(cardAdapter);

        // setLetters is static on CitySideBar. When the group is empty, sectionLetters is null and
        // the previous letters stay in place.
        if (sectionLetters != null && sectionLetters.size() > 0) {
            String[] letters = new String[sectionLetters.size()];
            for (int i = 0; i < sectionLetters.size(); i++) {
                letters[i] = sectionLetters.get(i);
            }
            CitySideBar.setLetters(letters);
        }
    }

    final void sortCards(List<CardInfoNew> cards) {
        // The order comes entirely from PinyinComparator3.
        Collections.sort(cards, new PinyinComparator3(this));
    }

    /**
     * Returns the distinct first letters in list order, one for each run of equal initials, and
     * returns null for a null or empty list. It also rewrites the list and the pinyin of the cards
     * passed in.
     */
    final List<String> buildSectionLetters(List<CardInfoNew> cardsLoaded) {
        List<String> letters = new ArrayList<>();
        if (cardsLoaded != null && cardsLoaded.size() > 0) {
            List<CardInfoNew> letterCards = new ArrayList<>();
            List<CardInfoNew> unLetterCards = new ArrayList<>();
            String name = null;
            for (CardInfoNew cardInfoNew : cardsLoaded) {
                // A card with an empty or null pinyin goes with the non-letter cards; a later
                // check handles the empty case.
                name = TextUtils.isEmpty(cardInfoNew.getName_pinyin()) ? ""
                        : "" + cardInfoNew.getName_pinyin().charAt(0);
                // The split keeps the sorted order within each part; for example an, bo, 3k and an
                // empty pinyin stay in that order, with the letter cards first.
                if (name.matches("[A-Za-z]")) {
                    letterCards.add(cardInfoNew);
                } else {
                    unLetterCards.add(cardInfoNew);
                }
            }
            // The caller's list is rewritten in place, with letter-initial cards first and then
            // the rest.
            cardsLoaded.clear();
            cardsLoaded.addAll(letterCards);
            cardsLoaded.addAll(unLetterCards);
            String oldName = "";
            CardInfoNew cin;
            for (int i = 0; i < cardsLoaded.size(); i++) {
                cin = cardsLoaded.get(i);
                String pinyin = cin.getName_pinyin();
                // For an empty pinyin the name field is set to "#"; the "#" reaches name_pinyin
                // through the first-character check below.
                if (TextUtils.isEmpty(pinyin)) {
                    pinyin = "#";
                    cin.setName("#");
                }
                // Only a single-digit pinyin matches here. A longer one such as "3k" is caught by
                // the first-character check, so an, bo, bu, 3k and an empty pinyin give the
                // letters a, b, #.
                if (pinyin.matches("[0-9]")) {
                    pinyin = "#";
                    cin.setName_pinyin("#");
                }

                String pinyinyi = "" + pinyin.charAt(0);
                if (!pinyinyi.matches("[A-Za-z]")) {
                    pinyin = "#";
                    cin.setName_pinyin("#");
                }
                // Only the first letter is compared with the previous one, so "zhang" followed by
                // "zhao" adds a single "z".
                pinyin = pinyin.substring(0, 1);
                if (!oldName.equals(pinyin)) {
                    letters.add(pinyin);
                } else {
                    pinyin = oldName;
                }
                oldName = pinyin;
            }
        } else {
            // An empty or null input yields null rather than an empty list, which applyCards
            // checks before it updates the side bar.
            letters = null;
        }
        return letters;
    }

    void requestDeleteGroup(Group group) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", group.getId());

        Request request = new Request(ApiDefinition.DELETE_GROUP, map,
                HttpResponse.class);
        // The response goes to GroupDeleteListener.
        getNetWorkData(request, new GroupDeleteListener(this));
    }

    /**
     * cardId carries the comma-joined id string built in onRightFunctionClick.
     */
    void removeMembers(Group group, String cardId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("groupId", group.getId());
        map.put("cardIds", cardId);

        Request request = new Request(ApiDefinition.DELETEMEMBER_INGROUP, map,
                HttpResponse.class);
        getNetWorkData(request, new RemoveMembersListener(this));
    }

    /**
     * Compares the upper-cased first character of each card's pinyin with letter and returns the
     * index of the first match, or -1 when there is none. An empty pinyin would make charAt throw,
     * so the list should first go through buildSectionLetters.
     */
    public int findSectionPosition(int letter, List<CardInfoNew> cardList) {
        for (int i = 0, n = cardList.size(); i < n; i++) {
            CardInfoNew cardInfoNew = cardList.get(i);

            if (cardInfoNew.getName_pinyin().toUpperCase().charAt(0) == letter) {
                return i;
            }
        }
        return -1;
    }

}
