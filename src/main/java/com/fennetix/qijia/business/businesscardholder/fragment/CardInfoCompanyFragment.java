/*
 * Shows the user's business cards grouped by the first company listed on each card, in a
 * pull-to-refresh expandable list. refreshCards and showCards end the refresh animation, rebuild
 * the groups and notify the adapter. groupByCompany sorts the cards with CompanyNameComparator and
 * gathers them into ordered buckets, one per company name. It then hands the group headers and
 * child lists to the adapter as two parallel lists. saveCards writes cards to the local database
 * on a new background thread.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.businesscardholder.adapter.CardInfoCompanyAdapter;
import com.fennetix.qijia.business.businesscardholder.bean.CardCompanyInfo;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.bean.NameGroupBean;
import com.fennetix.qijia.business.businesscardholder.dao.CardInfoDao;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class CardInfoCompanyFragment extends SuperBaseLoadingFragment {
    private PullToRefreshExpandableListView refreshListView;// 下拉刷新列表
    private ExpandableListView expandableListView;
    private LinearLayout emptyLayout;

    CardInfoCompanyAdapter adapter;

    // 按公司分组之后的属性
    private List<NameGroupBean> groupBeans;
    private List<List<CardInfoNew>> groupCards;

    @Override
    public int getContentResouceId() {

        return R.layout.fragment_card_info_company;
    }

    @Override
    public void dealLogicBeforeInitView() {
        com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "Card_Company");
        // The adapter is created before initView, because initView attaches it to the expandable
        // list.
        adapter = new CardInfoCompanyAdapter(mAct);
    }


    @Override
    public void initView(View view) {
        refreshListView = (PullToRefreshExpandableListView) view.findViewById(R.id.expandableListView_card_info);
        expandableListView = refreshListView.getRefreshableView();
        expandableListView.setAdapter(adapter);
        emptyLayout = (LinearLayout) view.findViewById
                (R.id.ll_no_results);
        initCommonEmptyLayoutView(view, "暂无名片信息");
        // The list shows emptyLayout whenever the adapter has no groups.
        expandableListView.setEmptyView(emptyLayout);
        expandableListView.setOnChildClickListener(new CompanyChildClickListener
                (this));
        refreshListView.setOnRefreshListener(new PullRefreshListener
                (this));
    }

    @Override
    public void dealLogicAfterInitView(View view) {

    }

    @Override
    public void onClickEvent(View v) {

    }

    protected void showCards(ArrayList<CardInfoNew> cards) {
        // The refresh animation is stopped before regrouping, so it also stops when the new list
        // is empty.
        refreshListView.onRefreshComplete();
        groupByCompany(cards);
        adapter.notifyDataSetChanged();
    }

    protected void saveCards(final List<CardInfoNew> cards) {
        final CardInfoDao cardInfoDao = new CardInfoDao(mAct);
        // Each call starts a new thread, so two quick calls can write at the same time.
        new Thread(new SaveCardsTask(this, cardInfoDao, cards)).start();

    }

    protected void showError(String errVal) {
        showToastCry(errVal);
    }

    /**
     * 把名片按公司分成组
     */

    private void groupByCompany(ArrayList<CardInfoNew> cards) {
        // LinkedHashMap keeps the first-seen order of companies, so the groups follow the sorted
        // card order. groupBeans and groupCards are rebuilt on each call, and their indexes line
        // up.
        LinkedHashMap<String, List<CardInfoNew>> companyCards = new LinkedHashMap<>();
        groupBeans = new ArrayList<>();
        groupCards = new ArrayList<>();

        if (cards != null && cards.size() > 0) {

            try {
                // A failure in the comparator is only printed, and grouping goes on in whatever
                // order the list then has.
                Collections.sort(cards, new CompanyNameComparator(this));
            } catch (Exception e) {
                e.printStackTrace();
            }

            for (int i = 0; i < cards.size(); i++) {
                CardInfoNew info = cards.get(i);
                ArrayList<CardCompanyInfo> entList = info.getEntList();
                // Cards with no company entry, or whose first company has an empty name, are not
                // shown in any group.
                if (entList == null || entList.size() == 0)
                    continue;
                String companyName = entList.get(0).getCompanyName();
                if (TextUtils.isEmpty(companyName)) {
                    continue;
                }
                // Cards whose first companies have the same exact name share one bucket. For
                // example, A(Acme), C(Acme) and D(Beta) give Acme with [A, C] and Beta with [D].
                if (companyCards.containsKey(companyName)) {
                    companyCards.get(companyName).add(info);
                } else {
                    List<CardInfoNew> cardInfoNews = new ArrayList<>();
                    cardInfoNews.add(info);
                    companyCards.put(companyName, cardInfoNews);
                }
            }
            Set<String> companies = companyCards.keySet();
            for (String company : companies
                    ) {
                NameGroupBean nameGroupBean = new NameGroupBean();
                nameGroupBean.setTitle(company);
                List<CardInfoNew> cardcoms = companyCards.get(company);
                // The group's total is the number of cards in that company's bucket.
                nameGroupBean.setTotal(cardcoms.size());
                groupBeans.add(nameGroupBean);
                groupCards.add(cardcoms);
            }
            adapter.setGroups(groupBeans);
            adapter.setChildren(groupCards);
        } else {
            // With null or no cards the adapter gets empty lists, which clears earlier groups and
            // brings up the empty view.
            adapter.setGroups(groupBeans);
            adapter.setChildren(groupCards);
        }

    }

    @Override
    public void onUpdateData() {
       super.onUpdateData();
    }

    public void refreshCards(ArrayList<CardInfoNew> cards) {
        showCards(cards);
    }
}
