/*
 * Lists focus items for the current date and opens their detail pages. dealLogicAfterInitView and
 * onStackEmpty both call loadFocusList with showLoading true. That recomputes the yyyy/MM/dd date
 * and sends the request to FocusInfoListCallback together with the showLoading and loadMore flags.
 * updateList then sorts focusList newest first and hands it to the adapter, or shows the empty
 * view. The fragment is the StackCallback of each detail page it opens, so closing one reloads the
 * list, and when it is destroyed it signals its own preFragmentFinishListener in turn.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersListView;
import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.adapter.FocusListAdapter;
import com.fennetix.qijia.business.qijia.bean.FocusInfo;
import com.fennetix.qijia.framework.base.StackCallback;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.widget.PullToRefreshLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class FocusInfoListFragment extends SuperBaseLoadingFragment
		implements StackCallback{

	StickyListHeadersListView stickyListView;
	FocusListAdapter focusAdapter;
	private ImageLoader imageLoader;
	
	ArrayList<FocusInfo> focusList = new ArrayList<FocusInfo>();
	View emptyView;
	SimpleDateFormat dateFormat;
	/**
	 * Date string sent with the list request, formatted yyyy/MM/dd; it is refreshed only on loads
	 * where showLoading is true.
	 */
	String currentDate;
	PullToRefreshLayout refreshLayout;
    private StackCallback preFragmentFinishListener;
	private boolean isLoading = false;

    @Override
	protected int getTargetId() {
		return 7;
	}

	@Override
	public int getContentResouceId() {
		isNeedBackTofinish = true;
		return R.layout.fragment_focus_info_list;
	}

    public StackCallback getPreFragmentFinishListener() {
        return preFragmentFinishListener;
    }

    public void setPreFragmentFinishListener(StackCallback preFragmentFinishListener) {
        this.preFragmentFinishListener = preFragmentFinishListener;
    }

	@Override
	public void dealLogicBeforeInitView() {
		dateFormat = new SimpleDateFormat("yyyy/MM/dd");
		Date currentTime = new Date();
		currentDate = dateFormat.format(currentTime);
		
		imageLoader = ImageLoader.getInstance();
		
	}

	@Override
	public void initView(View view) {
		initConnonHeadView(view);
		setHeadLeftNavIcon(R.drawable.common_head_blue_back);
		setHeadRightFuctionIconVisiable(false);
		setHeadRightMoreIconVisiable(false);
		
		setHeadTitleColor(Color.parseColor("#000000"));
		setHeadTitle("企业焦点列表");
		setHeadBg(R.color.white);
		stickyListView = (StickyListHeadersListView) view.findViewById(R.id.lv_focus_info_list);
		stickyListView.setAreHeadersSticky(false);

		emptyView = view.findViewById(R.id.ll_no_results);
		emptyView.setVisibility(View.GONE);
		refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.pull_refresh_layout);
		refreshLayout.setOnRefreshListener(new FocusInfoListRefreshListener(this));
		
		focusAdapter = new FocusListAdapter(mAct,imageLoader);
		stickyListView.setAdapter(focusAdapter);
		stickyListView.setOnItemClickListener(new FocusInfoListItemClickListener(this));
		stickyListView.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true));
		
	}
	
	@Override
	public void dealLogicAfterInitView(View view) {
		loadFocusList(true,false);
			
	}
	
	@Override
	public void onClickEvent(View v) {
		
	}
	
	
	
	/**
	 * A load with showLoading false reuses the date from the last load that had it true. For
	 * example, a list opened late in the day keeps asking for that day after midnight.
	 */
	final void loadFocusList(boolean showLoading , boolean loadMore){
		if (showLoading) {
			Date currentTime = new Date();
			currentDate = dateFormat.format(currentTime);
		}
		getNetWorkData(
				RequestMaker.getInstance().getFocusInfoListRequest(currentDate),
				new FocusInfoListCallback(this, showLoading, loadMore)
		);
	}
	
	/**
	 * Sorts focusList in place and gives that same list to the adapter. An empty or null list only
	 * shows the empty view and does not touch the adapter, which keeps whatever rows it was last
	 * given.
	 */
	protected void updateList() {
		if( focusList!= null && focusList.size() > 0){
			emptyView.setVisibility(View.GONE);
			
			Collections.sort(focusList, new FocusInfoComparator());
			
			focusAdapter.setFocusList(focusList);
			focusAdapter.notifyDataSetChanged();
		} else{
			emptyView.setVisibility(View.VISIBLE);
		}
	}
	
	
    public class FocusInfoComparator implements Comparator{

		@Override
		public int compare(Object lhs, Object rhs) {
			return compareByCreateDate((FocusInfo)lhs, (FocusInfo)rhs);
		}
		
		/**
		 * Descending plain string comparison of create_date, so newer items come first only when
		 * the dates share a zero-padded, year-first format.
		 */
		public int compareByCreateDate(FocusInfo lhs, FocusInfo rhs) {
			return rhs.getCreate_date().compareTo(lhs.getCreate_date());
		}

	}
	
	@Override
	protected void onLeftNavClick() {
		super.onLeftNavClick();
		popToBack();
	}
	/**
	 * focusType "1" opens the web detail page with title, description and URL, and "0" opens the
	 * native FocusDetailFragment. Any other type, or null data, opens nothing. Both branches pass
	 * visitType "1" and register this fragment as the page's StackCallback.
	 */
	protected void openFocusDetail( FocusInfo data) {
		if(data!=null){
			String focusType = data.getFocusType();
			if (focusType.equals("1")) {
				String focusId = data.getId();
				Bundle bundle = new Bundle();
				String description = data.getDescription();
				String title = data.getTitle();
				String focusUrl = data.getFocusUrl();
				bundle.putString("focusId", focusId);
				bundle.putString("description", description);
				bundle.putString("title", title);
				bundle.putString("url", focusUrl);
				bundle.putString("visitType","1");
                // The cast relies on openPage returning the newly created fragment instance.
                H5FocusDetailFragment h5FocusDetailFragment = (H5FocusDetailFragment) openPage(H5FocusDetailFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim);
                h5FocusDetailFragment.setPreFragmentFinishListener(this);
			} else if (focusType.equals("0")) {
				String focusId = data.getId();
				Bundle bundle = new Bundle();
				bundle.putString("focusId", focusId);
				bundle.putString("visitType","1");
                FocusDetailFragment focusDetailFragment = (FocusDetailFragment) openPage(FocusDetailFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim);
                focusDetailFragment.setPreFragmentFinishListener(this);
			}
			}
		}

	@Override
	public void onDestroy() {
		super.onDestroy();
        // Passes the closing signal on to whatever opened this list.
        if (preFragmentFinishListener != null ) {
            preFragmentFinishListener.onStackEmpty();
		}
	}

    @Override
    public void onStackEmpty() {
        loadFocusList(true,false);
    }

    @Override
    public void onFragmentSwitch(String className) {

    }
}
