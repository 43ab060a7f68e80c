/*
 * Forwards a tap on its view to the owning MoreRenMaiFragment's popToBack, keeping that fragment
 * in a final field.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.view.View;

class BackClickListener implements View.OnClickListener
{
    final MoreRenMaiFragment fragment;
    BackClickListener(MoreRenMaiFragment fragment)
    {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v)
    {
        fragment.popToBack();
    }


}
