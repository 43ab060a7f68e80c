/*
 * Click handler that sends the BiaoqianAddorEditFragment it was built with back to the previous
 * page by calling its popToBack.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
    final BiaoqianAddorEditFragment owner;

    BackClickListener2(BiaoqianAddorEditFragment fragment) {
        this.owner = fragment;
    }

    public void onClick(View v) {
        this.owner.popToBack();
    }
}
