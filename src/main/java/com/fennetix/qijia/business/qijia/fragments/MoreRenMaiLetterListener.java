/*
 * Scrolls the contact list to the first card whose sort key starts with the letter touched on the
 * side bar. The adapter's sortMode picks the key: 0 uses the first character of the name pinyin
 * and 1 the first character of the company capital. The "我" entry instead sets the adapter again,
 * which resets the list. For any other sortMode nothing happens.
 */
package com.fennetix.qijia.business.qijia.fragments;

import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.widget.CitySideBar;

class MoreRenMaiLetterListener implements CitySideBar.TouchingLetterChangedListener {

    final MoreRenMaiFragment fragment;

    MoreRenMaiLetterListener(MoreRenMaiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLetterTouched(String letter) {

        if (fragment.cardAdapter.sortMode == 0) {
            if (!letter.equals("我")) {
                int section = -1;
                char firstChar = letter.charAt(0);
                //遍历搜索当前与点击字母索引相同首字母索引的分组
                for (int i = 0; i < fragment.allCards.size(); i++) {
                    char firstContactLetter = fragment.allCards.get(i).getName_pinyin().charAt(0);
                    if (firstChar == firstContactLetter) {
                        section = i;
                        break;
                    }
                }
                if (section != -1) {
                    //如果找到相同首字母的分组，则跳转到指定位置
                    fragment.listView.setSelection(section + 1);
                }
            } else {
                fragment.listView.setAdapter(fragment.cardAdapter);
            }
        } else if (fragment.cardAdapter.sortMode == 1) {
            if (!letter.equals("我")) {
                int section = -1;
                char firstChar = letter.charAt(0);
                for (int i = 0; i < fragment.allCards.size(); i++) {
                    char firstContactLetter = fragment.allCards.get(i).getCompanyCapital().charAt(0);
                    if (firstChar == firstContactLetter) {
                        section = i;
                        break;
                    }
                }
                if (section != -1) {
                    fragment.listView.setSelection(section + 1);
                }
            } else {
                fragment.listView.setAdapter(fragment.cardAdapter);
            }
        }
    }
}
