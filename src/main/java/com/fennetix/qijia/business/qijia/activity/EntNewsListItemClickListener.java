/*
 * Opens the news detail screen for a tapped row, passing the row's id, title and outline, plus the
 * activity's lcid, as intent extras.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;


/**
 * 新闻列表项点击监听器
 */
class EntNewsListItemClickListener implements AdapterView.OnItemClickListener {

    final EntNewsListActivity activity;

    EntNewsListItemClickListener(EntNewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, EntNewsActivity.class);
        Bundle bundle = new Bundle();
        // Each lookup uses position - 1 because positions start one past the list, so position 1
        // reads newsList[0]; the id is stored as a Serializable.
        bundle.putSerializable("FYQ_ID", activity.newsList.get(position - 1).getFyq_id());
        bundle.putString("lcid", activity.lcid);
        bundle.putString("title", activity.newsList.get(position - 1).getFyq_xw_title());
        bundle.putString("outline", activity.newsList.get(position - 1).getFyq_xw_outline());
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
