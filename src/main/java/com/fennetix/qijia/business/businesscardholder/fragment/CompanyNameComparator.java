package com.fennetix.qijia.business.businesscardholder.fragment;

import android.text.TextUtils;

import com.fennetix.qijia.business.businesscardholder.bean.CardCompanyInfo;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.utils.PinyinUtils;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * Orders cards by the pinyin of the first company name on each card.
 */
class CompanyNameComparator implements Comparator {

    CompanyNameComparator(final CardInfoCompanyFragment fragmentNew) {
        fragment=fragmentNew;
    }

    final CardInfoCompanyFragment fragment;

    @Override
    public int compare(final Object lhs, final Object rhs) {
        return compareByCompany((CardInfoNew) lhs, (CardInfoNew) rhs);
    }

    public int compareByCompany(final CardInfoNew o1, final CardInfoNew o2) {
        int trans = 0;
        final ArrayList<CardCompanyInfo> companyInfos = o1.getEntList();
        // A card without companies sorts before the other card, whatever that card holds.
        if (companyInfos != null && companyInfos.size() > 0) {
            // An empty first company name on o1 makes the pair compare equal.
            if (TextUtils.isEmpty(companyInfos.get(0).getCompanyName())) {
                trans = 0;
            } else {

                final ArrayList<CardCompanyInfo> companyInfos1 = o2.getEntList();
                if (companyInfos1 != null && companyInfos1.size() > 0) {
                    if (TextUtils.isEmpty(companyInfos1.get(0).getCompanyName())) {
                        trans = 0;
                    } else if (PinyinUtils.toPinyin(companyInfos.get(0).getCompanyName()).toUpperCase().equals(PinyinUtils.toPinyin(companyInfos1.get(0).getCompanyName()).toUpperCase())) {
                        trans = 1;
                    } else {

                        trans = PinyinUtils.toPinyin(companyInfos.get(0).getCompanyName()).toUpperCase().compareTo(PinyinUtils.toPinyin(companyInfos1.get(0).getCompanyName()).toUpperCase());

                    }
                } else {
                    // A named company sorts after a card without companies.
                    trans = 1;
                }
            }
        } else {
            trans = -1;
        }

        return trans;
    }

}
