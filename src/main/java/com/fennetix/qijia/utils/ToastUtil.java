/*
 * Shows toast messages in two ways: plain text toasts that reuse one shared Toast, and one-off
 * toasts with a system icon above centred text. The plain path removes any pending hide, updates
 * or creates the shared toast, then posts ToastCancelTask to cancel it after the given number of
 * milliseconds. Each new message therefore restarts the timer. Icon toasts build a new view each
 * time and end after Toast's own short or long duration.
 */
package com.fennetix.qijia.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtil {
    /**
     * Created when the class loads, on the looper of the thread that first touches ToastUtil. That
     * thread must have a Looper, or the no-argument Handler constructor throws.
     */
    private static Handler handler = new Handler();
    private static Runnable cancelToastTask = new ToastCancelTask();
    /**
     * Package-visible so ToastCancelTask can cancel it. Once created it is reused, and it keeps
     * the Context from the first call.
     */
    static Toast toast;

    public static void showToast(Context context, String msg, int duration){
        handler.removeCallbacks(cancelToastTask);
        if(toast != null){
            toast.setText(msg);
        }else{
            // Created with LENGTH_LONG, so when the requested delay is shorter the posted cancel
            // ends the toast first.
            toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        }
        // This duration is a delay in milliseconds, such as 2000 from the two-argument overload,
        // not a Toast.LENGTH_ constant.
        handler.postDelayed(cancelToastTask, duration);
        toast.show();
    }

    public static void showToastById(Context context, int id, int duration){
        showToast(context, context.getResources().getString(id), duration);
    }

    public static void showToast(Context context, String msg) {
        showToast(context, msg, 2000);
    }

    public static void showToast(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    /**
     * 带“警告”图标的提示（失败、出错）
     */
    public static void showCry(Context context, String msg) {
        showIconToast(context, msg, android.R.drawable.ic_dialog_alert, Toast.LENGTH_SHORT);
    }

    public static void showCry(Context context, int resId) {
        showCry(context, context.getString(resId));
    }

    public static void showLongCry(Context context, String msg) {
        showIconToast(context, msg, android.R.drawable.ic_dialog_alert, Toast.LENGTH_LONG);
    }

    public static void showLongCry(Context context, int resId) {
        showLongCry(context, context.getString(resId));
    }

    /**
     * 带“信息”图标的提示（成功、完成）
     */
    public static void showSmile(Context context, String msg) {
        showIconToast(context, msg, android.R.drawable.ic_dialog_info, Toast.LENGTH_SHORT);
    }

    public static void showSmile(Context context, int resId) {
        showSmile(context, context.getString(resId));
    }

    public static void showLongSmile(Context context, String msg) {
        showIconToast(context, msg, android.R.drawable.ic_dialog_info, Toast.LENGTH_LONG);
    }

    private static void showIconToast(Context context, String msg, int iconResId, int duration) {
        TextView textView = new TextView(context);
        textView.setText(msg);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(0xCC333333);
        // Converts 12 dp to pixels: at density 2.0 the padding is (int) 24.0 = 24 px on every side
        // and between icon and text.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setCompoundDrawablePadding(padding);
        // Places the icon in the top slot, above the text.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, iconResId, 0, 0);
        Toast iconToast = new Toast(context.getApplicationContext());
        iconToast.setView(textView);
        iconToast.setGravity(Gravity.CENTER, 0, 0);
        iconToast.setDuration(duration);
        iconToast.show();
    }
}
