/*
 * Long-press handler on a row's value text: it copies adapter.getValueText() to the system
 * clipboard and shows a toast through the application instance. Returning true consumes the long
 * press, so no click follows it.
 */
package com.fennetix.qijia.business.businesscardholder.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.fennetix.qijia.application.FenneTixApplication;

class ItemLongClickListener implements View.OnLongClickListener {
    final CardDetailAdapter adapter;

    public boolean onLongClick(View view) {
        // API levels above 11 use android.content.ClipboardManager with a plain-text ClipData
        // labelled companyInfo; older levels fall back to android.text.ClipboardManager.setText.
        if (android.os.Build.VERSION.SDK_INT > 11) {
            ((ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("companyInfo", adapter.getValueText()));
        } else {
            ((android.text.ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE)).setText(adapter.getValueText());
        }
        Toast.makeText(FenneTixApplication.getInstance(), "信息已复制到剪切板", Toast.LENGTH_SHORT).show();
        return true;
    }

    ItemLongClickListener(CardDetailAdapter carddetailadapter) {
        adapter = carddetailadapter;
    }
}
