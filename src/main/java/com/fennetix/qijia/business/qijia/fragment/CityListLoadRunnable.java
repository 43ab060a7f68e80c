/*
 * Chooses between the cached city list and a network request. A non-empty cache saved at most
 * three days ago is shown directly; otherwise the fragment requests the list again.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.qijia.bean.CityModel;
import com.fennetix.qijia.utils.AppSettings;

import java.util.ArrayList;

class CityListLoadRunnable implements Runnable {
    final CityListFragment fragment;

    CityListLoadRunnable(CityListFragment cityListFragment)
    {
        fragment = cityListFragment;
    }

    @Override
    public void run()
    {
        ArrayList<CityModel> cities = AppSettings.getCityList();
        if (cities != null && cities.size() > 0)
        {
            // 缓存超过3天则重新请求
            long cacheAgeDays = (System.currentTimeMillis() - AppSettings.getLastSaveTime()) / 1000L / 60L / 60L / 24L;
            // Integer division drops partial days, so an age of 3.9 days counts as 3 and still
            // uses the cache; only 4 or more full days refetch.
            if (cacheAgeDays > 3L)
                fragment.requestCityList();
            else
                fragment.showCities(cities);
        } else
        {
            fragment.requestCityList();
        }
    }
}
