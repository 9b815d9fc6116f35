/*
 * Order states, each with a display label and a numeric index.
 */
package com.belvivia.earth.android.print.model;

public enum OrderStatus {
    WAITE_PRICE("待报价", 0),
    WAITE_PAY("待支付", 1),
    WAITE_SEND("待发货", 2),
    WAITE_RECEIVE("待收货", 3),
    /**
     * Indices jump from 3 to 10, so ordinal() does not equal index; compare against index.
     */
    RECEIVED("已收货", 10),
    CANCELED("已取消", 11);
    public String name;
    public int index;

    OrderStatus(String name, int index) {
        this.name = name;
        this.index = index;
    }
}
