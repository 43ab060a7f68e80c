/*
 * Opens the detail page for a tapped group, passing the Group as a serializable argument. The edit
 * fragment is registered as that page's listener.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.businesscardholder.bean.Group;
import com.fennetix.qijia.framework.base.SuperBaseFragment;

class EditAttentionGroupItemClickListener implements AdapterView.OnItemClickListener {

    final EditAttentionGroupFragment fragment;

    EditAttentionGroupItemClickListener(EditAttentionGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Positions are offset by 2, which assumes two rows above the first group; e.g. position 2
        // maps to groups.get(0).
        Group group = fragment.groups.get(position - 2);
        Bundle args = new Bundle();
        args.putSerializable("group", group);
        // The cast assumes openPageForResult returns the opened AttentionGroupDetailFragment
        // instance.
        AttentionGroupDetailFragment groupDetailFragment = (AttentionGroupDetailFragment) fragment.openPageForResult(AttentionGroupDetailFragment.class.getName(),
                args, SuperBaseFragment.Anim.default_anim, 200);
        groupDetailFragment.setListener(fragment);
    }
}
