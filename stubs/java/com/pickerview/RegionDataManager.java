// Stand-in for the address picker's data (com.pickerview.RegionDataManager): the provinces (as in
// the app's own province list), a few cities of each and a few areas of each city, loaded once
// into parallel lists for OptionsPickerView.setPicker: getCities().get(i) are province i's cities,
// getAreas().get(i).get(j) are city j's areas.
package com.pickerview;

import android.content.Context;

import java.util.ArrayList;

public class RegionDataManager {

    private static final String REGIONS = "安徽|合肥:瑶海区,庐阳区,蜀山区,包河区|芜湖:镜湖区,弋江区,鸠江区;"
            + "北京|北京:东城区,西城区,朝阳区,海淀区,丰台区,石景山区;"
            + "重庆|重庆:渝中区,江北区,南岸区,沙坪坝区,九龙坡区,渝北区;"
            + "福建|福州:鼓楼区,台江区,仓山区,晋安区|厦门:思明区,湖里区,集美区,海沧区;"
            + "广东|广州:越秀区,海珠区,天河区,白云区|深圳:罗湖区,福田区,南山区,宝安区|佛山:禅城区,南海区,顺德区;"
            + "甘肃|兰州:城关区,七里河区,西固区,安宁区|天水:秦州区,麦积区;"
            + "广西|南宁:青秀区,兴宁区,江南区,西乡塘区|桂林:秀峰区,叠彩区,象山区;"
            + "贵州|贵阳:南明区,云岩区,花溪区,乌当区|遵义:红花岗区,汇川区,播州区;"
            + "河北|石家庄:长安区,桥西区,新华区,裕华区|唐山:路南区,路北区,丰润区|保定:竞秀区,莲池区,满城区;"
            + "湖北|武汉:江岸区,江汉区,武昌区,洪山区|宜昌:西陵区,伍家岗区,点军区;"
            + "黑龙江|哈尔滨:道里区,南岗区,道外区,香坊区|齐齐哈尔:龙沙区,建华区,铁锋区;"
            + "河南|郑州:中原区,二七区,金水区,管城回族区|洛阳:老城区,西工区,涧西区;"
            + "湖南|长沙:芙蓉区,天心区,岳麓区,开福区|株洲:荷塘区,芦淞区,石峰区;"
            + "海南|海口:秀英区,龙华区,琼山区,美兰区|三亚:海棠区,吉阳区,天涯区;"
            + "吉林|长春:南关区,朝阳区,宽城区,绿园区|吉林:昌邑区,船营区,丰满区;"
            + "江苏|南京:玄武区,秦淮区,鼓楼区,建邺区|苏州:姑苏区,吴中区,相城区,吴江区|无锡:梁溪区,滨湖区,新吴区;"
            + "江西|南昌:东湖区,西湖区,青山湖区,红谷滩区|九江:浔阳区,濂溪区,柴桑区;"
            + "辽宁|沈阳:和平区,沈河区,皇姑区,铁西区|大连:中山区,西岗区,沙河口区,甘井子区;"
            + "内蒙古|呼和浩特:新城区,回民区,玉泉区,赛罕区|包头:昆都仑区,青山区,东河区;"
            + "宁夏|银川:兴庆区,西夏区,金凤区;"
            + "青海|西宁:城东区,城中区,城西区,城北区;"
            + "四川|成都:锦江区,青羊区,金牛区,武侯区|绵阳:涪城区,游仙区,安州区;"
            + "山东|济南:历下区,市中区,槐荫区,天桥区|青岛:市南区,市北区,黄岛区,崂山区|烟台:芝罘区,莱山区,福山区;"
            + "上海|上海:黄浦区,徐汇区,长宁区,静安区,浦东新区,闵行区;"
            + "山西|太原:小店区,迎泽区,杏花岭区,万柏林区|大同:平城区,云冈区;"
            + "陕西|西安:新城区,碑林区,莲湖区,雁塔区|宝鸡:渭滨区,金台区,陈仓区;"
            + "天津|天津:和平区,河西区,南开区,河东区,河北区,滨海新区;"
            + "新疆|乌鲁木齐:天山区,沙依巴克区,新市区,水磨沟区|克拉玛依:克拉玛依区,独山子区;"
            + "西藏|拉萨:城关区,堆龙德庆区,达孜区;"
            + "云南|昆明:五华区,盘龙区,官渡区,西山区|大理:大理市,祥云县,宾川县;"
            + "浙江|杭州:上城区,拱墅区,西湖区,滨江区|宁波:海曙区,江北区,鄞州区|温州:鹿城区,龙湾区,瓯海区";

    private static ArrayList<ProvinceBean> provinces;
    private static ArrayList<ArrayList<ProvinceBean>> cities;
    private static ArrayList<ArrayList<ArrayList<ProvinceBean>>> areas;

    public RegionDataManager(Context context) {
    }

    /** Loads the table (once). */
    public void init() {
        load();
    }

    public static ArrayList<ProvinceBean> getProvinces() {
        load();
        return provinces;
    }

    public static ArrayList<ArrayList<ProvinceBean>> getCities() {
        load();
        return cities;
    }

    public static ArrayList<ArrayList<ArrayList<ProvinceBean>>> getAreas() {
        load();
        return areas;
    }

    private static synchronized void load() {
        if (provinces != null) {
            return;
        }
        ArrayList<ProvinceBean> p = new ArrayList<ProvinceBean>();
        ArrayList<ArrayList<ProvinceBean>> c = new ArrayList<ArrayList<ProvinceBean>>();
        ArrayList<ArrayList<ArrayList<ProvinceBean>>> a = new ArrayList<ArrayList<ArrayList<ProvinceBean>>>();
        long id = 0;
        for (String province : REGIONS.split(";")) {
            String[] parts = province.split("\\|");
            p.add(new ProvinceBean(id++, parts[0]));
            ArrayList<ProvinceBean> cityList = new ArrayList<ProvinceBean>();
            ArrayList<ArrayList<ProvinceBean>> areaLists = new ArrayList<ArrayList<ProvinceBean>>();
            for (int i = 1; i < parts.length; i++) {
                String[] city = parts[i].split(":");
                cityList.add(new ProvinceBean(id++, city[0]));
                ArrayList<ProvinceBean> areaList = new ArrayList<ProvinceBean>();
                for (String area : city[1].split(",")) {
                    areaList.add(new ProvinceBean(id++, area));
                }
                areaLists.add(areaList);
            }
            c.add(cityList);
            a.add(areaLists);
        }
        cities = c;
        areas = a;
        provinces = p;
    }
}
