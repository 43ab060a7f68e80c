/*
 * Searches the local cards for one keyword off the UI thread and switches the search page between
 * the result list and the no-data layout. The keyword is fixed at construction, and searchCards
 * reads that field rather than the execute parameters. The keyword's shape picks the search: the
 * name-and-company pattern is tried first, then all fields, and any other keyword searches by
 * name.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.view.View;

import com.fennetix.qijia.business.businesscardholder.bean.CardSearchBean;
import com.fennetix.qijia.framework.async.AsyncTask;
import com.fennetix.qijia.utils.StringUtils;

import java.util.List;

class SearchCardTask extends AsyncTask<String, Void, List<CardSearchBean>> {
	final CardInfoSearchFragment fragment;
	final String keyword;

	SearchCardTask(CardInfoSearchFragment fragment, String keyword) {
		this.fragment = fragment;
		this.keyword = keyword;
	}

	@Override
	protected List<CardSearchBean> doInBackground(String... params) {
		List<CardSearchBean> searchCards = searchCards(params);
		return searchCards;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	@Override
	protected void onPostExecute(List<CardSearchBean> searchCards) {
		showResult(searchCards);
	}
	
	protected void showResult(List<CardSearchBean> searchCards) {
		super.onPostExecute(searchCards);
		// A null result changes no view, so the previous layout stays.
		if (searchCards != null && searchCards.size() > 0) {
			fragment.lv_card_search_result.setVisibility(View.VISIBLE);
			fragment.layout_default.setVisibility(View.GONE);
			fragment.layout_no_data.setVisibility(View.GONE);
			// The keyword is passed along with the results.
			fragment.showResults(searchCards, keyword);
		} else if (searchCards != null && searchCards.size() == 0) {
			fragment.lv_card_search_result.setVisibility(View.GONE);
			fragment.layout_default.setVisibility(View.GONE);
			fragment.layout_no_data.setVisibility(View.VISIBLE);
		}
	}
	
	protected List<CardSearchBean> searchCards(String... params) {
		List<CardSearchBean> searchResults = null;
		if(StringUtils.matchesNameAndCompanySearch(keyword)){
			// Only this search lowercases the keyword; the others get it as typed.
			searchResults = fragment.searchByNameAndCompany(keyword.toLowerCase());
		}else if (StringUtils.matchesAllFieldsSearch(keyword)) {
			searchResults = fragment.searchAllFields(keyword);
		}else if(StringUtils.matchesNameSearch(keyword)){
			searchResults = fragment.searchByName(keyword);
		}else{
			searchResults = fragment.searchByName(keyword);
		}
		return searchResults;
	}
}
