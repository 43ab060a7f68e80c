/*
 * Runs the phone-and-password login screen. initView wires the fields, watchers and checkbox and
 * refills remembered credentials, and onClickEvent routes taps. login validates input locally
 * before handing off to LoginHelper with a LoginCallbackAdapter. The phoneEmpty and passwordEmpty
 * flags are shared with LoginPhoneWatcher and LoginPasswordWatcher, which flip them on every edit
 * and then call refreshLoginButton. After an attempt, onLoginSuccess or handleLoginError picks the
 * next step from the fragment arguments: the "callback" flag decides between handing a result back
 * to the opening page and going home, and "jumpFrom" refines that choice.
 */
package com.fennetix.qijia.business.login.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.access.PageAccessManager;
import com.fennetix.qijia.business.login.flow.LoginHelper;
import com.fennetix.qijia.business.main.fragment.GuideFragment;
import com.fennetix.qijia.business.main.fragment.HomeFragment;
import com.fennetix.qijia.business.qijia.fragment.CompanyDetailFragment;
import com.fennetix.qijia.business.regist.fragment.RegistFragment;
import com.fennetix.qijia.business.setting.fragment.WebUserAgreementFragment;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.database.DatabaseHelper;
import com.fennetix.qijia.utils.AppSettings;
import com.fennetix.qijia.utils.KeyboardUtil;
import com.fennetix.qijia.utils.NetUtil;
import com.fennetix.qijia.utils.PhoneValidator;
import com.fennetix.qijia.utils.StringUtils;
import com.fennetix.qijia.utils.Utils;
import com.fennetix.qijia.widget.ClearEditText;
import com.fennetix.qijia.widget.ShowPasswordEdittext;

public class LoginFragment extends SuperBaseLoadingFragment {

    /**
     * 跳转来源，0 表示默认
     */
    private int jumpFrom = 0;

    /**
     * Holds the phone number that login validates. It is refilled from saved settings when
     * remembering is on, and from a registration result in onFragmentResult.
     */
    ClearEditText emailEdit;
    private ShowPasswordEdittext passwordEdit;
    private Button loginButton;// 登录
    private TextView userAgreementView;

    /**
     * Both flags start true, matching the empty fields before any edit. They are written only by
     * the two login watchers and read by refreshLoginButton.
     */
    boolean phoneEmpty = true; // true表示未输入状态，false表示输入状态。
    boolean passwordEmpty = true; // true表示未输入状态，false表示输入状态。

    /**
     * Its checked state at the moment onLoginSuccess runs decides whether the credentials are
     * saved.
     */
    CheckBox rememberCheckBox;

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void onClickEvent(View v) {
        // Only the three views given this fragment as click listener in initView reach here, so
        // the default branch does nothing.
        switch (v.getId()) {
            case R.id.tv_user_agreen:
                openUserAgreement();
                break;

            case R.id.btn_login:
                KeyboardUtil.hideKeyboard(mAct);
                login();
                break;

            case R.id.tv_findpwd:
                openFindPassword();

                break;
            default:
                break;
        }
    }

    private void openUserAgreement() {
        openPage(WebUserAgreementFragment.class.getName(), null, Anim.default_anim);
    }

    private void openFindPassword() {
        openPage(FindPasswordFragment.class.getName(), null, Anim.default_anim);
    }

    /**
     * 打开注册页面
     */
    final void openRegist(String phone) {
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        // Forwards the caller's "callback" flag to RegistFragment. With no arguments, or no stored
        // flag, it is false.
        bundle.putBoolean("callback", getArguments() != null && getArguments().getBoolean("callback", false));
        openPageForResult(RegistFragment.class.getName(), bundle, Anim.default_anim, 0);
    }

    /**
     * 登录
     */
    private void login() {
        // The network is checked first, so no field errors are shown while offline.
        if (!NetUtil.isNetworkAvailable(FenneTixApplication.instance)) {
            showToastCry(R.string.network_is_not_available);
            return;
        }

        // Both values are trimmed, so leading or trailing spaces never reach LoginHelper.
        final String phone = emailEdit.getText().toString().trim();
        final String password = passwordEdit.getEditText().getText().toString().trim();

        //验证参数
        if (StringUtils.isEmpty(phone)) {
            showToastSmile("手机号码不能为空");
            return;
        }
        if (!PhoneValidator.isMobileNumber(phone)) {
            showToastSmile("手机号码格式不正确");
            return;
        }
        if (StringUtils.isEmpty(password)) {
            showToastSmile("密码不能为空");
            return;
        }
        // Length is measured after trimming: "abc12 " becomes "abc12", which has 5 characters and
        // fails the 6-character minimum.
        if (password.length() < 6) {
            showToastSmile("密码格式错误");
            return;
        }

        // Nothing else happens here; the outcome goes to the LoginCallbackAdapter built around
        // this fragment.
        LoginHelper.startLogin(mAct, new LoginCallbackAdapter(this), phone, password);
    }

    /**
     * With no arguments, code 305 offers registration through RegistDialogListener. With
     * arguments, a true "callback" always shows a toast, and otherwise 305 offers registration
     * through JumpFromDialogListener. Every other code shows the message as a toast. When
     * arguments exist, jumpFrom is read (default 0) before branching.
     */
    protected void handleLoginError(int code, String message) {
        // 305 表示手机号未注册，提示用户前往注册；其他情况仅提示
        if (getArguments() == null) {
            if (code == 305) {
                showMutiDialog("注册", "取消", "您的手机号还没有注册，是否马上注册？", new RegistDialogListener(this));
            } else {
                showToastCry(message);
            }
        } else {
            boolean callBack = getArguments().getBoolean("callback", false);
            jumpFrom = getArguments().getInt("jumpFrom", 0);
            if (callBack) {
                showToastCry(message);
            } else {
                if (code == 305) {
                    showMutiDialog("注册", "取消", "您的手机号还没有注册，是否马上注册？", new JumpFromDialogListener(this));
                } else {
                    showToastCry(message);
                }
            }
        }
    }


    /**
     * 登陆成功跳转
     */
    protected void onLoginSuccess() {
        // A blocked user's local database is dropped and nothing is saved, even when remember is
        // checked. Otherwise the trimmed phone and password are stored only if the box is checked.
        boolean isBlocked = PageAccessManager.getInstance().isUserBlocked(getApplication());
        if (isBlocked) {
            // 删除表数据
            new DatabaseHelper(mAct).dropDatabase(mAct);
        } else if (rememberCheckBox.isChecked()) {
            // 记录用户名与密码
            AppSettings.setRememberPhone(emailEdit.getText().toString().trim());
            AppSettings.setRememberPassword(passwordEdit.getEditText().getText().toString().trim());
        }

        // 跳转.
        if (getArguments() == null) {
            // 没有参数直接打开首页
            KeyboardUtil.hideKeyboard(getActivity());

            // The keyboard is hidden only on this no-arguments path before leaving.
            openHome();
        } else {
            // 根据标志位。
            boolean callBack = getArguments().getBoolean("callback", false);
            // In callback mode the four Utils refresh calls run first. Then jumpFrom 0 goes home,
            // while any other value returns result 304 to the caller and pops this page. Without
            // callback, home opens whatever jumpFrom holds.
            if (callBack) {
                // 回调
                jumpFrom = getArguments().getInt("jumpFrom", 0);
                Utils.sendRefreshSetting();
                Utils.sendRefreshAttentionList(false);
                Utils.sendRefreshIndividualCenter();
                Utils.sendVisitorRefresh();
                if (jumpFrom == 0) {
                    openHome();
                } else {
                    setFragmentResult(304, new Intent());
                    popToBack();
                }
            } else {
                // 直接打开首页
                openHome();

            }
        }
    }

    /**
     * 登录进入首页
     */
    private void openHome() {
        // Debug mode opens CompanyDetailFragment with fixed arguments plus isV instead of
        // HomeFragment. Either way the hosting activity is finished right after opening the page.
        if (FenneTixApplication.debugMode) {
            Bundle bundle = CompanyDetailFragment.createDefaultArguments("20e38b8c4859e4d801487d6dd2c72070110000", "", "");

            bundle.putBoolean("isV", true);
            openPage(false,CompanyDetailFragment.class.getName(), bundle, Anim.default_anim);
            getActivity().finish();
        } else {

            openPage(true,HomeFragment.class.getName(), null, Anim.default_anim);
            getActivity().finish();
        }


    }

    @Override
    public int getContentResouceId() {
        return R.layout.fragment_login;
    }

    @Override
    public void initView(View rootView) {
        // 修改头布局
        initConnonHeadView(rootView);
        // 修改头布局的背景色
        setHeadBg(R.color.light_head_bg_color);
        // 登录.
        loginButton = (Button) rootView.findViewById(R.id.btn_login);
        loginButton.setOnClickListener(this);
        emailEdit = (ClearEditText) rootView.findViewById(R.id.et_email);

        emailEdit.addTextChangedListener(new LoginPhoneWatcher(this));

        // 密码
        passwordEdit = (ShowPasswordEdittext) rootView.findViewById(R.id.et_password);
        passwordEdit.getEditText().addTextChangedListener(new LoginPasswordWatcher(this));
        // 找回密码
        rootView.findViewById(R.id.tv_findpwd).setOnClickListener(this);


        boolean remeberAccount = AppSettings.isRememberAccount();
        rememberCheckBox = (CheckBox) rootView.findViewById(R.id.cb_remember_pwd);
        // The checkbox is seeded before RememberPasswordListener is attached, so this setChecked
        // does not trigger that listener.
        rememberCheckBox.setChecked(remeberAccount);
        // 如果用户选择记住账号，则初始化进来时，填充账号与密码.
        if (remeberAccount) {
            // The watchers are already attached, so these setText calls fire them, and the login
            // button colour matches the restored credentials at once.
            emailEdit.setText(AppSettings.getRememberPhone());
            int length = emailEdit.getText().toString().trim().length();
            // Places the cursor after the restored phone number.
            emailEdit.setSelection(length);
            passwordEdit.getEditText().setText(AppSettings.getRememberPassword());
        }

        // 监听记住密码的选框
        rememberCheckBox.setOnCheckedChangeListener(new RememberPasswordListener(this));

        // 用户协议.
        userAgreementView = (TextView) rootView.findViewById(R.id.tv_user_agreen);
        userAgreementView.setOnClickListener(this);
        // 设置标题
        setHeadRightFuctionIconVisiable(false);
        setHeadRightMoreIconVisiable(false);
        setHeadLeftNavIcon(R.drawable.common_head_back);
        setHeadTitle("登录");
        setHeadTitleTextColor(Color.parseColor("#333333"));
    }

    /**
     * 刷新登录按钮的背景.
     */
    final void refreshLoginButton() {
        // If either field is empty the button gets the lighter btn_orange background; if both are
        // filled it gets btn_deep_orange. The text stays white in both cases. The button is never
        // disabled, because login does its own validation.
        if (phoneEmpty || passwordEmpty) {
            loginButton.setBackgroundResource(R.drawable.btn_orange);
            loginButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            loginButton.setBackgroundResource(R.drawable.btn_deep_orange);
            loginButton.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void dealLogicAfterInitView(View rootView) {

    }

    @Override
    public void onFragmentResult(int resCode, int requestCode, Intent data) {
        // 注册返回，填入手机号并清空密码
        super.onFragmentResult(resCode, requestCode, data);
        // Only request code 17 is handled. The phone from the returned Intent replaces the field,
        // and the password is cleared both on screen and in saved settings, so the old remembered
        // password is not restored next time.
        if (requestCode == 17) {
            emailEdit.setText(data.getStringExtra("phone"));
            passwordEdit.getEditText().setText("");
            AppSettings.setRememberPassword("");
        }
    }

    @Override
    protected void onLeftNavClick() {
        super.onLeftNavClick();
        goBack();
    }

    private void goBack() {
        // A true "callback" argument returns result 303 and pops. No arguments, or a false flag,
        // navigates to GuideFragment through gotoPage.
        boolean callBack = getArguments() != null && getArguments().getBoolean("callback",
                false);
        if (callBack) {
            // 由其他界面跳转过来的,此时返回结果
            setFragmentResult(303, new Intent());
            popToBack();
        } else {
            // 直接跳转的，进入引导页
            gotoPage(GuideFragment.class.getName(), null,
                    Anim.default_anim);
        }
    }

    @Override
    public boolean onSystemBackKeyDown() {
        goBack();
        // Returning true marks the back key as handled here, so goBack's routing takes the place
        // of the default back behaviour.
        return true;
    }

}
