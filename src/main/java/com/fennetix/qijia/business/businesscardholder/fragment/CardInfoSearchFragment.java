/*
 * Searches an in-memory list of cards handed to the page in its arguments and shows the hits in a
 * list, with the matched part marked for highlighting. A search begins in startSearch, which hands
 * the keyword to SearchCardTask; each of the three search methods feeds one filter over cardList,
 * and showResults puts a result list on screen. Every filter walks the cards in order and tests
 * fields with case-sensitive substring matching. Each filter keeps one CardSearchBean per card id,
 * taken from the last field that matched. Position and company are read only from the first entry
 * of a card's company list.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.businesscardholder.adapter.CardSearchAdapter;
import com.fennetix.qijia.business.businesscardholder.bean.CardCompanyInfo;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.bean.CardSearchBean;
import com.fennetix.qijia.business.businesscardholder.callback.OnCardLoadListener;
import com.fennetix.qijia.business.businesscardholder.dao.CardInfoDao;
import com.fennetix.qijia.business.qijia.fragment.CompanyDetailFragment;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.utils.KeyboardUtil;
import com.fennetix.qijia.utils.StringUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class CardInfoSearchFragment extends SuperBaseLoadingFragment implements OnCardLoadListener {
    private TextView btn_search;

    EditText et_card_info;

    private LinearLayout ll_no_results;

    ListView lv_card_search_result;

    /**
     * Replaced in dealLogicBeforeInitView by the list from the "groupInfoNews" argument; if that
     * argument is absent it becomes null, and every filter then returns an empty list.
     */
    private ArrayList<CardInfoNew> cardList = new ArrayList<CardInfoNew>();

    private CardInfoDao dataHelper;

    CardSearchAdapter adapter;

    LinearLayout layout_default;
    LinearLayout layout_no_data;


    @Override
    public int getContentResouceId() {
        isNeedBackTofinish = true;
        return R.layout.fragment_card_info_search;
    }

    @Override
    protected int getTargetId() {
        return 49;
    }

    /**
     * The adapter is built on the first call with this fragment as its callback, so the listener
     * methods below, such as onCompanySelected, are the ones it reaches; later calls reuse it,
     * swap in the new results and keyword, and notify the list so it redraws.
     */
    protected void showResults(List<CardSearchBean> list, String keyword) {
        if (adapter == null) {
            adapter = new CardSearchAdapter(mAct);
            adapter.setCallback(this);
            adapter.setResults(list);
            adapter.setKeyword(keyword);
            lv_card_search_result.setAdapter(adapter);
        } else {
            adapter.setResults(list);
            adapter.setKeyword(keyword);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Records an analytics event each time the page is set up, before the card list is read.
        com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "Card_Search");
        dataHelper = new CardInfoDao(mAct);
        // getArguments must return a bundle here; with no arguments set, this line throws.
        cardList = (ArrayList<CardInfoNew>) getArguments().getSerializable("groupInfoNews");
    }

    @Override
    public void initView(View view) {
        layout_default = (LinearLayout) view.findViewById(R.id.layout_default);
        et_card_info = (EditText) view.findViewById(R.id.et_card_info);
        // Focus and the keyboard go to the search field as soon as the view is built, so the user
        // can type at once.
        et_card_info.requestFocus();
        KeyboardUtil.showKeyboard(et_card_info);
        btn_search = (TextView) view.findViewById(R.id.btn_card_info_search);
        btn_search.setOnClickListener(this);
        lv_card_search_result = (ListView) view.findViewById(R.id.lv_card_search_result);
        ll_no_results = (LinearLayout) view.findViewById(R.id.ll_no_results);
        // The ListView shows ll_no_results by itself whenever the adapter is empty, including
        // after a search with no hits.
        lv_card_search_result.setEmptyView(ll_no_results);
        layout_no_data = (LinearLayout) view.findViewById(R.id.layout_nodata);
        lv_card_search_result.setOnItemClickListener(new SearchItemClickListener(this));
        et_card_info.addTextChangedListener(new CardInfoSearchTextWatcher(this));
    }


    @Override
    public void dealLogicAfterInitView(View view) {

    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            // The search button does not run a search: it hides the keyboard and closes the page.
            case R.id.btn_card_info_search:
                KeyboardUtil.hideKeyboard(mAct);
                popToBack();
                break;

            default:
                break;
        }
    }


    /**
     * The keyword goes both to the task's constructor and to execute; the filtering itself is
     * reached from SearchCardTask, not from here.
     */
    final void startSearch(String searchString) {
        new SearchCardTask(this, searchString).execute(searchString);
    }


    /**
     * Matches the keyword against the name, the first company's position and its company name,
     * through filterByName.
     */
    protected List<CardSearchBean> searchByName(String keyword) {
        return filterByName(keyword, cardList);
    }


    // A later match for the same card replaces the earlier one in the result list.
    private List<CardSearchBean> filterByName(String keyword, List<CardInfoNew> cardInfoList) {
        CardInfoNew cardInfo;
        List<CardSearchBean> infos = new ArrayList<CardSearchBean>();
        // A null or empty card list gives an empty result rather than an error.
        if (cardInfoList != null && cardInfoList.size() > 0) {
            for (int i = 0; i < cardInfoList.size(); i++) {
                cardInfo = cardInfoList.get(i);
                String name = cardInfo.getName();
                if (!TextUtils.isEmpty(name)) {
                    // indexOf gives the start of the match; an empty keyword matches at 0 in every
                    // non-empty name. A name hit gets an empty display name because the
                    // highlighted text is the name itself. Example: name "Wang Lei", keyword "Lei"
                    // gives start 5, length 3, highlight "Wang Lei".
                    int lastIndex = name.indexOf(keyword);
                    if (lastIndex >= 0) {
                        CardSearchBean searchBean = new CardSearchBean();
                        searchBean.setStartChangeColorIndex(lastIndex);
                        searchBean.setLength(keyword.length());
                        searchBean.setCardInfoNew(cardInfo);
                        searchBean.setHighlightPart(name);
                        searchBean.setName("");
                        // Drops the card's earlier entry, if any, so the new bean takes its place
                        // at the end of the list.
                        for (int j = 0; j < infos.size(); j++) {
                            CardInfoNew cInfo = infos.get(j).getCardInfoNew();
                            if (cardInfo.getId().equals(cInfo.getId())) {
                                infos.remove(j);
                            }
                        }
                        infos.add(searchBean);
                    }

                }
                List<CardCompanyInfo> entList = cardInfo.getEntList();
                if (entList != null && entList.size() > 0) {
                    // Only the first company entry is tested; a card whose match sits in a later
                    // entry is not found.
                    CardCompanyInfo cardCompanyInfo = entList.get(0);
                    String position = cardCompanyInfo.getPosition();
                    if (!StringUtils.isEmpty(position)) {
                        // A position hit stores only the card, with no highlight start, length or
                        // display name, and it replaces a name hit for the same card.
                        if (position.indexOf(keyword) >= 0) {
                            CardSearchBean cardSearchBean = new CardSearchBean();
                            cardSearchBean.setCardInfoNew(cardInfo);
                            for (int j = 0; j < infos.size(); j++) {
                                CardInfoNew cInfo = infos.get(j).getCardInfoNew();
                                if (cardInfo.getId().equals(cInfo.getId())) {
                                    infos.remove(j);
                                }
                            }
                            infos.add(cardSearchBean);
                        }
                    }
                    String entName = cardCompanyInfo.getCompanyName();
                    if (!StringUtils.isEmpty(entName)) {
                        // Tested last, so a company hit wins over name and position hits. Example:
                        // name "Li Ming", company "Mingda", keyword "Ming": the name bean with
                        // start 3 is replaced by one with start 0, length 4, highlight "Mingda"
                        // and display name "Li Ming".
                        int startIndex = entName.indexOf(keyword);
                        if (startIndex >= 0) {
                            CardSearchBean cardSearchBean = new CardSearchBean();
                            cardSearchBean.setStartChangeColorIndex(startIndex);
                            cardSearchBean.setLength(keyword.length());
                            cardSearchBean.setCardInfoNew(cardInfo);
                            cardSearchBean.setName(cardInfo.getName());
                            cardSearchBean.setHighlightPart(entName);
                            for (int j = 0; j < infos.size(); j++) {
                                CardInfoNew cInfo = infos.get(j).getCardInfoNew();
                                if (cardInfo.getId().equals(cInfo.getId())) {
                                    infos.remove(j);
                                }
                            }
                            infos.add(cardSearchBean);

                        }
                    }
                }
            }
        }

        return infos;
    }

    /**
     * The broadest search: phone numbers, name_quanpin, position and company, but not the plain
     * name field.
     */
    protected List<CardSearchBean> searchAllFields(String keyword) {
        return filterAllFields(keyword, cardList);
    }

    // Mobile and telephone fields hold JSON arrays of strings.
    private ArrayList<CardSearchBean> filterAllFields(String keyword, List<CardInfoNew> cardInfoList) {
        CardInfoNew cardInfo;
        ArrayList<CardSearchBean> infos = new ArrayList<CardSearchBean>();

        // As in the other filters, a null or empty card list gives an empty result.
        if (cardInfoList != null && cardInfoList.size() > 0) {
            for (int i = 0; i < cardInfoList.size(); i++) {
                cardInfo = cardInfoList.get(i);
                String mobiles = cardInfo.getMobile();
                // Any exception while parsing or matching, such as from malformed JSON, is caught
                // and dropped, so the card still goes through its telephone, name_quanpin,
                // position and company checks. A null mobile value makes Gson return null, which
                // the size check skips.
                try {
                    Gson gson = new Gson();
                    java.lang.reflect.Type type = (new StringListTypeToken(this)).getType();
                    ArrayList<String> phones = gson.fromJson(mobiles, type);
                    if (phones != null && phones.size() > 0) {
                        // Each matching number replaces the card's earlier entry, so among several
                        // matching numbers the last one ends up highlighted. Example: ["13800",
                        // "8800"] with keyword "800" first gives start 2 in "13800", then start 1
                        // in "8800", which is kept.
                        for (int j = 0; j < phones.size(); j++) {
                            String phone = phones.get(j);
                            int index = phone.indexOf(keyword);
                            if (index >= 0) {
                                CardSearchBean cardSearchBean = new CardSearchBean();
                                cardSearchBean.setStartChangeColorIndex(index);
                                cardSearchBean.setLength(keyword.length());
                                cardSearchBean.setCardInfoNew(cardInfo);
                                cardSearchBean.setHighlightPart(phone);
                                cardSearchBean.setName(cardInfo.getName());
                                for (int k = 0; k < infos.size(); k++) {
                                    CardInfoNew cInfo = infos.get(k).getCardInfoNew();
                                    if (cardInfo.getId().equals(cInfo.getId())) {
                                        infos.remove(k);
                                    }
                                }
                                infos.add(cardSearchBean);
                            }
                        }
                    }

                } catch (Exception e) {
                }
                // Same parsing and matching as for mobiles, done after them, so a telephone hit
                // replaces a mobile hit for the same card.
                String telephones = cardInfo.getTelephone();
                try {
                    Gson gson = new Gson();
                    java.lang.reflect.Type type = (new StringListTypeToken2(this)).getType();
                    ArrayList<String> tels = gson.fromJson(telephones, type);
                    if (tels != null && tels.size() > 0) {
                        for (int j = 0; j < tels.size(); j++) {
                            String tel = tels.get(j);
                            int index = tel.indexOf(keyword);
                            if (index >= 0) {
                                CardSearchBean cardSearchBean = new CardSearchBean();
                                cardSearchBean.setStartChangeColorIndex(index);
                                cardSearchBean.setLength(keyword.length());
                                cardSearchBean.setCardInfoNew(cardInfo);
                                cardSearchBean.setHighlightPart(tel);
                                cardSearchBean.setName(cardInfo.getName());
                                for (int k = 0; k < infos.size(); k++) {
                                    CardInfoNew cInfo = infos.get(k).getCardInfoNew();
                                    if (cardInfo.getId().equals(cInfo.getId())) {
                                        infos.remove(k);
                                    }
                                }
                                infos.add(cardSearchBean);
                            }
                        }
                    }

                } catch (Exception e) {
                }
                String name = cardInfo.getName();
                String quanPin = cardInfo.getName_quanpin();
                // Matches on name_quanpin while showing the ordinary name; the start index and
                // length refer to the name_quanpin string, not to the name.
                if (!TextUtils.isEmpty(quanPin)) {
                    int lastIndex = quanPin.indexOf(keyword);
                    if (lastIndex >= 0) {
                        CardSearchBean searchBean = new CardSearchBean();
                        searchBean.setStartChangeColorIndex(lastIndex);
                        searchBean.setLength(keyword.length());
                        searchBean.setCardInfoNew(cardInfo);
                        searchBean.setHighlightPart(quanPin);
                        searchBean.setName(name);
                        for (int j = 0; j < infos.size(); j++) {
                            CardInfoNew cInfo = infos.get(j).getCardInfoNew();
                            if (cardInfo.getId().equals(cInfo.getId())) {
                                infos.remove(j);
                            }
                        }
                        infos.add(searchBean);
                    }
                }
                // Position and company checks repeat those in filterByName and come last, so they
                // override phone and name_quanpin hits.
                List<CardCompanyInfo> entList = cardInfo.getEntList();
                if (entList != null && entList.size() > 0) {
                    CardCompanyInfo cardCompanyInfo = entList.get(0);
                    String position = cardCompanyInfo.getPosition();
                    if (!StringUtils.isEmpty(position)) {
                        if (position.indexOf(keyword) >= 0) {
                            CardSearchBean cardSearchBean = new CardSearchBean();
                            cardSearchBean.setCardInfoNew(cardInfo);
                            for (int j = 0; j < infos.size(); j++) {
                                CardInfoNew cInfo = infos.get(j).getCardInfoNew();
                                if (cardInfo.getId().equals(cInfo.getId())) {
                                    infos.remove(j);
                                }
                            }
                            infos.add(cardSearchBean);
                        }
                    }
                    String entName = cardCompanyInfo.getCompanyName();
                    if (!StringUtils.isEmpty(entName)) {
                        int startIndex = entName.indexOf(keyword);
                        if (startIndex >= 0) {
                            CardSearchBean cardSearchBean = new CardSearchBean();
                            cardSearchBean.setStartChangeColorIndex(startIndex);
                            cardSearchBean.setLength(keyword.length());
                            cardSearchBean.setCardInfoNew(cardInfo);
                            cardSearchBean.setName(cardInfo.getName());
                            cardSearchBean.setHighlightPart(entName);
                            for (int j = 0; j < infos.size(); j++) {
                                CardInfoNew cInfo = infos.get(j).getCardInfoNew();
                                if (cardInfo.getId().equals(cInfo.getId())) {
                                    infos.remove(j);
                                }
                            }
                            infos.add(cardSearchBean);
                        }
                    }
                }
            }
        }
        return infos;
    }

    /**
     * Tests the same three fields as searchByName, except that a name hit carries no highlight
     * data.
     */
    protected List<CardSearchBean> searchByNameAndCompany(String keyword) {
        return filterByNameAndCompany(keyword, cardList);
    }

    private ArrayList<CardSearchBean> filterByNameAndCompany(String keyword, List<CardInfoNew> cardInfoList) {
        CardInfoNew cardInfo;
        ArrayList<CardSearchBean> infos = new ArrayList<CardSearchBean>();
        if (cardInfoList != null && cardInfoList.size() > 0) {
            for (int i = 0; i < cardInfoList.size(); i++) {
                cardInfo = cardInfoList.get(i);
                String name = cardInfo.getName();
                if (!TextUtils.isEmpty(name)) {
                    // A name hit here stores only the card, with no start index, length or display
                    // text.
                    if (name.indexOf(keyword) >= 0) {
                        CardSearchBean searchBean = new CardSearchBean();
                        searchBean.setCardInfoNew(cardInfo);
                        for (int j = 0; j < infos.size(); j++) {
                            CardInfoNew cInfo = infos.get(j).getCardInfoNew();
                            if (cardInfo.getId().equals(cInfo.getId())) {
                                infos.remove(j);
                            }
                        }
                        infos.add(searchBean);
                    }

                }
                List<CardCompanyInfo> entList = cardInfo.getEntList();
                if (entList != null && entList.size() > 0) {
                    CardCompanyInfo cardCompanyInfo = entList.get(0);
                    String position = cardCompanyInfo.getPosition();
                    if (!StringUtils.isEmpty(position)) {
                        if (position.indexOf(keyword) >= 0) {
                            CardSearchBean cardSearchBean = new CardSearchBean();
                            cardSearchBean.setCardInfoNew(cardInfo);
                            for (int j = 0; j < infos.size(); j++) {
                                CardInfoNew cInfo = infos.get(j).getCardInfoNew();
                                if (cardInfo.getId().equals(cInfo.getId())) {
                                    infos.remove(j);
                                }
                            }
                            infos.add(cardSearchBean);
                        }
                    }
                    // As in the other filters, a company hit comes last and replaces the card's
                    // earlier entry.
                    String entName = cardCompanyInfo.getCompanyName();
                    if (!StringUtils.isEmpty(entName)) {
                        int startIndex = entName.indexOf(keyword);
                        if (startIndex >= 0) {
                            CardSearchBean cardSearchBean = new CardSearchBean();
                            cardSearchBean.setStartChangeColorIndex(startIndex);
                            cardSearchBean.setLength(keyword.length());
                            cardSearchBean.setCardInfoNew(cardInfo);
                            cardSearchBean.setName(cardInfo.getName());
                            cardSearchBean.setHighlightPart(entName);
                            for (int j = 0; j < infos.size(); j++) {
                                CardInfoNew cInfo = infos.get(j).getCardInfoNew();
                                if (cardInfo.getId().equals(cInfo.getId())) {
                                    infos.remove(j);
                                }
                            }
                            infos.add(cardSearchBean);
                        }
                    }
                }
            }
        }

        return infos;
    }

    @Override
    protected void onLeftNavClick() {
        super.onLeftNavClick();
        // After the base class handles the icon, the page is closed.
        popToBack();
    }

    @Override
    protected void onRightFunctionClick() {
        super.onRightFunctionClick();
    }

    @Override
    public void onCardLoaded(CardInfoNew cardInfo) {

    }

    @Override
    public void onCompanySelected(String lcid) {
        // Opens company detail with the given lcid and type "2".
        Bundle bundle = CompanyDetailFragment.createTypeArguments(lcid, "2");
        openPage(true, CompanyDetailFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim);

    }
}
