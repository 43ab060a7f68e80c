/*
 * Click listener bound to GuanXiZuPuFragment whose onClick body is empty, so a view gets no action
 * from it.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    
    final GuanXiZuPuFragment fragment;

    EmptyClickListener(GuanXiZuPuFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View view) {
    }
}
