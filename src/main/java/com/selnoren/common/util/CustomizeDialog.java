/*
 * Builds two kinds of two-button dialog in the "ry_dialog_simple" style: one showing a text
 * message and one wrapping a caller's view. Layouts, ids and the style are looked up by name
 * through Res, so those named resources must exist. Each button gets a listener object built from
 * the caller's CustomizeDialogClickListener, the inflated view and the dialog. The dialog is
 * returned without being shown, so the caller must call show().
 */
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
    
    public static Dialog Builder(Context context, String title, String message, final CustomizeDialogClickListener listener) {
            Dialog dialog = new Dialog(context, Res.get().getStyle("ry_dialog_simple"));
            View dialogView = LayoutInflater.from(context).inflate(Res.get().getLayout("ry_dialog_msg"), null);
            
            // Title and message are set only when non-empty; otherwise the layout's own text
            // stays.
            if (!TextUtils.isEmpty(title)) {
                TextView titleView = (TextView) dialogView.findViewById(Res.get().getId("dialog_title"));
                titleView.setText(title);
            }
            
            if(message != null && message.length() > 0) {
                TextView messageView = (TextView) dialogView.findViewById(Res.get().getId("dialog_message"));
                messageView.setText(message);
                // Lets a long message scroll inside its TextView instead of being cut off.
                messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
            }
            
            View okButton = dialogView.findViewById(Res.get().getId("dialog_ok"));
            View cancelButton = dialogView.findViewById(Res.get().getId("dialog_cancel"));
            
            okButton.setOnClickListener(new DialogClickWrapper(listener, dialogView, dialog));
            cancelButton.setOnClickListener(new CustomizeDialogNegativeClickListener(listener, dialogView, dialog));
            
            dialog.setContentView(dialogView);
            return dialog;
    }
    
    /**
     * @param customview  customize view in the content
     */
    public static Dialog Builder(Context context, String title, View customview, final CustomizeDialogClickListener listener) {
        // Same flow as the message variant, but it inflates "ry_dialog_view" and places the
        // caller's view in its content area.
        Dialog dialog = new Dialog(context, Res.get().getStyle("ry_dialog_simple"));
        View dialogView = LayoutInflater.from(context).inflate(Res.get().getLayout("ry_dialog_view"), null);
        
        TextView titleView = (TextView) dialogView.findViewById(Res.get().getId("dialog_title"));
        if (!TextUtils.isEmpty(title)) {                
            titleView.setText(title);
        }
        
        if(customview != null) {
            ViewGroup contentView = (ViewGroup) dialogView.findViewById(Res.get().getId("dialog_content_view"));
            // Android throws IllegalStateException when adding a view that already has a parent,
            // so customview must be detached.
            contentView.addView(customview);
        }
        
        View okButton = dialogView.findViewById(Res.get().getId("dialog_ok"));
        View cancelButton = dialogView.findViewById(Res.get().getId("dialog_cancel"));
        
        okButton.setOnClickListener(new CustomizeDialogPositiveClickListener(listener, dialogView, dialog));
        cancelButton.setOnClickListener(new CustomizeDialogNegativeButtonListener(listener, dialogView, dialog));
        
        dialog.setContentView(dialogView);
        return dialog;
        
    }
    
    /**
     * The Builder methods pass this listener, along with the inflated root view and the dialog,
     * into the button listener objects.
     */
    public static interface CustomizeDialogClickListener {
        
        public void doPositiveClick(View view, Dialog dialog);
        
        public void doNegativeClick(View view, Dialog dialog);
        
    }

}
