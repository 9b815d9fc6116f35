/*
 * Robolectric tests for the order list's six status tabs and the actions on each row. Each test
 * makes a fresh account, a model and an address. It then places orders through HttpService,
 * marking some paid with PaidOrders and shipping them with operator, before open() builds the list
 * activity, so the first load already sees them. Tabs are reached through tab(), rows are found by
 * order id through rowOf and position, and each action is checked on the row and by reading the
 * order back from the server.
 */
package com.belvivia.earth.android.print.activity;

import static com.belvivia.earth.android.AppTestSupport.dialog;
import static com.belvivia.earth.android.AppTestSupport.logInNewAccount;
import static com.belvivia.earth.android.AppTestSupport.waitFor;
import static com.belvivia.earth.android.print.PrintSupport.address;
import static com.belvivia.earth.android.print.PrintSupport.click;
import static com.belvivia.earth.android.print.PrintSupport.operator;
import static com.belvivia.earth.android.print.PrintSupport.order;
import static com.belvivia.earth.android.print.PrintSupport.quotedOrder;
import static com.belvivia.earth.android.print.PrintSupport.row;
import static com.belvivia.earth.android.print.PrintSupport.text;
import static com.belvivia.earth.android.work.SquareModels.built;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.print.adapter.BaseOrderAdapter;
import com.belvivia.earth.android.print.fragment.CancelOrderDialogFragment;
import com.belvivia.earth.android.print.fragment.LogisticsTraceDialogFragment;
import com.belvivia.earth.android.print.fragment.OrderListFragment;
import com.belvivia.earth.android.print.fragment.PriceTraceDialogFragment;
import com.belvivia.earth.android.print.model.Order;
import com.belvivia.earth.android.print.model.OrderCreateParams;
import com.belvivia.earth.android.stub.server.PaidOrders;
import com.belvivia.earth.android.widget.dialog.CommonDialog;
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** P04 the status tabs, P05 cancel, P06 delete, P07 confirm receipt, P08 traces, P10 search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrderListActivityTest {

    /**
     * Set by open(); tab() and the tests read it, so open() must run first.
     */
    private OrderListActivity list;

    /**
     * Switches pages without animation, then gets that page's fragment from the adapter and waits
     * until its view exists.
     */
    private OrderListFragment tab(int position) {
        ViewPager pager = list.findViewById(R.id.view_pager);
        pager.setCurrentItem(position, false);
        OrderListFragment f = (OrderListFragment) pager.getAdapter().instantiateItem(pager, position);
        waitFor("tab " + position, () -> f.getView() != null);
        return f;
    }

    private static RecyclerView rows(OrderListFragment f) {
        return f.getView().findViewById(R.id.recycler_view);
    }

    /** The row of the order, once the list shows it. */
    private static View rowOf(OrderListFragment f, String printOrderId) {
        // The position is recomputed inside the wait and again for the row, because the list can
        // reload between the two.
        RecyclerView rv = rows(f);
        waitFor("order " + printOrderId + " listed", () -> position(rv, printOrderId) >= 0);
        return row(rv, position(rv, printOrderId));
    }

    /**
     * Linear search of the adapter's orders; returns -1 when the id is absent or the list has not
     * loaded (null).
     */
    private static int position(RecyclerView rv, String printOrderId) {
        List<Order> orders = ((BaseOrderAdapter) rv.getAdapter()).getOrderList();
        for (int i = 0; orders != null && i < orders.size(); i++) {
            if (orders.get(i).getPrintOrderId().equals(printOrderId)) {
                return i;
            }
        }
        return -1;
    }

    private OrderListActivity open() {
        list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        return list;
    }

    /**
     * Creates an order without advancing the server clock the way quotedOrder does, so it stays
     * waiting for a quote; returns just the id.
     */
    private static String unquotedOrder(String token, ModelDetail model, String addressId) {
        OrderCreateParams p = new OrderCreateParams();
        p.setAddressId(addressId);
        p.setDataSetId(model.getDataSetId());
        p.setModelColor("红色");
        p.setPrintHeight("200");
        p.setPrintNum(2);
        p.setPrintType(1);
        // Unlike quotedOrder, the response code is not asserted here.
        return HttpService.getInstance().createOrder(token, p).blockingFirst().body().getData();
    }

    @Test
    public void p04_tabsListOrdersByStatusWithThePayCountdown() throws Exception {
        String token = logInNewAccount().getAccess_token();
        ModelDetail model = built(token, "P04");
        String addressId = address(token, "收货人");
        Order toPay = quotedOrder(token, model, addressId);
        Order shipped = quotedOrder(token, model, addressId);
        // PaidOrders.paid must come before the operator's ship move, which acts on a paid order.
        PaidOrders.paid(shipped.getPrintOrderId());
        operator(shipped.getPrintOrderId(), "ship");
        String quoting = unquotedOrder(token, model, addressId);
        // Opened only after all three orders exist, so the first load lists them.
        open();

        TabLayout tabs = list.findViewById(R.id.tabs);
        // Tab titles in the order the pager is expected to use; index i matches tab(i) below.
        String[] titles = {"全部", "待付款", "待发货", "待收货", "已收货", "已取消"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }

        OrderListFragment all = tab(0);
        // All three orders appear on the first tab.
        waitFor("three orders", () -> rows(all).getAdapter().getItemCount() == 3);

        OrderListFragment toPayTab = tab(1);
        View payRow = rowOf(toPayTab, toPay.getPrintOrderId());
        TextView countdown = payRow.findViewById(R.id.order_item_timer_value);
        // Accepts minutes-seconds or hours-minutes-seconds, for example "9:59" or "12:09:59".
        waitFor("countdown", () -> countdown.getText().toString().matches("\\d+:\\d\\d(:\\d\\d)?"));
        assertTrue(payRow.findViewById(R.id.order_item_btn_pay).isShown());
        // The order still waiting for a quote also sits on the to-pay tab, labelled "等待报价", making
        // two rows there.
        View quotingRow = rowOf(toPayTab, quoting);
        assertEquals("等待报价", ((TextView) quotingRow.findViewById(R.id.order_item_order_state)).getText().toString());
        assertEquals(2, rows(toPayTab).getAdapter().getItemCount());

        OrderListFragment toReceive = tab(3);
        // Only the shipped order is listed on tab 3.
        rowOf(toReceive, shipped.getPrintOrderId());
        assertEquals(1, rows(toReceive).getAdapter().getItemCount());
        OrderListFragment received = tab(4);
        // The adapter is awaited first because the received tab may not have loaded; it must then
        // be empty.
        waitFor("received tab loaded", () -> rows(received).getAdapter() != null);
        assertEquals(0, rows(received).getAdapter().getItemCount());
    }

    @Test
    public void p05_p06_cancelWithAReasonThenDelete() throws Exception {
        String token = logInNewAccount().getAccess_token();
        ModelDetail model = built(token, "P05");
        String addressId = address(token, "收货人");
        Order o = quotedOrder(token, model, addressId);
        open();
        OrderListFragment all = tab(0);

        click(rowOf(all, o.getPrintOrderId()), R.id.order_item_btn_cancel);
        waitFor("reason sheet", () -> dialog(all.getChildFragmentManager(), CancelOrderDialogFragment.class) != null);
        View sheet = dialog(all.getChildFragmentManager(), CancelOrderDialogFragment.class).getDialog().getWindow().getDecorView();
        RecyclerView reasons = sheet.findViewById(R.id.recycler_view);
        // Row 1 of the reasons list is "价格有点贵", which the server must then store as the cancel
        // message.
        row(reasons, 1).findViewById(R.id.cancel_message).performClick();     // 价格有点贵
        click(sheet, R.id.cancel);
        // 11 is the status the server holds after a cancel.
        waitFor("cancelled", () -> order(token, o.getPrintOrderId()).getStatus() == 11);
        assertEquals("价格有点贵", order(token, o.getPrintOrderId()).getCancelMessage());

        // The TextView is captured once and its text is polled until the row is relabelled.
        TextView delete = rowOf(all, o.getPrintOrderId()).findViewById(R.id.order_item_btn_cancel);
        waitFor("row shows delete", () -> "删除订单".equals(delete.getText().toString()));
        // A cancelled order's row shows an empty countdown.
        assertEquals("", ((TextView) rowOf(all, o.getPrintOrderId()).findViewById(R.id.order_item_timer_value)).getText().toString());
        // the cancelled order's row, bound again to a newer order to pay, offers cancelling again
        Order next = quotedOrder(token, model, addressId);
        // Reloads the list so the new order appears next to the cancelled one.
        all.refresh();
        View nextRow = rowOf(all, next.getPrintOrderId());
        assertEquals("取消订单", ((TextView) nextRow.findViewById(R.id.order_item_btn_cancel)).getText().toString());
        // Both rows are looked up after the refresh, so each label reflects the order now bound to
        // it.
        TextView deleteAgain = rowOf(all, o.getPrintOrderId()).findViewById(R.id.order_item_btn_cancel);
        assertEquals("删除订单", deleteAgain.getText().toString());
        // The test expects this click alone to delete, with no confirm step.
        deleteAgain.performClick();
        // order() returns null once the server no longer lists the id.
        waitFor("deleted", () -> order(token, o.getPrintOrderId()) == null);
        waitFor("row removed", () -> position(rows(all), o.getPrintOrderId()) < 0);
    }

    @Test
    public void p07_p08_traceThenConfirmReceipt() throws Exception {
        String token = logInNewAccount().getAccess_token();
        ModelDetail model = built(token, "P07");
        String addressId = address(token, "收货人");
        Order o = quotedOrder(token, model, addressId);
        PaidOrders.paid(o.getPrintOrderId());
        operator(o.getPrintOrderId(), "ship");
        String quoting = unquotedOrder(token, model, addressId);
        open();
        OrderListFragment all = tab(0);

        // the price trace of the order being quoted
        click(rowOf(all, quoting), R.id.order_item_model_status_container);
        waitFor("price trace", () -> dialog(all.getChildFragmentManager(), PriceTraceDialogFragment.class) != null);
        View trace = dialog(all.getChildFragmentManager(), PriceTraceDialogFragment.class).getDialog().getWindow().getDecorView();
        // The first step's time must be two digits, a dash, two digits, a space, then a two-digit
        // hour and minute.
        assertTrue(((TextView) trace.findViewById(R.id.trace_step_one_time)).getText().toString().matches("\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        dialog(all.getChildFragmentManager(), PriceTraceDialogFragment.class).dismiss();

        // the logistics trace; a tap copies the tracking number
        click(rowOf(all, o.getPrintOrderId()), R.id.order_item_btn_logistics);
        waitFor("logistics", () -> dialog(all.getChildFragmentManager(), LogisticsTraceDialogFragment.class) != null);
        View logistics = dialog(all.getChildFragmentManager(), LogisticsTraceDialogFragment.class).getDialog().getWindow().getDecorView();
        // The label is "物流", two spaces, then the tracking number "SN" followed by the order id.
        assertEquals("物流  SN" + o.getPrintOrderId(), ((TextView) logistics.findViewById(R.id.logistice_label)).getText().toString());
        assertNotNull(text(logistics, "已发货"));
        // Tapping the label copies only the tracking number, without the "物流" prefix.
        click(logistics, R.id.logistice_label);
        ClipboardManager clipboard = (ClipboardManager) list.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SN" + o.getPrintOrderId(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        dialog(all.getChildFragmentManager(), LogisticsTraceDialogFragment.class).dismiss();

        click(rowOf(all, o.getPrintOrderId()), R.id.order_item_btn_confirm_receive);
        waitFor("confirm dialog", () -> dialog(all.getChildFragmentManager(), CommonDialog.class) != null);
        View confirm = dialog(all.getChildFragmentManager(), CommonDialog.class).getDialog().getWindow().getDecorView();
        assertEquals("确认收到货了吗?", ((TextView) confirm.findViewById(R.id.dialog_msg)).getText().toString());
        // Confirming moves the order to status 10, which the test treats as received.
        click(confirm, R.id.btn_right);
        waitFor("received", () -> order(token, o.getPrintOrderId()).getStatus() == 10);
        // After receipt the row offers delete and no longer shows "确认收货".
        waitFor("row shows delete", () -> text(rowOf(all, o.getPrintOrderId()), "删除订单") != null);
        assertNull(text(rowOf(all, o.getPrintOrderId()), "确认收货"));
    }

    @Test
    public void p10_searchOrdersByModelName() throws Exception {
        String token = logInNewAccount().getAccess_token();
        String addressId = address(token, "收货人");
        // Two orders on differently named models; the search term "石狮" is a part of only the
        // second name, so one result is expected.
        quotedOrder(token, built(token, "青花瓷瓶"), addressId);
        Order lion = quotedOrder(token, built(token, "石狮子"), addressId);
        open();
        click(list.getWindow().getDecorView(), R.id.search_edittext);
        // Clicking the search field only starts SearchOrderActivity; the test then builds that
        // activity itself without the intent.
        assertEquals(SearchOrderActivity.class.getName(), org.robolectric.Shadows.shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        SearchOrderActivity search = Robolectric.buildActivity(SearchOrderActivity.class).setup().get();
        EditText box = search.findViewById(R.id.search_edittext);
        // requestFocus returns whether focus was taken, so the wait retries until the box accepts
        // it.
        waitFor("search box focused", box::requestFocus);
        org.robolectric.Shadows.shadowOf(search).setCurrentFocus(box);      // Robolectric does not track it
        box.setText("石狮");
        // Sends the keyboard's search action, which triggers the query just as pressing search
        // would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rv = search.findViewById(R.id.recycler_view);
        waitFor("result", () -> rv.getAdapter().getItemCount() == 1);
        assertEquals(lion.getPrintOrderId(), ((BaseOrderAdapter) rv.getAdapter()).getItem(0).getPrintOrderId());
        // The result row must show the full model name, not the search term.
        assertEquals("石狮子", ((TextView) row(rv, 0).findViewById(R.id.order_model_name)).getText().toString());
    }
}
