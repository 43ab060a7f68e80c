/*
 * Finishes a card save started from CardInfoEditFragment. A null response shows a cry toast, and a
 * non-zero respCode returns without any message. On success the editor is popped. Then
 * fragment.mode and jumpFrom decide which refresh broadcasts are sent, whether the saved card goes
 * back as a fragment result, and whether a detail page opens. type picks the page: "1" opens
 * MyCardInfoFragment, any other non-empty value opens NewInfoDetailFragment, and an empty type
 * opens none.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.fennetix.qijia.business.qijia.bean.CardInfoSaveResponse;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.StringUtils;
import com.fennetix.qijia.utils.Utils;

class CardInfoSaveListener implements HttpRequestAsyncTask.OnLoadingListener {
    final CardInfoEditFragment fragment;
    /**
     * Chooses the detail page opened after saving; an empty value means no page is opened.
     */
    final String type;

    CardInfoSaveListener(CardInfoEditFragment cardinfoeditfragment, String cardType) {
        fragment = cardinfoeditfragment;
        type = cardType;
    }

    @Override
    public void onComplete(Object result, String content) {
        handleResponse((CardInfoSaveResponse) result, content);
    }

    @Override
    public void onPreExecute() {
        fragment.showProgressDialog();
    }

    public void handleResponse(CardInfoSaveResponse response, String result) {
        fragment.dismissProgressDialog();
        if (response != null) {
            if (response.getRespCode() != 0) {
                return;
            }
            // Each successful save pops here first; mode 3 pops a second time after setting its
            // result.
            fragment.popToBack();
            // Mode 1 opens a page only when jumpFrom is 6, 1 or 2, but it always broadcasts and
            // sets RESULT_CARD_EDITED; e.g. mode 1 with jumpFrom 3 only broadcasts and sets the
            // result.
            if (fragment.mode == 1) {
                if (fragment.jumpFrom == 6 || fragment.jumpFrom == 1 || fragment.jumpFrom == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("cardinfo", response.getData());
                    bundle.putInt("jumpFrom", fragment.jumpFrom);
                    if (!StringUtils.isEmpty(type)) {
                        if (type.equals("1")) {
                            fragment.openPage(com.fennetix.qijia.business.businesscardholder.fragment.MyCardInfoFragment.class.getName(), bundle, SuperBaseFragment.Anim.none);
                        } else {
                            fragment.openPage(com.fennetix.qijia.business.businesscardholder.fragment.NewInfoDetailFragment.class.getName(), bundle, SuperBaseFragment.Anim.none);
                        }
                    }
                }
                Utils.sendRefreshCardInfoCopy();
                Intent intent = new Intent();
                intent.putExtra("cardInfo", response.getData());
                fragment.setFragmentResult(CardInfoEditFragment.RESULT_CARD_EDITED, intent);
            } else if (fragment.mode == 2) {
                // Mode 2 opens a page only when jumpFrom is 7, and otherwise behaves like mode 1.
                if (fragment.jumpFrom == 7) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("cardinfo", response.getData());
                    bundle.putInt("jumpFrom", fragment.jumpFrom);
                    if (!StringUtils.isEmpty(type)) {
                        if (type.equals("1")) {
                            fragment.openPage(com.fennetix.qijia.business.businesscardholder.fragment.MyCardInfoFragment.class.getName(), bundle, SuperBaseFragment.Anim.none);
                        } else {
                            fragment.openPage(com.fennetix.qijia.business.businesscardholder.fragment.NewInfoDetailFragment.class.getName(), bundle, SuperBaseFragment.Anim.none);
                        }
                    }
                }
                Utils.sendRefreshCardInfoCopy();
                Intent intent = new Intent();
                intent.putExtra("cardInfo", response.getData());
                fragment.setFragmentResult(CardInfoEditFragment.RESULT_CARD_EDITED, intent);
            } else if (fragment.mode == 3) {
                // Mode 3 also refreshes the individual center and sets result code 100 instead of
                // RESULT_CARD_EDITED.
                Utils.sendRefreshIndividualCenter();
                Utils.sendRefreshCardInfoCopy();
                Intent intent = new Intent();
                intent.putExtra("cardInfo", response.getData());
                fragment.setFragmentResult(100, intent);
                fragment.popToBack();
                Bundle bundle = new Bundle();
                bundle.putSerializable("cardinfo", response.getData());
                bundle.putInt("jumpFrom", fragment.jumpFrom);
                // Returning here skips only the page; the broadcasts and the result are already
                // done.
                if (StringUtils.isEmpty(type)) {
                    return;
                }
                if (type.equals("1")) {
                    fragment.openPage(com.fennetix.qijia.business.businesscardholder.fragment.MyCardInfoFragment.class.getName(), bundle, SuperBaseFragment.Anim.none);
                } else {
                    fragment.openPage(com.fennetix.qijia.business.businesscardholder.fragment.NewInfoDetailFragment.class.getName(), bundle, SuperBaseFragment.Anim.none);
                }
            } else if (fragment.mode == 4) {
                // Mode 4 sets the result but never opens a page.
                Utils.sendRefreshIndividualCenter();
                Utils.sendRefreshCardInfoCopy();
                Intent intent = new Intent();
                intent.putExtra("cardInfo", response.getData());
                fragment.setFragmentResult(CardInfoEditFragment.RESULT_CARD_EDITED, intent);
            } else {
                // Any other mode broadcasts and may open a page, but sets no fragment result.
                Utils.sendRefreshCardInfoCopy();
                Bundle bundle = new Bundle();
                bundle.putSerializable("cardinfo", response.getData());
                bundle.putInt("jumpFrom", fragment.jumpFrom);
                if (StringUtils.isEmpty(type)) {
                    return;
                }
                if (type.equals("1")) {
                    fragment.openPage(com.fennetix.qijia.business.businesscardholder.fragment.MyCardInfoFragment.class.getName(), bundle, SuperBaseFragment.Anim.none);
                } else {
                    fragment.openPage(com.fennetix.qijia.business.businesscardholder.fragment.NewInfoDetailFragment.class.getName(), bundle, SuperBaseFragment.Anim.none);
                }
            }
        } else {
            fragment.showToastCry("\u7f51\u7edc\u9519\u8bef");
        }
    }
}
