/*
 * Screen that lists the device contacts and submits them as card imports. ContactsLoadTask loads
 * the contacts when the screen is first shown and again on pull-to-refresh. sortCards and
 * buildSectionLetters are package-visible helpers that order cards by PinyinComparator4 and
 * compute the letters for the side bar. The right header button calls submitSelected, which
 * converts each card's list fields to JSON strings, fills in the logged-in user id and sends every
 * card in contactCards in one import request handled by ImportContactsListener. The side-bar,
 * item-click, scroll and select-all listeners, and ImportHandler, all receive this fragment in
 * initView.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.businesscardholder.adapter.CardInfoAdapter;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.login.bean.LoginResponse;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.base.StackCallback;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.JsonUtils;
import com.fennetix.qijia.widget.CitySideBar;
import com.fennetix.qijia.widget.xswipelistview.XListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ImportFromContactsFragment extends SuperBaseLoadingFragment implements XListView.XListViewListener {

    XListView contactsList;
    CardInfoAdapter adapter;
    List<CardInfoNew> cards;
    CitySideBar sideBar;
    TextView contactsCountView;
    private CheckBox selectAllBox;
    /**
     * Cards that submitSelected sends: every entry here is imported, and the entries are changed
     * in place while the request is built.
     */
    List<CardInfoNew> contactCards;
    Handler updateHandler;
    List<String> sectionLetters;
    private List<String> letterList;
    private String currentLetter = "";
    boolean firstLoad = true;
    boolean firstScroll = true;
    AlphaAnimation fadeInAnim;
    AlphaAnimation fadeOutAnim;
    StackCallback callback;

    public StackCallback getCallback() {
        return callback;
    }

    public void setCallback(StackCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getContentResouceId() {
        return R.layout.fragment_importfrom_contacts;
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Both lists and both animations are created before initView, so the listeners and load
        // started afterwards never find them null.
        cards = new ArrayList<CardInfoNew>();
        contactCards = new ArrayList<CardInfoNew>();
        // The fade-in takes 100 ms and the fade-out 200 ms; setFillAfter keeps the final alpha
        // after each animation ends instead of snapping back.
        fadeInAnim = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnim.setDuration(100);
        fadeInAnim.setFillAfter(true);
        fadeOutAnim = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnim.setDuration(200);
        fadeOutAnim.setFillAfter(true);

    }

    @Override
    public void initView(View view) {
        initConnonHeadView(view);
        setHeadLeftNavIcon(R.drawable.close_x_selector);
        setHeadRightFuctionIcon(R.drawable.common_head_bingo);
        setHeadRightMoreIconVisiable(false);
        contactsList = (XListView) view.findViewById(R.id.import_contacts_xswipelist);
        initEmptyLayout(contactsList);
        setHeadTitle("从通讯录导入");
        setEmptyLayout(R.layout.common_no_result, "暂无通讯录数据");
        sideBar = (CitySideBar) view.findViewById(R.id.card_info_sidrbar);
        updateHandler = new ImportHandler(this);
        selectAllBox = (CheckBox) view.findViewById(R.id.all_select);
        contactsCountView = (TextView) view.findViewById(R.id.contacts_num);
        sideBar.setOnTouchingLetterChangedListener(new ImportSideBarListener(this));
        // Pull-to-refresh is on and load-more is off, so onRefresh reloads the whole list and
        // onLoadMore can stay empty.
        contactsList.setPullRefreshEnable(true);
        contactsList.setPullLoadEnable(false);
        contactsList.setXListViewListener(this);
        contactsList.setOnItemClickListener(new ImportItemClickListener(this));
        contactsList.setOnScrollListener(new ImportScrollListener(this));
        selectAllBox.setOnCheckedChangeListener(new ImportSelectAllListener(this));
    }

    @Override
    public void dealLogicAfterInitView(View view) {
        // The first load starts only after initView has found the list, side bar and count views.
        loadContacts();
    }

    @Override
    public void onClickEvent(View v) {
    }

    @Override
    protected void onLeftNavClick() {
        popToBack();
        super.onLeftNavClick();
    }

    @Override
    protected void onRightFunctionClick() {
        // The import request is started before the base class handles the click.
        submitSelected();
        super.onRightFunctionClick();
    }

    private void loadContacts() {
        new ContactsLoadTask(this).execute();
    }

    /**
     * 提交选择名片的导入
     */
    private void submitSelected() {
        ArrayList<CardInfoNew> selected = new ArrayList<CardInfoNew>();
        // A null or empty contactCards returns with no request and no toast.
        if (contactCards != null && contactCards.size() > 0) {
            Iterator<CardInfoNew> iterator = contactCards.iterator();
            while (iterator.hasNext()) {
                CardInfoNew cin = iterator.next();
                // Each non-empty list is serialized with JsonUtils.toJson and stored in the
                // matching single-string field. A null or empty list leaves that field as it was,
                // so an empty mobile list keeps the card's current mobile value.
                ArrayList<String> emailList = cin.getEmailList();
                if (emailList != null && emailList.size() > 0) {
                    String join = JsonUtils.toJson(emailList);
                    cin.setEmail(join);
                }
                ArrayList<String> mobileList = cin.getMobileList();
                if (mobileList != null && mobileList.size() > 0) {
                    String join = JsonUtils.toJson(mobileList);
                    cin.setMobile(join);
                }
                ArrayList<String> telephoneList = cin.getTelephoneList();
                if (telephoneList != null && telephoneList.size() > 0) {
                    String join = JsonUtils.toJson(telephoneList);
                    cin.setTelephone(join);
                }
                ArrayList<String> addressList = cin.getAddressList();
                if (addressList != null && addressList.size() > 0) {
                    String join = JsonUtils.toJson(addressList);
                    cin.setAddress(join);
                }
                ArrayList<String> positionList = cin.getPositionList();
                if (positionList != null && positionList.size() > 0) {
                    String join = JsonUtils.toJson(positionList);
                    cin.setPosition(join);
                }
                ArrayList<String> websiteList = cin.getWebsiteList();
                if (websiteList != null && websiteList.size() > 0) {
                    String join = JsonUtils.toJson(websiteList);
                    cin.setWebsite(join);
                }
                // With no logged-in user info, the card keeps whatever userId it already had.
                fillUserId(cin);
                selected.add(cin);
            }
            if (selected.size() > 0) {
                // One request carries all the cards with type argument "2", and
                // ImportContactsListener gets the same list.
                getNetWorkData(RequestMaker.getInstance().getImportInfoRequest("2", selected), new ImportContactsListener(this, selected));
            } else {
                showToastSmile("至少选择一项");
            }
        }
    }

    private void fillUserId(CardInfoNew cin) {
        LoginResponse.UserInfo info = FenneTixApplication.getUserInfo();
        if (info != null) {
            String userId = info.getUserId();
            cin.setUserId(userId);
        }
    }

    /**
     * Lists with zero or one card are left as they are; longer lists are sorted in place.
     */
    void sortCards(List<CardInfoNew> list) {
        if (list != null && list.size() > 1) {
            Collections.sort(list, new PinyinComparator4(this));
        }
    }

    /**
     * Rebuilds list in place so that cards whose pinyin starts with a letter come first and all
     * other cards follow, each group keeping its order. It then normalizes each pinyin and returns
     * the run letters in list order. It returns null for a null or empty list, and otherwise at
     * least one letter.
     */
    final List<String> buildSectionLetters(List<CardInfoNew> list) {
        List<String> letters = null;
        if (list != null && list.size() > 0) {
            letters = new ArrayList<String>();
            List<CardInfoNew> lettered = new ArrayList<CardInfoNew>();
            List<CardInfoNew> others = new ArrayList<CardInfoNew>();
            Iterator<CardInfoNew> iterator = list.iterator();
            while (iterator.hasNext()) {
                CardInfoNew next = iterator.next();
                String py = next.getName_pinyin();
                if (TextUtils.isEmpty(py)) {
                    others.add(next);
                    continue;
                }
                char head = py.charAt(0);
                String first = head + "";
                if (!first.matches("[A-Za-z]")) {
                    others.add(next);
                } else {
                    lettered.add(next);
                }
            }
            // Partitioning comes before normalizing, so every card that ends up in the "#" section
            // sits after all the lettered cards.
            list.clear();
            list.addAll(lettered);
            list.addAll(others);

            String last = "";
            for (int i = 0; i < list.size(); i++) {
                CardInfoNew cin = list.get(i);
                String py = cin.getName_pinyin();
                if (TextUtils.isEmpty(py)) {
                    py = "#";
                    cin.setName("#");
                }
                // matches needs the whole string to match, so only a single digit such as "7" is
                // caught here; "7a" falls through to the next check, which also maps it to "#".
                if (py.matches("[0-9]")) {
                    py = "#";
                    cin.setName_pinyin("#");
                }
                char head = py.charAt(0);
                String first = head + "";

                // Any first character outside A to Z and a to z, such as "_x", sets the pinyin to
                // "#". The section comparison below is case-sensitive, so "Ann" followed by "ann"
                // yields both "A" and "a".
                if (!first.matches("[A-Za-z]")) {
                    py = "#";
                    cin.setName_pinyin("#");
                }
                // A letter is added only when it differs from the previous card's, so the result
                // lists each run once, e.g. pinyin "an","ao","bei" gives "a","b" since only the
                // first letter of each pinyin is compared.
                String section = py.substring(0, 1);
                if (!last.equals(section)) {
                    last = section;
                    letters.add(last);
                } else if (last.equals("")) {
                    last = section;
                }
            }
        }
        return letters;
    }

    @Override
    public void onRefresh() {
        // A refresh runs the same full load as the first display; nothing is paged or appended.
        loadContacts();
    }

    @Override
    public void onLoadMore() {

    }

}
