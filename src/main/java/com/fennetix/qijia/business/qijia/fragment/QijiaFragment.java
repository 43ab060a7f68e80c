/*
 * Deprecated main page with a search entry, two tabs over a ViewPager and a camera button. Tapping
 * the search box opens CompanySearchFragment, and the hot and history tabs restyle through
 * updateTabStyle and move the pager to page 0 or 1. The pager adapter is built once over the pages
 * array and the child FragmentManager, reused while attached, and dropped in onDetach together
 * with the child manager. A local receiver for "Scan_Result" is registered with each new view and
 * unregistered in onDestroy, and the camera button starts PreviewActivity for a result.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.main.fragment.MainFragment;
import com.fennetix.qijia.business.qijia.adapter.SearchPagerAdapter;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.utils.Utils;
import com.selnoren.common.cardcapture.PreviewActivity;

import java.lang.reflect.Field;

/**
 * 主页面--->>企加,暂时取消该页面的使用
 * 
 */
@Deprecated
public class QijiaFragment extends SuperBaseLoadingFragment
{
	private View searchView;
	private TextView hotSearchTab;
	private TextView historySearchTab;
	private ViewPager mainPager;
	/**
	 * Created with an initial capacity of 2. The same array is handed to SearchPagerAdapter when
	 * the adapter is created.
	 */
	SparseArray<SuperBaseFragment> pages;
	private SearchPagerAdapter pagerAdapter;
	/**
	 * 301 is the request code for the scan preview. 350 is checked in onFragmentResult, where it
	 * must arrive together with result code 400 to trigger a card info refresh.
	 */
	public static final int REQUEST_CODE_PREVIEW = 301;
	protected static final int REQUEST_CODE_UPDATE = 350;
	
	@Override
	public int getContentResouceId()
	{
		return R.layout.fragment_qijia;
	}

	@Override
	public void dealLogicBeforeInitView()
	{
		pages = new SparseArray<SuperBaseFragment>(2);
	}

	@Override
	public void initView(View view)
	{
		initConnonHeadView(view);

		setHeadRightMoreIconVisiable(false);
		setHeadRightFuctionIconVisiable(true);
		setHeadRightFuctionIcon(R.drawable.head_carmer);
		setHeadLeftNavIconVisiable(true);
		setHeadTitle("首页");
		
		searchView = view.findViewById(R.id.ll_qijia_search);
		searchView.setOnClickListener(this);
		hotSearchTab = (TextView)view.findViewById(R.id.tv_qijia_hot_search);
		hotSearchTab.setOnClickListener(this);
		historySearchTab = (TextView)view.findViewById(R.id.tv_qijia_history_search);
		historySearchTab.setOnClickListener(this);
		
		mainPager = (ViewPager)view.findViewById(R.id.vp_qijia_main);
		mainPager.setOnPageChangeListener(new PagerChangeListener(this));
		
		/*****接受扫码结果*****/
		IntentFilter filter = new IntentFilter();
		filter.addAction("Scan_Result");
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		// The receiver is registered each time the view is built; any earlier registration on
		// this instance is removed first, and the last one is removed in onDestroy.
		FenneTixApplication.getLocalBroadcastManager().unregisterReceiver(scanReceiver);
		FenneTixApplication.getLocalBroadcastManager().registerReceiver(scanReceiver, filter);
	}

	@Override
	public void dealLogicAfterInitView(View view)
	{
		// A null adapter means this is the first view, or the first view after onDetach. In that
		// case a new adapter is built on the current child FragmentManager.
		if(pagerAdapter == null)
		{
			pagerAdapter = new SearchPagerAdapter(getChildFragmentManager(), pages);
			mainPager.setAdapter(pagerAdapter);
		}
		else
		{
			// A rebuilt view gets the existing adapter set on its new pager and refreshes it.
			mainPager.setAdapter(pagerAdapter);
			pagerAdapter.notifyDataSetChanged();
		}
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onClickEvent(View v)
	{
		switch (v.getId())
		{
		case R.id.ll_qijia_search:
			openSearch();
			break;
			
		case R.id.tv_qijia_hot_search:
			updateTabStyle(0);
			mainPager.setCurrentItem(0);
			break;
			
		case R.id.tv_qijia_history_search:
			updateTabStyle(1);
			mainPager.setCurrentItem(1);
			break;
		}
	}
	
	/**
	 * Only 0 and 1 are handled; any other index leaves both tabs unchanged. The chosen tab gets
	 * the select shape and color, and the other tab gets the unselect ones.
	 */
	final void updateTabStyle(int index)
	{
		if(index == 0)
		{
			historySearchTab.setBackgroundResource(R.drawable.tab_unselect_shape);
			hotSearchTab.setBackgroundResource(R.drawable.tab_select_shape);
			
			historySearchTab.setTextColor(getResources().getColor(R.color.common_text_unselect_color));
			hotSearchTab.setTextColor(getResources().getColor(R.color.common_text_select_color));
		}
		else if(index == 1)
		{
			hotSearchTab.setBackgroundResource(R.drawable.tab_unselect_shape);
			historySearchTab.setBackgroundResource(R.drawable.tab_select_shape);
			
			historySearchTab.setTextColor(getResources().getColor(R.color.common_text_select_color));
			hotSearchTab.setTextColor(getResources().getColor(R.color.common_text_unselect_color));
		}
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		
		/*****反注册接受扫码结果*****/
		FenneTixApplication.getLocalBroadcastManager().unregisterReceiver(scanReceiver);
	}
	
	private void openSearch()
	{
		openPage(CompanySearchFragment.class.getName(), null, Anim.none, true);
	}
	
	/**
	 * Created along with the fragment, so the same instance is unregistered and re-registered each
	 * time the view is rebuilt.
	 */
	private BroadcastReceiver scanReceiver = new ScanResultReceiver(this);
	
	
	@Override
	protected void onLeftNavClick()
	{
		super.onLeftNavClick();
		((MainFragment)getParentFragment()).toggleMenu();
	}
	
	@Override
	protected void onRightFunctionClick()
	{
		super.onRightFunctionClick();
		// 扫描
		Intent intent = new Intent(getActivity(), PreviewActivity.class);
		// Started from the activity, so the result is delivered to the activity's
		// onActivityResult, not to this fragment's.
		getActivity().startActivityForResult(intent, REQUEST_CODE_PREVIEW);
	}

	
	
	@Override
	public void onDetach()
	{
		super.onDetach();
		
		// Cleared so that the next dealLogicAfterInitView builds a new adapter on the new child
		// FragmentManager.
		pagerAdapter = null;
		
		/*****通过反射清空子FragmentManager*****/
		try
		{
			// The support Fragment keeps its child manager in this private field. Setting it to
			// null makes getChildFragmentManager create a fresh one after reattaching. A missing
			// or inaccessible field is rethrown as an unchecked exception.
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);
		} catch (NoSuchFieldException e)
		{
			throw new RuntimeException(e);
		} catch (IllegalAccessException e)
		{
			throw new RuntimeException(e);
		}
		
	}
	
	@Override
	public void onFragmentResult(int requestCode, int resultCode, Intent data)
	{
		super.onFragmentResult(requestCode, resultCode, data);
		// Only REQUEST_CODE_UPDATE paired with result code 400 triggers the refresh; every other
		// result is left to the superclass.
		if(requestCode == REQUEST_CODE_UPDATE 
				&& resultCode == 400)
		{
			Utils.sendRefreshCardInfo();
		}
	}
}
