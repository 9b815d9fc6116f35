package com.belvivia.earth.android.print.model;

import android.text.TextUtils;
import java.io.Serializable;

/**
 * A shipping address of the user. Serializable because it travels in Intents and Bundles.
 */
public class Address implements Serializable {
  private String addressId;
  private String name;
  private String phone;
  private String province;
  private String city;
  private String district;
  /**
   * The district name again; the order screens read it as area.
   */
  private String area;
  /**
   * Street and house number.
   */
  private String details;
  /**
   * 1 for the default address, else 0.
   */
  private int isDefault;

  public String getAddressId() {
    return addressId;
  }

  public void setAddressId(String addressId) {
    this.addressId = addressId;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getPhone() {
    return phone;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public String getProvince() {
    return province;
  }

  public void setProvince(String province) {
    this.province = province;
  }

  public String getCity() {
    return city;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public String getDistrict() {
    return district;
  }

  public void setDistrict(String district) {
    this.district = district;
  }

  public void setArea(String area) {
    this.area = area;
  }

  public String getDetails() {
    return details;
  }

  public void setDetails(String details) {
    this.details = details;
  }

  public boolean isDefault() {
    return isDefault == 1;
  }

  public void setIsDefault(int isDefault) {
    this.isDefault = isDefault;
  }

  /**
   * Province, city and district, separated by spaces; empty parts are left out.
   */
  public String getAddressWithoutDetail() {
    StringBuilder builder = new StringBuilder();
    for (String part : new String[]{province, city, district}) {
      if (!TextUtils.isEmpty(part)) {
        if (builder.length() > 0) {
          builder.append(' ');
        }
        builder.append(part);
      }
    }
    return builder.toString();
  }

  /**
   * The whole address: province, city, district, then the details.
   */
  public String getAddress() {
    String region = getAddressWithoutDetail();
    if (TextUtils.isEmpty(details)) {
      return region;
    }
    return region.isEmpty() ? details : region + " " + details;
  }
}
