/*
 * Handles a choice in the add-card popup menu by dispatching on the item index to one of five ways
 * of adding cards: scanning a paper card, scanning a QR code, manual entry, importing from
 * contacts, or a batch page that opens only when the network is up. Every selection first records
 * an analytics event and a local visit log, and the chosen branch then records its own. All the
 * work goes through the held CardInfoMainFragment, which supplies the activity, the context, the
 * scan size and page navigation.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.fennetix.qijia.business.businesscardholder.bean.CardCompanyInfo;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.qijia.db.LogUserBehaviorDao;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.utils.NetUtil;
import com.fennetix.qijia.widget.item.PopupMenu;
import com.google.zxing.client.android.CaptureActivity;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;

class AddCardMenuCallback implements PopupMenu.ItemSelectListener {
    final CardInfoMainFragment fragment;

    AddCardMenuCallback(CardInfoMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int index) {
        // Sent before the switch, so it is counted for every selection, including an index that
        // matches no case.
        com.umeng.analytics.MobclickAgent.onEvent(this.fragment.getActivity(), "B_ADD_CONNect");
        // A database failure while logging is printed and swallowed, so it never stops the
        // navigation below; every branch repeats this pattern.
        try {
            new LogUserBehaviorDao(this.fragment.mAct).logVisit(56);
        } catch (DbException e1) {
            e1.printStackTrace();
        }
        // A single bundle is shared by all branches, and only cases 2, 3 and 4 fill it, each with
        // its own keys.
        Bundle args = new Bundle();
        // Indexes other than 0 to 4 match no case, so only the generic event and log above happen.
        switch (index) {
            case 0:
                com.umeng.analytics.MobclickAgent.onEvent(this.fragment.getActivity(), "B_SCANN_CARD");
                // The scan is delegated to the fragment, and the log entry is written after that
                // call returns.
                this.fragment.openScanCard();
                try {
                    new LogUserBehaviorDao(this.fragment.mAct).logVisit(62);
                } catch (DbException e1) {
                    e1.printStackTrace();
                }
                break;
            case 1:
                Intent intent = new Intent();
                // setClass makes the intent explicit, so it always reaches the bundled
                // CaptureActivity, and the scan size comes from fields on the fragment.
                intent.setAction("com.google.zxing.client.android.SCAN");
                intent.putExtra("SCAN_WIDTH", this.fragment.scanWidth);
                intent.putExtra("SCAN_HEIGHT", this.fragment.scanHeight);
                intent.putExtra("flagRequest", 1);
                intent.setClass(this.fragment.getActivity(), CaptureActivity.class);
                // Started from the host activity rather than the fragment, so the result arrives
                // in the activity's onActivityResult under REQUEST_CODE_QR_SCAN and must be routed
                // onward from there.
                this.fragment.getActivity().startActivityForResult(intent, CardInfoMainFragment.REQUEST_CODE_QR_SCAN);
                com.umeng.analytics.MobclickAgent.onEvent(this.fragment.getActivity(), "B_QR");
                try {
                    new LogUserBehaviorDao(this.fragment.mAct).logVisit(63);
                } catch (DbException e1) {
                    e1.printStackTrace();
                }
                break;
            case 2:
                com.umeng.analytics.MobclickAgent.onEvent(this.fragment.getActivity(), "Card_ManuallyAdd");
                // Builds an empty card whose company, mobile and position lists each hold exactly
                // one blank entry, so the edit page receives lists that are neither null nor
                // empty.
                CardInfoNew blankCard = new CardInfoNew();
                blankCard.setName("");
                ArrayList<CardCompanyInfo> companies = new ArrayList<>();
                CardCompanyInfo company = new CardCompanyInfo();
                company.setCompanyName("");
                companies.add(company);
                blankCard.setEntList(companies);
                ArrayList<String> mobiles = new ArrayList<>();
                mobiles.add("");
                blankCard.setMobileList(mobiles);
                ArrayList<String> positions = new ArrayList<>();
                positions.add("");
                blankCard.setPositionList(positions);
                args.putSerializable("cardInfo", blankCard);
                // jumpFrom differs per branch: 2 here, 0 for import and 1 for the batch page.
                args.putInt("jumpFrom", 2);
                args.putInt("mode", 1);
                args.putString("type", "2");
                args.putString("createType", "3");
                this.fragment.openPage(CardInfoEditFragment.class.getName(), args, SuperBaseFragment.Anim.default_anim, true);
                com.umeng.analytics.MobclickAgent.onEvent(this.fragment.getActivity(), "B_HAND_ADD");
                try {
                    new LogUserBehaviorDao(this.fragment.mAct).logVisit(64);
                } catch (DbException e1) {
                    e1.printStackTrace();
                }
                break;
            case 3:
                com.umeng.analytics.MobclickAgent.onEvent(this.fragment.getActivity(), "B_FROM_IMPORT_ADDRESS");
                // The key dataSorce is used with this exact spelling here and in case 4, with
                // value 1 here and 0 there.
                args.putInt("dataSorce", 1);
                args.putString("lcid", "");
                args.putInt("jumpFrom", 0);
                args.putString("companyName", "");
                // openPage's return value is cast to ImportFromContactsFragment, so it must return
                // the newly opened fragment, and the main fragment is then registered as its
                // callback.
                args.putString("type", "2");
                ((ImportFromContactsFragment) this.fragment.openPage(
                                ImportFromContactsFragment.class.getName(),
                                args,
                                SuperBaseFragment.Anim.default_anim,
                                true)
                ).setCallback(this.fragment);
                try {
                    new LogUserBehaviorDao(this.fragment.mAct).logVisit(65);
                } catch (DbException e1) {
                    e1.printStackTrace();
                }
                break;
            case 4:
                com.umeng.analytics.MobclickAgent.onEvent(this.fragment.getActivity(), "Card_EmportToContacts");
                // When offline, a toast says the network is unavailable and asks the user to check
                // the connection, and no page opens.
                if (NetUtil.isNetworkAvailable(this.fragment.mAct)) {
                    args.putInt("jumpFrom", 1);
                    args.putInt("dataSorce", 0);
                    args.putString("type", "4");
                    this.fragment
                            .openPage(true, CardInfoBatchEditFragment.class.getName(), args, SuperBaseFragment.Anim
                                    .default_anim);
                } else {
                    this.fragment.showToastCry("网络不可用，请检查网络连接");
                }
                break;
        }
    }
}
