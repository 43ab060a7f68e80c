/*
 * Shows a company's branch offices in an XListView, filtered by a type and a value read from the
 * arguments. When no filter is given, both default to "全部", the header is hidden and back does not
 * finish the host. With a real filter, the fragment shows its own header with a back button. The
 * first load runs 500 ms after the view is built, through BranchReloadRunnable; later loads go
 * through BranchPagingListener and use the shared pageNo field.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.text.TextUtils;
import android.view.View;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.adapter.BranchAdapter;
import com.fennetix.qijia.business.qijia.bean.BranchInfo;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.widget.xswipelistview.XListView;

import java.util.ArrayList;

public class BranchListFragment extends SuperBaseLoadingFragment {

	XListView listView;
	View emptyView;
	ArrayList<BranchInfo> branches;
	/**
	 * Page number sent with every request; it starts at 1 and is changed only outside this class.
	 */
	int pageNo = 1;

	private int pageSize = 10;// 分页大小
	BranchAdapter adapter;

	private String enterpriseId;
	private String filterType;
	private String filterValue;

	public String getEnterpriseId() {
		return enterpriseId;
	}

	public void setEnterpriseId(String enterpriseId) {
		this.enterpriseId = enterpriseId;
	}

	@Override
	public int getContentResouceId() {
		return R.layout.fragment_branch_list;
	}

	@Override
	protected void dealLogicBeforeCreateView() {
		super.dealLogicBeforeCreateView();

		// Without arguments, enterpriseId and the filters keep any values already held, and only
		// empty filters fall back to "全部".
		if (getArguments() == null) {
			if (TextUtils.isEmpty(filterType)) {
				filterType = "全部";// 按全部获取
			}

			if (TextUtils.isEmpty(filterValue)) {
				filterValue = "全部";// 按全部获取
			}
		} else {
			enterpriseId = getArguments().getString("id");
			filterType = getArguments().getString("type");
			if (TextUtils.isEmpty(filterType)) {
				filterType = "全部";// 按全部获取
			}

			filterValue = getArguments().getString("value");
			if (TextUtils.isEmpty(filterValue)) {
				filterValue = "全部";// 按全部获取
			}
		}

		// filterType cannot be null here, because both branches above replace an empty value with
		// "全部".
		if (filterType.equals("全部")) {
			isNeedBackTofinish = false;
		} else {
			isNeedBackTofinish = true;
		}
	}

	@Override
	public void dealLogicBeforeInitView() {
		branches = new ArrayList<BranchInfo>();
		adapter = new BranchAdapter(mAct);
	}

	@Override
	public void initView(View root) {
		initConnonHeadView(root);
		if (filterType.equals("全部")) {
			this.rl_head_bg.setVisibility(View.GONE);
		} else {
			setHeadLeftNavIcon(R.drawable.common_head_back);
			setHeadRightFuctionIconVisiable(false);
			setHeadRightMoreIconVisiable(false);
			setHeadTitle("分支机构");
		}
		initCommonEmptyLayoutView(root, "暂无分支机构信息");
		listView = (XListView) root.findViewById(R.id.xListView_stock_holder);
		emptyView = root.findViewById(R.id.ll_no_results);
		// Loading more starts off; paging listeners decide later whether it is needed.
		listView.setPullLoadEnable(false);
		listView.setAdapter(adapter);
		listView.setXListViewListener(new BranchPagingListener(this));
		listView.setOnItemClickListener(new BranchItemClickListener(this));
	}

	@Override
	public void dealLogicAfterInitView(View root) {
		listView.postDelayed(new BranchReloadRunnable(this), 500);
	}

	@Override
	public void onClickEvent(View v) {

	}

	/**
	 * The request always uses the current pageNo and a page size of 10; pullUp is only handed on
	 * to BranchListLoadCallback.
	 */
	final void loadBranches(boolean pullUp) {

		getNetWorkData(RequestMaker.getInstance()
				.getBranchInfoRequest(enterpriseId, pageNo, pageSize,
						filterType, filterValue), new BranchListLoadCallback(this, pullUp));
	}

	@Override
	protected void onLeftNavClick() {
		super.onLeftNavClick();
		popToBack();
	}
}
