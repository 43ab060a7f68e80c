/*
 * Handles broadcasts for the relation page. It first copies the entname, personname and isPerson
 * extras into the fragment, with isPerson defaulting to 0. Depending on the action, it then loads
 * the relation page for isPerson or pops back.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TuPuBroadcastReceiver extends BroadcastReceiver {
    final GuanXiZuPuFragment fragment;

    TuPuBroadcastReceiver(GuanXiZuPuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        this.fragment.entName = intent.getStringExtra("entname");
        this.fragment.personName = intent.getStringExtra("personname");
        this.fragment.isPerson = intent.getIntExtra("isPerson", 0);
        // The three fields above are overwritten before the action is checked, so an action
        // matching neither branch still changes them.
        if (action.equals("open_tu_pu")) {
            this.fragment.loadRelationPage(this.fragment.isPerson);
        } else if (action.equals("open_tu_pu_pop_to_back")) {
            this.fragment.popToBack();
        }
    }
}
