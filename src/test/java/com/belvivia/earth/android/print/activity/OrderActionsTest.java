/*
 * Robolectric tests that start from an order awaiting payment, made and quoted through
 * PrintSupport, and reach it from the order list's first tab. One opens the pay screen and
 * submits, expecting a failure toast and the order still unpaid. The other opens the order detail,
 * cancels with the preselected reason and hands the result back to the list. listRow builds the
 * list activity and stores it and its first-tab fragment in fields, so each test must call it
 * before using list or all.
 */
package com.belvivia.earth.android.print.activity;

import static com.belvivia.earth.android.AppTestSupport.dialog;
import static com.belvivia.earth.android.AppTestSupport.lastToast;
import static com.belvivia.earth.android.AppTestSupport.logInNewAccount;
import static com.belvivia.earth.android.AppTestSupport.waitFor;
import static com.belvivia.earth.android.print.PrintSupport.address;
import static com.belvivia.earth.android.print.PrintSupport.click;
import static com.belvivia.earth.android.print.PrintSupport.order;
import static com.belvivia.earth.android.print.PrintSupport.quotedOrder;
import static com.belvivia.earth.android.print.PrintSupport.row;
import static com.belvivia.earth.android.work.SquareModels.built;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.print.adapter.BaseOrderAdapter;
import com.belvivia.earth.android.print.fragment.CancelOrderDialogFragment;
import com.belvivia.earth.android.print.fragment.OrderListFragment;
import com.belvivia.earth.android.print.model.Order;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** P03 pay (the payment stand-in answers unpaid) and P09 the order detail, reached from the order list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrderActionsTest {

    /**
     * Set by listRow; null until it runs.
     */
    private OrderListActivity list;
    private OrderListFragment all;

    /** The order list's first tab with the order's row. */
    private View listRow(String printOrderId) {
        list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        ViewPager pager = list.findViewById(R.id.view_pager);
        // Gets the first page's fragment through the pager adapter instead of looking it up by
        // tag.
        all = (OrderListFragment) pager.getAdapter().instantiateItem(pager, 0);
        // Exactly one row is expected, since the fresh account holds only the order just made.
        waitFor("list", () -> all.getView() != null && ((RecyclerView) all.getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 1);
        RecyclerView rv = all.getView().findViewById(R.id.recycler_view);
        assertEquals(printOrderId, ((BaseOrderAdapter) rv.getAdapter()).getItem(0).getPrintOrderId());
        return row(rv, 0);
    }

    @Test
    public void p03_payWithAlipayEndsUnpaid() throws Exception {
        String token = logInNewAccount().getAccess_token();
        Order o = quotedOrder(token, built(token, "P03"), address(token, "收货人"));
        click(listRow(o.getPrintOrderId()), R.id.order_item_btn_pay);
        // Pay is started as a plain activity, so the intent comes from getNextStartedActivity, not
        // the for-result queue.
        Intent pay = shadowOf(list).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());

        // Built from the captured intent, so the pay screen gets the order the list passed.
        PayActivity a = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        waitFor("pay screen", () -> a.findViewById(R.id.order_item_order_no) != null);
        assertEquals("订单号: " + o.getPrintOrderId(), ((TextView) a.findViewById(R.id.order_item_order_no)).getText().toString());
        // The shown amount must be "￥" followed by the price exactly as the order list reports it.
        assertEquals("￥" + o.getPrice(), ((TextView) a.findViewById(R.id.order_pay_money)).getText().toString());
        click(a.getWindow().getDecorView(), R.id.submit);
        // The server answers this payment as unpaid, so the screen shows the failure toast.
        waitFor("the payment answer", () -> "支付失败".equals(lastToast()));
        assertFalse("stays on the pay screen", a.isFinishing());
        // Status 1 is what the test treats as awaiting payment, the same state quotedOrder leaves.
        assertEquals("the order stays to be paid", 1, order(token, o.getPrintOrderId()).getStatus());
    }

    @Test
    public void p09_detailCancelsAndTheListRefreshes() throws Exception {
        String token = logInNewAccount().getAccess_token();
        Order o = quotedOrder(token, built(token, "P09"), address(token, "收货人"));
        listRow(o.getPrintOrderId()).performClick();
        // Tapping the row opens the detail for a result, which is delivered back below.
        Intent open = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(OrderDetailActivity.class.getName(), open.getComponent().getClassName());

        ActivityController<OrderDetailActivity> c = Robolectric.buildActivity(OrderDetailActivity.class, open).setup();
        OrderDetailActivity detail = c.get();
        waitFor("detail", () -> detail.findViewById(R.id.order_item_order_no) != null);
        View root = detail.getWindow().getDecorView();
        assertEquals("订单号: " + o.getPrintOrderId(), ((TextView) detail.findViewById(R.id.order_item_order_no)).getText().toString());
        assertEquals("收货人", ((TextView) detail.findViewById(R.id.receiver_name)).getText().toString());
        // An unpaid order offers pay but no delete.
        assertFalse("no delete for an unpaid order", detail.findViewById(R.id.order_delete).isShown());
        assertTrue(detail.findViewById(R.id.order_pay).isShown());

        click(root, R.id.order_cancel_two);
        Fragment f = detail.getSupportFragmentManager().getFragments().get(0);
        waitFor("reason sheet", () -> dialog(f.getChildFragmentManager(), CancelOrderDialogFragment.class) != null);
        // No reason row is tapped, so the recorded reason is the one the sheet preselects; the
        // test expects "不想要了".
        click(dialog(f.getChildFragmentManager(), CancelOrderDialogFragment.class).getDialog().getWindow().getDecorView(), R.id.cancel);
        waitFor("detail closes", detail::isFinishing);
        // 11 is the status the server holds after a cancel.
        assertEquals(11, order(token, o.getPrintOrderId()).getStatus());
        assertEquals("不想要了", order(token, o.getPrintOrderId()).getCancelMessage());

        // The detail was built separately, so its result is delivered to the list by hand; that
        // makes the list reload.
        shadowOf(list).receiveResult(open, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        RecyclerView rv = all.getView().findViewById(R.id.recycler_view);
        // Waits for the adapter's first item to carry the new status, proving the list reloaded
        // rather than kept the old data.
        waitFor("row refreshed", () -> ((BaseOrderAdapter) rv.getAdapter()).getItem(0).getStatus() == 11);
        // After a cancel the row's cancel button is relabelled "删除订单".
        assertEquals("删除订单", ((TextView) row(rv, 0).findViewById(R.id.order_item_btn_cancel)).getText().toString());
    }
}
