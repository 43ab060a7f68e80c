/*
 * Hosts three swipeable statistic pages for one company, covering either branch offices (jumpFrom
 * 0) or related companies (jumpFrom 1). The arguments supply the company id and choose the three
 * tab titles. QiJiaPagerAdapter receives these titles together with the page type and company id.
 * A RadioGroup and the ViewPager are kept in step by TabCheckedChangeListener and
 * TabPageChangeListener, with selectTab mapping page positions to buttons. Child pages read the
 * company id back through getCompanyId.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.adapter.QiJiaPagerAdapter;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class CommonWithAllFragment extends SuperBaseLoadingFragment {

	private RadioGroup tabGroup;
	private RadioButton leftTab;
	private RadioButton rightTab;
	private RadioButton middleTab;
	ViewPager viewPager;
	private QiJiaPagerAdapter pagerAdapter;
	
	private SparseArray<SuperBaseFragment> fragments;
	private ArrayList<String> tabTitles;
	private String companyId;
	private int jumpFrom = 0;//0 代表分支机构，1代表关联企业
	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	@Override
	public int getContentResouceId() {
		return R.layout.fragment_investment;
	}

	@Override
	protected int getTargetId() {
		// Returns 21 or 22 for the two page types and -1 for any other jumpFrom value.
		if (jumpFrom == 0) {
			return 21;
		}else if(jumpFrom ==1){
			return 22;
		}
		return -1;
	}

	@Override
	public void dealLogicBeforeInitView() {
		tabTitles = new ArrayList<String>();
		companyId = getArguments().getString("id");
		jumpFrom = getArguments().getInt("jumpFrom", 0);
		// jumpFrom must be 0 or 1. Any other value leaves tabTitles empty, and initView then
		// throws on tabTitles.get(0).
		if (jumpFrom == 0) {
			tabTitles.add("全部");
			tabTitles.add("成立时间");
			tabTitles.add("所在地区");
		}else if(jumpFrom == 1){
			tabTitles.add("全部");
			tabTitles.add("所在地区");
			tabTitles.add("业务领域");
		}
		
		// The same array object is given to the pager adapter; a capacity of 3 matches the three
		// tabs.
		fragments = new SparseArray<SuperBaseFragment>(3);

		pagerAdapter = new QiJiaPagerAdapter(
				getChildFragmentManager(), fragments);
		pagerAdapter.setPageType(jumpFrom);
		pagerAdapter.setStatisticTypes(tabTitles);
		pagerAdapter.setEntId(companyId);

	}

	@Override
	public void initView(View root) {
		initConnonHeadView(root);
		setHeadLeftNavIcon(R.drawable.common_head_back);
		setHeadRightFuctionIconVisiable(false);
		setHeadRightMoreIconVisiable(false);
		if (jumpFrom == 0) {
			setHeadTitle("分支机构");
		}else if(jumpFrom ==1){
			setHeadTitle("关联企业");
		}

		tabGroup = (RadioGroup) root.findViewById(R.id.rg_investment);
		tabGroup.setOnCheckedChangeListener(new TabCheckedChangeListener(this));
		
		leftTab = (RadioButton) root.findViewById(R.id.rb_left);
		// Titles go to the left, middle and right buttons from indexes 0, 1 and 2, the same order
		// selectTab uses for page positions.
		leftTab.setText(tabTitles.get(0));
		rightTab = (RadioButton) root.findViewById(R.id.rb_right);
		rightTab.setText(tabTitles.get(2));
		middleTab = (RadioButton) root.findViewById(R.id.rb_middle);
		middleTab.setText(tabTitles.get(1));

		viewPager = (ViewPager) root.findViewById(R.id.vp_investment_main);
		// A limit of 2 keeps all three pages alive beside the current one while the user swipes.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
		
	}

	protected void selectTab(int position) {
		switch (position) {
		case 0:
			leftTab.setChecked(true);
			break;
		case 1:
			middleTab.setChecked(true);
			break;
		case 2:
			rightTab.setChecked(true);
			break;

		default:
			break;
		}
	}

	@Override
	public void dealLogicAfterInitView(View root) {
	}

	@Override
	public void onClickEvent(View v) {

	}

	@Override
	public void onDetach() {
		super.onDetach();
		 pagerAdapter = null;
	        try {
	            // Clears the support Fragment's private child manager field by reflection, so a
	            // later getChildFragmentManager call creates a new manager instead of reusing the
	            // detached one. If the field is not found, the lookup fails and the exception is
	            // rethrown as a RuntimeException.
	            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
	            childFragmentManager.setAccessible(true);
	            childFragmentManager.set(this, null);

	        } catch (NoSuchFieldException e) {
	            throw new RuntimeException(e);
	        } catch (IllegalAccessException e) {
	            throw new RuntimeException(e);
	        }
	}
	@Override
	protected void onLeftNavClick() {
		super.onLeftNavClick();
		popToBack();
	}

}
