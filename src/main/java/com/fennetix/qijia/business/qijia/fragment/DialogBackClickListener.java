/*
 * Button listener for the visit-limit dialog shown on a 203 response. Tapping it leaves the
 * company detail page.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;

class DialogBackClickListener implements View.OnClickListener {
  final CompanyDetailLoadingListener owner;

  DialogBackClickListener(CompanyDetailLoadingListener owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View arg0) {
    owner.fragment.popToBack();
  }

}
