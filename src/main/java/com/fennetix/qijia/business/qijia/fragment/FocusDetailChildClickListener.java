/*
 * Handles taps on child rows of the focus detail expandable list and picks the destination from
 * the type name of the row's group. Rows in the group whose name equals the fixed string checked
 * here open the row's description as a web address in the web page fragment. Rows in any other
 * group open the company detail page for the row's lcid, or show a toast when lcid is empty.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.fennetix.qijia.business.businesscardholder.fragment.WebSiteFragment;
import com.fennetix.qijia.framework.base.SuperBaseFragment;


class FocusDetailChildClickListener implements ExpandableListView.OnChildClickListener {
    final FocusDetailFragment fragment;

    FocusDetailChildClickListener(FocusDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Groups and children are looked up by position in the adapter's two lists, so those lists
        // must stay index-aligned with what the list view shows.
        if (this.fragment.focusDetailAdapter.getFocusTypes().get(groupPosition).getType_name().equals("相关文章")) {
            String description = this.fragment.focusDetailAdapter.getTypeDetails().get(groupPosition).get(childPosition).getDescription();
            // An empty description opens nothing, but the click still counts as handled.
            if (!TextUtils.isEmpty(description)) {
                Bundle bundle = new Bundle();
                bundle.putInt("dataFrom", 1);
                bundle.putString("webURL", description);
                this.fragment.openPage(WebSiteFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim);
            }
        } else {
            String lcid = this.fragment.focusDetailAdapter.getTypeDetails().get(groupPosition).get(childPosition).getLcid();
            if (TextUtils.isEmpty(lcid)) {
                this.fragment.showToastCry("企业信息未收录");
            } else {
                this.fragment.openPage(CompanyDetailFragment.class.getName(), CompanyDetailFragment.createDefaultArguments(lcid, null, null), SuperBaseFragment.Anim.default_anim);
            }
        }
        // Returning true marks the click as handled on every branch, including when no page opens.
        return true;
    }
}
