/*
 * Collects free-text feedback about a company and a person named in the arguments and sends it to
 * the server. The header's right icon works as the submit button: onRightMoreClick reads the text
 * box and calls submitFeedback. That method refuses empty text with a toast; otherwise it posts
 * the three values with a listener that receives this fragment.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.fennetix.qijia.R;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.RequestMaker;

/**
 * <strong>族谱意见反馈界面</strong><br/>
 * 
 */
public class ZuPuFeedBackFragment extends SuperBaseLoadingFragment {
	private EditText feedbackEdit;
	private String entName;
	private String personName;

	@Override
	public int getContentResouceId() {
		return R.layout.fragment_zupu_feedback;
	}

	@Override
	public void dealLogicBeforeInitView() {
		Bundle bundle = getArguments();
		// These argument keys are all lowercase, unlike the camelCase "entName" key read by the
		// video list.
		this.entName = bundle.getString("entname");
		this.personName = bundle.getString("personname");
	}

	@Override
	public void initView(View view) {
		initConnonHeadView(view);
		setHeadBg(R.color.bg_color_white);
		setHeadLeftNavIconVisiable(true);
		setHeadLeftNavIcon(R.drawable.common_head_blue_back);
		setHeadRightFuctionIconVisiable(false);
		setHeadRightMoreIconVisiable(true);
		setHeadRightMoreIcon(R.drawable.common_head_bingo_press);
		setHeadTitleColor(R.color.black);
		setHeadTitle("意见反馈");

		feedbackEdit = (EditText) view.findViewById(R.id.edit_zupu_feedback);
	}

	@Override
	public void dealLogicAfterInitView(View view) {
	}

	@Override
	protected void onLeftNavClick() {
		super.onLeftNavClick();
		popToBack();
	}

	@Override
	protected void onRightMoreClick() {
		super.onRightMoreClick();
		submitFeedback(entName, personName, feedbackEdit.getText().toString());

	}

	@Override
	public void onClickEvent(View view) {
	}

	// 提交反馈内容服务器
	public void submitFeedback(String entName, String personName, String content) {
		// Only empty text is refused; text of only spaces passes TextUtils.isEmpty and is sent.
		if (TextUtils.isEmpty(content)) {
			showToastCry("反馈内容不能为空！");
		} else {
			getNetWorkData(RequestMaker.getInstance().postNoRightToServer(entName, personName,
					content), new ZuPuFeedBackLoadingListener(this));
		}
	}
}
