/*
 * Opens the company detail page for a tapped shareholder row, or shows a toast when the row has no
 * sub_lcid to look it up by.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.qijia.bean.StockHodler;
import com.fennetix.qijia.framework.base.SuperBaseFragment;

class StockHolderListItemClickListener implements AdapterView.OnItemClickListener {

    final StockHolderListFragment fragment;

    StockHolderListItemClickListener(StockHolderListFragment owner) {
        fragment = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position - 1 skips the leading row ahead of the data; for example, position 1 reads the
        // first holder.
        StockHodler holder = fragment.adapter.getStockHolders().get(position - 1);
        Bundle args = new Bundle();
        String subLcid = holder.getSub_lcid();

        // isEmpty treats both null and the empty string as missing, so either case shows the
        // toast.
        if (TextUtils.isEmpty(subLcid)) {
            // 不支持查询该公司详情
            fragment.showToastCry("不支持查询该公司详情信息");
        } else {
            // 打开该公司详情
            args.putString("lcid", subLcid);
            // The detail page receives the holder's sub_lcid as lcid, a fixed collecId of "0", and
            // the holder's eii_inv as companyName.
            args.putString("collecId", "0");
            args.putString("companyName", holder.getEii_inv());
            fragment.openPage(true, CompanyDetailFragment.class.getName(), args, SuperBaseFragment.Anim.default_anim);
        }

    }

}
