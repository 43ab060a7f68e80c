package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.qijia.bean.CityModel;
import com.fennetix.qijia.utils.AppSettings;

import java.util.ArrayList;

class CityListLoadRunnable implements Runnable {
    final CityListFragment fragment;

    CityListLoadRunnable(CityListFragment citylistfragment)
    {
        fragment = citylistfragment;
    }

    @Override
    public void run()
    {
        ArrayList<CityModel> arraylist = AppSettings.getCityList();
        if (arraylist != null && arraylist.size() > 0)
        {
            // 缓存超过3天则重新请求
            long l = (System.currentTimeMillis() - AppSettings.getLastSaveTime()) / 1000L / 60L / 60L / 24L;
            if (l > 3L)
                fragment.requestCityList();
            else
                fragment.showCities(arraylist);
        } else
        {
            // A missing or empty cache always triggers a network request.
            fragment.requestCityList();
        }
    }
}
