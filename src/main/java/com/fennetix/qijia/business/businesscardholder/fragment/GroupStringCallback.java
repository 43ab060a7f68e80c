/*
 * A dialog confirmation callback: confirming passes the stored phone number to the main fragment's
 * dialPhone, and cancelling has no effect.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.utils.DialogHelper;

class GroupStringCallback implements DialogHelper.ConfirmCallback
{
    final CardInfoMainFragment fragment;
    /**
     * The number dialled when the user confirms.
     */
    final String key;

    GroupStringCallback(CardInfoMainFragment cardInfoMainFragment, String phone)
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
