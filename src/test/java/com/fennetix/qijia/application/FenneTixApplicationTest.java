package com.fennetix.qijia.application;

import static org.junit.Assert.assertEquals;

import com.fennetix.qijia.business.qijia.bean.CityModel;
import com.fennetix.qijia.utils.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Robolectric builds FenneTixApplication from the manifest and runs its onCreate: the province
 * list is set up afterwards (the request parameters it sets up go with every request StartTest's
 * login sends).
 */
@RunWith(RobolectricTestRunner.class)
public class FenneTixApplicationTest {

    @Test
    public void onCreateSetsUpTheProvinceList() {
        // the province list: "all" first, then the 31 provinces in the order of the table
        List<CityModel> cities = AppSettings.getCityList();
        // 32 entries: the "all" entry plus 31 provinces.
        assertEquals(32, cities.size());
        assertEquals("all", cities.get(0).getArea_code());
        assertEquals("全国区域", cities.get(0).getCityName());
        // Entry 1 is the table's first province. Its area code, name and short name are all
        // checked.
        assertEquals("340000", cities.get(1).getArea_code());
        assertEquals("安徽", cities.get(1).getCityName());
        assertEquals("ah", cities.get(1).getCityShort());
        assertEquals("浙江", cities.get(31).getCityName());
    }
}
