/*
 * Watches the company search field. Any text enables the header's right action and records the
 * text as companyName, while empty text disables the action. Input of two or more characters can
 * also start a search.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.fennetix.qijia.R;
import com.fennetix.qijia.utils.PinyinUtils;

class SearchTextWatcher implements TextWatcher {
    final BiaoqianSearchCompanyFragment owner;

    SearchTextWatcher(BiaoqianSearchCompanyFragment fragment) {
        this.owner = fragment;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            this.owner.setHeadRightFuctionIcon(R.drawable.common_head_bingo);
            this.owner.setHeadRightFuctionEnable(true);
            // companyName keeps its last value when the field is emptied.
            this.owner.companyName = s.toString();
        } else if (s.length() == 0) {
            this.owner.setHeadRightFuctionIcon(R.drawable.common_head_bingo_hui);
            this.owner.setHeadRightFuctionEnable(false);
        }
        // A single character never searches. Two or more characters search unless
        // PinyinUtils.isPinyin accepts the text, and each qualifying edit sends its own search.
        if (s.length() > 1 && (!PinyinUtils.isPinyin(s.toString()))) {
            this.owner.searchCompany(s.toString(), false);
        }
    }
}
