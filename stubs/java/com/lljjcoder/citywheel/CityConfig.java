// Stand-in for CityPicker (com.lljjcoder.citywheel.CityConfig): how the city picker looks, how many
// levels it shows and which place starts selected.
package com.lljjcoder.citywheel;

public class CityConfig {

    public enum WheelType {
        PRO, PRO_CITY, PRO_CITY_DIS
    }

    String title = "选择地区";
    int titleTextSize = 18;
    String titleTextColor = "#333333";
    String confirmText = "确定";
    String confirmTextColor = "#0000FF";
    int confirmTextSize = 16;
    String cancelText = "取消";
    String cancelTextColor = "#000000";
    int cancelTextSize = 16;
    WheelType wheelType = WheelType.PRO_CITY_DIS;
    boolean showBackground = true;
    /**
     * This stub's CityPickerView reads only the texts, colours and sizes, the wheel type, the
     * cyclic flags, showBackground, showGAT and the default place. visibleItems, drawShadows,
     * lineColor, lineHeight and the custom item layout and text view are stored but never used
     * here, whereas the CityPicker library applies them to its wheels.
     */
    int visibleItems = 5;
    boolean provinceCyclic = true;
    boolean cityCyclic = true;
    boolean districtCyclic = true;
    boolean drawShadows = true;
    String lineColor = "#C7C7C7";
    int lineHeight = 3;
    boolean showGAT;
    Integer customItemLayout;
    Integer customItemTextViewId;
    String defaultProvinceName;
    String defaultCityName;
    String defaultDistrict;

    private CityConfig() {
    }

    public String getTitle() { return title; }
    public int getTitleTextSize() { return titleTextSize; }
    public String getTitleTextColor() { return titleTextColor; }
    public String getConfirmText() { return confirmText; }
    public String getConfirmTextColor() { return confirmTextColor; }
    public int getConfirmTextSize() { return confirmTextSize; }
    public String getCancelText() { return cancelText; }
    public String getCancelTextColor() { return cancelTextColor; }
    public int getCancelTextSize() { return cancelTextSize; }
    public WheelType getWheelType() { return wheelType; }
    public boolean isShowBackground() { return showBackground; }
    public boolean isProvinceCyclic() { return provinceCyclic; }
    public boolean isCityCyclic() { return cityCyclic; }
    public boolean isDistrictCyclic() { return districtCyclic; }
    public boolean isShowGAT() { return showGAT; }
    public String getDefaultProvinceName() { return defaultProvinceName; }
    public String getDefaultCityName() { return defaultCityName; }
    public String getDefaultDistrict() { return defaultDistrict; }

    public void setDefaultProvinceName(String name) {
        defaultProvinceName = name;
    }

    public void setDefaultCityName(String name) {
        defaultCityName = name;
    }

    public void setDefaultDistrict(String name) {
        defaultDistrict = name;
    }

    public static class Builder {

        private final CityConfig c = new CityConfig();

        public Builder title(String v) { c.title = v; return this; }
        public Builder titleTextSize(int v) { c.titleTextSize = v; return this; }
        public Builder titleTextColor(String v) { c.titleTextColor = v; return this; }
        public Builder confirTextColor(String v) { c.confirmTextColor = v; return this; }
        public Builder confirmText(String v) { c.confirmText = v; return this; }
        public Builder confirmTextSize(int v) { c.confirmTextSize = v; return this; }
        public Builder cancelTextColor(String v) { c.cancelTextColor = v; return this; }
        public Builder cancelText(String v) { c.cancelText = v; return this; }
        public Builder cancelTextSize(int v) { c.cancelTextSize = v; return this; }
        public Builder setCityWheelType(WheelType v) { c.wheelType = v; return this; }
        public Builder showBackground(boolean v) { c.showBackground = v; return this; }
        public Builder visibleItemsCount(int v) { c.visibleItems = v; return this; }
        public Builder provinceCyclic(boolean v) { c.provinceCyclic = v; return this; }
        public Builder cityCyclic(boolean v) { c.cityCyclic = v; return this; }
        public Builder districtCyclic(boolean v) { c.districtCyclic = v; return this; }
        public Builder drawShadows(boolean v) { c.drawShadows = v; return this; }
        public Builder setLineColor(String v) { c.lineColor = v; return this; }
        public Builder setLineHeigh(int v) { c.lineHeight = v; return this; }
        public Builder setShowGAT(boolean v) { c.showGAT = v; return this; }
        public Builder setCustomItemLayout(Integer v) { c.customItemLayout = v; return this; }
        public Builder setCustomItemTextViewId(Integer v) { c.customItemTextViewId = v; return this; }
        public Builder province(String v) { c.defaultProvinceName = v; return this; }
        public Builder city(String v) { c.defaultCityName = v; return this; }
        public Builder district(String v) { c.defaultDistrict = v; return this; }

        public CityConfig build() {
            return c;
        }
    }
}
