/*
 * Scrolls the attention list to the first company whose getFei_entname_py value starts with the
 * touched letter, but only while the adapter is in mode 2.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import com.fennetix.qijia.widget.CitySideBar;

/** 右侧字母索引触摸监听 */
class SideBarTouchListener implements CitySideBar.TouchingLetterChangedListener {
    final AttentionConpanyFragment fragment;

    SideBarTouchListener(AttentionConpanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLetterTouched(String letter) {
        if (fragment.attentionAdapter.mode == 2) {
            char targetChar = letter.charAt(0);
            int targetIndex = -1;
            // The linear scan stops at the first match; for example, letter B over entries
            // starting A, A, B, B selects index 2. No match leaves the list where it is.
            for (int i = 0; i < fragment.attentionList.size(); i++) {
                if (fragment.attentionList.get(i).getFei_entname_py().charAt(0) == targetChar) {
                    targetIndex = i;
                    break;
                }
            }
            if (targetIndex != -1) {
                fragment.listView.setSelection(targetIndex);
            }
        }
    }
}
