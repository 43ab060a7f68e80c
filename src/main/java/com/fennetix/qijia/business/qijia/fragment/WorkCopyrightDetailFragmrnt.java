package com.fennetix.qijia.business.qijia.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.WorkCopyRightInfo;
import com.fennetix.qijia.business.qijia.bean.WorkCopyrightDetailResponse;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.Request;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.ToastUtil;

public class WorkCopyrightDetailFragmrnt extends SuperBaseLoadingFragment {
	private String workId;
	private TextView nameView, numberView, typeView, firstPublishView,
			createDateView, registeDateView;
	private LinearLayout copyrightLayout;
	@Override
	public int getContentResouceId() {
		isNeedBackTofinish = true;
		return R.layout.work_copyright_detail_fragment;
	}

	@Override
	protected int getTargetId() {
		return 26;
	}

	@Override
	public void dealLogicBeforeInitView() {
		// The arguments must carry an "id" string, such as the one WorkCopyrightListFragment puts
		// when opening this page.
		workId = getArguments().getString("id");
	}

	@Override
	public void initView(View currentView) {
		initConnonHeadView(currentView);
		setHeadLeftNavIcon(R.drawable.common_head_back);
		setHeadRightFuctionIconVisiable(false);
		setHeadRightMoreIconVisiable(false);
		setHeadTitle("作品著作权详情");

		nameView = (TextView) currentView.findViewById(R.id.tv_name);
		numberView = (TextView) currentView.findViewById(R.id.tv_number);
		typeView = (TextView) currentView.findViewById(R.id.tv_type);
		firstPublishView = (TextView) currentView
				.findViewById(R.id.tv_first_publish);
		createDateView = (TextView) currentView
				.findViewById(R.id.tv_create_date);
		registeDateView = (TextView) currentView
				.findViewById(R.id.tv_registe_date);
		
		copyrightLayout = (LinearLayout) currentView.findViewById(R.id.ll_copyright);
		
	}

	@Override
	public void dealLogicAfterInitView(View currentView) {
		copyrightLayout.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				loadDetail();
			}
		}, 500);
	}

	@Override
	public void onClickEvent(View v) {

	}

	/**
	 * load work copyright detail information from server
	 */
	final void loadDetail() {
		Request request = RequestMaker.getInstance()
				.getWorkCopyrightDetailInfo(workId);
		getNetWorkData(request, new HttpRequestAsyncTask.OnLoadingListener() {

			@Override
			public void onPreExecute() {

			}

			@Override
			public void onComplete(Object object, String result) {
				if (object == null) {
					// On network failure the loading view gives way to the empty text.
					dismissProgressDialog();
					initCommonEmptyLayoutView(view,
							getString(R.string.net_error));
					return;
				}
				if (object instanceof WorkCopyrightDetailResponse) {
					WorkCopyrightDetailResponse data = (WorkCopyrightDetailResponse) object;
					// Only respCode 0 counts as success; any other code is treated like an
					// unexpected reply type.
					if (data.getRespCode() == 0) {
						WorkCopyRightInfo info = data.getData();
						showDetail(info);
					} else {
						ToastUtil.showToast(mAct, getString(R.string.server_error));
						dismissProgressDialog();
					}
				} else {
					ToastUtil.showToast(mAct, getString(R.string.server_error));
					dismissProgressDialog();
				}
			}

		});
	}

	/**
	 * show work copyright information
	 * 
	 * @param info
	 */
	final void showDetail(WorkCopyRightInfo info) {
		// The layout is revealed before any field is set, so fields with empty values keep their
		// layout text.
		copyrightLayout.setVisibility(View.VISIBLE);
		// Name, first publish date and registration date are each checked before use.
		// Spaces are stripped from all three.
		String name = info.getFzp_zuopinname();
		if(!TextUtils.isEmpty(name)){
			nameView.setText(name.replaceAll(" ", ""));
		}
		
		String firstDate =info.getFzp_firstdate();
		if(!TextUtils.isEmpty(firstDate)){
			firstPublishView.setText(firstDate.replaceAll(" ", ""));
		}
		String regDate = info.getFzp_regdate();
		if(!TextUtils.isEmpty(regDate)){
			registeDateView.setText(regDate.replaceAll(" ", ""));
		}
		// Number and type are set exactly as returned, with no emptiness check and no space
		// stripping.
		numberView.setText(info.getFzp_regnumber());
		typeView.setText(info.getFzp_zuopintype());
	}
	
	@Override
	protected void onLeftNavClick() {
		super.onLeftNavClick();
		// The back icon pops this page off the back stack after the base handling.
		popToBack();
	}
}
