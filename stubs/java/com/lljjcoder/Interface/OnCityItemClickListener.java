// Stand-in for CityPicker (com.lljjcoder.Interface.OnCityItemClickListener): told what was picked
// (levels the picker does not show are null) or that the picker was cancelled. Subclasses call super.
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public class OnCityItemClickListener {

    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
    }

    public void onCancel() {
    }
}
