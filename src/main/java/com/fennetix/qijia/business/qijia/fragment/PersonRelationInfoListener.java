/*
 * Loads the detail of one relation entry for GuanXiZuPuFragment and fills the company detail popup
 * with it. A progress dialog with no message opens before the request. On a successful response
 * with a body, the entity name and lcid are copied into the fragment, the mode layouts are
 * switched by the numeric type, the text fields are filled, and the popup is shown under the
 * divider view. A null response, a nonzero code or a missing body only closes the dialog.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.text.TextUtils;
import android.view.View;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.ViewPersonRelationResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

class PersonRelationInfoListener implements HttpRequestAsyncTask.OnLoadingListener {
    
    final GuanXiZuPuFragment fragment;
    
    PersonRelationInfoListener(GuanXiZuPuFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onComplete(Object object, String stringResult) {
        ViewPersonRelationResponse response = (ViewPersonRelationResponse) object;
        handlePersonRelationInfo(response, stringResult);
    }
    
    @Override
    public void onPreExecute() {
        fragment.showProgressDialog(false);
    }
    
    public void handlePersonRelationInfo(ViewPersonRelationResponse response, String resultString) {
        // The dialog is dismissed first so it closes on every outcome.
        fragment.dismissProgressDialog();
        if (response != null) {
            if (response.getRespCode() == 0) {
                ViewPersonRelationResponse.ViewPersonRelationResponseBody entity = response.getData();
                if (entity != null) {
                    fragment.entName = entity.getEntname();
                    fragment.lcid = entity.getLcid();
                    // getType must be an integer string, or this throws.
                    int type = Integer.valueOf(entity.getType());
                    fragment.setModeVisibility(type);

                    // Each text field falls back to an empty string when the entity's value is
                    // null or empty.
                    fragment.stockholderText.setText(TextUtils.isEmpty(entity.getConpropDesc()) ? "" : entity.getConpropDesc());
                    fragment.stockholderText.setCompoundDrawablesWithIntrinsicBounds(fragment.getResources().getDrawable(R.drawable.xiangqing_zupu_lanqi), null, null, null);
                    fragment.stockNameText.setText(TextUtils.isEmpty(entity.getEntname()) ? "" : entity.getEntname());

                    // Type 1 shows the subconam value as registered capital; every other type, for
                    // example 3, shows acconam.
                    String registeredCapital = type == 1 ? entity.getSubconam() : entity.getAcconam();
                    fragment.registeredCapitalText.setText(TextUtils.isEmpty(registeredCapital) ? "" : registeredCapital);

                    fragment.capitalRatioText.setText(TextUtils.isEmpty(entity.getConprop()) ? "" : entity.getConprop());
                    fragment.positionText.setText(TextUtils.isEmpty(entity.getPosition()) ? "" : entity.getPosition());

                    // The company view replaces the person view inside the shared detail popup.
                    fragment.personView.setVisibility(View.GONE);
                    fragment.companyView.setVisibility(View.VISIBLE);

                    // An lcid equal to the literal text "null" is treated the same as an empty
                    // one; only a real lcid swaps the close button for the company detail link.
                    if ("null".equals(entity.getLcid()) || TextUtils.isEmpty(entity.getLcid())) {
                        // 如果不存在lcid则隐藏查看
                        fragment.companyDetailLayout.setVisibility(View.GONE);
                        fragment.closeButton.setVisibility(View.VISIBLE);
                    } else {
                        fragment.companyDetailLayout.setVisibility(View.VISIBLE);
                        fragment.closeButton.setVisibility(View.GONE);
                    }

                    fragment.detailPopup.showAsDropDown(fragment.dividerView);
                }
            }
        }
    }
}
