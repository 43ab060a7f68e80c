/*
 * Confirm callback that opens an SMS composer addressed to the mobile number saved under
 * "mobileKey", with the fragment's shareMessage as the body. Cancelling does nothing.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.content.Intent;
import android.net.Uri;

import com.fennetix.qijia.utils.DialogHelper;
import com.fennetix.qijia.utils.SharedPrefsUtil;

class SendSmsListener implements DialogHelper.ConfirmCallback {
    final NewInfoDetailFragment newInfoDetailFragment;

    SendSmsListener(NewInfoDetailFragment newInfoDetailFragment){
        this.newInfoDetailFragment = newInfoDetailFragment;
    }

    @Override
    public void onConfirm() {
        String mobile = SharedPrefsUtil.getString("mobileKey");
        // ACTION_SENDTO with an smsto: URI is handled by messaging apps, and the sms_body extra
        // fills in the message text.
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + mobile));
        sendIntent.putExtra("sms_body", newInfoDetailFragment.shareMessage);
        newInfoDetailFragment.startActivity(sendIntent);

    }
    @Override
    public void onCancel() {

    }
}
