package com.selnoren.common.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 自定义Dialog
 */
public class CustomizeDialog {
    
    /**
     * Title and message are set only when non-empty, so a blank argument leaves the layout's
     * default text. The message scrolls, so long text stays inside the dialog.
     */
    public static Dialog Builder(Context context, String title, String message, final CustomizeDialogClickListener listener) {
            Dialog mDialog = new Dialog(context, Res.get().getStyle("ry_dialog_simple"));
            View mDialogView = LayoutInflater.from(context).inflate(Res.get().getLayout("ry_dialog_msg"), null);
            
            if (!TextUtils.isEmpty(title)) {
                TextView _title = (TextView) mDialogView.findViewById(Res.get().getId("dialog_title"));
                _title.setText(title);
            }
            
            if(message != null && message.length() > 0) {
                TextView _message = (TextView) mDialogView.findViewById(Res.get().getId("dialog_message"));
                _message.setText(message);
                _message.setMovementMethod(ScrollingMovementMethod.getInstance());
            }
            
            View _doPostive = mDialogView.findViewById(Res.get().getId("dialog_ok"));
            View _doNegative = mDialogView.findViewById(Res.get().getId("dialog_cancel"));
            
            // OK and cancel get different wrapper classes; both get the listener, the root view
            // and the dialog, so the callback can read views and dismiss.
            _doPostive.setOnClickListener(new DialogClickWrapper(listener, mDialogView, mDialog));
            _doNegative.setOnClickListener(new CustomizeDialogNegativeClickListener(listener, mDialogView, mDialog));
            
            mDialog.setContentView(mDialogView);
            return mDialog;
    }
    
    /**
     * @param customview  customize view in the content
     */
    public static Dialog Builder(Context context, String title, View customview, final CustomizeDialogClickListener listener) {
        Dialog mDialog = new Dialog(context, Res.get().getStyle("ry_dialog_simple"));
        View mDialogView = LayoutInflater.from(context).inflate(Res.get().getLayout("ry_dialog_view"), null);
        
        TextView _title = (TextView) mDialogView.findViewById(Res.get().getId("dialog_title"));
        if (!TextUtils.isEmpty(title)) {                
            _title.setText(title);
        }
        
        if(customview != null) {
            ViewGroup _content = (ViewGroup) mDialogView.findViewById(Res.get().getId("dialog_content_view"));
            // The view is added as given, so one that already has a parent cannot be passed here.
            _content.addView(customview);
        }
        
        View _doPostive = mDialogView.findViewById(Res.get().getId("dialog_ok"));
        View _doNegative = mDialogView.findViewById(Res.get().getId("dialog_cancel"));
        
        _doPostive.setOnClickListener(new CustomizeDialogPositiveClickListener(listener, mDialogView, mDialog));
        _doNegative.setOnClickListener(new CustomizeDialogNegativeButtonListener(listener, mDialogView, mDialog));
        
        mDialog.setContentView(mDialogView);
        return mDialog;
        
    }
    
    public static interface CustomizeDialogClickListener {
        
        public void doPositiveClick(View view, Dialog dialog);
        
        public void doNegativeClick(View view, Dialog dialog);
        
    }

}
