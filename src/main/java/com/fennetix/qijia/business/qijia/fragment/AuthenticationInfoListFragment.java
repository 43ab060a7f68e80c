/*
 * Shows a pull-to-refresh list of authentication entries for the item chosen by the id, type and
 * value arguments. dealLogicBeforeInitView reads the arguments and builds the adapter, initView
 * sets up the header and list, and half a second after the view exists a runnable starts the first
 * load. loadAuthenticationInfo sends the request with a callback that holds this fragment. The
 * header's more icon shows a description popup, and requests the description first while desc is
 * still empty.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.adapter.AuthenticationInfoAdapter;
import com.fennetix.qijia.business.qijia.bean.AuthenticationItemInfo;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.widget.NotePopup;
import com.fennetix.qijia.widget.xswipelistview.XListView;

import java.util.ArrayList;

/**
 *认证信息列表Fragment
 */
public class AuthenticationInfoListFragment extends
		SuperBaseLoadingFragment {
	private String id, type, value, name;
	XListView listView;
	AuthenticationInfoAdapter adapter;
	LinearLayout emptyLayout;
	String desc;

	@Override
	public int getContentResouceId() {
		// The flag is set as a side effect each time the layout id is requested.
		isNeedBackTofinish = true;
		return R.layout.fragment_attention_list;
	}

	@Override
	protected int getTargetId() {
		return 30;
	}

	/**
	 * A new empty list is created each time dealLogicBeforeInitView runs.
	 */
	private ArrayList<ArrayList<AuthenticationItemInfo>> itemGroups;

	@Override
	public void dealLogicBeforeInitView() {
		// All four values are read from the arguments, and type is dereferenced in initView, so a
		// bundle without type fails there with a NullPointerException.
		id = getArguments().getString("id");
		type = getArguments().getString("type");
		value = getArguments().getString("value");
		name = getArguments().getString("name");
		itemGroups = new ArrayList<ArrayList<AuthenticationItemInfo>>();
		adapter = new AuthenticationInfoAdapter(mAct);
	}

	@Override
	public void initView(View view) {
		initConnonHeadView(view);
		// The "全部" type hides the whole header, so no back or more icon is shown. Any other type
		// gets both icons and uses name as the title, or "认证" when name is empty.
		if (type.equals("全部")) {
			rl_head_bg.setVisibility(View.GONE);
		} else {
			setHeadLeftNavIcon(R.drawable.common_head_back);
			setHeadRightFuctionIconVisiable(false);
			setHeadRightMoreIcon(R.drawable.about_);
			if (TextUtils.isEmpty(name)) {
				setHeadTitle("认证");
			} else {
				setHeadTitle(name);
			}
		}
		initCommonEmptyLayoutView(view, "暂无认证信息");
		listView = (XListView) view
				.findViewById(R.id.xListView_attention_list);
		// Pull-up loading is off, so only pull-down refresh reaches the listener.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(new AuthInfoListRefreshListener(this));
		emptyLayout = (LinearLayout) view.findViewById(R.id.ll_no_results);
		listView.setAdapter(adapter);
	}

	@Override
	public void dealLogicAfterInitView(View view) {
		// The first load starts 500 ms after the view is built, run on the list's own handler.
		listView.postDelayed(new AuthenticationRefreshRunnable(this), 500);
	}

	@Override
	public void onClickEvent(View view) {
	}

	@Override
	protected void onLeftNavClick() {
		super.onLeftNavClick();
		popToBack();
	}

	

	/**
	 * 
	 * 获取认证信息
	 */
	final void loadAuthenticationInfo() {
		getNetWorkData(RequestMaker.getInstance().getAuthenticationInfoData(
				id, type, value), new AuthInfoListCallback(this));
	}

	@Override
	protected void onRightMoreClick() {
		super.onRightMoreClick();
		// While desc is empty a tap only starts the description request. Once desc holds text it
		// is shown at once, with no request.
		if (TextUtils.isEmpty(desc)) {
			loadAuthenticationDesc();
		} else {
			NotePopup.showNotePopup(mAct, desc);
		}
	}

	/**
	 * 描述
	 */
	private void loadAuthenticationDesc() {

		getNetWorkData(RequestMaker.getInstance().getAuthenticationDesc(id,
				type, value), new AuthDescLoadListener(this));
	}
}
