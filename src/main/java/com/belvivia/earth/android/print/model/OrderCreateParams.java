/*
 * Request body for creating a print order: the chosen address, the model data set and the print
 * options, with clientType preset to 2 unless a setter changes it.
 */
package com.belvivia.earth.android.print.model;

public class OrderCreateParams {
    private String addressId;
    /**
     * Defaults to 2, so a caller that never sets it still sends that client type.
     */
    private int clientType = 2;
    private String dataSetId;
    private String modelColor;
    /**
     * Held as a String here, while Order keeps the print height as an int, so callers convert
     * between the two.
     */
    private String printHeight;
    private int printNum;
    private int printType;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public int getClientType() {
        return clientType;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public String getDataSetId() {
        return dataSetId;
    }

    public void setDataSetId(String dataSetId) {
        this.dataSetId = dataSetId;
    }

    public String getModelColor() {
        return modelColor;
    }

    public void setModelColor(String modelColor) {
        this.modelColor = modelColor;
    }

    public String getPrintHeight() {
        return printHeight;
    }

    public void setPrintHeight(String printHeight) {
        this.printHeight = printHeight;
    }

    public int getPrintNum() {
        return printNum;
    }

    public void setPrintNum(int printNum) {
        this.printNum = printNum;
    }

    public int getPrintType() {
        return printType;
    }

    public void setPrintType(int printType) {
        this.printType = printType;
    }
}
