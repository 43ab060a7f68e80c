/*
 * Shows a paged list of companies under the header title "查了又查". initViews registers a local
 * broadcast receiver for the attention-list refresh action, and onDestroy unregisters it. initData
 * builds the list and its adapter over companyList and requests page currentPage, which starts at
 * 1. onLoadMore advances the page, while onRefresh re-requests the current page, and
 * SearchAndSearchRequestCallback handles each reply. initListeners wires the back button, which
 * exists only after initData has run.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.qijia.adapter.SearchAdapter;
import com.fennetix.qijia.business.qijia.bean.CompanyDetailResponse;
import com.fennetix.qijia.framework.base.SuperStubActivity;
import com.fennetix.qijia.framework.network.ApiDefinition;
import com.fennetix.qijia.utils.ServerConfig;
import com.fennetix.qijia.widget.xswipelistview.XListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SearchAndSearchActivity extends SuperStubActivity implements
		XListView.XListViewListener {

	/**
	 * Registered in initViews with the app's broadcast manager; onDestroy unregisters it.
	 */
	private BroadcastReceiver refreshReceiver = new SearchAndSearchAttentionReceiver(
			this);
	private ImageButton backButton;
	private TextView titleView;
	XListView listView;
	SearchAdapter adapter;
	/**
	 * SearchAdapter receives this list at creation, so the list instance is shared with the
	 * adapter.
	 */
	List<CompanyDetailResponse.CompanyDetailResponseBody> companyList = new ArrayList<CompanyDetailResponse.CompanyDetailResponseBody>();
	/**
	 * Shared by the first load, onRefresh and onLoadMore, so every request uses its current value.
	 */
	int currentPage = 1;

	@Override
	protected void onDestroy() {
		// Unregistering before super.onDestroy stops refresh broadcasts from reaching a finished
		// activity.
		FenneTixApplication.getLocalBroadcastManager().unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}

	private void loadPage(int page) {
		RequestParams params = new RequestParams();
		// 公共参数
		HashMap<String, String> commonsParams = FenneTixApplication.instance
				.buildSignedParams();
		Set<String> set = commonsParams.keySet();
		Iterator<String> it = set.iterator();
		String key = null;
		while (it.hasNext()) {
			key = it.next();
			params.addBodyParameter(key, commonsParams.get(key));
		}
		// 业务参数

		params.addBodyParameter("page", "" + page);

		HttpUtils http = new HttpUtils();
		http.configUserAgent(FenneTixApplication.buildUserAgent());
		http.send(HttpRequest.HttpMethod.POST, ServerConfig.BASE_URL
				+ ApiDefinition.SEARCH_AND_SEARCH_MORE.getAction(), params,
				new SearchAndSearchRequestCallback(this));
	}

	@Override
	public void onRefresh() {
		// Refresh re-requests the current page, not page 1: after two load-mores currentPage is 3,
		// so page 3 is sent again.
		loadPage(this.currentPage);
	}

	@Override
	public void onLoadMore() {
		// The page number advances before the request; the request callback steps it back when
		// the page fails to load.
		this.currentPage++;
		// From the first load-more onward, pull-to-load stays on and pull-to-refresh stays off.
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		loadPage(this.currentPage);
	}

	@Override
	public void initViews() {
		// Listen refresh attention list data event.
		IntentFilter refreshFilter = new IntentFilter();
		// The action string must match the one the sender broadcasts, or the receiver never fires.
		refreshFilter
				.addAction("action_refresh_attention_list_data");
		refreshFilter.addCategory(Intent.CATEGORY_DEFAULT);
		FenneTixApplication.getLocalBroadcastManager().registerReceiver(refreshReceiver,
				refreshFilter);// 注册
	}

	@Override
	public void initData() {
		setContentView(R.layout.activity_search_all_search);
		listView = (XListView) findViewById(R.id.search_and_search_push);
		backButton = (ImageButton) findViewById(R.id.title_back);
		titleView = (TextView) findViewById(R.id.tv_common_head_title);

		// Both gestures start off, so the XListView cannot call onRefresh or onLoadMore until they
		// are enabled.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		adapter = new SearchAdapter(this, companyList);
		listView.setAdapter(adapter);
		listView.setDividerHeight(0);
		listView.setOnItemClickListener(new SearchAndSearchItemClickListener(
				this));
		titleView.setText("查了又查");
		// The first request uses currentPage, which is still 1 at this point.
		loadPage(this.currentPage);
	}

	@Override
	public void initListeners() {
		// initListeners uses backButton from initData, so it must run after initData.
		backButton
				.setOnClickListener(new SearchAndSearchCloseListener(this));
	}
}
