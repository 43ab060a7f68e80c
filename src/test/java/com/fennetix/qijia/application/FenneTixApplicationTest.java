package com.fennetix.qijia.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fennetix.qijia.business.qijia.bean.CityModel;
import com.fennetix.qijia.framework.appinfo.AppInfo;
import com.fennetix.qijia.utils.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;

/**
 * Robolectric builds FenneTixApplication from the manifest and runs its onCreate: the province
 * list and the request parameters are set up afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class FenneTixApplicationTest {

    @Test
    public void onCreateSetsUpCityListAndRequestParams() {
        FenneTixApplication app = (FenneTixApplication) RuntimeEnvironment.getApplication();
        assertEquals(app, FenneTixApplication.getInstance());

        // the province list: "all" first, then the 31 provinces in the order of the table
        List<CityModel> cities = AppSettings.getCityList();
        assertEquals(32, cities.size());
        assertEquals("all", cities.get(0).getArea_code());
        assertEquals("全国区域", cities.get(0).getCityName());
        assertEquals("340000", cities.get(1).getArea_code());
        assertEquals("安徽", cities.get(1).getCityName());
        assertEquals("ah", cities.get(1).getCityShort());
        assertEquals("浙江", cities.get(31).getCityName());

        // the fields every request carries
        AppInfo info = FenneTixApplication.getRequestParams();
        assertNotNull(info);
        assertEquals("com.fennetix.qijia", info.appKey);
        assertEquals("android", info.os);
        assertEquals("1.7.6", info.appVersion);
        assertNotNull(info.imei);
        assertNotNull(info.deviceInfo);

        HashMap<String, String> params = app.buildRequestParams();
        assertNotNull(params);
        assertEquals("com.fennetix.qijia", params.get("app_key"));
        assertEquals("1.7.6", params.get("appVersion"));
        assertEquals("qijia", params.get("appChannel"));
        assertTrue(FenneTixApplication.buildUserAgent().startsWith("android:"));
        assertTrue(FenneTixApplication.buildUserAgent().endsWith(";1.7.6"));
    }
}
