/*
 * Handles the card-list request for the add-contacts screen. It parses the raw JSON reply, updates
 * the user's own card, replaces the card list, and rebuilds the adapter and the letter side bar.
 * loadMode 0 loads without a progress dialog, and any other mode shows one. An empty card list
 * closes the screen and broadcasts a card refresh instead.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.adapter.SimpleAddMemberAdapter;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.Utils;

import java.util.List;

import org.json.JSONObject;

class CardListLoadListener implements HttpRequestAsyncTask.OnLoadingListener {
	final AddRenMaiFragment fragment;
	final int loadMode;

	CardListLoadListener(AddRenMaiFragment fragment, int loadMode) {
		this.fragment = fragment;
		this.loadMode = loadMode;
	}

	@Override
	public void onComplete(Object result, String resultStr) {
		handleResult((CardInfoResponse) result, resultStr);
	}

	@Override
	public void onPreExecute() {
		if (loadMode != 0) {
			fragment.showProgressDialog();
		}
	}

	public void handleResult(CardInfoResponse result, String json) {
		// 停止进度框和刷新
		fragment.dismissProgressDialog();
		// The dialog and the pull-to-refresh indicator are stopped before the try block, so every
		// outcome, including a thrown exception, leaves them closed.
		fragment.listView.stopRefresh();
		try {
			// The raw JSON string is parsed here; the typed result is only cast in onComplete.
			if (json != null) {
				JSONObject o = new JSONObject(json);
				if (o.optInt("respCode") == 0) {
					o = o.optJSONObject("data");
					fragment.selfCard = JSON.parseObject(
							o.optString("selfCard"), CardInfoNew.class);
					fragment.updateSelfCardView();
					List<CardInfoNew> cards = JSON.parseArray(
							o.optString("cards"), CardInfoNew.class);

					// 数据加载到内存
					if (fragment.datas.size() != 0) {
						// Old cards are cleared so each reply replaces the list rather than adding
						// to it.
						fragment.datas.clear();
					}
					fragment.datas.addAll(cards);// 所有名片存放到全局列表中
					if (fragment.datas.size() == 0) {
						fragment.popToBack();
						Utils.sendRefreshCardInfoCopy();
					} else {
						// Cards are sorted before the letter index is built, and a new adapter
						// over the sorted list is created on each load.
						fragment.sortCards(fragment.datas);
						fragment.letters = fragment.buildLetterIndex(fragment.datas);
						fragment.adapter = new SimpleAddMemberAdapter(
								fragment.datas, fragment.mAct);
						fragment.listView.setAdapter(fragment.adapter);

						// The side bar gets one entry per index letter, and it is hidden when
						// there are no letters.
						if (fragment.letters != null && fragment.letters.size() > 0) {
							String[] strings = new String[fragment.letters.size()];
							for (int i = 0; i < fragment.letters.size(); i++) {
								strings[i] = fragment.letters.get(i);
							}
							fragment.sideBar.setLetters(strings);
							fragment.sideBar.invalidate();
						} else {
							fragment.sideBar.setVisibility(View.GONE);
						}
						if (fragment.selectedCards.size() <= 0) {
							fragment.initDrawables();
						}
					}
				} else {
					fragment.showToastCry(o.optString("respDesc"));
					fragment.updateSelfCardView();
				}
			} else {
				fragment.showToastCry("加载名片失败!");
				fragment.updateSelfCardView();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
