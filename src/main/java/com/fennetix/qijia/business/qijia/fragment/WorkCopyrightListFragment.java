package com.fennetix.qijia.business.qijia.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.adapter.CopyRightAdapter;
import com.fennetix.qijia.business.qijia.bean.WorkCopyRightInfo;
import com.fennetix.qijia.business.qijia.bean.WorkCopyrightListResponse;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.Request;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.ToastUtil;
import com.fennetix.qijia.widget.xswipelistview.XListView;

import java.util.ArrayList;

public class WorkCopyrightListFragment extends SuperBaseLoadingFragment {
	XListView listView;
	View emptyView;
	private String workOwnerId;
	/**
	 * The next page to request: reset to 1 on refresh and advanced after each non-empty page.
	 */
	int page;
	/**
	 * Holds every page loaded so far; the same list is handed to the adapter.
	 */
	ArrayList<WorkCopyRightInfo> workList;
	CopyRightAdapter adapter;
	private String listType, filterValue;
	private int pageSize = 10;
	@Override
	public int getContentResouceId() {
		return R.layout.fragment_branch_list;
	}

	@Override
	protected void dealLogicBeforeCreateView() {
		super.dealLogicBeforeCreateView();
		workOwnerId = getArguments().getString("id");
		listType = getArguments().getString("type");
		filterValue = getArguments().getString("value");
		// "type" must be present, because equals is called on it directly.
		if(listType.equals("全部")){
			isNeedBackTofinish = false;
		}else{
			isNeedBackTofinish = true;
		}
	}
	
	@Override
	public void dealLogicBeforeInitView() {
		workList = new ArrayList<WorkCopyRightInfo>();
		adapter = new CopyRightAdapter(mAct);
	}

	@Override
	public void initView(View currentView) {
		initConnonHeadView(currentView);
		if(listType.equals("全部")){
			rl_head_bg.setVisibility(View.GONE);
		}else{
			setHeadLeftNavIcon(R.drawable.common_head_back);
			setHeadRightFuctionIconVisiable(false);
			setHeadRightMoreIconVisiable(false);
			setHeadTitle("作品著作权");
		}
		// Sets the default empty text; an empty first page swaps in a company-specific message.
		initCommonEmptyLayoutView(currentView, "暂无作品著作权信息");
		listView = (XListView) currentView
				.findViewById(R.id.xListView_stock_holder);
		emptyView = (View) currentView.findViewById(R.id.ll_no_results);
		// Load-more stays off until a non-empty page arrives.
		listView.setPullLoadEnable(false);
		listView.setAdapter(adapter);
		listView.setXListViewListener(new XListView.XListViewListener() {

			@Override
			public void onRefresh() {
				loadWorkList(true);
			}

			@Override
			public void onLoadMore() {
				loadWorkList(false);
			}
		});
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Row positions are one ahead of the adapter list, so position 1 maps to index 0.
				WorkCopyRightInfo item = adapter.getCopyRights().get(position - 1);
				if(null != item){
					Bundle bundle = new Bundle();
					bundle.putString("id", item.getId());
					openPage(true, WorkCopyrightDetailFragmrnt.class.getName(), bundle, Anim.default_anim);
				}
			}
		});
	}

	@Override
	public void dealLogicAfterInitView(View currentView) {
		// The first load runs 500 ms after the views are built.
		listView.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				loadWorkList(true);
			}
		}, 500);
	}

	/**
	 * load work list from server
	 */
	final void loadWorkList(final boolean isNew) {
		if (isNew) {
			// Example: a refresh sets page 1; a non-empty reply makes it 2, so the next load-more
			// asks for page 2.
			page = 1;
		}
		Request request = RequestMaker.getInstance()
				.getWorkCopyrightInfoRequest(workOwnerId, page, pageSize,listType,filterValue);
		getNetWorkData(request, new HttpRequestAsyncTask.OnLoadingListener() {

			@Override
			public void onPreExecute() {
				// The list stays visible while loading.
				listView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onComplete(Object object, String result) {
				// A null object is a network failure: the loading view and both pull indicators
				// are stopped before returning.
				if (object == null) {
					dismissProgressDialog();
					listView.stopRefresh();
					listView.stopLoadMore();
					ToastUtil.showToast(mAct, getString(R.string.net_error));
					return;
				}
				if (object instanceof WorkCopyrightListResponse) {
					WorkCopyrightListResponse data = (WorkCopyrightListResponse) object;
					if (data.getRespCode() == 0) {
						WorkCopyrightListResponse.WorkCopyrightListResponseBody bean = data.getData();
						if (null != bean && null != bean.getList()
								&& bean.getList().size() > 0) {
							ArrayList<WorkCopyRightInfo> list = bean.getList();
							// A refresh discards earlier pages; a load-more keeps them and
							// appends.
							if (isNew) {
								workList.clear();
							}
							workList.addAll(list);
							adapter.setCopyRights(workList);
							adapter.notifyDataSetChanged();
							// The next load-more asks for the page after this one.
							page++;
							listView.setPullLoadEnable(true);
							listView.showAutoLoadMoreView();
							listView.setIsAutoLoad(true);
						} else {
							// no work copyright data
							listView.setPullLoadEnable(false);
							// An empty page stops further load-more. The empty view appears only
							// when a refresh leaves no rows at all.
							if (isNew && workList.size() == 0) {
								initCommonEmptyLayoutView(view,
										"该公司暂无作品著作权信息");
								listView.setEmptyView(emptyView);
							}
						}
					} else {
						// A non-zero respCode shows check_fail and leaves the list unchanged.
						ToastUtil.showToast(mAct, getString(R.string.check_fail));
					}
				} else {
					ToastUtil.showToast(mAct, getString(R.string.server_error));
				}
				// Reached on every success path, including rejected responses, so the loading view
				// and the pull indicators are always removed.
				dismissProgressDialog();
				listView.stopRefresh();
				listView.stopLoadMore();
			}

		});
	}

	@Override
	public void onClickEvent(View v) {

	}
	
	@Override
	protected void onLeftNavClick() {
		super.onLeftNavClick();
		// Pops this page after the base back handling.
		popToBack();
	}
}
