/*
 * Shows a confirmation dialog warning that rescanning clears the current edits. Only its confirm
 * callback opens the capture preview.
 */
package com.fennetix.qijia.business.businesscardholder.activity;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
    final BigImageActivity activity;

    ResetClickListener(BigImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showTwoButtonDialog("确定", "取消", "重新扫描将清空当前编辑结果确定吗?", new RescanCallbackListener(this), true);
    }

}
