/*
 * A dialog confirmation callback: confirming dials, through the main fragment, the number given at
 * construction, and cancelling does nothing.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.utils.DialogHelper;

class CardStringCallback implements DialogHelper.ConfirmCallback
{
    final CardInfoMainFragment fragment;
    /**
     * The number passed to dialPhone on confirm.
     */
    final String key;

    CardStringCallback(CardInfoMainFragment cardInfoMainFragment, String phone)
    {
        this.fragment = cardInfoMainFragment;
        this.key = phone;
    }

    @Override
    public void onConfirm()
    {
        this.fragment.dialPhone(this.key);
    }

    @Override
    public void onCancel() {}
}
