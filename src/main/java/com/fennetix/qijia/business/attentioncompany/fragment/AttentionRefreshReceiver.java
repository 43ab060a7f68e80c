/*
 * Listens for broadcasts that change the followed-company list and brings the fragment's list,
 * cache and search bar in line with them. Four refresh actions reload the list: from the current
 * group when searching, from the server when the intent asks for it, or otherwise from the local
 * cache ordered by follow time. Each of them then hides the keyboard and resets the search bar. A
 * pin action and a read action update a flag on matching companies in memory and in the cache,
 * re-sort, and refresh the adapter.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.fennetix.qijia.business.attentioncompany.adapter.AttentionListAdapter;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.lidroid.xutils.exception.DbException;

class AttentionRefreshReceiver extends BroadcastReceiver {
    final AttentionConpanyFragment fragment;

    AttentionRefreshReceiver(AttentionConpanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("action_refresh_attention_list".equals(action) || "attention_clearhistory".equals(action) ||
                "refresh_attention_home".equals(action) || "CLEAR_CONTENT".equals(action)) {
            // In search mode, the current group is reloaded by its title and id instead of the
            // full list.
            if (fragment.isSearching) {
                fragment.loadGroupAttention(fragment.groupTitle, fragment.groupId);
                fragment.setupScrollAndSideBar();
                InputMethodManager imm = (InputMethodManager) fragment.mAct.getSystemService(Context.INPUT_METHOD_SERVICE);
            } else {
                // The extra defaults to false, so a broadcast without it reads from the cache
                // first.
                boolean isrequest = intent.getBooleanExtra("isrequest", false);// true:获取服务器数据false:从数据库中获取
                if (isrequest) {
                    fragment.loadAttentionList("1");
                } else {
                    try {
                        fragment.attentionList = fragment.attentionCache.listByAttentionTime();
                        // A null or empty cache falls back to a server load with argument "1", the
                        // same call used when isrequest is true.
                        if (fragment.attentionList != null && fragment.attentionList.size() > 0) {
                            fragment.setupSwipeMenu(1);
                            fragment.noDataLayout.setVisibility(View.GONE);
                            if (fragment.attentionList.size() != 0) {
                                // For example, twelve cached rows give the label 关注列表(12).
                                fragment.checkBox.setText("关注列表" + "(" + fragment.attentionList.size() + ")");
                            }
                            fragment.sortCompanies(fragment.attentionList);
                            // 列表占满父布局
                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.MATCH_PARENT,
                                    RelativeLayout.LayoutParams.MATCH_PARENT);
                            fragment.listView.setLayoutParams(lp);
                            // 填充列表数据
                            fragment.attentionAdapter = new AttentionListAdapter(fragment, fragment.mAct, fragment.attentionList);// 适配器
                            fragment.listView.setAdapter(fragment.attentionAdapter);
                            fragment.listView.setOnItemClickListener(fragment.new CompanyItemClickListener(fragment.attentionList));// 注册listview的点击事件
                        } else {
                            fragment.loadAttentionList("1");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                fragment.setupScrollAndSideBar();
            }
            // These steps run for every refresh action in both branches, so the keyboard is hidden
            // and the search bar returns to its idle look.
            InputMethodManager imm = (InputMethodManager) fragment.mAct
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(fragment.view.getWindowToken(),
                    0); // 隐藏输入法
            fragment.listView.setPullRefreshEnable(true);
            fragment.noDataLayout.setVisibility(View.GONE);
            // 将搜索框置为原样
            fragment.searchEditText.getText().clear();
            fragment.searchShowView.setVisibility(View.VISIBLE);
            fragment.listHintView.setVisibility(View.VISIBLE);
            fragment.searchIcon.setVisibility(View.VISIBLE);
            fragment.searchEditText.setVisibility(View.GONE);
            fragment.cancelSearchView.setVisibility(View.GONE);
        }
        // The pin broadcast carries the company id in "lcid" and the new flag string in "istop".
        if ("action_refresh_attention_list_istop".equals(action)) {
            String lcid = intent.getStringExtra("lcid");
            String isTop = intent.getStringExtra("istop");
						/*更新数据库所存数据*/
            try {
                // Every row whose lcid matches is updated in memory and in the cache. A
                // DbException stops the loop at the failing row.
                for (SimpleCompnayInfo company : fragment.attentionList) {
                    if (company.getLcid().equals(lcid)) {
                        company.setIsTop(isTop);
                        fragment.attentionCache.update(company);
                    }
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
            // After re-sorting, search mode only notifies the current adapter. Otherwise a fresh
            // adapter and click listener are bound, but only while the header shows the follow
            // list.
            fragment.sortAttentionList();// 更新列表
            if (fragment.isSearching) {
                fragment.attentionAdapter.notifyDataSetChanged();
            } else {
                // The header text serves as the marker for which list is showing. When it holds
                // another label, nothing is rebound.
                if (fragment.checkBox.getText().toString().indexOf("关注列表") != -1) {
                    // 关注列表
                    // 填充列表数据
                    fragment.attentionAdapter = new AttentionListAdapter(fragment, fragment.mAct, fragment.attentionList);// 适配器
                    fragment.listView.setAdapter(fragment.attentionAdapter);
                    fragment.listView.setOnItemClickListener(fragment.new CompanyItemClickListener(fragment.attentionList));// 注册listview的点击事件
                }
            }
        }

        // The read broadcast marks matching rows with "1". A cache failure is caught per row, so
        // the remaining rows are still checked.
        if ("action_refresh_attention_list_isread".equals(action)) {
            String lcid = intent.getStringExtra("lcid");
            for (SimpleCompnayInfo company : fragment.attentionList) {
                if (company.getLcid().equals(lcid)) {
                    company.setIsRead("1");
                    try {
                        fragment.attentionCache.update(company);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }
            fragment.sortAttentionList();
            fragment.attentionAdapter.notifyDataSetChanged();
            try {
                // After re-sorting, every row the adapter holds is saved or updated so the cache
                // matches the adapter. A failure stops this pass.
                for (SimpleCompnayInfo company : fragment.attentionAdapter.getCompanies()) {
                    fragment.attentionCache.saveOrUpdate(company); // 做数据持久化
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }
}
