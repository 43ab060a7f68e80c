/*
 * Rebuilds the whole card-holder screen of CardInfoMainFragment from a list response, reading the
 * raw JSON text by hand. A null body, a parse error or a non-zero respCode fall back to
 * fragment.loadCardsInBackground. On success it replaces groups and cards, derives section letters
 * and index positions, swaps in a new CardListAdapter, and updates the side bar, title, empty
 * views, nav button and guides. If the static CardInfoMainFragment.sortMode asks for it, it then
 * re-sorts by company or by creation time. loadMode decides whether a progress dialog appears, and
 * source suppresses the guide for broadcast reloads.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.businesscardholder.adapter.CardListAdapter;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoResponse;
import com.fennetix.qijia.business.businesscardholder.bean.Group;
import com.fennetix.qijia.business.main.fragment.FuctionGuideFrament;
import com.fennetix.qijia.framework.network.ApiDefinition;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.Logger;
import com.fennetix.qijia.utils.ServerConfig;
import com.fennetix.qijia.utils.SharedPrefsUtil;
import com.fennetix.qijia.utils.StringUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class CardInfoListListener implements HttpRequestAsyncTask.OnLoadingListener {
    final CardInfoMainFragment fragment;
    /**
     * Zero loads silently; any other value shows the progress dialog in onPreExecute.
     */
    final int loadMode;
    /**
     * Compared with "broadcast" to skip showGuideIfReady, so it must not be null.
     */
    final String source;

    CardInfoListListener(CardInfoMainFragment cardinfomainfragment, int mode, String origin) {
        fragment = cardinfomainfragment;
        loadMode = mode;
        source = origin;
    }

    @Override
    public void onComplete(Object result, String content) {
        handleResponse((CardInfoResponse) result, content);
    }

    @Override
    public void onPreExecute() {
        if (loadMode != 0) {
            fragment.showProgressDialog();
        }
    }

    public void handleResponse(CardInfoResponse response, String result) {
        // The dialog and the pull-refresh indicator are stopped before any branch, so they end on
        // every path, including the fallbacks.
        Logger.logInfo(fragment.getClass().getName(), result);
        fragment.dismissProgressDialog();
        fragment.cardListView.stopRefresh();
        if (result != null) {
            JSONObject all = null;
            int respCode;
            try {
                // If parsing fails, cards are loaded from the local database instead.
                all = new JSONObject(result);
            } catch (JSONException e1) {
                e1.printStackTrace();
                fragment.loadCardsInBackground();
                return;
            }
            // optInt yields 0 when respCode is absent, so a body without it is treated as success.
            respCode = all.optInt("respCode");
            if (respCode != 0) {
                String msg = all.optString("respDesc");
                fragment.showToastCry(msg);
                fragment.loadCardsInBackground();
                return;
            }
            // selfCard, groups and cards are each read from the data object as JSON text and
            // parsed by fastjson.
            all = all.optJSONObject("data");
            fragment.selfCard = JSON.parseObject(all.optString("selfCard"), CardInfoNew.class);
            // The share link is built from the own card id and the user id, so it is only stored
            // when selfCard exists.
            if (fragment.selfCard != null)
                SharedPrefsUtil.putString("shareurl", (new StringBuilder()).append(ServerConfig.BASE_URL).append(ApiDefinition.SHARE_CARD_INFO.getAction()).append("?cardId=").append(fragment.selfCard.getId()).append("&userId=").append(FenneTixApplication.getUserInfo().getUserId()).toString());
            fragment.refreshHeader();
            // Groups are replaced, not merged, and the adapter is notified only once the list
            // holds the new content.
            List groups = JSON.parseArray(all.optString("groups"), Group.class);
            if (fragment.groups.size() > 0)
                fragment.groups.clear();
            fragment.groups.addAll(groups);
            fragment.groupAdapter.notifyDataSetChanged();
            List cards = JSON.parseArray(all.optString("cards"), CardInfoNew.class);
            if (fragment.cards.size() != 0)
                fragment.cards.clear();
            fragment.cards.addAll(cards);
            // count is taken once here and reused in the company and time titles below; e.g. 12
            // cards put (12) in each title.
            String count = (new StringBuilder()).append("").append(fragment.cards.size()).toString();
            String text = (new StringBuilder()).append("\u540d\u7247\u5939(").append(count).append(")").toString();
            fragment.titleCheckBox.setText(text);
            // Sorting comes before the section letters and index positions are derived, so both
            // follow the sorted order.
            if (fragment.cards != null && fragment.cards.size() > 0)
                fragment.fillSortKeysAndSort(fragment.cards);
            fragment.pinyinSections = fragment.buildSectionLetters(fragment.cards);
            if (fragment.cardIndexes != null && fragment.cardIndexes.size() > 0)
                fragment.cardIndexes.clear();
            // For each card this records the position of the first card with the same upper-cased
            // pinyin initial, once per position; e.g. initials A, A, B give two entries, one per
            // section.
            for (int i = 0; i < fragment.cards.size(); i++) {
                int position = fragment.findPositionByInitial(Character.toUpperCase(fragment.cards.get(i).getName_pinyin().charAt(0)), fragment.cards);
                if (!fragment.cardIndexes.contains(position))
                    fragment.cardIndexes.add(Integer.valueOf(position));
            }

            fragment.cardListView.setPositions(fragment.cardIndexes);
            // A fresh adapter is built for every response, so the listener has to be set again
            // before it is attached.
            fragment.cardAdapter = new CardListAdapter(fragment.cards, fragment.mAct);
            fragment.cardAdapter.setListener(fragment);
            fragment.cardListView.setAdapter(fragment.cardAdapter);
            if (fragment.pinyinSections != null && fragment.pinyinSections.size() > 0) {
                // The side bar gets one fixed entry ahead of the section letters; e.g. sections
                // [A, B] give three entries. CitySideBarListener treats that first entry
                // specially.
                String pinyins[] = new String[1 + fragment.pinyinSections.size()];
                pinyins[0] = "\u6211";
                for (int j = 1; j < pinyins.length; j++)
                    pinyins[j] = fragment.pinyinSections.get(j - 1);

                fragment.sideBar.setLetters(pinyins);
                fragment.sideBar.invalidate();
            } else {
                fragment.sideBar.setVisibility(View.GONE);
            }
            // emptyGroupLayout is hidden in both branches; emptyLayout shows only when there are
            // no cards.
            if (fragment.cards.size() == 0) {
                fragment.emptyLayout.setVisibility(View.VISIBLE);
                fragment.emptyGroupLayout.setVisibility(View.GONE);
            } else {
                fragment.emptyLayout.setVisibility(View.GONE);
                fragment.emptyGroupLayout.setVisibility(View.GONE);
            }
            fragment.sortCardsInBackground(fragment.selfCard, fragment.cards);
            // The own-card guide is shown when there is no own card or when its name is empty.
            if (fragment.selfCard == null || fragment.selfCard != null && StringUtils.isEmpty(fragment.selfCard.getName()))
                FuctionGuideFrament.showGuideWithResId(fragment, R.drawable.cardinfo_guid_wo);
            // With no cards the left nav button gets the grey image and stops taking clicks.
            if (fragment.cards.size() == 0) {
                fragment.leftNavButton.setImageResource(R.drawable.title_piliang_hui);
                fragment.leftNavButton.setClickable(false);
            } else {
                fragment.leftNavButton.setImageResource(R.drawable.btn_search_selector);
                fragment.leftNavButton.setClickable(true);
            }
            if (!source.equals("broadcast"))
                fragment.showGuideIfReady();
            // Because sortMode is static, a sort picked earlier survives a reload and replaces the
            // alphabetical layout just built.
            if (CardInfoMainFragment.sortMode == 1) {
                fragment.sortByCompanyCapital();
                if (fragment.cardIndexes != null && fragment.cardIndexes.size() > 0)
                    fragment.cardIndexes.clear();
                if (fragment.pinyinSections != null && fragment.pinyinSections.size() > 0)
                    fragment.pinyinSections.clear();
                // In company mode a section letter is added only together with a new index
                // position, so pinyinSections and cardIndexes stay the same length.
                for (int j = 0; j < fragment.cards.size(); j++) {
                    int position = fragment.findPositionByCompanyInitial(fragment.cards.get(j).getCompanyCapital().charAt(0), fragment.cards);
                    if (!fragment.cardIndexes.contains(position)) {
                        fragment.cardIndexes.add(Integer.valueOf(position));
                        fragment.pinyinSections.add(fragment.cards.get(j).getCompanyCapital());
                    }
                }

                fragment.cardListView.setPositions(fragment.cardIndexes);
                fragment.cardAdapter = new CardListAdapter(fragment.cards, fragment.mAct);
                fragment.cardAdapter.sortMode = 1;
                fragment.cardAdapter.setListener(fragment);
                fragment.cardListView.setAdapter(fragment.cardAdapter);
                text = (new StringBuilder()).append("\u6309\u516C\u53F8").append("(").append(count).append(")").toString();
                fragment.titleCheckBox.setText(text);
            } else if (CardInfoMainFragment.sortMode == 2) {
                // Time order has no letter sections: cardIndexes is rebuilt from creation times
                // and pinyinSections is emptied.
                fragment.sortCards();
                if (fragment.cardIndexes != null && fragment.cardIndexes.size() > 0)
                    fragment.cardIndexes.clear();
                for (int k = 0; k < fragment.cards.size(); k++) {
                    int position = fragment.findPositionByCreateTime(fragment.cards.get(k).getCreate_time_str(), fragment.cards);
                    if (!fragment.cardIndexes.contains(position))
                        fragment.cardIndexes.add(Integer.valueOf(position));
                }

                fragment.cardListView.setPositions(fragment.cardIndexes);
                fragment.cardAdapter = new CardListAdapter(fragment.cards, fragment.mAct);
                fragment.cardAdapter.sortMode = 2;
                fragment.cardAdapter.setListener(fragment);
                fragment.cardListView.setAdapter(fragment.cardAdapter);
                if (fragment.pinyinSections != null)
                    fragment.pinyinSections.clear();
                text = (new StringBuilder()).append("\u6309\u65F6\u95F4").append("(").append(count).append(")").toString();
                fragment.titleCheckBox.setText(text);
            }
        } else {
            // A null body also falls back, without a toast.
            fragment.loadCardsInBackground();
        }
    }
}
