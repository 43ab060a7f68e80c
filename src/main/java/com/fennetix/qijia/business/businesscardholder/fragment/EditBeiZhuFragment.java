/*
 * Edits one note text kept in shared preferences: the page opens with the text stored under
 * "beizhu", the close icon asks in a dialog whether to discard the edit, and the check icon hides
 * the keyboard and saves. Empty text is refused with a toast, and the dialog choices are handled
 * by EditBeiZhuCallback and EditBeiZhuBackCallback.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.fennetix.qijia.R;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.utils.KeyboardUtil;
import com.fennetix.qijia.utils.SharedPrefsUtil;

/**
 * 功能介绍：编辑备注类
 */
public class EditBeiZhuFragment extends SuperBaseLoadingFragment {

	private EditText et_beizhu;

	@Override
	public int getContentResouceId() {
		// Set when the layout id is requested, before the view exists, so the keyboard starts
		// hidden and the window pans rather than resizes when it opens.
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		return R.layout.edit_beizhu;
	}


	@Override
	public void dealLogicBeforeInitView() {


	}

	@Override
	public void initView(View view) {
		initConnonHeadView(view);
		setHeadLeftNavIconVisiable(true);
		setHeadRightFuctionIconVisiable(true);
		setHeadRightFuctionIcon(R.drawable.common_head_bingo);
		setHeadRightMoreIconVisiable(false);
		setHeadLeftNavIcon(R.drawable.common_title_guanbi);
		setHeadTitle("备注");
		setHeadTitleColor(Color.BLACK);

		et_beizhu = (EditText) view.findViewById(R.id.et_beizhu);
		String beizhu = SharedPrefsUtil.getStringOrDefault("beizhu", "");
		et_beizhu.setText(beizhu);
	}

	@Override
	public void dealLogicAfterInitView(View view) {

	}

	@Override
	public void onClickEvent(View view) {

	}

	@Override
	protected void onLeftNavClick() {
		super.onLeftNavClick();
		showDiscardDialog();
	}

	private void showDiscardDialog() {
		this.showMutiDialog("确定", "取消", "是否放弃编辑备注？",
				new EditBeiZhuCallback(this));
	}
	@Override
	protected void onRightFunctionClick() {
		super.onRightFunctionClick();
		KeyboardUtil.hideKeyboard(mAct);
		saveBeiZhu();
	}

	private void saveBeiZhu() {
		String config = et_beizhu.getText().toString();
		// Only text of length zero is refused; spaces alone count as a note and are saved.
		if (config.equals("")) {
			showToastSmile("请添加备注");
		} else {
			// The text is stored under "config" and also under "beizhu", which is the key read when
			// the page opens.
			SharedPrefsUtil.putString("config",config);
			SharedPrefsUtil.putString("beizhu",config);
			// Both values are already written when this confirmation appears.
			this.showMutiDialog("确定", "取消", "确认保存？",
					new EditBeiZhuBackCallback(this));
		}
	}



}
