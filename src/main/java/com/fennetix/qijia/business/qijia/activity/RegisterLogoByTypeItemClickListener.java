/*
 * Opens EntBrandActivity for the tapped trademark row, passing that row's id as the "id" extra.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.qijia.bean.RegisterLogoByDate;

class RegisterLogoByTypeItemClickListener implements AdapterView.OnItemClickListener {
    final RegisterLogoByTypeActivity activity;

    RegisterLogoByTypeItemClickListener(RegisterLogoByTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, EntBrandActivity.class);
        // Indexes logoList at position minus one, so position 1 opens the first entry, and
        // position 0 would index -1 and throw.
        intent.putExtra("id", activity.logoList.get(position - 1).getId());
        activity.startActivity(intent);
    }
}
