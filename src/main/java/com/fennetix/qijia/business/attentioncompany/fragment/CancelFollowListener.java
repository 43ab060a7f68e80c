/*
 * Applies the result of an unfollow request for one company. On respCode 0 it removes the company
 * from the adapter's rows and from the cache, redraws the list in one of two ways depending on
 * search mode, writes the adapter's rows back to the cache and broadcasts a tab refresh. Any other
 * code shows the server's description, and a null response does nothing.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import com.fennetix.qijia.business.attentioncompany.adapter.AttentionListAdapter;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.framework.network.bean.NoDataResponse;
import com.fennetix.qijia.utils.DensityUtil;
import com.fennetix.qijia.utils.Utils;
import com.lidroid.xutils.exception.DbException;

import java.util.Iterator;
import java.util.List;

class CancelFollowListener implements HttpRequestAsyncTask.OnLoadingListener {
    final AttentionConpanyFragment fragment;
    /**
     * The company the unfollow was sent for. Rows are matched to it by lcid, not by identity.
     */
    final SimpleCompnayInfo company;

    CancelFollowListener(AttentionConpanyFragment fragment, SimpleCompnayInfo company) {
        this.fragment = fragment;
        this.company = company;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onComplete(Object object, String content) {
        NoDataResponse response = (NoDataResponse) object;
        handleCancelFollowResult(response, content);
    }

    public void handleCancelFollowResult(NoDataResponse response, String content) {
        if (response != null) {
            if (response.getRespCode() == 0) {
                try {
                    if (fragment.isSearching) {
                        // 1.将company从关注列表中删除
                        for ( Iterator<SimpleCompnayInfo> iterator = fragment.attentionAdapter.getCompanies().iterator(); iterator.hasNext();) {
                            SimpleCompnayInfo listedCompany = iterator.next();
                            if (company.getLcid().equals(listedCompany.getLcid())) {
                                iterator.remove();
                            }
                        }

                        fragment.attentionCache.delete(company);
                        // 更新列表
                        fragment.noDataLayout.setVisibility(View.GONE);
                        fragment.addEntToGroupLayout.setVisibility(View.GONE);
                        fragment.listView.setVisibility(View.VISIBLE);
                        // Group mode rebuilds from the group's companies instead of the rows just
                        // edited.
                        fragment.sortCompanies(fragment.allCompanies);
                        fragment.setupSwipeMenu(3);
                        // 填充列表
                        fragment.attentionAdapter = new AttentionListAdapter(fragment, fragment.mAct, fragment.allCompanies);
                        // Mode 3 matches the one SearchResultListener sets, the group view.
                        fragment.attentionAdapter.setMode(3);
                        fragment.listView.setAdapter(fragment.attentionAdapter);

                        // 设置列表布局参数
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.MATCH_PARENT);
                        // Stretches the list to fill its parent again, in case the 55dp height
                        // from the empty case below is still in place.
                        fragment.listView.setLayoutParams(lp);
                        fragment.setupScrollAndSideBar(); // 准备好监听
                        // Rows are saved after the adapter is replaced, so what gets written is
                        // the list the new adapter was built from.
                        for (SimpleCompnayInfo listedCompany : fragment.attentionAdapter.getCompanies()) {
                            fragment.attentionCache.saveOrUpdate(listedCompany);
                        }
                    } else {
                        // 1.将company从关注列表中删除
                        for ( Iterator<SimpleCompnayInfo> iterator = fragment.attentionAdapter.getCompanies().iterator(); iterator.hasNext();) {
                            SimpleCompnayInfo listedCompany = iterator.next();
                            if (company.getLcid().equals(listedCompany.getLcid())) {
                                iterator.remove();
                            }
                        }
                        // 2.将company从数据库中删除
                        fragment.attentionCache.delete(company);
                        // 3.notify刷新列表
                        fragment.attentionAdapter.notifyDataSetChanged();
                        // 4.提示
                        fragment.showToastSmile("取消关注成功");
                        // 5.更新关注列表上的数字
                        List<SimpleCompnayInfo> list = fragment.attentionCache.listByAttentionTime();
                        // For example, unfollowing the last company leaves size 0. The header then
                        // reads 关注列表(0), the empty view appears and the list shrinks to 55dp with
                        // the adapter still bound.
                        if (list.size() == 0) {
                            fragment.checkBox.setText("关注列表" + "(" + 0 + ")");
                            fragment.noDataLayout.setVisibility(View.VISIBLE);
                            fragment. emptyImage.setVisibility(View.VISIBLE);
                            fragment.noDataText.setVisibility(View.VISIBLE);
                            fragment.noDataText.setText("暂无关注企业,快去关注吧");
                            // 设置列表布局参数
                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.MATCH_PARENT,
                                    DensityUtil.dip2px(fragment.mAct, 55f));
                            fragment.listView.setLayoutParams(lp);
                            fragment.listView.setAdapter(fragment.attentionAdapter);
                        } else if (list.size() > 0) {
                            int total = list.size();
                            fragment.checkBox.setText("关注列表" + "(" + total + ")");
                        }
                        fragment.setupScrollAndSideBar(); // 准备好监听
                        for (SimpleCompnayInfo listedCompany : fragment.attentionAdapter.getCompanies()) {
                            fragment.attentionCache.saveOrUpdate(listedCompany);
                        }
                    }
                    // 通知首页关注刷新
                    Utils.sendAttentionRefreshTab();
                } catch (DbException e) {
                    e.printStackTrace();
                }
            } else {
                // A nonzero code leaves the list untouched and shows the server's text.
                fragment.showToastCry(response.getRespDesc());
            }
        }
    }

}
