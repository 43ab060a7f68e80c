/*
 * Opens ShowMapActivity for the loaded company, passing its address as "companyAddress", the
 * Google longitude getter's value as "jingdu" and the Google latitude getter's value as "weidu".
 */
package com.fennetix.qijia.business.qijia.activity;

import android.content.Intent;
import android.view.View;

class RegisterMesMapListener implements View.OnClickListener {
    final RegisterMesActivity activity;

    RegisterMesMapListener(RegisterMesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ShowMapActivity.class);
        // detailBody must already be loaded; if it is null this tap does nothing.
        if (activity.detailBody == null) {
            return;
        }
        intent.putExtra("companyAddress", activity.detailBody.getFei_dom());
        intent.putExtra("jingdu", activity.detailBody.getFgg_googlelon());
        intent.putExtra("weidu", activity.detailBody.getFgg_googlelat());
        activity.startActivity(intent);
    }
}
