/*
 * Applies the sort choice picked in the popup: row 0 sorts by attention time and row 1 by company
 * name. Each branch labels the check box with the mode and the company count, then closes the
 * popup through toggleSortPopup. With no companies, it shows the empty-state views and shrinks the
 * list to 55dp. Otherwise it gives the list full size and rebuilds the adapter in the chosen mode,
 * along with the side bar and read-status colours. Any other position only resets the swipe menu
 * and the hint.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.fennetix.qijia.business.attentioncompany.adapter.AttentionListAdapter;
import com.fennetix.qijia.utils.DensityUtil;

import java.util.ArrayList;

class SortModeItemClickListener implements AdapterView.OnItemClickListener {
    final AttentionConpanyFragment fragment;

    SortModeItemClickListener(AttentionConpanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.setupSwipeMenu(2);
        fragment.listHintView.setText("在关注列表中搜索");
        if (position == 0) {
            // An empty list shows the empty state and returns before any adapter is created or
            // set.
            if (fragment.attentionList.size() == 0) {

                fragment.toggleSortPopup();
                fragment.checkBox.setText("按关注时间(0)");
                fragment.noDataLayout.setVisibility(View.VISIBLE);
                fragment.emptyImage.setVisibility(View.VISIBLE);
                fragment.noDataText.setVisibility(View.VISIBLE);
                fragment.noDataText.setText("暂无关注企业,快去关注吧");
                // DensityUtil converts 55dp to pixels for this height, so the list takes a thin
                // strip while the empty-state views are visible.
                RelativeLayout.LayoutParams lp1 = new RelativeLayout
                        .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px
                        (fragment.mAct, 55.0F));
                fragment.listView.setLayoutParams(lp1);
                return;
            } else {
                fragment.checkBox.setText("按关注时间(" + fragment.attentionList.size() +
                        ")");
                // Sorting runs before the adapter is built, so the adapter receives attentionList
                // already in time order.
                fragment.sortByAttentionTime();
                fragment.toggleSortPopup();
                fragment.setupSwipeMenu(2);
                RelativeLayout.LayoutParams lp2 = new RelativeLayout
                        .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                        .LayoutParams.MATCH_PARENT);
                fragment.listView.setLayoutParams(lp2);
                fragment.attentionAdapter = new AttentionListAdapter(fragment, fragment
                        .mAct, fragment.attentionList);
                // Mode 1 goes with time order here; the name branch below sets mode 2 instead.
                fragment.attentionAdapter.setMode(1);
                fragment.listView.setAdapter(fragment.attentionAdapter);
                fragment.listView.setOnItemClickListener(fragment.new CompanyItemClickListener(fragment
                        .attentionList));
                // Time order uses an empty section-letter list; the name branch fills it from
                // buildSectionLetters.
                fragment.sectionLetters = new ArrayList<>();
                fragment.setupScrollAndSideBar();
                try {
                    // Any failure while colouring read entries is printed and ignored, so the list
                    // still shows.
                    fragment.updateReadStatusColor(fragment.attentionAdapter.getCompanies());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else if (position == 1) {
            if (fragment.attentionList.size() == 0) {
                fragment.toggleSortPopup();
                fragment.checkBox.setText("按公司名称(0)");
                fragment.noDataLayout.setVisibility(View.VISIBLE);
                fragment.emptyImage.setVisibility(View.VISIBLE);
                fragment.noDataText.setVisibility(View.VISIBLE);
                fragment.noDataText.setText("暂无关注企业,快去关注吧");
                RelativeLayout.LayoutParams lp1 = new RelativeLayout
                        .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px
                        (fragment.mAct, 55.0F));
                fragment.listView.setLayoutParams(lp1);
            } else {
                fragment.checkBox.setText("按公司名称(" + fragment.attentionList
                        .size() + ")");
                fragment.preparePinyinSort(fragment.attentionList);
                // Section letters are rebuilt only when preparePinyinSort has set sorted;
                // otherwise sectionLetters keeps whatever it held before.
                if (fragment.sorted) {
                    fragment.sectionLetters = fragment.buildSectionLetters(fragment
                            .attentionList);
                }
                fragment.toggleSortPopup();
                fragment.setupSwipeMenu(2);
                RelativeLayout.LayoutParams lp2 = new RelativeLayout
                        .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                        .LayoutParams.MATCH_PARENT);
                fragment.listView.setLayoutParams(lp2);
                fragment.attentionAdapter = new AttentionListAdapter(fragment, fragment
                        .mAct, fragment.attentionList);
                fragment.attentionAdapter.setMode(2);
                fragment.setupScrollAndSideBar();
                try {
                    fragment.updateReadStatusColor(fragment.attentionAdapter.getCompanies());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // This runs after both name branches, so with an empty list the adapter the fragment
            // already holds is set again, together with a new click listener.
            fragment.listView.setAdapter(fragment.attentionAdapter);
            fragment.listView.setOnItemClickListener(fragment.new CompanyItemClickListener(fragment
                    .attentionList));
        }
    }
}
