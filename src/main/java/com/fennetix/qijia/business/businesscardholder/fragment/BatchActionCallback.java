/*
 * Confirmation-dialog callback that holds the ids builder and the selected cards for a batch
 * action. Confirming calls the fragment's deleteCards with both, while cancelling does nothing and
 * leaves the selection as it was.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.utils.DialogHelper;

import java.util.ArrayList;

class BatchActionCallback implements DialogHelper.ConfirmCallback {
    final CardInfoBatchEditFragment fragment;
    final StringBuilder builder;
    final ArrayList datas;

    BatchActionCallback(CardInfoBatchEditFragment cardInfoBatchEditFragment, StringBuilder idsBuilder, ArrayList selectedCardInfos) {
        this.fragment = cardInfoBatchEditFragment;
        this.builder = idsBuilder;
        this.datas = selectedCardInfos;
    }

    public void onCancel() {
    }

    public void onConfirm() {
        fragment.deleteCards(builder, datas);
    }
}
