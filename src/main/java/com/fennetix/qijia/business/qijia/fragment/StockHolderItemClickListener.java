/*
 * Opens CompanyDetailFragment for a tapped shareholder of JGStockHolderListFragment, using the
 * row's sub_lcid as the company id and eii_inv as the company name. Rows without a sub_lcid only
 * show a toast saying that their details are not supported.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.qijia.bean.StockHodler;
import com.fennetix.qijia.framework.base.SuperBaseFragment;

/**
 * 股东列表点击
 */
class StockHolderItemClickListener implements AdapterView.OnItemClickListener {

    final JGStockHolderListFragment stockHolderFragment;

    StockHolderItemClickListener(JGStockHolderListFragment stockHolderFragment) {
        this.stockHolderFragment = stockHolderFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Subtracting one skips the list header, so position 1 is the adapter's first holder.
        StockHodler stockHodler =
                stockHolderFragment.adapter.getStockHolders().get(position - 1);
        //点击进入企业详情
        Bundle bundle = new Bundle();
        String lcid = stockHodler.getSub_lcid();
        if (TextUtils.isEmpty(lcid)) {
            stockHolderFragment.showToastCry("不支持查询该公司详情信息");
        } else {
            bundle.putString("lcid", lcid);
            // collecId is always sent as the string 0 from this list.
            bundle.putString("collecId", "0");
            bundle.putString("companyName", stockHodler.getEii_inv());
            stockHolderFragment.openPage(true, CompanyDetailFragment.class.getName(),
                    bundle, SuperBaseFragment.Anim.default_anim);
        }
    }
}
