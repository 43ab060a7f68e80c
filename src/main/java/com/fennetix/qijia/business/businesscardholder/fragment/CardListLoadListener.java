/*
 * Loads the user's cards for AddMemberFragment. The raw JSON source is read with org.json, and its
 * data object gives the cards array and the selfCard. Cards of type "5" are left out, and the rest
 * are sorted, grouped into section titles and bound to a new AddMemberAdapter. The side bar
 * letters come from those section titles. The progress dialog opens when the request starts and
 * closes before parsing.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.R;
import com.fennetix.qijia.business.businesscardholder.adapter.AddMemberAdapter;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.widget.CitySideBar;

import java.util.List;

import org.json.JSONObject;

class CardListLoadListener implements HttpRequestAsyncTask.OnLoadingListener {
    final AddMemberFragment fragment;

    CardListLoadListener(AddMemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPreExecute() {
        fragment.showProgressDialog();
    }

    @Override
    public void onComplete(Object result, String source) {
        onCardsLoaded((CardInfoResponse) result, source);
    }

    public void onCardsLoaded(CardInfoResponse response, String source) {
        fragment.dismissProgressDialog();

        // Any exception while parsing, such as malformed JSON or a missing data object, is printed
        // and stops the update, leaving the previous list in place.
        try {

            if (source != null) {
                JSONObject json = new JSONObject(source);
                // optInt returns 0 when respCode is missing, so a reply without it is treated as
                // success.
                if (json.optInt("respCode") == 0) {
                    JSONObject data = json.optJSONObject("data");
                    List<CardInfoNew> infos = JSON.parseArray(
                            data.optString("cards"), CardInfoNew.class);
                    // The empty view shows when there are no cards, or when the only card is of
                    // type "5"; for example [type 5] shows it, and [type 1] does not.
                    if (infos.size() == 0 || (infos.size() == 1 && infos.get(0).getType()
                            .equals("5"))) {
                        fragment.emptyLayout.setVisibility(View.VISIBLE);
                        fragment.setHeadRightFuctionIcon(R.drawable.duigou_gray);

                    }

                    // selfCard is parsed separately from the list and kept as the fragment's
                    // selectedCard.
                    fragment.selectedCard = JSON.parseObject(
                            data.optString("selfCard"), CardInfoNew.class);

                    // Cleared before refilling, so repeated loads do not add duplicate entries.
                    if (fragment.cards.size() != 0)
                        fragment.cards.clear();

                    // Type "5" entries are skipped, so they never reach sorting, section titles or
                    // the adapter.
                    for (int i = 0; i < infos.size(); i++) {
                        if(!infos.get(i).getType().equals("5"))
                        fragment.cards.add(infos.get(i));
                    }

                    /** 对数据进行排序 */
                    fragment.sortCards(fragment.cards);

                    // Titles are built after sorting, so their order follows the sorted cards.
                    fragment.sectionTitles = fragment.buildSectionTitles(fragment.cards);

                    // A new adapter is created on each load and bound over the shared cards list.
                    fragment.cardAdapter = new AddMemberAdapter(fragment.cards, fragment.mAct);
                    fragment.groupListView.setAdapter(fragment.cardAdapter);

                    // With no titles the side bar is left unchanged and keeps its earlier letters.
                    if (fragment.sectionTitles != null && fragment.sectionTitles.size() > 0) {
                        String[] letters = new String[fragment.sectionTitles.size()];
                        for (int i = 0; i < fragment.sectionTitles.size(); i++) {
                            letters[i] = fragment.sectionTitles.get(i);
                        }
                        // setLetters is called on the class, not on an instance.
                        CitySideBar.setLetters(letters);
                    }
                } else {
                    String respDesc = json.optString("respDesc");
                    fragment.showToastCry(respDesc);
                }
            } else {
                fragment.showToastCry("加载名片失败!");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
