package com.fennetix.qijia.business.qijia.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.CopyrightInfo;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.RequestMaker;

public class CopyrightDetailFragmrnt extends SuperBaseLoadingFragment{

	private TextView nameView;
	private TextView fieldView;
	private TextView versionView;
	private TextView publishDateView;
	private TextView regDateView;
	
	private LinearLayout container;
	
	private String copyrightId;
	
	@Override
	public int getContentResouceId() {
		// Sets the inherited isNeedBackTofinish flag as a side effect of the layout lookup, so the
		// flag is set before any view exists.
		isNeedBackTofinish = true;
		
		return R.layout.copyright_detail_fragment;
	}

	@Override
	protected int getTargetId() {
		return 24;
	}

	@Override
	public void dealLogicBeforeInitView() {
		copyrightId = getArguments().getString("id");
	}

	@Override
	public void initView(View v) {
		
		initConnonHeadView(v);
		setHeadLeftNavIcon(R.drawable.common_head_back);
		setHeadRightFuctionIconVisiable(false);
		setHeadRightMoreIconVisiable(false);
		
		setHeadTitle("软件著作权详情");
		
		nameView = (TextView) v.findViewById(R.id.tv_name);
		fieldView = (TextView) v.findViewById(R.id.tv_feild);
		versionView = (TextView) v.findViewById(R.id.tv_version_code);
		publishDateView = (TextView) v.findViewById(R.id.tv_first_publish);
		regDateView = (TextView) v.findViewById(R.id.tv_registe_date);
		container = (LinearLayout) v.findViewById(R.id.ll_copyright);
	}

	@Override
	public void dealLogicAfterInitView(View v) {
		// View.postDelayed runs the task on the UI thread 500 ms later instead of during setup.
		container.postDelayed(new CopyrightDetailDelayTask(this), 500);
	}

	@Override
	public void onClickEvent(View v) {
		
	}
	
	final void loadDetail(){
		getNetWorkData(RequestMaker.getInstance().getCopyrightDetailInfo(copyrightId), new CopyrightDetailCallback(this));
	}
	
	final void showDetail(CopyrightInfo item){
		// The container becomes visible before any field is checked, so it appears even when every
		// field is empty.
		container.setVisibility(View.VISIBLE);
		//软件名称　frj_softname
		String softName = item.getFrj_softname();
		//申请所属领域　frj_classname
		//版本号　frj_version
		//首次发布日期　frj_firstdate
		//注册日期 frj_regdate
		if (!TextUtils.isEmpty(softName)) {
			// replaceAll(" ", "") removes every ASCII space, not only leading and trailing ones:
			// "V 1. 0" becomes "V1.0". When a value is empty, the view keeps its layout text.
			nameView.setText(softName.replaceAll(" ", ""));
		}
		// This getter's value is checked for empty before use; the same
		// holds for version and registration date.
		String classification = item.getFrj_classname();
		if (!TextUtils.isEmpty(classification)) {
			fieldView.setText(classification.replaceAll(" ", ""));
		}
		String version = item.getFrj_version();
		if (!TextUtils.isEmpty(version)) {
			versionView.setText(version.replaceAll(" ", ""));
		}
		String firstDate = item.getFrj_firstdate();
		
		if (!TextUtils.isEmpty(firstDate)) {
			publishDateView.setText(firstDate.replaceAll(" ", ""));
		}
		String regDate = item.getFrj_regdate();
		if (!TextUtils.isEmpty(regDate)) {
			regDateView.setText(regDate.replaceAll(" ", ""));
		}
	}
	
	@Override
	protected void onLeftNavClick() {
		super.onLeftNavClick();
		popToBack();
	}

}
