/*
 * Serializable record of one print order, with address, model, price, payment, status and trace
 * fields, plus derived getters for display. getPrintInfo builds a one-line spec from height, type
 * code and colour. getModelStep and getPrintStep pick the current entry out of the ticket and
 * print traces by matching step numbers. getAddress joins the non-empty address parts. These
 * derived getters return an empty string or null when parts are missing instead of throwing.
 */
package com.belvivia.earth.android.print.model;

import android.text.TextUtils;

import java.io.Serializable;

public class Order implements Serializable {
  private String addressDetails;
  private String area;
  private String cancelMessage;
  private int cancelType;
  private String city;
  private int clientType;
  private String consignee;
  private String createTime;
  private String dataSetId;
  private String finishTime;
  private String freight;
  private int isDel;
  private LogisticsList logisticsTrace;
  private String modelColor;
  private String modelCover;
  private String modelName;
  private String modelPrice;
  private String payOrderId;
  private String payTime;
  private String phone;
  private String price;
  /**
   * A boxed Long, unlike the other numeric fields, so it can be null and unboxing it without a
   * check can throw.
   */
  private Long priceTime;
  private int printHeight;
  private int printNum;
  private String printOrderId;
  private String printTicketId;
  private TraceListStep printTrace;
  private int printType;
  private String providerOrderId;
  private String providerPrice;
  private String province;
  private int status;
  private TraceListStep ticketTrace;
  private String userId;

  public String getAddressDetails() {
    return addressDetails;
  }

  public void setAddressDetails(String addressDetails) {
    this.addressDetails = addressDetails;
  }

  public String getArea() {
    return area;
  }

  public void setArea(String area) {
    this.area = area;
  }

  public String getCancelMessage() {
    return cancelMessage;
  }

  public void setCancelMessage(String cancelMessage) {
    this.cancelMessage = cancelMessage;
  }

  public int getCancelType() {
    return cancelType;
  }

  public void setCancelType(int cancelType) {
    this.cancelType = cancelType;
  }

  public String getCity() {
    return city;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public int getClientType() {
    return clientType;
  }

  public void setClientType(int clientType) {
    this.clientType = clientType;
  }

  public String getConsignee() {
    return consignee;
  }

  public void setConsignee(String consignee) {
    this.consignee = consignee;
  }

  public String getCreateTime() {
    return createTime;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public String getDataSetId() {
    return dataSetId;
  }

  public void setDataSetId(String dataSetId) {
    this.dataSetId = dataSetId;
  }

  public String getFinishTime() {
    return finishTime;
  }

  public void setFinishTime(String finishTime) {
    this.finishTime = finishTime;
  }

  public String getFreight() {
    return freight;
  }

  public void setFreight(String freight) {
    this.freight = freight;
  }

  public int getIsDel() {
    return isDel;
  }

  public void setIsDel(int isDel) {
    this.isDel = isDel;
  }

  public LogisticsList getLogisticsTrace() {
    return logisticsTrace;
  }

  public void setLogisticsTrace(LogisticsList logisticsTrace) {
    this.logisticsTrace = logisticsTrace;
  }

  /**
   * Returns an empty string instead of null when no logistics trace is attached, so callers can
   * display it directly.
   */
  public String getLogisticsStatusName() {
    return logisticsTrace == null ? "" : logisticsTrace.getStatusName();
  }

  public String getModelColor() {
    return modelColor;
  }

  public void setModelColor(String modelColor) {
    this.modelColor = modelColor;
  }

  public String getModelCover() {
    return modelCover;
  }

  public void setModelCover(String modelCover) {
    this.modelCover = modelCover;
  }

  public String getModelName() {
    return modelName;
  }

  public void setModelName(String modelName) {
    this.modelName = modelName;
  }

  public String getModelPrice() {
    return modelPrice;
  }

  public void setModelPrice(String modelPrice) {
    this.modelPrice = modelPrice;
  }

  public String getPayOrderId() {
    return payOrderId;
  }

  public void setPayOrderId(String payOrderId) {
    this.payOrderId = payOrderId;
  }

  public String getPayTime() {
    return payTime;
  }

  public void setPayTime(String payTime) {
    this.payTime = payTime;
  }

  public String getPhone() {
    return phone;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public String getPrice() {
    return price;
  }

  public void setPrice(String price) {
    this.price = price;
  }

  public Long getPriceTime() {
    return priceTime;
  }

  public void setPriceTime(Long priceTime) {
    this.priceTime = priceTime;
  }

  public int getPrintHeight() {
    return printHeight;
  }

  public void setPrintHeight(int printHeight) {
    this.printHeight = printHeight;
  }

  public int getPrintNum() {
    return printNum;
  }

  public void setPrintNum(int printNum) {
    this.printNum = printNum;
  }

  public String getPrintOrderId() {
    return printOrderId;
  }

  public void setPrintOrderId(String printOrderId) {
    this.printOrderId = printOrderId;
  }

  public String getPrintTicketId() {
    return printTicketId;
  }

  public void setPrintTicketId(String printTicketId) {
    this.printTicketId = printTicketId;
  }

  public TraceListStep getPrintTrace() {
    return printTrace;
  }

  public void setPrintTrace(TraceListStep printTrace) {
    this.printTrace = printTrace;
  }

  public int getPrintType() {
    return printType;
  }

  public void setPrintType(int printType) {
    this.printType = printType;
  }

  public String getProviderOrderId() {
    return providerOrderId;
  }

  public void setProviderOrderId(String providerOrderId) {
    this.providerOrderId = providerOrderId;
  }

  public String getProviderPrice() {
    return providerPrice;
  }

  public void setProviderPrice(String providerPrice) {
    this.providerPrice = providerPrice;
  }

  public String getProvince() {
    return province;
  }

  public void setProvince(String province) {
    this.province = province;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public TraceListStep getTicketTrace() {
    return ticketTrace;
  }

  public void setTicketTrace(TraceListStep ticketTrace) {
    this.ticketTrace = ticketTrace;
  }

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  /**
   * Any printType other than 1 is labelled as the light-curing process. For example, height 100,
   * type 1 and colour 红色 give 尺寸分类：高度100mm_FDM_红色; a null colour is printed as the text null.
   */
  public String getPrintInfo() {
    try {
      String type = this.getPrintType() == 1 ? "FDM" : "光固化";
      return String.format("尺寸分类：高度%dmm_%s_%s", printHeight, type, modelColor);
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  /**
   * Finds the ticket-trace entry whose step equals the trace's current step, and the first match
   * wins. It returns null when there is no match, and when the trace or its list is null the
   * resulting NullPointerException is caught.
   */
  public TraceStep getModelStep() {
    TraceListStep traceListStep = this.getTicketTrace();
    try {
      for (TraceStep step : traceListStep.getTraces()) {
        if (step.getStep() == traceListStep.getStep()) return step;
      }
      return null;
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Same lookup as getModelStep, applied to the print trace instead of the ticket trace.
   */
  public TraceStep getPrintStep() {
    TraceListStep traceListStep = this.getPrintTrace();
    try {
      for (TraceStep step : traceListStep.getTraces()) {
        if (step.getStep() == traceListStep.getStep()) return step;
      }
      return null;
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Appends each non-empty part, with a space after province, city and area. For example, province
   * A, empty city, area C and details D give A C D. With only a province set the result keeps a
   * trailing space, and with nothing set it is an empty string.
   */
  public String getAddress() {
    StringBuilder stringBuilder = new StringBuilder();
    if (!TextUtils.isEmpty(province)) {
      stringBuilder.append(province + " ");
    }
    if (!TextUtils.isEmpty(city)) {
      stringBuilder.append(city + " ");
    }
    if (!TextUtils.isEmpty(area)) {
      stringBuilder.append(area + " ");
    }
    if (!TextUtils.isEmpty(addressDetails)) {
      stringBuilder.append(addressDetails);
    }
    return stringBuilder.toString();
  }
}
