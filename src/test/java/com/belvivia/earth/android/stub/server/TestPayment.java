package com.belvivia.earth.android.stub.server;

import java.lang.reflect.Field;

/**
 * Tests only: marks an order paid in the stand-in's memory, as the payment service's notice would (the
 * payment stand-in answers unpaid, and the stand-in takes no such request).
 */
public final class TestPayment {

    private TestPayment() {
    }

    public static void paid(String printOrderId) throws Exception {
        StubServer.start();
        Field running = StubServer.class.getDeclaredField("running");
        running.setAccessible(true);
        Store st = ((StubServer) running.get(null)).store;
        synchronized (st) {
            Store.Order o = st.orders.get(printOrderId);
            o.status = 2;
            o.payTime = st.nowText();
        }
    }
}
