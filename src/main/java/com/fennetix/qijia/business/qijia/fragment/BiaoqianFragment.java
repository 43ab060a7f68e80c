/*
 * Lets the user order the headline tags shown on the home page. The chosen channels sit in a
 * DragGrid and the rest in an OtherGridView, and the two adapters hold each other and both grids
 * so items can pass between them. Channels come from the local ChannelDao. When it returns null,
 * the tag order is fetched from the server; otherwise only the unselected tags are requested.
 * Leaving through the back icon or back key, or opening the add screen, runs saveOrder, which
 * rewrites the local table from the drag grid. It then sends the ids through saveChannel and
 * ReloadCallback. A "biaoqian_refresh" local broadcast is handled by TagRefreshReceiver.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.qijia.bean.HomeTagResponse;
import com.fennetix.qijia.business.qijia.bean.HyResponse;
import com.fennetix.qijia.business.qijia.event.BiaoqianEvent;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.Request;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.NetUtil;
import com.fennetix.qijia.utils.Utils;
import com.lidroid.xutils.exception.DbException;
import com.topnewgrid.adapter.DragAdapter;
import com.topnewgrid.adapter.OtherAdapter;
import com.topnewgrid.dao.ChannelDao;
import com.topnewgrid.bean.ChannelItem;
import com.topnewgrid.view.DragGrid;
import com.topnewgrid.view.OtherGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页面频道栏
 */
public class BiaoqianFragment extends SuperBaseLoadingFragment implements
		AdapterView.OnItemClickListener {

	List<HyResponse.HyResponseBody> tagList;
	DragAdapter adapter;
	OtherAdapter otherAdapter;
	private DragGrid dragGrid;
	private OtherGridView otherGrid;
	private TextView categoryTipText, dragOrderText;
	LinearLayout mainLayout;
	View categoryLayout;
	private Button refreshButton;
	String orderTagIds;
	List<Integer> selectedIds = new ArrayList<Integer>();
	/**
	 * Despite its name, this list backs the OtherAdapter grid, not the drag grid.
	 */
	ArrayList<ChannelItem> selectedChannels = new ArrayList<ChannelItem>();
	/**
	 * The list the DragAdapter is built on in setupAdapters.
	 */
	ArrayList<ChannelItem> channels = new ArrayList<ChannelItem>();
	/**
	 * onItemClick only acts while this is false.
	 */
	boolean editing = false;
	private String mode = "addOrdelete";
	List<HomeTagResponse.HomeTagResponseBody> homeTags = new ArrayList<HomeTagResponse.HomeTagResponseBody>();
	boolean firstRun = true;
	/**
	 * A separate copy of channels taken in setupAdapters, so later adds or removals on channels do
	 * not change it.
	 */
	List<ChannelItem> allChannels = new ArrayList<ChannelItem>();
	private BroadcastReceiver receiver = new TagRefreshReceiver(this);
	List<HomeTagResponse.HomeTagResponseBody> otherHomeTags = new ArrayList<HomeTagResponse.HomeTagResponseBody>();

	@Override
	public void dealLogicBeforeInitView() {

	}

	@Override
	public int getContentResouceId() {
		return R.layout.firstpage_yindao_edit;
	}

	@Override
	protected int getTargetId() {
		return 10000;
	}

	@Override
	public void initView(View view) {
		initConnonHeadView(view);
		setHeadBg(R.color.bg_color_white);
		setHeadLeftNavIconVisiable(true);
		setHeadLeftNavIcon(R.drawable.common_head_blue_back);
		setHeadRightFuctionIconVisiable(false);
		setHeadRightMoreIconVisiable(false);
		setHeadTitleColor(R.color.black);
		setHeadTitle("头条标签");
		dragGrid = (DragGrid) view.findViewById(R.id.userGridView);
		otherGrid = (OtherGridView) view.findViewById(R.id.otherGridView);
		categoryTipText = (TextView) view.findViewById(R.id.my_category_tip_text);
		categoryTipText.setOnClickListener(this);
		dragOrderText = (TextView) view.findViewById(R.id.tv_drag_order);
		mainLayout = (LinearLayout) view.findViewById(R.id.subscribe_main_layout);
		categoryLayout = view.findViewById(R.id.category_layout);

		refreshButton = (Button) view.findViewById(R.id.button_click_refresh);
		refreshButton.setOnClickListener(this);

		IntentFilter filter = new IntentFilter();
		filter.addAction("biaoqian_refresh");
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		// Registered on the application's local broadcast manager, so only in-app senders reach
		// TagRefreshReceiver.
		FenneTixApplication.getLocalBroadcastManager().registerReceiver(receiver, filter);

		setupAdapters();

	}

	public void handleEvent(BiaoqianEvent msg) {

	}

	final void setupAdapters() {
		ChannelDao channelDao = new ChannelDao(mAct);
		try {
			// A null result empties channels. A DbException leaves channels as it was, and the
			// adapters are still built from it.
			ArrayList<ChannelItem> dbChannels = (ArrayList<ChannelItem>) channelDao.getChannels();
			if (dbChannels != null) {
				channels.clear();
				channels.addAll(dbChannels);
			} else {
				channels.clear();
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		allChannels.clear();
		allChannels.addAll(channels);
		adapter = new DragAdapter(mAct, channels, this);
		dragGrid.setAdapter(adapter);
		otherAdapter = new OtherAdapter(mAct, selectedChannels);
		otherGrid.setAdapter(otherAdapter);
		// Both adapters are given each other and both grids, so each side can reach the other
		// grid's data and view.
		adapter.setOtherAdapter(otherAdapter);

		adapter.setOtherGridView(otherGrid);

		adapter.setDragGrid(dragGrid);

		otherAdapter.setDragAdapter(adapter);

		otherAdapter.setOtherGridView(otherGrid);

		otherAdapter.setDragGrid(dragGrid);

		otherGrid.setOnItemClickListener(this);
		dragGrid.setOnItemClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView(View view) {
		ChannelDao channelDao = new ChannelDao(mAct);
		try {
			// getChannels is queried again here. Null means nothing is stored locally, so the full
			// tag order comes from the server; otherwise only the unselected tags are fetched.
			if ((ArrayList<ChannelItem>) channelDao.getChannels() == null) {
				channels = new ArrayList<ChannelItem>();
				loadTagOrder();
			} else {
				loadUnselectedTags();
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {

		case R.id.button_click_refresh:
			loadUnselectedTags();
			break;
		case R.id.my_category_tip_text:
			// The current order is persisted before the add screen opens with an empty tagId,
			// which that screen treats as a new tag.
			saveOrder();
			openAddEdit("");
			break;
		}
	}

	@Override
	protected void onLeftNavClick() {
		super.onLeftNavClick();
		saveOrder();
		popToBack();
	}

	/**
	 * Compares tag order by position. Two nulls are equal, one null differs, and different sizes
	 * differ. For equal sizes, each index whose tagids match adds one to count: [a,b] against
	 * [a,b] counts 2 and returns false, while [a,b] against [b,a] counts 0 and returns true.
	 */
	boolean hasChanged(List<ChannelItem> original, List<ChannelItem> newest) {
		if (original == null && newest == null) {
			return false;
		}
		if (original != null && newest == null) {
			return true;
		}
		if (original == null && newest != null) {
			return true;
		}
		if (original.size() == newest.size()) {
			if (original.size() == 0) {
				return false;
			}
			int count = 0;
			for (int i = 0; i < original.size(); i++) {
				if (original.get(i).getTagid().equals(newest.get(i).getTagid())) {
					count++;
				}
			}
			if (count == original.size()) {
				return false;
			}
		} else {
			return true;
		}
		return true;
	}

	/**
	 * Clears every stored channel, then saves the drag adapter's items again with orderId set to
	 * their position and selected set to 1. ids collects every tagid, and selectedChannelIds collects only type
	 * 1 tags. Both are then sent to the server and a refresh broadcast follows.
	 */
	void saveOrder() {
		ChannelDao channelDao = new ChannelDao(mAct);
		String ids = "";
		String selectedChannelIds = "";
		try {
			// The table is cleared first, so channels no longer in the drag grid are not left
			// stored. A DbException midway leaves the table partly written, but the server call
			// below still runs.
			channelDao.clearChannels();
			for (int i = 0; i < adapter.getItems().size(); i++) {
				ChannelItem item = adapter.getItems().get(i);
				item.setOrderId(i);
				item.setSelected(1);
				// Both strings keep a trailing comma. For example, items 5 (type 1) and 7 (type 2)
				// give ids "5,7," and selectedChannelIds "5,".
				ids += item.getTagid() + ",";
				if (item.getType() == 1) {
					selectedChannelIds += item.getTagid() + ",";
				}
				channelDao.saveChannel(item);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		saveChannel(selectedChannelIds, ids, true);
		Utils.sendEditTagRefresh();
	}

	private void openAddEdit(String tagId) {
		Bundle bundle = new Bundle();
		bundle.putString("tagId", tagId);
		openPage(true, BiaoqianAddorEditFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	final void loadUnselectedTags() {

		// When offline, a toast is shown and categoryLayout is made visible; no request is sent.
		if (!NetUtil.isNetworkAvailable(mAct)) {
			showToastCry("网络不可用,请检查网络连接");
			categoryLayout.setVisibility(View.VISIBLE);
		} else {
			getNetWorkData(RequestMaker.getInstance().getHomePageTagIsNotSelected(),
					new HomeTagLoadCallback(this));
		}

	}

	/**
	 * The first argument is the type 1 tag list and orderIds is the full ordered list, matching the
	 * order of the arguments saveOrder passes.
	 */
	public void saveChannel(String selectedChannels, String orderIds, boolean postToServerTagOrder) {
		// Only the first argument goes into this request. orderIds and the flag are handed to
		// ReloadCallback.
		Request request = RequestMaker.getInstance().saveChannel(selectedChannels);
		request.setCache(true);
		getNetWorkData(request, new ReloadCallback(this, postToServerTagOrder, orderIds));
	}

	/**
	 * When offline this only shows a toast; the order is not queued or retried.
	 */
	void postTagOrder(String orderIds, boolean postToServer) {
		if (!NetUtil.isNetworkAvailable(mAct)) {
			showToastCry("网络不可用,请检查网络连接");
		} else {
			getNetWorkData(RequestMaker.getInstance().postTagOrderToServer(orderIds),
					new HomeTagSilentCallback(this, postToServer));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!editing) {
			switch (parent.getId()) {
			}
		}
	}

	private void loadTagOrder() {
		if (!NetUtil.isNetworkAvailable(mAct)) {
			showToastCry("网络不可用,请检查网络连接");
		} else {
			getNetWorkData(RequestMaker.getInstance().getTagOrder(), new TagOrderLoadCallback(this));
		}
	}

	final void loadSelectedTags() {
		// Uses the same offline check as the other loaders, and the result goes to
		// TagSyncCallback.
		if (!NetUtil.isNetworkAvailable(mAct)) {
			showToastCry("网络不可用,请检查网络连接");
		} else {
			getNetWorkData(RequestMaker.getInstance().getHomePageTagIsSelected(),
					new TagSyncCallback(this));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed by returning true, after saving and popping the same way as the
		// back icon.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			saveOrder();
			popToBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


}
