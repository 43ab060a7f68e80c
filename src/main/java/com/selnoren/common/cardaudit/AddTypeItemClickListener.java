/*
 * Opens the edit screen in add mode when an entry of a type list is tapped, passing it a new
 * Section built from that position and waiting for a result under request code 0.
 */
package com.selnoren.common.cardaudit;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class AddTypeItemClickListener implements AdapterView.OnItemClickListener {

    private final CardAuditAddActivity activity;
    private final ArrayList ids;

    AddTypeItemClickListener (final CardAuditAddActivity activity, final ArrayList ids) {
        this.activity = activity;
        this.ids = ids;
    }

    @Override
    public void onItemClick (AdapterView<?> arg0, View arg1,
            int position, long id) {
        Intent intent = new Intent(activity, CardAuditEditActivity.class);
        intent.putExtra("flag", Tokens.FLAG_ACTION_CARD_AUDIT_ADD);
        // ids and activity.items are read at the same position, so they must stay parallel; each
        // element of ids must be an Integer or the cast throws.
        intent.putExtra(Tokens.SECTION, new Tokens.Section((Integer)ids.get(position), -999, activity.items.get(position), ""));
        activity.startActivityForResult(intent, 0);
    }

}
