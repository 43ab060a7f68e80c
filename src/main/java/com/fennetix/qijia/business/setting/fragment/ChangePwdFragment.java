/*
 * Changes the user's password. initView finds the three input fields, and tapping the right header
 * icon runs submitPasswordChange. That method checks the network, then validates the trimmed
 * inputs in a fixed order and shows the first failure as a toast. Only when every check passes
 * does it send a change request with the user's mobile number.
 */
package com.fennetix.qijia.business.setting.fragment;

import android.view.View;
import android.widget.EditText;

import com.fennetix.qijia.R;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.NetUtil;
import com.fennetix.qijia.utils.StringUtils;

/**
 * 修改密码的界面
 * 
 */
public class ChangePwdFragment extends SuperBaseLoadingFragment  {
	private EditText oldPwdInput;
	private EditText newPwdInput;
	private EditText confirmPwdInput;
	
	@Override
	public int getContentResouceId() {
		isNeedBackTofinish = true;
		return R.layout.fragment_change_pwd;
	}

	@Override
	public void dealLogicBeforeInitView() {
		
	}

	@Override
	protected int getTargetId() {
		
		return 38;
	}

	@Override
	public void initView(View parentView) {
		initConnonHeadView(parentView);
		setHeadLeftNavIconVisiable(true);
		setHeadLeftNavIcon(R.drawable.common_head_back);
		setHeadRightFuctionIconVisiable(false);
		setHeadRightMoreIconVisiable(true);
		setHeadRightMoreIcon(R.drawable.common_head_bingo);
		setHeadTitle("修改密码");
		oldPwdInput = (EditText) parentView.findViewById(R.id.et_old_psw);
		newPwdInput = (EditText) parentView.findViewById(R.id.et_new_psw);
		confirmPwdInput = (EditText) parentView.findViewById(R.id.et_nnew_psw);
	}

	@Override
	public void dealLogicAfterInitView(View parentView) {
		
		
	}

	@Override
	public void onClickEvent(View v) {
		// No click ids are handled here; submission comes only from the header icon.
		switch (v.getId()) {
		
		default:
			break;
		}
	}
	
	/**
	 * 密码修改
	 */
	private void submitPasswordChange(){
		
		// The network is checked first, so with no connection none of the field checks run.
		if(!NetUtil.isNetworkAvailable(getApplication())) {
			showToastCry(R.string.network_is_not_available);
			
		} else  {
			String oldPsw = oldPwdInput.getText().toString().trim();
			String newPsw = newPwdInput.getText().toString().trim();
			
			String confirmPsw = confirmPwdInput.getText().toString().trim() ;
			
			if (StringUtils.isEmpty(oldPsw)) {
				
				showToastCry("旧密码不能为空");
			} else if (StringUtils.isEmpty(newPsw)) {
				 showToastCry("新密码不能为空");
				
			} else if (StringUtils.isEmpty(confirmPsw)) {
				 showToastCry("确认密码不能为空");
				
			} else if (!newPsw.equals(confirmPsw)) {
				 showToastCry("两次输入密码不一致");
				
			} else if (newPsw.length()<6) {
				
				// Length bounds apply after trimming and include both ends: 6 to 20 characters
				// pass, so "abc12" (5) is rejected and "abc123" (6) is accepted.
				showToastCry("密码长度不能小于6位");
				
			} else if (newPsw.length()>20) {
				
				showToastCry("密码长度不能大于20位");
				
			} else if (oldPsw.equals(newPsw)) {
				// Reusing the old password is reported in a dialog rather than a toast.
				showSingleDialog("取消", "两次输入的密码不能一致",new ChangePwdClickListener(this) , false);
			} else 
			{
				
				// Sends confirmPsw, which equals newPsw at this point because of the mismatch
				// check above.
				getNetWorkData(RequestMaker.getInstance().getChangePWDRequest(oldPsw, confirmPsw,getApplication().getUserInfo().getMobile()),new ChangePwdLoadingListener(this));
			}
		}
	}
	

	
	@Override
	protected void onRightMoreClick() {
		super.onRightMoreClick();
		submitPasswordChange();
	}
	
	@Override
	protected void onLeftNavClick() {
		super.onLeftNavClick();
		popToBack();
	}
}
