// Stand-in for CityPicker (com.lljjcoder.bean.CityBean): a city and its districts.
package com.lljjcoder.bean;

import java.util.ArrayList;
import java.util.List;

public class CityBean {

    private final String name;
    private final List<DistrictBean> districtList = new ArrayList<>();

    public CityBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<DistrictBean> getDistrictList() {
        return districtList;
    }

    @Override
    public String toString() {
        return name;
    }
}
