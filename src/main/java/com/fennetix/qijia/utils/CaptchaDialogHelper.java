package com.fennetix.qijia.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennetix.qijia.application.FenneTixApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 图片验证码对话框：点图片换一张，输入后校验，取消离开
 */
public class CaptchaDialogHelper {

    public interface CaptchaDialogCallback {
        void onRefreshCaptcha();

        void onVerify(String inputCode);

        void onCancel();
    }

    private static final CaptchaDialogHelper instance = new CaptchaDialogHelper();

    private Dialog dialog;
    private ImageView captchaView;
    private EditText codeInput;

    private CaptchaDialogHelper() {
    }

    public static CaptchaDialogHelper getInstance() {
        return instance;
    }

    /**
     * 显示验证码对话框，captchaUrl 为验证码图片地址
     */
    public static Dialog show(Activity activity, String captchaUrl, final CaptchaDialogCallback callback) {
        instance.dismiss();
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        TextView tip = new TextView(activity);
        tip.setText("请输入图片中的验证码（点击图片换一张）");
        tip.setTextColor(Color.DKGRAY);
        root.addView(tip);

        ImageView image = new ImageView(activity);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onRefreshCaptcha();
            }
        });
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pad * 4));

        final EditText input = new EditText(activity);
        input.setSingleLine(true);
        input.setHint("验证码");
        root.addView(input);

        LinearLayout buttons = new LinearLayout(activity);
        Button cancel = new Button(activity);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling leaves the screen: the helper lets go of the dialog, so a captcha
                // that arrives later shows nothing.
                instance.dialog = null;
                instance.captchaView = null;
                instance.codeInput = null;
                callback.onCancel();
            }
        });
        Button ok = new Button(activity);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onVerify(input.getText().toString().trim());
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        dialog.setContentView(root);
        dialog.setCancelable(false);
        instance.dialog = dialog;
        instance.captchaView = image;
        instance.codeInput = input;
        showImageCaptcha(captchaUrl);
        return dialog;
    }

    /**
     * 换上新的验证码图片，清空输入，对话框未显示时重新显示
     */
    public static void showImageCaptcha(String captchaUrl) {
        if (instance.dialog == null) {
            return;
        }
        instance.codeInput.setText("");
        ImageLoader.getInstance().displayImage(captchaUrl, instance.captchaView,
                FenneTixApplication.buildCaptchaImageOptions());
        if (!instance.dialog.isShowing()) {
            instance.dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
