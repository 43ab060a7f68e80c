/*
 * Hosts two child fragments for one company, the dishonest-person list and the litigation-case
 * list, in one container with a radio group to switch between them. The arguments supply lcid and
 * isAll. Both children get the lcid and this fragment as their callback, and onResult writes their
 * counts into the radio button labels. The children are added on the first visible hint, with
 * isAll choosing which one starts shown, and showFragmentByTag later swaps which one is visible.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.callback.TwoStringCallback;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.utils.NetUtil;

import java.util.ArrayList;
import java.util.List;

/** 
 *  @Description: 涉诉Fragment，包含失信人和诉讼案件 
 */
public class SheSuFragment extends SuperBaseLoadingFragment implements TwoStringCallback {

	SheSuShiXinPersonFragment      shiXinFragment;
	private SheSuCaseFragment      caseFragment;                                   // 涉诉名单
	private String                 lcid              = "";
	private FragmentManager        childFragmentManager;
	private FragmentTransaction    transaction;
	/**
	 * These are the tags the children are added under, and showFragmentByTag matches against them.
	 */
	private final String           shiXinTag         = "SuSongPersonFragment";
	private final String           caseTag           = "SuSongNameFragment";
	/**
	 * Holds the children in the order they were added, and showFragmentByTag walks this list.
	 */
	private List<Fragment>         fragmentList      = new ArrayList<Fragment>();
	/**
	 * Guards the one-time add of both children, so later visibility hints do not add them again.
	 */
	private boolean                firstShow         = true;
	RelativeLayout noDataLayout;
	LinearLayout contentLayout;
	/**
	 * Comes from the isAll argument: true starts on the dishonest-person tab, false on the case
	 * tab.
	 */
	private boolean                showAll           = true;
	// 网络请求
	private Button  refreshButton;
	private TextView               titleView;
	private RadioGroup             radioGroup;
	private RadioButton            shiXinButton, caseButton;
	private View                   containerView;

	@Override
	public int getContentResouceId() {
		return R.layout.fragment_susong;
	}

	@Override
	public void dealLogicBeforeInitView() {
		// getArguments() must be non-null here, because both keys are read from it directly.
		Bundle arguments = getArguments();
		lcid = arguments.getString("lcid");
		showAll=arguments.getBoolean("isAll");
		shiXinFragment = new SheSuShiXinPersonFragment();
		shiXinFragment.setLcid(lcid);
		shiXinFragment.setListener(this);
		caseFragment = new SheSuCaseFragment();
		caseFragment.setLcid(lcid);
		caseFragment.setCallback(this);
		childFragmentManager = getChildFragmentManager();
	}

	@Override
	public void initView(View contentView) {
		initConnonHeadView(contentView);
		setHeadTitle("全部涉诉");
		setHeadLeftNavIconVisiable(true);
		setHeadLeftNavIcon(R.drawable.common_head_back);
		setHeadRightFuctionIconVisiable(false);
		setHeadRightMoreIconVisiable(false);
		noDataLayout = (RelativeLayout) contentView.findViewById(R.id.layout_nodata);
		// 网络请求的按钮
		refreshButton = (Button) contentView.findViewById(R.id.button_click_refresh);
		
		radioGroup = (RadioGroup) contentView.findViewById(R.id.radio_sort_bidding);
		shiXinButton = (RadioButton) contentView.findViewById(R.id.sorted_by_time);
		caseButton = (RadioButton) contentView.findViewById(R.id.sorted_by_area);
		containerView = contentView.findViewById(R.id.susong_container);
		contentLayout = (LinearLayout) contentView.findViewById(R.id.scroll_view_structure_content);
		// Called by hand so the children are added once the views exist, because the first-show
		// branch touches caseButton.
		setUserVisibleHint(true);
		radioGroup.setOnCheckedChangeListener(new SheSuSortCheckedListener(this));
		// 设置刷新监听
		if (!NetUtil.isNetworkAvailable(mAct)) {
			noDataLayout.setVisibility(View.VISIBLE);
		}
		refreshButton.setOnClickListener(new SheSuNetClickListener(this));
	}

	/**
	 * Shows the child whose tag equals tag and hides every other child in one transaction. The
	 * shown child also gets a visible hint, which in SheSuShiXinPersonFragment starts its first
	 * page load.
	 */
	final void showFragmentByTag(String tag) {
		FragmentTransaction trans = childFragmentManager.beginTransaction();
		for (Fragment frag : fragmentList) {
			if (frag.getTag().equals(tag)) {
				trans.show(frag);
				frag.setUserVisibleHint(true);
			} else {
				trans.hide(frag);
			}
		}
		trans.commit();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Only the first true hint adds children. The child that starts visible gets
		// setUserVisibleHint(true) so it loads at once. The hidden one gets no hint here and is
		// hinted only when showFragmentByTag first shows it.
		if (isVisibleToUser && firstShow) {
			if(showAll){
				transaction = childFragmentManager.beginTransaction();
				transaction.add(R.id.susong_container, shiXinFragment, shiXinTag);
				shiXinFragment.setUserVisibleHint(true);
				fragmentList.add(shiXinFragment);
				transaction.add(R.id.susong_container, caseFragment, caseTag);
				fragmentList.add(caseFragment);
				transaction.hide(caseFragment);
				// commitAllowingStateLoss lets the add go through even if the state has already
				// been saved.
				transaction.commitAllowingStateLoss();
				firstShow = false;
			}else{
				// When this runs from initView, the check-change listener is not yet set, so this
				// only brings the radio group in line with the case child that is shown.
				caseButton.setChecked(true);
				transaction = childFragmentManager.beginTransaction();
				transaction.add(R.id.susong_container, caseFragment, caseTag);
				caseFragment.setUserVisibleHint(true);
				fragmentList.add(caseFragment);
				transaction.add(R.id.susong_container, shiXinFragment, shiXinTag);
				fragmentList.add(shiXinFragment);
				transaction.hide(shiXinFragment);
				transaction.commitAllowingStateLoss();
				firstShow = false;
			}
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void onClickEvent(View v) {

	}

	@Override
	public void dealLogicAfterInitView(View contentView) {

	}

	@Override
	protected void onLeftNavClick() {
		// The base class handles the click first, then this fragment is popped.
		super.onLeftNavClick();
		popToBack();
	}

	@Override
	public void onResult(String shixinCount, String caseCount) {
		// The counts arrive as strings and are shown unformatted; for example, "5" and "12" give
		// 失信人(5) and 诉讼案件(12).
		shiXinButton.setText("失信人(" + shixinCount + ")");
		caseButton.setText("诉讼案件(" + caseCount + ")");

	}

}
