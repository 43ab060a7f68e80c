/*
 * Click handler that resets the search UI and then opens the group-editing page. It toggles the
 * sort popup, empties the search text, and hides the search field and cancel view in favour of the
 * hint, search icon and search display view. It also hides the soft keyboard before the page
 * opens.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.fennetix.qijia.framework.base.SuperBaseFragment;

class ClearSearchClickListener implements View.OnClickListener {
    final AttentionConpanyFragment fragment;

    ClearSearchClickListener(AttentionConpanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.toggleSortPopup();
        fragment.searchEditText.getText().clear();
        fragment.listHintView.setVisibility(View.VISIBLE);
        fragment.searchIcon.setVisibility(View.VISIBLE);
        fragment.searchShowView.setVisibility(View.VISIBLE);
        fragment.searchEditText.setVisibility(View.GONE);
        fragment.cancelSearchView.setVisibility(View.GONE);
        // The clicked view's window token selects the window whose keyboard is closed.
        InputMethodManager imm = (InputMethodManager) fragment
                .mAct.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(),
                0);

        // The cast relies on openPage returning the page it opened; the fragment is then set as
        // that page's listener.
        EditAttentionGroupFragment editFragment = (EditAttentionGroupFragment) fragment
                .openPage(EditAttentionGroupFragment.class.getName(), null, SuperBaseFragment.Anim.default_anim);
        editFragment.setListener(fragment);
    }
}
