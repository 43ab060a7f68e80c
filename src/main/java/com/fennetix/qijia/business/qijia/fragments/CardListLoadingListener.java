/*
 * Fills AddRenMaiFragment's card list from a request result. onPreExecute shows the progress
 * dialog only in mode 1, while onComplete always dismisses it and stops the list refresh. The
 * result string is parsed into HttpResponse, and the "cards" array of its data replaces
 * fragment.datas. An empty result pops the fragment and broadcasts a card refresh. A non-empty one
 * is sorted, indexed by first letter and bound to a new SimpleAddMemberAdapter and the side bar.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.adapter.SimpleAddMemberAdapter;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.Utils;

import java.util.List;

import org.json.JSONObject;

class CardListLoadingListener implements HttpRequestAsyncTask.OnLoadingListener {
    final AddRenMaiFragment fragment;
    final int mode;

    CardListLoadingListener(AddRenMaiFragment addRenMaiFragment, int loadMode) {
        fragment = addRenMaiFragment;
        mode = loadMode;
    }

    @Override
    public void onPreExecute() {
        if (mode == 1) {
            fragment.showProgressDialog();
        }
    }

    @Override
    public void onComplete(Object resp, String resultString) {
        handleCardListResponse((HttpResponse) resp, resultString);
    }

    public void handleCardListResponse(HttpResponse response, String resultString) {
        // The dialog and the refresh are stopped before parsing, so they end even when parsing
        // throws.
        fragment.dismissProgressDialog();
        fragment.listView.stopRefresh();
        try {
            HttpResponse parsedResponse = JSON.parseObject(resultString, HttpResponse.class);
            if (parsedResponse != null) {
                if (parsedResponse.getRespCode() == 0) {
                    JSONObject data = new JSONObject(parsedResponse.getData());
                    List<CardInfoNew> cards = JSON.parseArray(data.optString("cards"), CardInfoNew.class);
                    // Clearing first makes each load replace the list rather than append to it.
                    if (fragment.datas.size() != 0) {
                        fragment.datas.clear();
                    }
                    fragment.datas.addAll(cards);
                    if (fragment.datas.size() == 0) {
                        fragment.popToBack();
                        Utils.sendRefreshCardInfoCopy();
                    } else {
                        // Sorting comes before the letter index and the adapter are built, so both
                        // see the sorted order.
                        fragment.sortCards(fragment.datas);
                        fragment.letters = fragment.buildLetterIndex(fragment.datas);
                        fragment.adapter = new SimpleAddMemberAdapter(fragment.datas, fragment.mAct);
                        fragment.listView.setAdapter(fragment.adapter);
                        // 右侧添加首字母
                        if (fragment.letters != null && fragment.letters.size() > 0) {
                            // The index list is copied into an array for setLetters; for letters
                            // A, C and Z the array holds those three in the same order.
                            String[] letterArray = new String[fragment.letters.size()];
                            for (int i = 0; i < fragment.letters.size(); i++) {
                                letterArray[i] = fragment.letters.get(i);
                            }
                            fragment.sideBar.setLetters(letterArray);
                            fragment.sideBar.invalidate();
                        } else {
                            fragment.sideBar.setVisibility(View.GONE);
                        }
                        if (fragment.selectedCards.size() <= 0) {
                            fragment.initDrawables();
                        }
                    }
                } else {
                    fragment.showToastCry(parsedResponse.getRespDesc());
                }
            } else {
                fragment.showToastCry("获取分组名片信息失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
