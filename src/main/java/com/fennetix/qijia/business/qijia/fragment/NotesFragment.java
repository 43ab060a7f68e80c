/*
 * Blank fragment: it returns 0 as its layout id, its lifecycle and click hooks do nothing, and
 * getPlaceholder returns an empty string.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;

import com.fennetix.qijia.framework.base.SuperBaseFragment;

public class NotesFragment extends SuperBaseFragment {

    @Override
    public int getContentResouceId() {
        return 0;
    }

    @Override
    public void dealLogicBeforeInitView() {
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void dealLogicAfterInitView(View view) {
    }

    @Override
    public void onClickEvent(View view) {

    }

    private String getPlaceholder() {

        return "";
    }

}
