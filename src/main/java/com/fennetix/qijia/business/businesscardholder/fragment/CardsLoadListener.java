/*
 * Handles the server reply to a request for a group's cards and rebuilds GroupDetailFragment's
 * whole list from it. onPreExecute shows a progress dialog only for loadType 1.
 * handleLoadCardsResponse replaces fragment.cards, sorts it, derives the sidebar letters and
 * section positions, saves a copy, installs a fresh CardListAdapter2, leaves edit mode, and
 * updates the title and the empty state. loadType 0 marks the reload that follows a deletion and
 * adds a success toast. When parsing yields no response, cards are loaded from the database
 * instead.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.adapter.CardListAdapter2;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class CardsLoadListener implements HttpRequestAsyncTask.OnLoadingListener {

    final GroupDetailFragment fragment;
    /**
     * 1 shows a progress dialog before the request; 0 adds the post-deletion reset and toast on
     * success.
     */
    final int loadType;

    CardsLoadListener(GroupDetailFragment fragment, int loadType) {
        super();
        this.fragment = fragment;
        this.loadType = loadType;
    }

    @Override
    public void onComplete(Object result, String href) {
        handleLoadCardsResponse((HttpResponse) result, href);
    }

    @Override
    public void onPreExecute() {
        if (loadType == 1)
            fragment.showProgressDialog();
    }

    public void handleLoadCardsResponse(HttpResponse result, String href) {
        // The dialog is dismissed and refreshing is stopped before anything else, so both end even
        // if a later step throws.
        fragment.dismissProgressDialog();
        fragment.cardList.stopRefresh();
        try {
            // The reply is read from the href string parsed into HttpResponse. respCode 0 is
            // success, and data holds a JSON object whose cards field is a JSON array of
            // CardInfoNew.
            HttpResponse response = JSON.parseObject(href, HttpResponse.class);
            if (response != null) {
                if (response.getRespCode() == 0) {
                    JSONObject dataJson = new JSONObject(response.getData());
                    String cards = dataJson.optString("cards");
                    List<CardInfoNew> cardListTemp = JSON.parseArray(cards, CardInfoNew.class);
                    // The list object is cleared and refilled in place rather than replaced, so
                    // the same fragment.cards instance stays in use.
                    if (fragment.cards.size() != 0) {
                        fragment.cards.clear();
                    }
                    fragment.cards.addAll(cardListTemp);
                    // initialCardCount keeps only the count from the first successful load.
                    if (fragment.firstLoad) {
                        fragment.initialCardCount = fragment.cards.size();
                        fragment.firstLoad = false;
                    }


                    // 排序
                    fragment.sortCards(fragment.cards);

                    // 构建标题
                    fragment.sectionLetters = fragment.buildSectionLetters(fragment.cards);

                    // Saving runs on another thread with a copy of the list taken after it is
                    // sorted and reordered.
                    fragment.persistCards(new ArrayList<>(fragment.cards));

                    // 构建位置
                    if (fragment.sectionPositions != null && fragment.sectionPositions.size() > 0) {
                        fragment.sectionPositions.clear();
                    }
                    // One position per distinct initial is collected. Each card's uppercased first
                    // pinyin letter is looked up with findSectionPosition, and positions already
                    // in the list are skipped, so initials A, A, B add two positions. An empty
                    // name_pinyin makes charAt(0) throw, which ends up in the catch below.
                    for (int i = 0; i < fragment.cards.size(); i++) {
                        int postion = fragment.findSectionPosition(Character.toUpperCase(fragment.cards.get(i).getName_pinyin().charAt(0)), fragment.cards);
                        if (!fragment.sectionPositions.contains(postion)) {
                            fragment.sectionPositions.add(postion);
                        }
                    }
                    fragment.cardList.setPositions(fragment.sectionPositions);

                    // 更新adapter
                    fragment.cardAdapter = new CardListAdapter2(fragment.cards, fragment.mAct);
                    fragment.cardList.setAdapter(fragment.cardAdapter);
                    if (fragment.sectionLetters != null && fragment.sectionLetters.size() > 0) {
                        String[] letters = new String[fragment.sectionLetters.size()];
                        for (int i = 0; i < fragment.sectionLetters.size(); i++) {
                            letters[i] = fragment.sectionLetters.get(i);
                        }
                        fragment.sideBar.setLetters(letters);
                    }
                    // Leaving edit mode resets the button text and header icon. It also sets every
                    // checked state for indices 0 to size-1 to false in the map reached statically
                    // through CardListAdapter2.
                    if (!fragment.normalMode) {
                        // 编辑模式
                        fragment.removeMemberButton.setText("移出成员");
                        fragment.normalMode = true;
                        fragment.setHeadRightFuctionIconVisiable(false);
                        fragment.cardAdapter.setEditMode(false);
                        for (int i = 0; i < fragment.cards.size(); i++) {
                            CardListAdapter2.checkedStates.put(i, false);
                        }
                        fragment.cardAdapter.notifyDataSetChanged();

                    }

                    // Repeats the edit-mode reset whatever the mode was, sets the adapter again
                    // and confirms the deletion with a toast.
                    if (this.loadType == 0) {
                        // 删除后的操作
                        fragment.removeMemberButton.setText("移出成员");
                        fragment.normalMode = true;
                        fragment.setHeadRightFuctionIconVisiable(false);
                        fragment.cardAdapter.setEditMode(false);
                        fragment.cardList.setAdapter(fragment.cardAdapter);
                        fragment.showToastSmile("删除成功");

                    }
                    // The title shows the group name with the count; 12 cards give name(12).
                    fragment.setHeadTitle(fragment.group.getName() + "(" + fragment.cards.size() + ")");

                    // With zero cards the empty layout is shown and the search bar is hidden.
                    if (fragment.cards.size() == 0) {
                        fragment.emptyLayout.setVisibility(View.VISIBLE);
                        fragment.searchLayout.setVisibility(View.GONE);
                    } else {
                        fragment.emptyLayout.setVisibility(View.GONE);
                        fragment.searchLayout.setVisibility(View.VISIBLE);

                    }

                } else {
                    fragment.showToastCry(response.getRespDesc());

                }
            } else {
                // 加载分组名片信息失败
                fragment.showToastCry("获取分组名片信息失败");
                // The failure toast is followed by a fallback to the cards stored locally.
                fragment.loadCardsFromDatabase();
            }

        } catch (Exception e) {
            // Any exception, JSON errors included, is only printed; steps already done stay
            // applied.
            e.printStackTrace();

        }
    }

}
