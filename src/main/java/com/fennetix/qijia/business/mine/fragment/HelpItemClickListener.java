/*
 * Routes taps on the help list by the adapter's row view type. Types 0 and 1 both open
 * FeedbackFragment with no bundle, type 2 opens FeedbackDetailFragment for one question, and any
 * other type does nothing.
 */
package com.fennetix.qijia.business.mine.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.framework.base.SuperBaseFragment;

class HelpItemClickListener implements AdapterView.OnItemClickListener {
    final HelpFeedBackFragment fragment;

    HelpItemClickListener(HelpFeedBackFragment helpFeedBackFragment) {
        this.fragment = helpFeedBackFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (fragment.adapter.getItemViewType(position)) {
            case 0:
                fragment.openPage(FeedbackFragment.class.getName(), null, SuperBaseFragment.Anim.default_anim);
                break;
            case 1:
                fragment.openPage(FeedbackFragment.class.getName(), null, SuperBaseFragment.Anim.default_anim);
                break;
            case 2:
                // Questions begin at list position 3, so position 5 reads questions.get(2). A
                // type-2 row at position 2 or lower is ignored, which keeps the index from going
                // negative.
                if (position > 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", fragment.questions.get(position - 3).getId());
                    fragment.openPage(FeedbackDetailFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim);
                }
                break;
        }
    }
}
