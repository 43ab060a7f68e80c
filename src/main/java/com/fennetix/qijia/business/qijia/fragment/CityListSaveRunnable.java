/*
 * Writes a city list and the current time to app settings; that time is what the load runnable
 * later checks against its three-day cache limit.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.utils.AppSettings;

import java.util.List;

class CityListSaveRunnable implements Runnable {
    final List cities;
    final CityListFragment fragment;

    CityListSaveRunnable(CityListFragment cityListFragment, List cityList)
    {
        fragment = cityListFragment;
        cities = cityList;
    }

    @Override
    public void run()
    {
        AppSettings.setCityList(cities);
        AppSettings.setLastSaveTime(System.currentTimeMillis());
    }
}
