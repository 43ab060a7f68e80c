/*
 * Confirm callback that passes its stored text to the company detail fragment's dialPhone on
 * confirm and does nothing on cancel.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.utils.DialogHelper;

class DialogActionCallbackImpl implements DialogHelper.ConfirmCallback {
  final CompanyDetailFragment fragment;
  final String statusText;

  DialogActionCallbackImpl(CompanyDetailFragment fragment, String statusText) {
    this.fragment = fragment;
    this.statusText = statusText;
  }

  @Override
  public void onConfirm() {
    fragment.dialPhone(statusText);
  }

  @Override
  public void onCancel() {

  }
}
