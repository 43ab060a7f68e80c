/*
 * Builds and shows AlertDialog prompts and short Toasts for a stored Context. Title, message,
 * button labels and listeners live in fields. The setters change those fields, and showDialog
 * overwrites the title, message and all three listeners before building the dialog. showDialog
 * substitutes the class's own listeners when the confirm or cancel listener is null, so a dialog
 * shown that way gets both positive and negative buttons. The neutral button appears only when a
 * neutral listener is given. The static showToast overloads need no instance.
 */
package com.selnoren.common.util;

import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.widget.Toast;

public class MessageBox {
    protected Context mContext = null;

    protected String mstrTitle = null;
    protected String mstrInfo = null;
    protected String mStringOk = "确定";
    protected String mStringCancel = "取消";
    protected String mStringNeutral = "其余";

    protected OnClickListener mConfirmListener = null;
    protected OnClickListener mCancleListener = null;
    protected OnClickListener mNeutralListener = null;

    /**
     * Fallback listeners that showDialog uses when the caller passes null for confirm or cancel.
     */
    private OnClickListener confirmListener = new MessageBoxEmptyClickListener(this);
    private OnClickListener cancelListener = new MessageBoxIgnoreClickListener(this);

    public MessageBox(Context context) {
        mContext = context;
    }

    public void setTitle(String title) {
        mstrTitle = title;
    }

    public void setInfo(String info) {
        mstrInfo = info;
    }

    public void setOkText(String text) {
        mStringOk = text;
    }

    public void setCancelText(String text) {
        mStringCancel = text;
    }

    public void setNeutralText(String text) {
        mStringNeutral = text;
    }

    public void setConfirmListener(OnClickListener listener) {
        mConfirmListener = listener;
    }

    public void setCancelListener(OnClickListener listener) {
        mCancleListener = listener;
    }

    public void setNeutralListener(OnClickListener listener) {
        mNeutralListener = listener;
    }

    /**
     * Each button is added only when one of the listener fields is non-null, so with all three
     * null the dialog shows just the title and message.
     */
    protected Dialog buildTipDialog() {
        Builder builder = new Builder(mContext);
        builder.setTitle(mstrTitle);
        builder.setMessage(mstrInfo);
        if (null != mCancleListener) {
            builder.setPositiveButton(mStringOk, mConfirmListener);
        }
        if (null != mConfirmListener) {
            builder.setNegativeButton(mStringCancel, mCancleListener);
        }
        if (null != mNeutralListener) {
            builder.setNeutralButton(mStringNeutral, mNeutralListener);
        }
        return builder.create();
    }

    public void showDialog(String title, String info, OnClickListener confirmListener,
            OnClickListener cancelListener, OnClickListener neutralListener) {
        mstrTitle = title;
        mstrInfo = info;
        mConfirmListener = confirmListener;
        mCancleListener = cancelListener;
        mNeutralListener = neutralListener;
        // Replacing null confirm and cancel listeners makes sure both null checks in
        // buildTipDialog pass.
        if (null == mConfirmListener) {
            mConfirmListener = this.confirmListener;
        }
        if (null == mCancleListener) {
            mCancleListener = this.cancelListener;
        }
        // Dialog.show must run on the UI thread, and mContext must be able to host a dialog
        // window.
        buildTipDialog().show();
    }

    public void showDialog(String title, String info, OnClickListener confirmListener,
            OnClickListener cancelListener) {
        // Shorter overloads pass null for the missing listeners, which leaves confirm and cancel
        // to the defaults and omits the neutral button.
        showDialog(title, info, confirmListener, cancelListener, null);
    }

    public void showDialog(String title, String info, OnClickListener confirmListener) {
        showDialog(title, info, confirmListener, null, null);
    }

    public void showDialog(String title, String info) {
        showDialog(title, info, null, null, null);
    }

    public void showToast(String tip) {
        Toast.makeText(mContext, tip, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String tip) {
        Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
    }

    /**
     * tipResId is a string resource id, resolved through mContext.
     */
    public void showToast(int tipResId) {
        Toast.makeText(mContext, tipResId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int tipResId) {
        Toast.makeText(context, tipResId, Toast.LENGTH_SHORT).show();

    }
}
