/*
 * Lets the user write and submit a correction about a company. newArguments packs the company id
 * and name, dealLogicBeforeInitView reads them back, and the header's right icon sends the text
 * with both values through getErrorRequest. Both the header back icon and the system back key go
 * through confirmDiscard, which asks before dropping text the user has typed.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.fennetix.qijia.R;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.RequestMaker;

public class ErrorCorrectionFragment extends SuperBaseLoadingFragment{

	private String lcId;
	private String companyName;
	
	private EditText contentEdit;
	
	@Override
	public int getContentResouceId() {
		return R.layout.fragment_error_correction;
	}

	@Override
	public void dealLogicBeforeInitView() {
		
		lcId = getArguments().getString("lcid");
		companyName = getArguments().getString("companyName");
	}

	/**
	 * The keys must match the ones read in dealLogicBeforeInitView: "lcid" for the id and
	 * "companyName" for the name.
	 */
	public static Bundle newArguments(String id, String companyName){
		Bundle bundle = new Bundle();
		bundle.putString("companyName", companyName);
		bundle.putString("lcid", id);
		return bundle;
	}
	
	@Override
	public void initView(View v) {
		initConnonHeadView(v);
		setHeadLeftNavIcon(R.drawable.common_head_back);
		setHeadRightFuctionIcon(R.drawable.common_head_bingo);
		setHeadRightMoreIconVisiable(false);
		setHeadTitle("信息纠错");
		
		contentEdit = (EditText) v.findViewById(R.id.et_error);
	}

	@Override
	public void dealLogicAfterInitView(View v) {
		
	}
	
	@Override
	public void onClickEvent(View v) {
		
	}
	
	@Override
	protected void onLeftNavClick() {
		super.onLeftNavClick();
		
		confirmDiscard();
	}

	private void confirmDiscard(){
		// The text is trimmed, so input made only of spaces counts as empty and leaves without a
		// prompt.
		String content = contentEdit.getText().toString().trim();
		if(null == content || content.length() <= 0){
			popToBack();
		}else {
			showMutiDialog("确定", "取消", "是否放弃编辑操作", new ErrorDiscardDialogListener(this));
		}
	}
	
	@Override
	public boolean onSystemBackKeyDown() {
		confirmDiscard();
		
		return true;
	}

	@Override
	protected void onRightFunctionClick() {
		super.onRightFunctionClick();
		
		// Not trimmed, unlike in confirmDiscard, so input of "   " passes the empty check and is
		// sent.
		String text = contentEdit.getText().toString();
		
		if (TextUtils.isEmpty(text)) {
			showToastCry("内容不允许为空！");
		}else {
			
			getNetWorkData(RequestMaker.getInstance().getErrorRequest(
					text, lcId, companyName), new ErrorSubmitCallback(this));
		}
		
	}

}
