/*
 * Click listener tied to an AddRenMaiFragment; it keeps that fragment so onClick can reach its
 * state.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.view.View;

class AddRenMaiClickListener implements View.OnClickListener {
    final AddRenMaiFragment fragment;

    AddRenMaiClickListener(AddRenMaiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
