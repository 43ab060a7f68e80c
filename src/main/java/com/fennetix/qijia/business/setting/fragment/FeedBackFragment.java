/*
 * Collects feedback text and a feedback type, then submits them for a logged-in user. The three
 * type rows act as a single choice: tapping one sets feedbackType, changes the input hint and
 * marks only its own check image. Submission comes from the right header icon or a submit click.
 * Leaving through the back icon or the system back key first asks whether to discard any typed
 * text.
 */
package com.fennetix.qijia.business.setting.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fennetix.qijia.R;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.StringUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class FeedBackFragment extends SuperBaseLoadingFragment {
	
	private EditText contentInput;
	private ImageView errorCheck,suggestCheck,consultCheck;
	LinearLayout errorLayout,suggestLayout,consultLayout;
	@ViewInject(R.id.bt_submit)
	private Button submitButton; 
	/**
	 * Holds 0 for error reports, 1 for suggestions and 2 for questions, matching the three rows.
	 */
	private int feedbackType = 1;//反馈的类型,默认为意见反馈
	
	@Override
	public int getContentResouceId() {
		isNeedBackTofinish = true;
		return R.layout.fragment_feed_back;
	}

	@Override
	protected int getTargetId() {
		return 40;
	}

	@Override
	public void dealLogicBeforeInitView() {
	}

	@Override
	public void initView(View parentView) {
		initConnonHeadView(parentView);
		setHeadLeftNavIconVisiable(true);
		setHeadLeftNavIcon(R.drawable.common_head_back);
		setHeadRightFuctionIconVisiable(true);
		setHeadRightFuctionIcon(R.drawable.common_head_bingo);
		setHeadRightMoreIconVisiable(false);
		setHeadTitle("意见反馈");
		contentInput = (EditText) parentView.findViewById(R.id.et_content);
		errorCheck = (ImageView) parentView.findViewById(R.id.iv_msg_error);
		consultCheck = (ImageView) parentView.findViewById(R.id.iv_msg_zixun);
		suggestCheck = (ImageView) parentView.findViewById(R.id.iv_suggest);
		errorLayout = (LinearLayout) parentView.findViewById(R.id.ll_msg_error);
		// Each row registers this fragment as its click listener, so taps arrive in onClickEvent
		// by view id.
		errorLayout.setOnClickListener(this);
		consultLayout = (LinearLayout) parentView.findViewById(R.id.ll_msg_zixun);
		consultLayout.setOnClickListener(this);
		suggestLayout = (LinearLayout) parentView.findViewById(R.id.ll_suggest);
		suggestLayout.setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView(View parentView) {
	
	}
	

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.ll_suggest:
			feedbackType = 1;
			contentInput.setHint("请输入您的宝贵意见");
			errorCheck.setImageResource(R.drawable.un_check);
			consultCheck.setImageResource(R.drawable.un_check);
			suggestCheck.setImageResource(R.drawable.checked);
			break;
		case R.id.ll_msg_error:
			feedbackType = 0;
			contentInput.setHint("请填写纠错信息");
			errorCheck.setImageResource(R.drawable.checked);
			consultCheck.setImageResource(R.drawable.un_check);
			suggestCheck.setImageResource(R.drawable.un_check);
			break;
		case R.id.ll_msg_zixun:
			feedbackType = 2;
			contentInput.setHint("请输入您的问题");
			errorCheck.setImageResource(R.drawable.un_check);
			consultCheck.setImageResource(R.drawable.checked);
			suggestCheck.setImageResource(R.drawable.un_check);
			break;
		case R.id.bt_submit:
			submitFeedback();
			break;
		}
	}
	
	/**
	 *  提交意见反馈
	 */
	private void submitFeedback() {
		String content = contentInput.getText().toString();
		// Checks run in order (empty text, then type, then login), and the first failure is shown
		// as a toast.
		if (StringUtils.isEmpty(content)) {
			showToastCry("请输入反馈意见");
		} else if (feedbackType==-1) {
			showToastCry("请选择反馈类型");
		}else if(!getApplication().isLoggedIn()){
			showToastCry("请先登录");
		} else {
			getApplication().getUser();
			// feedbackType is turned into a string by concatenation, so type 2 is sent as "2".
			getNetWorkData(RequestMaker.getInstance().getAddFeedbackRequest(content, feedbackType+""), new FeedBackLoadingListener(this));
		}
	}
	
	@Override
	protected void onLeftNavClick() {
		super.onLeftNavClick();
		confirmDiscard();
	}
	
	private void confirmDiscard() {
		String content = contentInput.getText().toString().trim();
		// Only trimmed text counts here, so a field holding only spaces pops back without a
		// prompt.
		if(content != null  && content.length() > 0){
			showMutiDialog("确定", "取消", "是否放弃编辑操作", new FeedBackCallback(this));
		}else {
			popToBack();
		}
		
	}
	
	@Override
	protected void onRightFunctionClick() {
		super.onRightFunctionClick();
		submitFeedback();
	}
	@Override
	public boolean onSystemBackKeyDown() {
		confirmDiscard();
		// Returns true after sending the key through the same discard check as the header back
		// icon.
		return true;
	}
	 

	
}
