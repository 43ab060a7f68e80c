package com.fennetix.qijia.business.qijia.fragment;

import android.view.animation.AnimationUtils;

import com.fennetix.qijia.R;
import com.pickerview.OptionsPickerView;
import com.pickerview.ProvinceBean;

import java.util.ArrayList;

/**
 * Writes the picked province, city and area into the form.
 */
class InvoiceAddressSelectListener implements OptionsPickerView.OnOptionsSelectListener {
    final InvoiceDetailFragment owner;

    InvoiceAddressSelectListener(InvoiceDetailFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onOptionsSelect(int provinceIndex, int cityIndex, int areaIndex) {
        ArrayList<ProvinceBean> provinces = InvoiceDetailFragment.provinceItems;
        if (provinces == null || provinceIndex < 0 || provinceIndex >= provinces.size()) {
            return;
        }
        this.owner.tvProvince.setText(provinces.get(provinceIndex).getPickerViewText());
        ArrayList<ProvinceBean> cities = InvoiceDetailFragment.cityItems.get(provinceIndex);
        this.owner.tvCity.setText(cityIndex >= 0 && cityIndex < cities.size()
                ? cities.get(cityIndex).getPickerViewText() : "");
        ArrayList<ProvinceBean> areas = cityIndex >= 0 && cityIndex < cities.size()
                ? InvoiceDetailFragment.areaItems.get(provinceIndex).get(cityIndex) : new ArrayList<ProvinceBean>();
        this.owner.tvArea.setText(areaIndex >= 0 && areaIndex < areas.size()
                ? areas.get(areaIndex).getPickerViewText() : "");
        this.owner.imgAddressArrow.startAnimation(AnimationUtils.loadAnimation(this.owner.mAct, R.anim.reverse_anim_down));
    }
}
