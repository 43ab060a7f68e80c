/*
 * Carries the full generic type ArrayList<CityModel> to Gson for AppSettings.getCityList.
 */
package com.fennetix.qijia.utils;

import com.fennetix.qijia.business.qijia.bean.CityModel;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class CityListTypeToken extends TypeToken<ArrayList<CityModel>>{
}
