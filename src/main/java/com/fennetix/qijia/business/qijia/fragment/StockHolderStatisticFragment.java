/*
 * Hosts a shareholder page with a row of three radio tabs above a ViewPager whose pages come from
 * a sparse array of child fragments. The stock id from the arguments is kept here, and child pages
 * read it through getStockId. Tab changes and page swipes go to separate listener classes that
 * receive this fragment. On detach the pager adapter and the framework's private child fragment
 * manager field are both set to null.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fennetix.qijia.R;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;

import java.lang.reflect.Field;

/**
 * <strong>股东信息统计</strong> <br/>
 * 上方三个标签，下方用ViewPager+Fragment展示各标签的内容
 */
public class StockHolderStatisticFragment extends SuperBaseLoadingFragment {
	private SparseArray<SuperBaseFragment> pageFragments;
	private StockHolderPagerAdapter pagerAdapter;
	private String mStockId;
	/** 最上层Tabs */
	RadioGroup radioGroup;
	private RadioButton institutionRadio;
	private RadioButton personRadio;
	private RadioButton otherRadio;

	/** 第二层基础信息 */
	ViewPager viewPager;// 滑动view
	
	public String getStockId(){
		return mStockId;
	}
	public void setStockId(String id){
		mStockId=id;
	}

	@Override
	public int getContentResouceId() {
		return R.layout.fragment_stockhodler;
	}

	@Override
	public void dealLogicBeforeInitView() {
		// Starts empty, with room for three pages, one per tab, and is handed to the pager
		// adapter.
		pageFragments = new SparseArray<SuperBaseFragment>(3);
		Bundle bundle = getArguments();
		// Arguments must be present, because the bundle is used without a null check.
		mStockId=bundle.getString("id");
		pagerAdapter = new StockHolderPagerAdapter(getChildFragmentManager(),
				pageFragments);
	}

	@Override
	public void initView(View view) {
		initConnonHeadView(view);
		setHeadLeftNavIcon(R.drawable.common_head_back);
		setHeadRightFuctionIconVisiable(false);
		setHeadRightMoreIconVisiable(false);
		setHeadTitle("股东信息");
		
		initTabs();
		
		radioGroup = (RadioGroup) view.findViewById(R.id.rg_stock);
		radioGroup.setOnCheckedChangeListener(new StockHolderTabCheckListener(this));
		// 获取三个button
		institutionRadio = (RadioButton) view.findViewById(R.id.rb_jg);
		personRadio = (RadioButton) view.findViewById(R.id.rb_zrr);
		otherRadio = (RadioButton) view.findViewById(R.id.rb_qt);

		viewPager = (ViewPager) view.findViewById(R.id.vp_stock_info);
		viewPager.setOnPageChangeListener(new StockHolderTabPageListener(this));
		viewPager.setAdapter(pagerAdapter);
	}
	
	private void initTabs(){
	}

	@Override
	public void dealLogicAfterInitView(View view) {
	}

	@Override
	public void onClickEvent(View view) {
	}

	@Override
	protected void onLeftNavClick() {
		super.onLeftNavClick();
		popToBack();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		pagerAdapter = null;
		try {
			// Reflection reaches the support Fragment's private mChildFragmentManager field and
			// sets it to null on this fragment; a missing field or refused access is rethrown as a
			// RuntimeException.
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);
		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}

	}
}
