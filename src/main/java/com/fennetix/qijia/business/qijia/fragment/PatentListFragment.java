/*
 * Lists patents for one item, taking the item id, a search type and a search value from the
 * arguments. The type "全部" hides the header and clears isNeedBackTofinish; any other type shows a
 * back-navigation header titled 专利. After the views are set up, InitialLoadTask is posted to run
 * 500 ms later. loadPatents sends a request built from the current page, the page size and the
 * search fields, and hands the result to PatentListCallback together with the refresh flag.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.adapter.PatentAdapter;
import com.fennetix.qijia.business.qijia.bean.PatentInfo;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.widget.xswipelistview.XListView;

import java.util.ArrayList;

public class PatentListFragment extends SuperBaseLoadingFragment
{
	private String itemId;
	private String searchType;
	private String searchValue;
	/**
	 * Starts at 1 and is sent with every request, together with pageSize of 10 rows per page.
	 */
	int page = 1;// 页码
	private int pageSize = 10;// 每页条数
	ArrayList<PatentInfo> patents;
	PatentAdapter adapter;
	XListView listView;
	View emptyView;

	@Override
	public int getContentResouceId()
	{
		return R.layout.fragment_branch_list;
	}

	@Override
	protected void dealLogicBeforeCreateView()
	{
		super.dealLogicBeforeCreateView();
		itemId = getArguments().getString("id");
		searchType = getArguments().getString("type");
		searchValue = getArguments().getString("value");
		
		// searchType must be non-null here and in initView, because equals is called on it.
		if(searchType.equals("全部"))
		{
			isNeedBackTofinish = false;
		}
		else
		{
			isNeedBackTofinish = true;
		}
	}
	
	@Override
	public void dealLogicBeforeInitView()
	{
		patents = new ArrayList<PatentInfo>();
		adapter = new PatentAdapter(mAct);
	}

	@Override
	public void initView(View view)
	{
		initConnonHeadView(view);
		if(searchType.equals("全部"))
		{
			rl_head_bg.setVisibility(View.GONE);
		}
		else
		{
			setHeadLeftNavIcon(R.drawable.common_head_back);
			setHeadRightFuctionIconVisiable(false);
			setHeadRightMoreIconVisiable(false);
			setHeadTitle("专利");
		}
		
		initCommonEmptyLayoutView(view, "暂无专利信息");
		listView = (XListView) view.findViewById(R.id.xListView_stock_holder);
		emptyView = view.findViewById(R.id.ll_no_results);
		// Loading more by pulling up is off at the start. Refresh and item clicks go to listener
		// objects that hold this fragment.
		listView.setPullLoadEnable(false);
		listView.setAdapter(adapter);
		listView.setXListViewListener(new PatentListRefreshListener(this));
		listView.setOnItemClickListener(new PatentItemClickListener(this));
	}

	@Override
	public void dealLogicAfterInitView(View view)
	{
		listView.postDelayed(new InitialLoadTask(this), 500);
	}
	
	
	/*****数据加载******************/
	final void loadPatents(boolean refresh)
	{
		getNetWorkData(RequestMaker.getInstance().getPatentInfoRequest(itemId, page, pageSize, searchType, searchValue), new PatentListCallback(this, refresh));
	}

	@Override
	public void onClickEvent(View v)
	{
		
	}
	
	@Override
	protected void onLeftNavClick()
	{
		super.onLeftNavClick();
		popToBack();
	}
}
