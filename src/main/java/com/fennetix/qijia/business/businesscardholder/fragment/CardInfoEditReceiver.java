/*
 * Keeps the card edit fragment in step with broadcasts by writing straight into its fields,
 * adapter and list views. It acts on three actions. An image-operation action can clear the card
 * image, a company-refresh action rewrites the card's first company entry, and a scan-result
 * action replaces the whole card and rebuilds the list header. Each branch reads the fragment's
 * cardInfo without a null check, so a card must be set before these broadcasts arrive.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fennetix.qijia.business.businesscardholder.bean.CardCompanyInfo;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.utils.SharedPrefsUtil;

import java.util.List;

/**
 * 名片编辑页广播接收者
 */
class CardInfoEditReceiver extends BroadcastReceiver {
    final CardInfoEditFragment fragment;

    CardInfoEditReceiver(CardInfoEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The intent must carry an action, since equals is called on it. Actions other than the
        // three listed change nothing.
        if (action.equals("OperateImageCard")) {
            // Each extra falls back to -1 when the sender omits it.
            int type = intent.getIntExtra("operateFlag", -1);
            int isScanFrom = intent.getIntExtra("isScanFrom", -1);
            int child = intent.getIntExtra("isScanFrom_child", -1);
            if (type == 0) {


            } else if (type == 1) {
                //删除图片
                fragment.imagePath = "";
                // Operation flag 1 clears the image path on both the fragment and the card. It
                // records the deletion under the delImgPath preference and takes the image header
                // out of the list.
                fragment.cardInfo.setImg_path("");
                SharedPrefsUtil.putBoolean("delImgPath", true);
                fragment.listView.removeHeaderView(fragment.headerView);
                // The new mode follows the page's origin: jumpFrom 5 gives mode 3, jumpFrom 3
                // gives mode 1, and any other origin keeps the current mode.
                if (fragment.jumpFrom == 5) {
                    fragment.mode = 3;
                } else if (fragment.jumpFrom == 3) {
                    fragment.mode = 1;
                }
            }

        } else if (action.equals("refresh_individualcenter")) {
            String lcid = intent.getStringExtra("lcid");
            String companyName = intent.getStringExtra("companyName");
            // Only the first company entry is touched. A missing or empty list, or a null first
            // entry, leaves the card, the adapter and isDirty unchanged.
            List<CardCompanyInfo> entList = fragment.cardInfo.getEntList();
            if (entList != null && entList.size() > 0) {
                CardCompanyInfo cardCompanyInfo = entList.get(0);
                if (cardCompanyInfo != null) {
                    cardCompanyInfo.setLcid(lcid);
                    cardCompanyInfo.setCompanyName(companyName);
                    fragment.adapter.bindCardInfo(fragment.cardInfo);
                    fragment.adapter.notifyDataSetChanged();
                    // Flags unsaved changes. The exit dialog later reports this value as
                    // isHaveChange.
                    fragment.isDirty = true;
                }
            }
        } else if (action.equals("Scan_Result")) { // 名片扫描回调
            // The current person photo is read before the card is replaced. If that path is
            // non-empty it is copied onto the scanned card, so a scan does not drop the earlier
            // photo.
            String path = fragment.cardInfo.getPersonImg();
            fragment.cardInfo = (CardInfoNew) intent.getSerializableExtra("cardinfo");
            if (path != null && path.length() > 0) {
                fragment.cardInfo.setPersonImg(path);
            }
            fragment.pendingSync = true;
            fragment.imagePath = fragment.cardInfo.getImg_path();
            // The header is removed and built again, rather than updated, so it reflects the
            // scanned card's image path.
            fragment.listView.removeHeaderView(fragment.headerView);
            fragment.headerView = fragment.createHeaderView();
            fragment.listView.addHeaderView(fragment.headerView);


            fragment.adapter.bindCardInfo(fragment.cardInfo);
            fragment.adapter.notifyDataSetChanged();

        }
    }
}
