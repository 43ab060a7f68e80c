/*
 * Manages the user's attention groups: lists them with pull-to-refresh, adds one through a header
 * row and dialog, renames one through a second dialog, and deletes one through a swipe menu and
 * confirmation. initView builds the list and both dialogs, registers a scan broadcast receiver on
 * the application, and calls loadGroups, which routes each reply to EditAttentionGroupLoadListener
 * tagged with a request type. deleteGroup and editGroup send their request and then update groups,
 * the adapter and dataChanged at once, without waiting for the reply. onDestroyView unregisters
 * the receiver that initView registered.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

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
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.framework.base.CompanyInfoListener;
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

public class EditAttentionGroupFragment
        extends SuperBaseLoadingFragment
        implements GroupListAdapter.GroupListAdapterListener, StackCallback, CompanyInfoListener , XListView.XListViewListener {

    /**
     * Request types: createGroupDialog uses typeAddGroup and typeEditName to choose which EditText
     * field and watcher a dialog gets, and loadGroups passes its type on to the load listener.
     */
    private final int typeAddGroup = 0;
    private final int typeDelete = 1;
    private final int typeEditName = 2;
    private final int typeReload = 3;

    XListView groupListView;
    GroupListAdapter groupAdapter;

    private Dialog addGroupDialog;
    private Dialog editGroupDialog;

    EditText addGroupNameEdit;
    EditText editGroupNameEdit;

    /**
     * Id of the group being renamed, set by onGroupClick before the edit dialog opens.
     */
    String editingId;
    private String editingName ;
    ArrayList<Group> groups = new ArrayList<Group>();

    CompanyInfoListener listener;
    /**
     * Set to true by deleteGroup and editGroup once they change groups locally.
     */
    private Boolean dataChanged = false;

    private BroadcastReceiver scanReceiver = new EditAttentionGroupRefreshReceiver(this);

    @Override
    public int getContentResouceId() {
        return R.layout.fragment_edit_group;
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    public CompanyInfoListener getListener() {
        return listener;
    }

    public void setListener(CompanyInfoListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getTargetId() {
        return 51;
    }

    @Override
    public void initView(View view) {
        /*设置输入法为adjustPan模式*/
        mAct.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        initConnonHeadView(view);
        setHeadLeftNavIconVisiable(true);
        setHeadRightFuctionIconVisiable(false);
        setHeadRightMoreIconVisiable(false);
        setHeadLeftNavIcon(R.drawable.common_head_back);
        setHeadTitle("编辑分组");
        setHeadTitleColor(Color.BLACK);

        groupListView = (XListView) view.findViewById(R.id.list_groups);

        EditAttentionGroupSwipeMenuCreator swipeMenuCreator = new EditAttentionGroupSwipeMenuCreator(this);
        groupListView.setMenuCreator(swipeMenuCreator);

        // Pull-to-refresh is on and calls onRefresh, which reloads with typeReload; paging is off.
        groupListView.setPullRefreshEnable(true);
        groupListView.setPullLoadEnable(false);
        groupListView.setXListViewListener(this);
        // The header row's click listener gets this fragment, through which toggleAddDialog opens
        // the add dialog.
        groupListView.addHeaderView(createHeaderView());
        groupListView.setOnMenuItemClickListener(new EditAttentionGroupMenuItemListener(this));

        groupListView.setOnItemClickListener(new EditAttentionGroupItemClickListener(this));

        /**
         * 弹出的添加分组框
         */
        addGroupDialog = createGroupDialog("新建分组", typeAddGroup);

        /**
         * 弹出的编辑框
         */
        editGroupDialog = createGroupDialog("编辑名称", typeEditName);

        /**
         * 扫描接受广播
         */
        IntentFilter filter = new IntentFilter();
        filter.addAction("ScanQRFailWithMADD");
        filter.addAction("ScanQRSucess");
        filter.addAction("Scan_Result");
        filter.addAction("REFRESH_CARD_INFO");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Registered on the application context rather than the local manager; since initView runs
        // each time the view is created, onDestroyView must unregister it to keep registrations
        // paired.
        FenneTixApplication.getInstance().registerReceiver(scanReceiver, filter);
        loadGroups(typeReload);
    }


    @Override
    protected void onLeftNavClick() {
        popToBack();
        if (listener != null) {
            listener.onFragmentSwitch("");
        }
        super.onLeftNavClick();
    }

    @Override
    public void dealLogicAfterInitView(View view) {

    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void onDestroyView() {
        FenneTixApplication.getInstance().unregisterReceiver(scanReceiver);
        super.onDestroyView();
    }

    private View createHeaderView() {
        View headerView = LayoutInflater.from(mAct).inflate(R.layout.editgroup_head, null);
        headerView.setOnClickListener(new EditAttentionGroupAddClickListener(this));
        return headerView;
    }

    @Override
    public void onCompanyInfo(SimpleCompnayInfo companyInfo) {

    }

    /**
     * requestType travels with the listener so the reply can be handled according to why the load
     * was made.
     */
    void loadGroups(int requestType) {
        this.getNetWorkData(RequestMaker.getInstance().getAttentionByAllGroup(),
                new EditAttentionGroupLoadListener(this, requestType));
    }

    /**
     * 新增分组
     *
     */
    final void addGroup() {
        Map<String, String> params = new HashMap<String, String>();
        // The name is trimmed, so leading and trailing spaces never reach the request.
        params.put("groupName", addGroupNameEdit.getText().toString().trim());
        this.getNetWorkData(new Request(ApiDefinition.ADD_GROUP_NAME, params, HttpResponse.class),
                new AddGroupListener(this));
    }

    /**
     * 弹出删除分组的确认框
     *
     * @param group
     */
    void confirmDeleteGroup(Group group) {
        // The dialog listener holds this group, so confirming deletes exactly the one shown in the
        // message.
        showMutiDialog("确定删除 \"" + group.getName() + "\"分组吗？" , new GroupDialogListener(this, group));
    }

    /**
     * The group is removed from groups and "success" is toasted right after the request is sent,
     * before DeleteGroupListener sees the reply; groups.remove matches by equals.
     */
    void deleteGroup(Group group) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("id", group.getId());
        params.put("role", "qijiakeji");
        this.getNetWorkData(new Request(ApiDefinition.DELETE_ATTENTION_GROUP, params, HttpResponse.class),
                new DeleteGroupListener(this));

        dataChanged = true;
        groups.remove(group);
        groupAdapter.notifyDataSetChanged();
        showToastSmile("删除成功");
    }

    final void editGroup(String groupId, String groupName) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", groupId);
        params.put("groupName", groupName);
        params.put("role", "qijiakeji");

        this.getNetWorkData(new Request(ApiDefinition.EDIT_ATTENTION_GROUP, params, HttpResponse.class),
                new EditAttentionGroupRefreshListener(this));

        dataChanged = true;
        // Every group whose id matches is renamed in place; null entries are skipped.
        for (Group group : groups) {

            if(null != group && group.getId().equals(groupId)) {
                group.setName(groupName);
            }
        }

        groupAdapter.notifyDataSetChanged();
        showToastSmile("编辑成功");
    }

    /**
     * Both dialogs inflate the same layout; type picks which EditText field and watcher it gets.
     * Because initView calls this twice, addGroupNameEdit and editGroupNameEdit are separate
     * views, and each dialog's buttons carry their own dialog and type.
     */
    private Dialog createGroupDialog(String title, int type) {

        Dialog dialog = new Dialog(mAct, R.style.ProgressDialog);

        View dialogView = LayoutInflater.from(mAct).inflate(R.layout.dialog_addgroup, null);
        if (type == typeAddGroup) {
            addGroupNameEdit = (EditText) dialogView.findViewById(R.id.edit_groupname);
            addGroupNameEdit.addTextChangedListener(new EditAttentionGroupNameWatcher(this));
        } else if (type == typeEditName) {
            editGroupNameEdit = (EditText) dialogView.findViewById(R.id.edit_groupname);
            editGroupNameEdit.addTextChangedListener(new EditAttentionGroupRemarkWatcher(this));
        }

        TextView titleView = (TextView) dialogView.findViewById(R.id.editGroup_titile);
        titleView.setText(title);

        dialogView.findViewById(R.id.btn_addcancel).setOnClickListener(new EditAttentionGroupDismissClickListener( this, dialog));
        dialogView.findViewById(R.id.btn_addok).setOnClickListener(new EditAttentionGroupConfirmClickListener(this, type, dialog));

        dialog.setContentView(dialogView);
        return dialog;
    }

    /**
     * Shows the add dialog when hidden and dismisses it when showing; it does nothing while the
     * dialog is still null, i.e. before initView.
     */
    final void toggleAddDialog() {

        if (addGroupDialog != null) {
            if (addGroupDialog.isShowing()) {
                addGroupDialog.dismiss();
            } else {
                addGroupDialog.show();
            }
        }
    }

    private void toggleEditDialog() {


        if (editGroupDialog != null) {
            if (editGroupDialog.isShowing()) {
                editGroupDialog.dismiss();
            } else {
                editGroupDialog.show();
            }
        }
    }


    /**
     * Records the id and name, toggles the edit dialog, and pre-fills it with the cursor at the
     * end, e.g. "Team" puts the selection at 4, then shows the keyboard.
     */
    @Override
    public void onGroupClick(String groupId, String groupName) {

        editingId = groupId;
        editingName = groupName;
        toggleEditDialog();
        editGroupNameEdit.setText(groupName);
        editGroupNameEdit.setSelection(groupName.length());
        editGroupNameEdit.requestFocus();
        KeyboardUtil.showKeyboard(editGroupNameEdit);
    }

    @Override
    public void onNameSelected(String groupName) {
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * A pull-to-refresh gesture reloads the groups.
     */
    @Override
    public void onRefresh() {
        loadGroups(typeReload);
    }

    /**
     * Reloads when the StackCallback reports an empty stack.
     */
    @Override
    public void onStackEmpty() {
        loadGroups(typeReload);
    }

    @Override
    public void onFragmentSwitch(String fragmentName) {
        // Reloads on any fragment switch, whatever name is given.
        loadGroups(typeReload);
    }
}
