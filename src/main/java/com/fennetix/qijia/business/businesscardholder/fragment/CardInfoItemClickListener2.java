/*
 * Acts on a tap on one detail row of NewInfoDetailFragment, chosen by the row's type name. Mobile
 * and TelPhone numbers go to two different confirm methods. Email and Website values must pass
 * PhoneValidator, or a format toast is shown instead. Address opens the map and Company starts
 * company matching. Each check is a separate if, so a type that matches none of the names does
 * nothing.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.business.businesscardholder.adapter.CardDetailAdapter;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoEditItem;
import com.fennetix.qijia.business.businesscardholder.bean.TypeEnum;
import com.fennetix.qijia.utils.PhoneValidator;

class CardInfoItemClickListener2 implements CardDetailAdapter.OperationListener {
    final NewInfoDetailFragment fragment;

    CardInfoItemClickListener2(NewInfoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOperate(int position) {
        // position indexes the adapter's current item list, so it must match the list the adapter
        // is showing.
        CardInfoEditItem item = fragment.cardDetailAdapter.getItems().get(position);

        String type = item.getType();
        String value = item.getValue();

        if (type.equals(TypeEnum.Mobile.getName())) {
            fragment.confirmCall(value);
        }

        if (type.equals(TypeEnum.TelPhone.getName())) {
            fragment.confirmCallAlt(value);
        }


        if (type.equals(TypeEnum.Email.getName())) {
            // Invalid addresses never reach the mail step; the user is told to check the format.
            if (PhoneValidator.isEmail(value)) {
                fragment.confirmSendEmail(value);
            } else {
                fragment.showToastCry("邮箱格式不正确，请检查后再使用");
            }
        }
        if (type.equals(TypeEnum.Address.getName())) {
            fragment.openMap(value);
        }


        if (type.equals(TypeEnum.Company.getName())) {
            fragment.jumpToMatchCompany(value);
        }
        if (type.equals(TypeEnum.Website.getName())) {
            // Same check as for email: only values PhoneValidator accepts as a URL are opened.
            if (PhoneValidator.isUrl(value)) {
                fragment.openWebSite(value);
            } else {
                fragment.showToastCry("网址格式不正确，请检查后再使用");
            }
        }
    }
}
