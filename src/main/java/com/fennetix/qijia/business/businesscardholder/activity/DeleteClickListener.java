/*
 * Shows a confirmation dialog warning that only the scanned photo is deleted, not the contact. Its
 * callback does the actual deletion.
 */
package com.fennetix.qijia.business.businesscardholder.activity;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final BigImageActivity activity;

    DeleteClickListener(BigImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showTwoButtonDialog("确定", "取消", "确定删除扫描照片吗? \n 此操作不会删除相应联系人信息", new DeleteCallbackListener(this), true);
    }
}
