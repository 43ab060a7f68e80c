package com.fennetix.qijia.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 对话框：标题、内容、一个或两个按钮，可带一个输入框
 */
public class DialogHelper {

    /** 警告类对话框（标题旁显示警告图标） */
    public static final int TYPE_WARN = 4;

    /**
     * 两个按钮的对话框回调
     */
    public interface ConfirmCallback {
        void onConfirm();

        void onCancel();
    }

    /**
     * 带输入框的对话框回调，确定时带回输入的文字
     */
    public interface DialogItemCallback {
        void onConfirm(String text);

        void onCancel();
    }

    /**
     * Builds the dialog in code. It has two buttons unless single is set, and an input field only
     * with two buttons and a DialogItemCallback.
     */
    public static class CustomDialogBuilder {
        private final Context context;
        private final boolean single;
        private final int type;
        private String title;
        private String content;
        private String okText = "确定";
        private String cancelText = "取消";
        private View.OnClickListener singleListener;
        private ConfirmCallback confirmCallback;
        private DialogItemCallback itemCallback;
        private boolean cancelOutSide;

        public CustomDialogBuilder(Context context) {
            // Two buttons and type 0, so this is not a warning dialog.
            this(false, context, 0);
        }

        /**
         * @param single true 时只有一个按钮（setSingleButton），否则两个（setButtons）
         */
        public CustomDialogBuilder(boolean single, Context context) {
            this(single, context, 0);
        }

        /**
         * @param type TYPE_WARN 时为警告对话框
         */
        public CustomDialogBuilder(boolean single, Context context, int type) {
            this.single = single;
            this.context = context;
            this.type = type;
        }

        public CustomDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public CustomDialogBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public CustomDialogBuilder setSingleButton(String text, View.OnClickListener listener) {
            this.okText = text;
            this.singleListener = listener;
            return this;
        }

        public CustomDialogBuilder setButtons(String okText, String cancelText, ConfirmCallback callback) {
            // An empty label (the exit and update dialogs pass "") keeps the default word.
            this.okText = TextUtils.isEmpty(okText) ? this.okText : okText;
            this.cancelText = TextUtils.isEmpty(cancelText) ? this.cancelText : cancelText;
            this.confirmCallback = callback;
            return this;
        }

        /**
         * 两个按钮和一个输入框
         */
        public CustomDialogBuilder setButtons(String okText, String cancelText, DialogItemCallback callback) {
            // Unlike the ConfirmCallback overload, empty or null labels replace the defaults as
            // given.
            this.okText = okText;
            this.cancelText = cancelText;
            this.itemCallback = callback;
            return this;
        }

        /**
         * 点对话框外是否关闭（默认不关闭）
         */
        public CustomDialogBuilder setCancelOutSide(boolean cancelOutSide) {
            this.cancelOutSide = cancelOutSide;
            return this;
        }

        public Dialog create() {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            root.setPadding(pad, pad, pad, pad);

            // A warning dialog always gets a title row, even with no title text, so its icon is
            // shown.
            if (!TextUtils.isEmpty(title) || type == TYPE_WARN) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextSize(18);
                titleView.setTextColor(Color.BLACK);
                titleView.setGravity(Gravity.CENTER);
                if (type == TYPE_WARN) {
                    titleView.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_dialog_alert, 0, 0, 0);
                }
                root.addView(titleView);
            }
            // Empty or null content adds no row and no padding.
            if (!TextUtils.isEmpty(content)) {
                TextView contentView = new TextView(context);
                contentView.setText(content);
                contentView.setTextSize(16);
                contentView.setTextColor(Color.DKGRAY);
                contentView.setGravity(Gravity.CENTER);
                contentView.setPadding(0, pad, 0, pad);
                root.addView(contentView);
            }
            final EditText input;
            // Invariant: input is non-null whenever itemCallback is set and there are two buttons,
            // the only case in which the confirm button reads it.
            if (!single && itemCallback != null) {
                input = new EditText(context);
                input.setSingleLine(true);
                root.addView(input);
            } else {
                input = null;
            }

            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams weight = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            if (single) {
                Button ok = new Button(context);
                ok.setText(okText);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog always closes, with or without a listener.
                        dialog.dismiss();
                        if (singleListener != null) {
                            singleListener.onClick(v);
                        }
                    }
                });
                buttons.addView(ok, weight);
            } else {
                Button cancel = new Button(context);
                cancel.setText(cancelText);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both buttons close first and then call every callback that is set; if
                        // both kinds are set, both run.
                        dialog.dismiss();
                        if (confirmCallback != null) {
                            confirmCallback.onCancel();
                        }
                        if (itemCallback != null) {
                            itemCallback.onCancel();
                        }
                    }
                });
                Button ok = new Button(context);
                ok.setText(okText);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (confirmCallback != null) {
                            confirmCallback.onConfirm();
                        }
                        if (itemCallback != null) {
                            itemCallback.onConfirm(input.getText().toString());
                        }
                    }
                });
                buttons.addView(cancel, weight);
                // The second button gets its own params object because the first is already
                // attached to cancel; equal weights of 1 split the row in half.
                buttons.addView(ok, new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
            root.addView(buttons);

            dialog.setContentView(root);
            // Outside taps close it only when enabled. The back key still cancels by default, and
            // a cancel that way runs neither button's callback.
            dialog.setCanceledOnTouchOutside(cancelOutSide);
            return dialog;
        }
    }
}
