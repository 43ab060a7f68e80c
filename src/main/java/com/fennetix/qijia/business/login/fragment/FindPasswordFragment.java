/*
 * Runs the reset-password screen: the user enters a phone number, asks for an SMS code, types the
 * code and a new password, then submits. Sending a code reads and checks the phone, fires a
 * send-SMS request and starts a 60-second countdown that locks the send button until it is reset.
 * Submitting checks network, password length and phone, then sends a reset request. A shared timer
 * is cancelled on every exit path, and the SMS reader registered before the views exist is
 * unregistered in onDestroy.
 */
package com.fennetix.qijia.business.login.fragment;

import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.main.fragment.HomeFragment;
import com.fennetix.qijia.business.setting.fragment.WebUserAgreementFragment;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.Request;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.NetUtil;
import com.fennetix.qijia.utils.AppSettings;
import com.fennetix.qijia.utils.SmsCodeReader;
import com.fennetix.qijia.utils.StringUtils;
import com.fennetix.qijia.utils.PhoneValidator;
import com.fennetix.qijia.widget.ClearEditText;
import com.fennetix.qijia.widget.ShowPasswordEdittext;

public class FindPasswordFragment extends SuperBaseLoadingFragment {
    /**
     * Set only by startCountDown; null until a code is first requested, so every cancel is
     * null-guarded.
     */
    private CountDownTimer countDownTimer;
    ClearEditText phoneEdit;
    /**
     * Captured when a code is sent and reused on submit, so later edits to the phone field are
     * ignored once it is set.
     */
    private String phone;
    EditText smsCodeEdit;//短信验证码
    ShowPasswordEdittext passwordEdit;
    Button sendCodeButton;
    private Button submitButton;
    private TextView agreementText;
    private String savedPhone;
    /**
     * Read by updateSubmitButtonState; they start true, so the button first shows the incomplete
     * style.
     */
    boolean codeEmpty = true;
    boolean passwordEmpty = true;
    boolean phoneEmpty = true;

    /**
     * Handed to SmsCodeReader at registration and bound to this fragment.
     */
    private Handler handler = new FindPasswordHandler(this);

    @Override
    public int getContentResouceId() {
        return R.layout.fragment_validate_code_and_find_pwd;
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Registered before initView and paired with the unregister in onDestroy.
        SmsCodeReader.getInstance().register(handler, mAct);
    }

    @Override
    public void onDestroy() {
        // Cancelling first stops pending ticks from touching this fragment's views after it is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
        SmsCodeReader.getInstance().unregister(mAct);
    }

    @Override
    public void initView(View view) {
        initConnonHeadView(view);
        setHeadLeftNavIconVisiable(true);
        setHeadLeftNavIcon(R.drawable.common_head_back);
        setHeadRightFuctionIconVisiable(false);
        setHeadRightMoreIconVisiable(false);
        setHeadTitle("找回密码");
        passwordEdit = (ShowPasswordEdittext) view.findViewById(R.id.et_find_pwd_pwd);
        passwordEdit.getEditText().addTextChangedListener(new FindPasswordPhoneWatcher(this));
        smsCodeEdit = (EditText) view.findViewById(R.id.et_find_pwd_sms_code);
        smsCodeEdit.addTextChangedListener(new FindPasswordCodeWatcher(this));
        submitButton = (Button) view.findViewById(R.id.btn_find_pwd);
        submitButton.setOnClickListener(this);
        phoneEdit = (ClearEditText) view.findViewById(R.id.et_find_pwd_phone);
        phoneEdit.addTextChangedListener(new FindPasswordPasswordWatcher(this));
        // Pre-fills the remembered phone after the watcher is attached, so that watcher also sees
        // this text.
        phoneEdit.setText(AppSettings.getRememberPhone());
        sendCodeButton = (Button) view.findViewById(R.id.btn_find_pwd_get_sms_code);
        sendCodeButton.setOnClickListener(this);
        agreementText = (TextView) view.findViewById(R.id.tv_user_agreen);
        agreementText.setOnClickListener(this);
    }

    @Override
    public void dealLogicAfterInitView(View view) {

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.tv_user_agreen:
                openPage(WebUserAgreementFragment.class.getName(), null, SuperBaseFragment.Anim.default_anim);
                break;
            case R.id.btn_find_pwd_get_sms_code:
                validateAndSendCode();
                break;
            case R.id.btn_find_pwd:
                submitNewPassword();
                break;
        }
    }

    /**
     * Only restyles the button and never disables it; submitNewPassword still does its own checks
     * whatever the style.
     */
    protected void updateSubmitButtonState() {
        if (codeEmpty || phoneEmpty || passwordEmpty) {
            submitButton.setBackgroundResource(R.drawable.btn_orange);
            submitButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            submitButton.setBackgroundResource(R.drawable.btn_deep_orange);
            submitButton.setTextColor(getResources().getColor(R.color.white));
        }
    }

    private void validateAndSendCode() {
        // TextUtils.isEmpty catches null or "", and StringUtils.isBlank then runs before the
        // format check.
        phone = phoneEdit.getText().toString();
        if (!TextUtils.isEmpty(phone)) {
            if (StringUtils.isBlank(phone)) {
                showToastSmile("手机号码不能为空");
            } else if (!PhoneValidator.isMobileNumber(phone)) {
                showToastSmile("手机号码格式不正确");
            } else {
                // The request goes out before the countdown starts, and the countdown runs without
                // waiting for the reply.
                requestSmsCode();
                startCountDown();
            }
        } else {
            showToastSmile("手机号码不允许为空...");
        }
    }

    private void startCountDown() {
        sendCodeButton.setEnabled(false);
        // 60 * 1000 = 60000 ms in total, ticking every 1000 ms, so about 60 ticks.
        countDownTimer = new CodeCountDownTimer(this, 60 * 1000, 1000);
        countDownTimer.start();
    }

    private void requestSmsCode() {
        // Uses the phone captured in validateAndSendCode, not a fresh read of the field.
        Request smsCodeRequest = RequestMaker.getInstance().getSendSmsRequest(phone, 2);
        getNetWorkData(smsCodeRequest, new NoDataLoadingListener(this));
    }

    private void submitNewPassword() {
        // Reads and trims the field only when no code was requested first; otherwise the phone
        // captured at send time is used.
        if (TextUtils.isEmpty(phone)) {
            phone = phoneEdit.getText().toString().trim();
        }
        // The network check runs before any field is checked, so offline the user sees only the
        // network toast.
        if (!NetUtil.isNetworkAvailable(FenneTixApplication.instance)) {
            showToastCry(R.string.network_is_not_available);
        } else {
            String smsCode = smsCodeEdit.getText().toString(); //短信验证码
            String password = passwordEdit.getEditText().getText().toString(); //密码


            // A password is accepted only when its length is 6 to 20 inclusive: "abcde" (5) is
            // rejected, 20 characters pass, 21 are rejected.
            if (StringUtils.isBlank(password)) {
                showToastSmile("密码不能为空");
            } else if (password.length() < 6) {
                showToastSmile("密码长度不能小于6位");
            } else if (password.length() > 20) {
                showToastSmile("密码长度超过20位");
            } else {

                // The phone is checked only after the password passes, and each early return stops
                // the request.
                if (!TextUtils.isEmpty(phone)) {
                    if (StringUtils.isBlank(phone)) {
                        showToastSmile("手机号码不能为空");
                        return;
                    }
                    if (!PhoneValidator.isMobileNumber(phone)) {
                        showToastSmile("手机号码格式不正确");
                        return;
                    }
                } else {
                    showToastSmile("手机号码不允许为空...");
                    return;
                }

                // The SMS code is not checked here and is sent as typed, even when empty.
                Request findPWDRequest = RequestMaker.getInstance().getfindPWDRequest(phone, smsCode, password);
                getNetWorkData(findPWDRequest, new RegisterLoadingListener(this));
            }
        }
    }

    /**
     * Cancels the timer, opens HomeFragment, then finishes the hosting activity.
     */
    final void finishAndGoHome() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        openPage(true, HomeFragment.class.getName(), null, SuperBaseFragment.Anim.default_anim);
        getActivity().finish();
    }

    @Override
    protected void onLeftNavClick() {
        super.onLeftNavClick();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        popToBack();
    }

    @Override
    public boolean onSystemBackKeyDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        popToBack();
        return false;
    }

    /**
     * Shows the message, stops the countdown and turns the send button back on with the text
     * "重新发送" so a new code can be requested.
     */
    final void resetSendCodeButton(String message) {
        showToastCry(message);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        sendCodeButton.setBackgroundResource(R.drawable.btn_deep_orange);
        sendCodeButton.setTextColor(getResources().getColor(R.color.white));
        sendCodeButton.setText("重新发送");
        sendCodeButton.setEnabled(true);
    }
}
