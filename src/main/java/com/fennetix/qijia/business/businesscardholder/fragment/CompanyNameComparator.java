/*
 * Orders cards by the first company on each card, for the company-grouped list. Cards with no
 * company come first, then cards whose first company name is empty, then named companies in order
 * of their uppercase pinyin.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.text.TextUtils;

import com.fennetix.qijia.business.businesscardholder.bean.CardCompanyInfo;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.utils.PinyinUtils;

import java.util.ArrayList;
import java.util.Comparator;

class CompanyNameComparator implements Comparator {

    CompanyNameComparator(final CardInfoCompanyFragment fragmentNew) {
        fragment=fragmentNew;
    }

    final CardInfoCompanyFragment fragment;

    @Override
    public int compare(final Object lhs, final Object rhs) {
        // The raw Comparator casts both arguments, so anything other than CardInfoNew throws
        // ClassCastException.
        return compareByCompany((CardInfoNew) lhs, (CardInfoNew) rhs);
    }

    /**
     * Only the first company on each card is looked at; later companies never affect the order.
     */
    public int compareByCompany(final CardInfoNew o1, final CardInfoNew o2) {
        int trans = 0;
        final ArrayList<CardCompanyInfo> companyInfos = o1.getEntList();
        // A card without companies sorts before a card with companies.
        if (companyInfos != null && companyInfos.size() > 0) {
            // An empty first company name on o1 sorts after no companies and before named companies.
            if (TextUtils.isEmpty(companyInfos.get(0).getCompanyName())) {
                final ArrayList<CardCompanyInfo> others = o2.getEntList();
                // An empty-named first company on o1 ranks after a card with no companies.
                if (others == null || others.size() == 0) {
                    trans = 1;
                } else {
                    // If both first names are empty the cards are equal; otherwise o1 comes before
                    // o2's named company.
                    trans = TextUtils.isEmpty(others.get(0).getCompanyName()) ? 0 : -1;
                }
            } else {

                final ArrayList<CardCompanyInfo> otherCompanies = o2.getEntList();
                if (otherCompanies != null && otherCompanies.size() > 0) {
                    // A named company on o1 ranks after an empty-named one on o2.
                    if (TextUtils.isEmpty(otherCompanies.get(0).getCompanyName())) {
                        trans = 1;
                    } else if (PinyinUtils.toPinyin(companyInfos.get(0).getCompanyName()).toUpperCase().equals(PinyinUtils.toPinyin(otherCompanies.get(0).getCompanyName()).toUpperCase())) {
                        trans = 0;
                    } else {

                        // Two named companies compare as uppercase pinyin strings: if the pinyin
                        // were BEIJING and SHANGHAI, compareTo gives a negative number and o1
                        // comes first.
                        trans = PinyinUtils.toPinyin(companyInfos.get(0).getCompanyName()).toUpperCase().compareTo(PinyinUtils.toPinyin(otherCompanies.get(0).getCompanyName()).toUpperCase());

                    }
                } else {
                    // A named company on o1 ranks after a card with no companies.
                    trans = 1;
                }
            }
        } else {
            final ArrayList<CardCompanyInfo> others = o2.getEntList();
            // With no company on o1: it comes before o2 if o2 has companies, and it is equal to o2
            // otherwise.
            trans = (others != null && others.size() > 0) ? -1 : 0;
        }

        return trans;
    }

}
