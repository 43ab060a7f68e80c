/*
 * Runs the action button of a detail-list row according to the row's type. Mobile values go to the
 * fragment's dial confirmation and landline values to its call confirmation. Email values open the
 * email confirmation only after a format check.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.business.businesscardholder.adapter.CardDetailAdapter;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoEditItem;
import com.fennetix.qijia.business.businesscardholder.bean.TypeEnum;
import com.fennetix.qijia.utils.PhoneValidator;

class CardInfoItemClickListener implements CardDetailAdapter.OperationListener {
    final CardInfoDetailFragment fragment;

    CardInfoItemClickListener(CardInfoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOperate(int position) {
        CardInfoEditItem item = fragment.adapter.getItems().get(position);
        String itemType = item.getType();
        String value = item.getValue();
        // These are separate if statements, but a row has one type, so at most one action runs.
        // Types with no action here ignore the button.
        if (itemType.equals(TypeEnum.Mobile.getName())) {
            fragment.confirmDial(value);
        }

        if (itemType.equals(TypeEnum.TelPhone.getName())) {
            fragment.confirmCall(value);
        }

        if (itemType.equals(TypeEnum.Email.getName())) {
            // An address that fails the email check shows an error toast instead of the dialog.
            if (PhoneValidator.isEmail(value)) {
                fragment.confirmEmail(value);
            } else {
                fragment.showToastCry("邮箱格式不正确，请检查后再使用");
            }
        }

        if (itemType.equals(TypeEnum.Address.getName())) {

        }
    }

}
