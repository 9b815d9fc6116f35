package com.belvivia.earth.android.stub.server;

/**
 * Test-only: the payment stand-in answers unpaid, so a test that needs a paid order (to ship, receive
 * or trace it) marks an order that awaits payment as paid here, in the stand-in's state.
 */
public final class PaidOrders {

    private PaidOrders() {
    }

    public static void paid(String printOrderId) {
        Store s = StubServer.started().store;
        synchronized (s) {
            Store.Order o = s.orders.get(printOrderId);
            if (o == null || ShopApi.tick(s, o).status != 1) {
                throw new IllegalStateException("not awaiting payment: " + printOrderId);
            }
            o.status = 2;
            o.payTime = s.nowText();
        }
    }
}
