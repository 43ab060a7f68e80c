package com.fennetix.qijia.business.qijia.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.qijia.bean.JobInfo;
import com.fennetix.qijia.framework.base.SuperBaseFragment;

/**
 * Opens the detail page of the tapped job posting.
 */
class JobListItemClickListener implements AdapterView.OnItemClickListener {
    final JobListFragment owner;

    JobListItemClickListener(JobListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list has a header row, so the item is taken from the parent, which counts it.
        JobInfo item = (JobInfo) parent.getItemAtPosition(position);
        // A tap with no item behind it opens nothing.
        if (item != null) {
            Bundle bundle = new Bundle();
            // The detail page receives only the posting id, under the key "id".
            bundle.putString("id", item.getId());
            this.owner.openPage(JobDetailFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim);
        }
    }
}
