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
    public void onOptionsSelect(int options1, int option2, int options3) {
        ArrayList<ProvinceBean> provinces = InvoiceDetailFragment.provinceItems;
        // The lists are filled by InvoiceDataLoadTask; until then, or for an out-of-range
        // province, the pick is ignored.
        if (provinces == null || options1 < 0 || options1 >= provinces.size()) {
            return;
        }
        this.owner.tvProvince.setText(provinces.get(options1).getPickerViewText());
        ArrayList<ProvinceBean> cities = InvoiceDetailFragment.cityItems.get(options1);
        // An out-of-range city index blanks the city, and so the area, instead of throwing.
        this.owner.tvCity.setText(option2 >= 0 && option2 < cities.size()
                ? cities.get(option2).getPickerViewText() : "");
        // areaItems is indexed by province, then by city, matching cityItems.
        ArrayList<ProvinceBean> areas = option2 >= 0 && option2 < cities.size()
                ? InvoiceDetailFragment.areaItems.get(options1).get(option2) : new ArrayList<ProvinceBean>();
        this.owner.tvArea.setText(options3 >= 0 && options3 < areas.size()
                ? areas.get(options3).getPickerViewText() : "");
        // The address arrow plays the reverse animation once a choice is made.
        this.owner.imgAddressArrow.startAnimation(AnimationUtils.loadAnimation(this.owner.mAct, R.anim.reverse_anim_down));
    }
}
