/*
 * Shows the card groups passed in the arguments and lets the user create, rename and delete them,
 * with each change sent as a network request. initView builds the list, two reusable name dialogs
 * and a local broadcast receiver, and onDestroyView unregisters that receiver. Creating starts at
 * the list header and addGroupDialog, and renaming starts at onGroupClick and editNameDialog.
 * Deleting starts at confirmDeleteGroup, which asks first, and deleteGroup sends the request.
 * Pull-to-refresh and onStackEmpty both call loadCards with TYPE_REFRESH.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.businesscardholder.adapter.GroupListAdapter;
import com.fennetix.qijia.business.businesscardholder.bean.Group;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.base.StackCallback;
import com.fennetix.qijia.framework.network.ApiDefinition;
import com.fennetix.qijia.framework.network.Request;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.KeyboardUtil;
import com.fennetix.qijia.widget.xswipelistview.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EditGroupFragment extends SuperBaseLoadingFragment implements
		GroupListAdapter.GroupListAdapterListener, StackCallback, XListView.XListViewListener {
	ArrayList<Group> groups;
	GroupListAdapter groupAdapter;
	/**
	 * Set by onGroupClick, together with originalGroupName, before the rename dialog opens.
	 */
	String editingGroupId;

	/**
	 * Both inputs are assigned inside createGroupDialog, so they stay null until initView has
	 * built the two dialogs.
	 */
	EditText addGroupInput;
	EditText editGroupInput;
	private Dialog addGroupDialog;
	private Dialog editNameDialog;
	/**
	 * createGroupDialog uses TYPE_NEW_GROUP to wire addGroupInput and TYPE_EDIT_NAME to wire
	 * editGroupInput; TYPE_REFRESH is the type that loadCards gets on refresh.
	 */
	private final int TYPE_NEW_GROUP = 0;
	private final int TYPE_DEFAULT = 1;
	private final int TYPE_EDIT_NAME = 2;
	private final int TYPE_REFRESH = 3;

	private String originalGroupName;
	XListView listGroups;

	@Override
	public int getContentResouceId() {
		return R.layout.fragment_edit_group;
	}

	@Override
	public void dealLogicBeforeInitView() {
		// The list from the "groups" argument is the same object handed to GroupListAdapter in
		// initView.
		groups = (ArrayList<Group>)getArguments().get("groups");
	}

	@Override
	protected int getTargetId() {
		return 51;
	}
	@Override
	public void initView(View view) {
		// ADJUST_PAN pans the window instead of resizing it when the keyboard opens for the name
		// dialogs.
		mAct.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		
		initConnonHeadView(view);
		setHeadLeftNavIconVisiable(true);
		setHeadRightFuctionIconVisiable(false);
		setHeadRightMoreIconVisiable(false);
		setHeadLeftNavIcon(R.drawable.common_head_back);
		setHeadTitle("编辑分组");
		setHeadTitleColor(Color.BLACK);

		listGroups = (XListView) view.findViewById(R.id.list_groups);

		SwipeMenuCreatorImpl menuCreator = new SwipeMenuCreatorImpl(this);
		listGroups.setMenuCreator(menuCreator);

		// Only pull-down refresh is on; onLoadMore is empty, so there is no paging.
		listGroups.setPullRefreshEnable(true);
		listGroups.setPullLoadEnable(false);
		listGroups.setXListViewListener(this);

		// The header is added before setAdapter, and a tap on it goes to AddGroupClickListener.
		listGroups.addHeaderView(createHeaderView());
		groupAdapter = new GroupListAdapter(groups, mAct);
		groupAdapter.setListener(this);
		listGroups.setAdapter(groupAdapter);

		listGroups
				.setOnMenuItemClickListener(new SwipeMenuItemClickHandler(this));

		listGroups.setOnItemClickListener(new GroupItemClickListener2(this));

		// Both dialogs are built once here and reused; building them also assigns addGroupInput
		// and editGroupInput as a side effect.
		addGroupDialog = createGroupDialog("新建分组", TYPE_NEW_GROUP);
		editNameDialog = createGroupDialog("编辑名称", TYPE_EDIT_NAME);

		// The receiver listens on the application's LocalBroadcastManager for these four actions,
		// and each registration here is paired with the unregister in onDestroyView.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("ScanQRFailWithMADD");
		intentFilter.addAction("ScanQRSucess");
		intentFilter.addAction("Scan_Result");
		intentFilter.addAction("REFRESH_CARD_INFO");
		intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
		FenneTixApplication.getLocalBroadcastManager().registerReceiver(scanReceiver,
				intentFilter);
	}

	@Override
	protected void onLeftNavClick() {
		popToBack();
		super.onLeftNavClick();
	}

	@Override
	public void onDestroyView() {
		FenneTixApplication.getLocalBroadcastManager().unregisterReceiver(scanReceiver);
		super.onDestroyView();
	}

	@Override
	public void dealLogicAfterInitView(View view) {

	}

	@Override
	public void onClickEvent(View view) {
	}

	private View createHeaderView() {
		View headerView = LayoutInflater.from(mAct).inflate(
				R.layout.editgroup_head, null);
		headerView.setOnClickListener(new AddGroupClickListener(this));
		return headerView;
	}

	void loadCards(int type) {
		// The type is forwarded unchanged to GroupListLoadListener, which receives the server
		// result.
		Request request = RequestMaker.getInstance().getCardInfoRequest("4");
		getNetWorkData(request, new GroupListLoadListener(this, type));
	}

	final void addGroup() {
		Map<String, String> param = new HashMap<String, String>();
		// The typed name is trimmed before it is sent, so an all-space entry goes out as an empty
		// groupName; this method adds no check of its own.
		param.put("groupName", addGroupInput.getText().toString().trim());
		Request request = new Request(ApiDefinition.ADD_GROUP, param, HttpResponse.class);
		getNetWorkData(request, new AddGroupListener(this));
	}

	private void confirmDeleteGroup(final Group group) {
		// The confirm dialog quotes the group's name, and the follow-up action is left to
		// EditGroupConfirmListener.
		showMutiDialog("确定删除 \"" + group.getName() + "\"分组吗？",
				new EditGroupConfirmListener(this, group));
	}
	
	final void deleteGroup(Group group) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("id", group.getId());
		Request request = new Request(ApiDefinition.DELETE_GROUP,
				param, HttpResponse.class);
		getNetWorkData(request, new EditGroupDeleteListener(this));
	}
	
	final void editGroup(String id, String name) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("id", id);
		map.put("groupName", name);

		Request request = new Request(ApiDefinition.EDIT_GROUP, map,
				HttpResponse.class);
		getNetWorkData(request, new GroupEditListener(this));
	}
	
	/**
	 * Both dialog kinds share one layout. The type decides which field holds the input and which
	 * watcher is attached, and the confirm button gets the same type so one listener class serves
	 * both.
	 */
	private Dialog createGroupDialog(String title, final int type) {
		Dialog dialog = new Dialog(mAct, R.style.ProgressDialog);
		View view = LayoutInflater.from(mAct).inflate(R.layout.dialog_addgroup,
				null);
		if (type == TYPE_NEW_GROUP) {
			addGroupInput = (EditText) view.findViewById(R.id.edit_groupname);
			addGroupInput
					.addTextChangedListener(new GroupNameInputWatcher(this));
		} else if (type == TYPE_EDIT_NAME) {
			editGroupInput = (EditText) view.findViewById(R.id.edit_groupname);
			editGroupInput
					.addTextChangedListener(new GroupNameInputWatcher2(this));
		}
		TextView titleView = (TextView) view.findViewById(R.id.editGroup_titile);
		titleView.setText(title);
		view.findViewById(R.id.btn_addcancel).setOnClickListener(
				new DialogDismissClickListener(this, dialog));

		view.findViewById(R.id.btn_addok).setOnClickListener(
				new GroupNameConfirmClickListener(this, type, dialog));
		
		dialog.setContentView(view);
		return dialog;
	}

	/**
	 * Shows the dialog when it is hidden and hides it when it is showing; before initView has
	 * built it, this does nothing.
	 */
	final void toggleAddGroupDialog() {
		if (addGroupDialog != null) {
			if (addGroupDialog.isShowing()) {
				addGroupDialog.dismiss();
			} else {
				addGroupDialog.show();
			}
		}
	}

	private void toggleEditNameDialog() {
		if (editNameDialog != null) {
			if (editNameDialog.isShowing()) {
				editNameDialog.dismiss();
			} else {
				editNameDialog.show();
			}
		}
	}
	
	@Override
	public void onGroupClick(String id, String name) {
		// The state is stored before the dialog opens. The field is then filled with the current
		// name and the cursor is put at its end, so "Friends" puts it at 7.
		editingGroupId = id;
		originalGroupName = name;
		toggleEditNameDialog();
		editGroupInput.setText(name);
		editGroupInput.setSelection(name.length());
		editGroupInput.requestFocus();
		KeyboardUtil.showKeyboard(editGroupInput);
	}
	

	/**
	 * Created with the fragment, before initView registers it.
	 */
	private BroadcastReceiver scanReceiver = new CardRefreshReceiver(this);

	@Override
	public void onRefresh() {
		loadCards(TYPE_REFRESH);
	}

	@Override
	public void onStackEmpty() {
		loadCards(TYPE_REFRESH);
	}

	@Override
	public void onLoadMore() {
	
	}

	@Override
	public void onFragmentSwitch(String result) {
	}

}
