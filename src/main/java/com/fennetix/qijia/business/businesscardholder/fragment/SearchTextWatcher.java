/*
 * Watches the company search field. Every change sets the head right icon, enables that button and
 * copies the text into companyName, with empty text stored as "". A remote search starts only when
 * the text is longer than one character and PinyinUtils does not report it as pinyin.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.fennetix.qijia.R;
import com.fennetix.qijia.utils.PinyinUtils;

class SearchTextWatcher implements TextWatcher {
    final AutoSearchCompanyFragment fragment;

    SearchTextWatcher(AutoSearchCompanyFragment autoSearchCompanyFragment) {
        this.fragment = autoSearchCompanyFragment;
    }

    public void afterTextChanged(Editable param1) {
    }

    public void beforeTextChanged(CharSequence param1, int param2, int param3, int param4) {
    }

    public void onTextChanged(CharSequence text, int start, int before, int count) {
        if (text.length() > 0) {
            fragment.setHeadRightFuctionIcon(R.drawable.common_head_bingo);
            fragment.setHeadRightFuctionEnable(true);
            fragment.companyName = text.toString();
        } else if (text.length() == 0) {
            fragment.setHeadRightFuctionIcon(R.drawable.common_head_bingo);
            fragment.setHeadRightFuctionEnable(true);
            fragment.companyName = "";
        }
        // A single character never triggers a search. From two characters on, searchCompany(text,
        // false) runs on every change unless isPinyin returns true.
        if (text.length() > 1 && !PinyinUtils.isPinyin(text.toString())) {
            fragment.searchCompany(text.toString(), false);
        }
    }
}
