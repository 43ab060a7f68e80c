/*
 * Handles a tap on a city row by sending that city's name and area code back as the fragment
 * result and then closing the city list.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.qijia.bean.CityModel;

class CityListItemClickListener implements AdapterView.OnItemClickListener {
    final CityListFragment fragment;

    CityListItemClickListener(CityListFragment cityListFragment)
    {
        fragment = cityListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long l)
    {
        // The tapped position indexes the adapter's current city list directly, so that list must
        // match the rows on screen.
        CityModel city = fragment.cityAdapter.getCities().get(position);
        Intent intent = new Intent();
        intent.putExtra("cityName", city.getCityName());
        intent.putExtra("areaCode", city.getArea_code());
        fragment.setFragmentResult(0, intent);
        fragment.popToBack();
    }
}
