/*
 * This registration screen collects a phone number, an SMS code and a password, validates them and
 * sends a register request whose reply RegisterCallback handles. Each SMS request locks the code
 * button for a 60-second countdown, and resetSmsButton unlocks it. SmsCodeReader is registered
 * with smsHandler before the view is built and unregistered in onDestroy. After a successful
 * registration, onRegisterDone either returns to a caller that set the "callback" argument or goes
 * to the home page.
 */
package com.fennetix.qijia.business.regist.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.login.fragment.LoginFragment;
import com.fennetix.qijia.business.main.fragment.HomeFragment;
import com.fennetix.qijia.business.setting.fragment.WebUserAgreementFragment;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.AppSettings;
import com.fennetix.qijia.utils.KeyboardUtil;
import com.fennetix.qijia.utils.NetUtil;
import com.fennetix.qijia.utils.PhoneValidator;
import com.fennetix.qijia.utils.SmsCodeReader;
import com.fennetix.qijia.utils.StringUtils;
import com.fennetix.qijia.utils.Utils;
import com.fennetix.qijia.widget.ClearEditText;
import com.fennetix.qijia.widget.ShowPasswordEdittext;

/**
 * 注册
 */
public class RegistFragment extends SuperBaseLoadingFragment {
    private TextView agreementText;
    /**
     * Result code passed to setFragmentResult when registration finishes for a caller that set the
     * "callback" argument.
     */
    public static final int RESULT_REGISTERED = 600;
    /**
     * The three empty flags start true, and updateRegisterButton reads them to choose the register
     * button's background.
     */
    boolean smsCodeEmpty = true;
    boolean passwordEmpty = true;
    boolean phoneEmpty = true;
    private ShowPasswordEdittext passwordEdit;
    ClearEditText phoneEdit;
    EditText smsCodeEdit;
    Button smsCodeButton;
    private Button registerButton;
    private CountDownTimer smsTimer;
    /**
     * Last phone number read from phoneEdit. requestSmsCode and doRegister set it, and
     * RegisterCallback reads it on success.
     */
    String phone;

    /**
     * Passed to SmsCodeReader when this fragment registers with it in dealLogicBeforeInitView.
     */
    private Handler smsHandler = new SmsHandler(this);

    @Override
    public int getContentResouceId() {
        return R.layout.fragment_validate_code_and_register;
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Registration happens before initView, so the reader is attached before the form appears;
        // the matching unregister is in onDestroy.
        SmsCodeReader.getInstance().register(smsHandler, mAct);
    }

    @Override
    public void initView(View view) {
        initConnonHeadView(view);
        setHeadLeftNavIconVisiable(true);
        setHeadLeftNavIcon(R.drawable.common_head_back);
        setHeadRightFuctionIconVisiable(false);
        setHeadRightMoreIconVisiable(false);
        setHeadTitle("注册新用户");
        setHeadTitleTextColor(Color.parseColor("#333333"));

        registerButton = (Button) view.findViewById(R.id.btn_register);
        registerButton.setOnClickListener(this);
        phoneEdit = (ClearEditText) view.findViewById(R.id.et_register_phone);
        phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
        phoneEdit.requestFocus();
        KeyboardUtil.showKeyboard(phoneEdit);

        // getArguments() is used here without a null check, so this fragment must be opened with
        // arguments; a "phone" entry pre-fills the number field.
        phoneEdit.setText(getArguments().getString("phone"));

        passwordEdit = (ShowPasswordEdittext) view
                .findViewById(R.id.et_register_pwd);
        passwordEdit.getEditText().addTextChangedListener(
                new PasswordTextWatcher(this));

        smsCodeEdit = (EditText) view.findViewById(R.id.et_sms_code);
        smsCodeEdit.addTextChangedListener(new SmsCodeTextWatcher(this));
        smsCodeButton = (Button) view
                .findViewById(R.id.btn_register_sms_code);
        smsCodeButton.setOnClickListener(this);

        smsCodeButton.setText("获取验证码");

        agreementText = (TextView) view.findViewById(R.id.tv_user_agreen);
        agreementText.setOnClickListener(this);

    }

    protected void updateRegisterButton() {
        // If any field is empty, the button keeps the btn_orange background; only when all three
        // are filled does it switch to btn_deep_orange. The text stays white in both cases.
        if (smsCodeEmpty || passwordEmpty || phoneEmpty) {
            registerButton.setBackgroundResource(R.drawable.btn_orange);
            registerButton.setTextColor(getResources()
                    .getColor(R.color.white));
        } else {
            registerButton.setBackgroundResource(R.drawable.btn_deep_orange);
            registerButton.setTextColor(getResources()
                    .getColor(R.color.white));
        }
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
            case R.id.btn_register_sms_code:
                requestSmsCode();
                break;
            case R.id.btn_register:
                doRegister();
                break;
            default:
                break;
        }
    }

    /**
     * The phone is checked for emptiness and then by PhoneValidator. Only a valid number sends the
     * request and starts the countdown, so bad input leaves the button enabled.
     */
    private void requestSmsCode() {
        phone = phoneEdit.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            showToastCry("手机号码不能为空");
            return;
        }
        if (!PhoneValidator.isMobileNumber(phone)) {
            showToastCry("手机号码格式不正确");
            return;
        }
        sendSmsRequest();
        startCountDown();
    }

    private void startCountDown() {
        smsCodeButton.setEnabled(false);

        // 60000 ms with 1000 ms ticks gives a 60-second lockout. The timer is kept in smsTimer so
        // that back navigation and resetSmsButton can cancel it.
        smsTimer = new SmsCountDownTimer(this, 60000, 1000);
        smsTimer.start();
    }

    private void doRegister() {
        // The channel value read from the manifest meta-data is sent along with the registration
        // request.
        String umeng_channel_value = readMetaData(mAct, "UMENG_CHANNEL");
        a_vcard.android.util.Log.e("a===addMeta===", umeng_channel_value);
        phone = phoneEdit.getText().toString().trim();
        // Checks run in the order network, password, then phone; the first failure shows a toast
        // and returns without sending anything.
        if (!NetUtil.isNetworkAvailable(FenneTixApplication.instance)) {
            showToastCry(R.string.network_is_not_available);
            return;
        }
        // The SMS code is not checked here, so an empty or wrong code is reported only through the
        // server's response.
        String smscode = smsCodeEdit.getText().toString();
        String password = passwordEdit.getEditText().getText().toString();
        if (StringUtils.isEmpty(password)) {
            showToastCry("密码不能为空");
            return;
        }
        // The password length must be 6 to 20 characters inclusive, so 5 characters is rejected
        // and 20 is accepted.
        if (password.length() < 6) {
            showToastCry("密码长度不能小于6位");
            return;
        }
        if (password.length() > 20) {
            showToastCry("密码长度超过20位");
            return;
        }

        if (StringUtils.isEmpty(phone)) {
            showToastCry("手机号码不能为空");
            return;
        }
        if (!PhoneValidator.isMobileNumber(phone)) {
            showToastCry("手机号码格式不正确");
            return;
        }
        getNetWorkData(
                RequestMaker.getInstance().getRegisterRequest(phone, smscode,
                        password, umeng_channel_value),
                new RegisterCallback(this, password));
    }

    /**
     * Returns null when the activity or key is missing or the package lookup fails. Otherwise the
     * stored value is converted with toString, so a numeric value comes back in its string form.
     */
    private String readMetaData(Activity activity, String metaKey) {
        String metaValue = null;
        if (activity == null || TextUtils.isEmpty(metaKey)) {
            return metaValue;
        }
        ApplicationInfo applicationInfo = null;
        try {
            PackageManager packageManager = activity.getPackageManager();
            if (packageManager != null) {
                applicationInfo = packageManager.getApplicationInfo(
                        activity.getPackageName(), PackageManager.GET_META_DATA);
            }
            if (applicationInfo != null) {
                if (applicationInfo.metaData != null) {
                    metaValue = applicationInfo.metaData.get(metaKey)
                            .toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return metaValue;
    }

    /**
     * If "callback" is true, the page returns to its caller: with "refresh_attention" also true it
     * just pops, otherwise it first sets RESULT_REGISTERED and sends a visitor refresh. Without
     * "callback", the user goes to the home page.
     */
    protected void onRegisterDone() {
        if (getArguments() != null
                && getArguments().getBoolean("callback", false)) {
            if (getArguments().getBoolean("refresh_attention", false)) {
                popToBack();
            } else {
                setFragmentResult(RESULT_REGISTERED, new Intent());
                Utils.sendVisitorRefreshAgain();
                popToBack();
            }
        } else {
            gotoHome();
        }
    }

    /**
     * The guide page opens first, and PageClassNamesTask runs one second later through a Handler
     * on the calling thread's looper.
     */
    protected void openFirstGuide() {
        openPage(FirstGuideFragment.class.getName(), null, SuperBaseFragment.Anim.default_anim);
        Handler handler = new Handler();
        handler.postDelayed(new PageClassNamesTask(this), 1000);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onLeftNavClick() {
        super.onLeftNavClick();
        // The countdown is cancelled before the page is popped.
        if (smsTimer != null) {
            smsTimer.cancel();
        }

        // This follows the same rule as onRegisterDone: a callback caller that did not ask for
        // refresh_attention still gets the visitor refresh when the user backs out without
        // registering.
        if (getArguments() != null
                && getArguments().getBoolean("callback", false)) {
            if (!getArguments().getBoolean("refresh_attention", false)) {
                Utils.sendVisitorRefreshAgain();
            }
        }
        popToBack();
    }

    @Override
    public boolean onSystemBackKeyDown() {
        // After cancelling the timer, it returns false, leaving the back key's handling to the
        // caller of this method.
        if (smsTimer != null) {
            smsTimer.cancel();
        }
        return false;
    }

    private void gotoHome() {
        // openPage is called with true as its first argument, and then the hosting activity is
        // finished.
        openPage(true, HomeFragment.class.getName(), null, SuperBaseFragment.Anim.default_anim);
        getActivity().finish();
    }

    private void sendSmsRequest() {
        // Uses the phone stored by requestSmsCode, and RegistResponseListener handles the reply.
        getNetWorkData(
                RequestMaker.getInstance().getSendSmsRequest(phone, 1),
                new RegistResponseListener(this));
    }

    /**
     * A non-empty message is shown as a toast, and any running countdown is cancelled. The button
     * is then re-enabled with the deep orange style and a resend label.
     */
    final void resetSmsButton(String showMsg) {
        if (!showMsg.equals("")) {
            showToastCry(showMsg);
        }
        if (smsTimer != null) {
            smsTimer.cancel();
        }
        smsCodeButton.setBackgroundResource(R.drawable.btn_deep_orange);
        smsCodeButton.setTextColor(getResources().getColor(
                R.color.white));
        smsCodeButton.setText("重新发送");
        smsCodeButton.setEnabled(true);
    }

    /**
     * Before opening LoginFragment, it remembers the typed phone and clears the remembered
     * password, then passes on the caller's "callback" flag and jumpFrom 0.
     */
    final void gotoLogin() {
        Bundle bundle = new Bundle();
        AppSettings.setRememberPhone(phoneEdit.getText().toString().trim());
        AppSettings.setRememberPassword("");
        bundle.putBoolean("callback", getArguments()
                .getBoolean("callback", false));
        bundle.putInt("jumpFrom", 0);
        gotoPage(LoginFragment.class.getName(), bundle,
                SuperBaseFragment.Anim.default_anim);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SmsCodeReader.getInstance().unregister(mAct);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key-down applies the same visitor-refresh rule as onLeftNavClick and then pops
        // the page. Other events go to dispatchKeyEvent.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (getArguments() != null
                    && getArguments().getBoolean("callback", false)
                    && !getArguments()
                    .getBoolean("refresh_attention", false)) {
                Utils.sendVisitorRefreshAgain();
            }
            popToBack();
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }
}
