/*
 * Receives "biaoqian_add_edit" broadcasts and adds the SimpleCompnayInfo in the "data" extra to
 * BiaoqianAddorEditFragment.companies. It skips any company whose lcid is already in the list. It
 * then hands the list to the adapter, updates the selected-count label and turns the header's
 * right icon listener on only while the list is non-empty. Broadcasts with any other action are
 * ignored.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;

import java.util.ArrayList;

class BiaoqianBroadcastReceiver extends BroadcastReceiver {
    final BiaoqianAddorEditFragment fragment;

    BiaoqianBroadcastReceiver(BiaoqianAddorEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("biaoqian_add_edit".equals(intent.getAction())) {
            // On first use the list is created and the extra is added without the null check
            // applied in the branch below.
            if (fragment.companies == null) {
                fragment.companies = new ArrayList<SimpleCompnayInfo>();
                SimpleCompnayInfo company = (SimpleCompnayInfo) intent.getSerializableExtra("data");
                fragment.companies.add(company);
            } else {
                SimpleCompnayInfo company = (SimpleCompnayInfo) intent.getSerializableExtra("data");
                if (company == null) {
                    return;
                }
                // Counts entries whose lcid equals the incoming one; with lcids A and B already
                // listed, an incoming B gives 1 and is not added, an incoming C gives 0 and is
                // appended.
                int contain = 0;
                for (SimpleCompnayInfo sc : fragment.companies) {
                    // company.getLcid() must not be null here, while sc entries may have a null
                    // lcid.
                    contain = company.getLcid().equals(sc.getLcid()) ? contain + 1 : contain;
                }
                if (contain == 0) {
                    //去重
                    fragment.companies.add(company);
                }
            }
            // The adapter gets the same list object, so later additions reach it, but a redraw
            // still needs notifyDataSetChanged.
            fragment.adapter.setCompanies(fragment.companies);
            fragment.adapter.notifyDataSetChanged();

            if (fragment.companies != null) {
                fragment.countTipView.setText("已选择的企业（" + fragment.companies.size() + "）");
                // With three companies the label reads 已选择的企业（3） and the icon listener is enabled;
                // an empty list disables it.
                if (fragment.companies.size() > 0) {
                    fragment.setHeadRightFuctionIconClickListener(true);
                } else {
                    fragment.setHeadRightFuctionIconClickListener(false);
                }
            } else {
                fragment.countTipView.setText("已选择的企业（0）");
                fragment.setHeadRightFuctionIconClickListener(false);
            }
        }
    }
}
