/*
 * On a long press of a row's value, copies the adapter's getValueText to the system clipboard and
 * shows a toast confirming the copy.
 */
package com.fennetix.qijia.business.businesscardholder.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.fennetix.qijia.application.FenneTixApplication;

/**
 * 这是一个 Item长按 事件 的监听器
 *
 */
class ItemLongClickListener2 implements View.OnLongClickListener {
    
	CardDetailAdapter2 adapter;
    ItemLongClickListener2(CardDetailAdapter2 adapter){
    	super();
    	this.adapter = adapter;
    }
    
    @Override
    public boolean onLongClick(View v) {
        // Above API level 11, the android.content ClipboardManager is used with a plain-text
        // ClipData; at level 11 or below, the older android.text ClipboardManager runs instead.
        if (Build.VERSION.SDK_INT > 11) {
            ClipboardManager clipboard = (ClipboardManager) adapter.context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("companyInfo", adapter.getValueText());
            clipboard.setPrimaryClip(clip);
        } else {
            android.text.ClipboardManager cmb = (android.text.ClipboardManager) adapter.context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(adapter.getValueText());
        }
        Toast.makeText(FenneTixApplication.getInstance(), "信息已复制到剪切板", Toast.LENGTH_SHORT).show();
        // Returning true marks the long press as consumed, so the view does not also deliver a
        // click to ItemClickListener2.
        return true;
    }
}
