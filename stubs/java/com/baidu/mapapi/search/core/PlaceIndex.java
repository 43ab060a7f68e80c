// Part of the Baidu map stand-in (no such class in the SDK): the geocoder and the POI search
// answer from the address they are handed, by the first city named in it (else the first
// province, placed at its capital), from this small table of coordinates (degrees).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PlaceIndex {

    private static final String CITIES = "北京,39.9042,116.4074;上海,31.2304,121.4737;天津,39.3434,117.3616;"
            + "重庆,29.5630,106.5516;广州,23.1291,113.2644;深圳,22.5431,114.0579;杭州,30.2741,120.1551;"
            + "南京,32.0603,118.7969;苏州,31.2989,120.5853;无锡,31.4912,120.3119;宁波,29.8683,121.5440;"
            + "武汉,30.5928,114.3055;成都,30.5728,104.0668;西安,34.3416,108.9398;郑州,34.7466,113.6254;"
            + "长沙,28.2282,112.9388;济南,36.6512,117.1201;青岛,36.0671,120.3826;沈阳,41.8057,123.4315;"
            + "大连,38.9140,121.6147;哈尔滨,45.8038,126.5350;长春,43.8171,125.3235;石家庄,38.0428,114.5149;"
            + "太原,37.8706,112.5489;呼和浩特,40.8426,111.7492;合肥,31.8206,117.2272;福州,26.0745,119.2965;"
            + "厦门,24.4798,118.0894;南昌,28.6820,115.8579;南宁,22.8170,108.3665;海口,20.0440,110.1999;"
            + "贵阳,26.6470,106.6302;昆明,24.8801,102.8329;拉萨,29.6520,91.1721;兰州,36.0611,103.8343;"
            + "西宁,36.6171,101.7782;银川,38.4872,106.2309;乌鲁木齐,43.8256,87.6168;东莞,23.0207,113.7518;"
            + "佛山,23.0215,113.1214;香港,22.3193,114.1694;澳门,22.1987,113.5439;台北,25.0330,121.5654";

    private static final String PROVINCES = "河北,石家庄;山西,太原;内蒙古,呼和浩特;辽宁,沈阳;吉林,长春;"
            + "黑龙江,哈尔滨;江苏,南京;浙江,杭州;安徽,合肥;福建,福州;江西,南昌;山东,济南;河南,郑州;"
            + "湖北,武汉;湖南,长沙;广东,广州;广西,南宁;海南,海口;四川,成都;贵州,贵阳;云南,昆明;"
            + "西藏,拉萨;陕西,西安;甘肃,兰州;青海,西宁;宁夏,银川;新疆,乌鲁木齐;台湾,台北";

    /** The place of the address, or null when it names none of the table's cities or provinces. */
    public static LatLng find(String address) {
        if (address == null) {
            return null;
        }
        String city = earliest(address, CITIES.split(";"));
        if (city == null) {
            String province = earliest(address, PROVINCES.split(";"));
            if (province == null) {
                return null;
            }
            city = lookup(province.split(",")[1]);
        }
        String[] f = city.split(",");
        return new LatLng(Double.parseDouble(f[1]), Double.parseDouble(f[2]));
    }

    private static String lookup(String name) {
        for (String entry : CITIES.split(";")) {
            if (entry.startsWith(name + ",")) {
                return entry;
            }
        }
        return null;
    }

    private static String earliest(String address, String[] entries) {
        String best = null;
        int bestIndex = Integer.MAX_VALUE;
        for (String entry : entries) {
            int i = address.indexOf(entry.substring(0, entry.indexOf(',')));
            if (i >= 0 && i < bestIndex) {
                best = entry;
                bestIndex = i;
            }
        }
        return best;
    }
}
