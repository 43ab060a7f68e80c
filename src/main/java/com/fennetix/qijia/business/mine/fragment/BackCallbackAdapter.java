/*
 * Confirm-dialog callback for FeedbackFragment: confirming calls the fragment's popToBack, and
 * cancelling does nothing.
 */
package com.fennetix.qijia.business.mine.fragment;

import com.fennetix.qijia.utils.DialogHelper;

class BackCallbackAdapter implements DialogHelper.ConfirmCallback {

	final FeedbackFragment fragment;

	BackCallbackAdapter(FeedbackFragment feedbackFragment) {
		this.fragment = feedbackFragment;
	}

	@Override
	public void onConfirm() {
		fragment.popToBack();
	}

	@Override
	public void onCancel() {
	}

}
