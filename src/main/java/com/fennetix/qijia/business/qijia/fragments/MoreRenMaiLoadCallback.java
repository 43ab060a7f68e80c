/*
 * Handles the server reply for the contact list and rebuilds the list state stored on the
 * fragment. The reply's data.list JSON becomes cardList; its contents replace allCards, which is
 * then sorted. Section letters and the distinct group positions are then built from allCards, a
 * new CardListAdapter is attached and the letters go to the side bar. The letter, scroll, menu and
 * unbind listeners later read allCards, cardAdapter and sectionLetters, so they rely on this
 * having run. onPreExecute does nothing, and onComplete casts the response and passes it on.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.adapter.CardListAdapter;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.widget.CitySideBar;

import org.json.JSONException;
import org.json.JSONObject;

class MoreRenMaiLoadCallback implements HttpRequestAsyncTask.OnLoadingListener {

    final MoreRenMaiFragment fragment;

    MoreRenMaiLoadCallback(MoreRenMaiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Object resp, String resultString) {
        // handleResponse reads only the raw string; the typed response is passed along but not
        // used.
        handleResponse((CardInfoResponse) resp, resultString);
    }

    @Override
    public void onPreExecute() {

    }

    public void handleResponse(CardInfoResponse response, String resultString) {
        fragment.dismissProgressDialog();

        // A null string skips all parsing and only stops the refresh. A JSON error is printed and
        // then also ends at stopRefresh, so the old list stays in place.
        if (resultString != null) {
            try {
                JSONObject json = new JSONObject(resultString);
                JSONObject data = json.getJSONObject("data");
                fragment.cardList = JSON.parseArray(data.optString("list"),
                        CardInfoNew.class);

                // The card count is kept in cardCount, and an empty list takes the branch below.
                fragment.cardCount = fragment.cardList.size();
                if (fragment.cardCount == 0) {
                    // empty result: show the empty view, stop the refresh and leave
                    fragment.noDataLayout.setVisibility(View.VISIBLE);
                    // This return skips stopRefresh at the end, so the pull-to-refresh header
                    // is stopped here when the result is empty.
                    fragment.listView.stopRefresh();
                    return;
                } else {
                    fragment.noDataLayout.setVisibility(View.GONE);
                    // allCards is cleared and refilled instead of replaced, so every holder of
                    // this list sees the new cards.
                    if (fragment.allCards.size() != 0) {
                        fragment.allCards.clear();
                    }
                    fragment.allCards.addAll(fragment.cardList);
                    fragment.sortCards(fragment.allCards);
                    fragment.sectionLetters = fragment.buildSectionLetters(fragment.allCards);

                    // For each card, findPositionByLetter gives a position from the card's
                    // name-pinyin initial. The contains check keeps one entry per distinct
                    // position, so three cards that map to the same position add it only once.
                    // Positions always use the name pinyin, whatever the sort mode.
                    if (fragment.positions != null && fragment.positions.size() > 0) {
                        fragment.positions.clear();
                    }
                    for (int i = 0; i < fragment.allCards.size(); i++) {
                        int position = fragment.findPositionByLetter(fragment.allCards.get(i).getName_pinyin().charAt(0), fragment.allCards);
                        if (!fragment.positions.contains(position)) {
                            fragment.positions.add(position);
                        }
                    }
                    fragment.listView.setPositions(fragment.positions);

                    // A new adapter is created on each load, so state kept in the old adapter,
                    // such as its sortMode, does not carry over.
                    fragment.cardAdapter = new CardListAdapter(fragment.allCards, fragment.mAct);
                    fragment.listView.setAdapter(fragment.cardAdapter);

                    // The letter list is copied into an array for the side bar. When no letters
                    // were built, the side bar is hidden instead.
                    if (fragment.sectionLetters != null && fragment.sectionLetters.size() > 0) {
                        String[] letterArray = new String[fragment.sectionLetters.size()];
                        for (int i = 0; i < letterArray.length; i++) {
                            letterArray[i] = fragment.sectionLetters.get(i);
                        }

                        fragment.sideBar.setLetters(letterArray);
                        fragment.sideBar.invalidate();
                    } else {
                        fragment.sideBar.setVisibility(View.GONE);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // This runs after a successful load, after a JSON error and after a null string, so the
        // refresh header stops in all of those cases.
        fragment.listView.stopRefresh();
    }
}
