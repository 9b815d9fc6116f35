// Stand-in for CityPicker (com.lljjcoder.style.citypickerview.CityPickerView): a bottom dialog with
// linked wheels (NumberPicker) for province, city and district from the bundled CityData list.
// Views are built in code.
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.citywheel.CityData;

import java.util.List;

public class CityPickerView {

    private static final String TAG = "CityPickerView";

    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;
    private List<ProvinceBean> provinces;
    private NumberPicker provinceWheel;
    private NumberPicker cityWheel;
    private NumberPicker districtWheel;

    public CityPickerView() {
    }

    public void init(Context context) {
        this.context = context;
    }

    public void setConfig(CityConfig config) {
        if (config != null) {
            this.config = config;
        }
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        if (context == null) {
            Log.w(TAG, "init(Context) was not called");
            return;
        }
        provinces = CityData.provinces(config.isShowGAT());
        CityConfig.WheelType type = config.getWheelType();

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(14);
        bar.setPadding(pad, pad / 2, pad, pad / 2);
        TextView cancel = text(config.getCancelText(), config.getCancelTextColor(), config.getCancelTextSize());
        TextView title = text(config.getTitle(), config.getTitleTextColor(), config.getTitleTextSize());
        title.setGravity(Gravity.CENTER);
        TextView confirm = text(config.getConfirmText(), config.getConfirmTextColor(), config.getConfirmTextSize());
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        box.addView(bar);

        LinearLayout row = new LinearLayout(context);
        row.setPadding(0, pad / 2, 0, pad);
        provinceWheel = wheel(row, config.isProvinceCyclic());
        cityWheel = type != CityConfig.WheelType.PRO ? wheel(row, config.isCityCyclic()) : null;
        districtWheel = type == CityConfig.WheelType.PRO_CITY_DIS ? wheel(row, config.isDistrictCyclic()) : null;
        box.addView(row);

        String[] names = new String[provinces.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = provinces.get(i).getName();
        }
        fill(provinceWheel, names, indexOf(names, config.getDefaultProvinceName()));
        fillCities(config.getDefaultCityName(), config.getDefaultDistrict());
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities(null, null);
            }
        });
        if (cityWheel != null) {
            cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fillDistricts(null);
                }
            });
        }

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            window.setDimAmount(config.isShowBackground() ? 0.5f : 0f);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.setOnCancelListener(d -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ProvinceBean province = provinces.get(provinceWheel.getValue());
                CityBean city = cityWheel != null && !province.getCityList().isEmpty()
                        ? province.getCityList().get(cityWheel.getValue()) : null;
                DistrictBean district = districtWheel != null && city != null && !city.getDistrictList().isEmpty()
                        ? city.getDistrictList().get(districtWheel.getValue()) : null;
                if (listener != null) {
                    listener.onSelected(province, city, district);
                }
            }
        });
        dialog.show();
    }

    private void fillCities(String wantedCity, String wantedDistrict) {
        if (cityWheel == null) {
            return;
        }
        List<CityBean> cities = provinces.get(provinceWheel.getValue()).getCityList();
        String[] names = new String[cities.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = cities.get(i).getName();
        }
        fill(cityWheel, names, indexOf(names, wantedCity));
        fillDistricts(wantedDistrict);
    }

    private void fillDistricts(String wanted) {
        if (districtWheel == null) {
            return;
        }
        List<CityBean> cities = provinces.get(provinceWheel.getValue()).getCityList();
        List<DistrictBean> districts = cities.get(cityWheel.getValue()).getDistrictList();
        String[] names = new String[districts.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = districts.get(i).getName();
        }
        fill(districtWheel, names, indexOf(names, wanted));
    }

    /** Position of the name in the list; a name like "广东" also finds "广东省". 0 when absent. */
    private static int indexOf(String[] names, String wanted) {
        if (wanted == null || wanted.isEmpty()) {
            return 0;
        }
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(wanted)) {
                return i;
            }
        }
        for (int i = 0; i < names.length; i++) {
            if (names[i].startsWith(wanted) || wanted.startsWith(names[i])) {
                return i;
            }
        }
        return 0;
    }

    private static void fill(NumberPicker wheel, String[] names, int selected) {
        // The displayed values must be cleared before the range shrinks.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, names.length - 1));
        wheel.setDisplayedValues(names.length > 0 ? names : new String[]{""});
        wheel.setValue(Math.min(selected, Math.max(0, names.length - 1)));
        wheel.setWrapSelectorWheel(Boolean.TRUE.equals(wheel.getTag()));
    }

    private NumberPicker wheel(LinearLayout row, boolean cyclic) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setTag(cyclic);
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
                    context.getResources().getDisplayMetrics()));
        }
        row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private TextView text(String s, String color, int sp) {
        TextView t = new TextView(context);
        t.setText(s);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        try {
            t.setTextColor(Color.parseColor(color));
        } catch (RuntimeException e) {
            t.setTextColor(Color.BLACK);
        }
        int pad = dp(8);
        t.setPadding(pad, pad, pad, pad);
        return t;
    }

    private int dp(float v) {
        return Math.round(v * context.getResources().getDisplayMetrics().density);
    }
}
