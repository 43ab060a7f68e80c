/*
 * On any broadcast it gets, reloads the personal center's card for its current cardType and
 * redraws the menu; the intent is not read.
 */
package com.fennetix.qijia.business.mine.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PersonalCenterRefreshReceiver extends BroadcastReceiver {
    final PersonalCenterFragment1 fragment;

    PersonalCenterRefreshReceiver(PersonalCenterFragment1 f) {
        this.fragment = f;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.loadCardInfo(fragment.cardType);
        fragment.menuAdapter.notifyDataSetChanged();
    }
}
