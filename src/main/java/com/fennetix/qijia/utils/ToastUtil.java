package com.fennetix.qijia.utils;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public class ToastUtil {
    private static Handler handler = new Handler();
    private static Runnable cancelToastTask = new ToastCancelTask();
    static Toast toast;

    public static void showToast(Context context, String msg, int duration){
        handler.removeCallbacks(cancelToastTask);
        if(toast != null){
            toast.setText(msg);
        }else{
            toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        }
        handler.postDelayed(cancelToastTask, duration);
        toast.show();
    }

    public static void showToastById(Context context, int id, int duration){
        showToast(context, context.getResources().getString(id), duration);
    }
}
