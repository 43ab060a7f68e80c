package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.utils.DialogHelper;

import java.util.ArrayList;

class BatchActionCallback implements DialogHelper.ConfirmCallback {
    final CardInfoBatchEditFragment fragment;
    final StringBuilder builder;
    final ArrayList datas;

    BatchActionCallback(CardInfoBatchEditFragment param1, StringBuilder param2, ArrayList param3) {
        this.fragment = param1;
        this.builder = param2;
        this.datas = param3;
    }

    public void onCancel() {
    }

    /**
     * Deletion happens only on confirm; builder and datas are passed through as captured when the
     * dialog was created.
     */
    public void onConfirm() {
        fragment.deleteCards(builder, datas);
    }
}
