/*
 * Creates or edits a custom tag, which is a name plus a list of companies. A tagId argument means
 * edit mode and loads the tag's companies. Without one the delete button is hidden. Tapping the
 * search box opens BiaoqianSearchCompanyFragment with the current list, and this screen listens
 * for the local broadcast "biaoqian_add_edit" through BiaoqianBroadcastReceiver. The check icon in
 * the header turns gray while the name or the company list is empty. Tapping it sends an update in
 * edit mode or a save otherwise, each with the companies' lcids joined by commas.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.qijia.adapter.CompanyTagAdapter;
import com.fennetix.qijia.business.qijia.bean.BiaoqianTagCompanyResponse;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.Request;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.StringUtils;
import com.fennetix.qijia.widget.ClearEditText;
import com.fennetix.qijia.widget.xswipelistview.XListView;
import com.topnewgrid.bean.ChannelItem;

import java.io.Serializable;
import java.util.List;

public class BiaoqianAddorEditFragment extends SuperBaseLoadingFragment {
	ClearEditText nameEdit;
	ClearEditText searchEdit;
	TextView countTipView;
	String tagId;
	List<SimpleCompnayInfo> companies;
	XListView listView;
	CompanyTagAdapter adapter;
	/**
	 * Read only in edit mode, where its name is replaced before updateTag sends it, so it must
	 * hold a value by the time the check icon is tapped.
	 */
	BiaoqianTagCompanyResponse.HomeTag homeTag;
	private ImageButton deleteButton;
	private ChannelItem channel;
	private BroadcastReceiver receiver = new BiaoqianBroadcastReceiver(this);

	@Override
	public int getContentResouceId() {

		return R.layout.fragment_biaoqian_add_edit;
	}

	@Override
	public void dealLogicBeforeInitView() {
		tagId = getArguments().getString("tagId");
		// May be null: BiaoqianFragment.openAddEdit puts only tagId into the bundle.
		channel = (ChannelItem) getArguments().getSerializable("channel");
	}

	@Override
	public void initView(View view) {
		initConnonHeadView(view);
		setHeadLeftNavIconVisiable(true);
		setHeadLeftNavIcon(R.drawable.common_head_blue_back);
		setHeadRightFuctionIconVisiable(true);
		setHeadRightFuctionIcon(R.drawable.common_head_bingo);
		setHeadRightMoreIconVisiable(false);
		setHeadTitleColor(R.color.black);
		setHeadTitle("编辑标签");
		nameEdit = (ClearEditText) view.findViewById(R.id.editText1);
		searchEdit = (ClearEditText) view.findViewById(R.id.editText2);
		// Each edit to the name goes through this watcher, which holds this fragment.
		nameEdit.addTextChangedListener(new TagNameWatcher(this));
		SpannableString nameHint = new SpannableString("给你创建的标签取个名字");
		AbsoluteSizeSpan nameHintSize = new AbsoluteSizeSpan(14, true);
		nameHint.setSpan(nameHintSize, 0, nameHint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		nameEdit.setHint(new SpannedString(nameHint));
		SpannableString searchHint = new SpannableString("搜索你想增加的企业");
		AbsoluteSizeSpan searchHintSize = new AbsoluteSizeSpan(14, true);
		searchHint.setSpan(searchHintSize, 0, searchHint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		searchEdit.setHint(new SpannedString(searchHint));
		countTipView = (TextView) view.findViewById(R.id.textView3);
		registerReceiver();
		listView = (XListView) view.findViewById(R.id.listView1);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		// The adapter gets the companies reference as it is at this point, which can still be
		// null.
		adapter = new CompanyTagAdapter(mAct, companies);
		BiaoqianSwipeMenuCreator creator = new BiaoqianSwipeMenuCreator(this);
		listView.setMenuCreator(creator);
		listView.setOnMenuItemClickListener(new BiaoqianSwipeMenuListener(this));
		listView.setAdapter(adapter);
		deleteButton = (ImageButton) view.findViewById(R.id.tv_delete);
		deleteButton.setOnClickListener(this);
		// An empty or null tagId means a new tag. No request is sent then, and the icon is set at
		// once, gray since companies is empty.
		if (!StringUtils.isEmpty(tagId)) {
			loadTagCompanies(tagId);
		} else {
			deleteButton.setVisibility(View.GONE);
			updateRightIcon();
		}
	}

	/**
	 * Called from onResume and from the name watcher. If the name contains an emoji, the last two
	 * characters are cut off, which is the length of one surrogate pair, a toast is shown and the
	 * cursor moves to the end. The icon state is then chosen from what is left of the name.
	 */
	final void updateRightIcon() {
		if (StringUtils.containsEmoji(nameEdit.getText().toString())) {
			nameEdit.setText(nameEdit.getText().toString()
					.substring(0, nameEdit.getText().toString().length() - 2));
			showToastError("暂不支持表情符号");
			nameEdit.setSelection(nameEdit.getText().length());
		}
		// For example, the name "abc" with zero companies gives the gray icon. The same name with
		// one company gives the normal one.
		if (StringUtils.isEmpty(nameEdit.getText().toString())
				|| companies == null || companies.size() == 0) {
			setHeadRightFuctionIcon(R.drawable.common_head_bingo_hui);
		} else {
			setHeadRightFuctionIcon(R.drawable.common_head_bingo);
		}

	}

	private void registerReceiver() {
		IntentFilter filter = new IntentFilter();
		// The receiver listens on the application's local broadcast manager only, not for
		// system-wide intents.
		filter.addAction("biaoqian_add_edit");
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		FenneTixApplication.getLocalBroadcastManager().registerReceiver(receiver, filter);
		// The search box click is wired here rather than in initView, so it depends on
		// registerReceiver having run.
		searchEdit.setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView(View view) {
	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.tv_delete:
			// channel comes straight from the arguments and is handed to the delete callback as
			// is, possibly null.
			deleteTag(tagId, channel);
			break;
		case R.id.editText2:
			Bundle bundle = new Bundle();
			// The cast needs companies to be null or a Serializable list such as ArrayList; any
			// other List type throws ClassCastException.
			bundle.putSerializable("list", (Serializable) companies);
			openPage(true, BiaoqianSearchCompanyFragment.class.getName(),
					bundle, SuperBaseFragment.Anim.default_anim);
			break;
		}

	}

	@Override
	protected void onLeftNavClick() {
		super.onLeftNavClick();
		popToBack();
	}

	@Override
	protected void onRightFunctionClick() {
		super.onRightFunctionClick();
		// The name is trimmed, so a name of only spaces counts as empty. The name is checked
		// first, then the company list, and tagId alone decides between update and save.
		if (nameEdit.getText().toString().trim().length() == 0) {
			showToast("请输入标签名称");
		} else {
			if (companies != null && companies.size() > 0) {
				if (!StringUtils.isEmpty(tagId)) {
					// The trimmed name is written into homeTag before the update, so updateTag
					// reads the new name from it.
					homeTag.setName(nameEdit.getText().toString().trim());
					updateTag(homeTag, companies);
				} else {
					saveTag(nameEdit.getText().toString().trim(), companies);
				}

			} else {
				showToast("请添加企业");
			}

		}

	}

	@Override
	public void onResume() {
		super.onResume();
		updateRightIcon();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void deleteTag(String tagId, ChannelItem channel) {
		Request request = RequestMaker.getInstance().deleteZiDingYiTag(tagId);
		request.setCache(true);
		getNetWorkData(request, new TagDeleteCallback(this, channel));
	}

	private void saveTag(String name, List<SimpleCompnayInfo> companies) {

		StringBuffer lcids = new StringBuffer();
		// Each company adds its lcid and a comma, so lcids 12 and 34 build "12,34,".
		for (SimpleCompnayInfo c : companies) {
			lcids.append(c.getLcid() + ",");
		}
		lcids.substring(0, lcids.length() - 1);
		getNetWorkDataNotHideKeyBoard(RequestMaker.getInstance().SaveBiaoqian(
				name, lcids.toString()), new TagSaveCallback(this));
	}

	private void updateTag(BiaoqianTagCompanyResponse.HomeTag tag,
			List<SimpleCompnayInfo> companies) {

		StringBuffer lcids = new StringBuffer();
		// The list is joined the same way as in saveTag, and the tag's id and current name go into
		// the same request.
		for (SimpleCompnayInfo c : companies) {
			lcids.append(c.getLcid() + ",");
		}
		lcids.substring(0, lcids.length() - 1);
		getNetWorkDataNotHideKeyBoard(
				RequestMaker.getInstance().updataBiaoqian(tag.getId(),
						tag.getName(), lcids.toString()), new TagPickCallback(this, tag));
	}

	private void loadTagCompanies(String tagId) {
		// The keyboard stays open during this load, as it does for save and update.
		getNetWorkDataNotHideKeyBoard(
				RequestMaker.getInstance().getBiaoqianCompany(tagId),
				new RelateCompanyLoadCallback(this));
	}

	void showHintDialog() {

		// Shows a single-button dialog whose button is handled by BackClickListener2, which holds
		// this fragment.
		showSingleDialog("知道了", "小加将用24小时帮您完成采集，\n不要着急哦!",
				new BackClickListener2(this));
	}

}
