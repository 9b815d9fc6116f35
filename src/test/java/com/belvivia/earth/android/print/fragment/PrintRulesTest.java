/*
 * Checks the guard branches of the print flow. The address form rejects missing or bad fields one
 * at a time and saves nothing. The order page refuses to submit without an address and shows an
 * add prompt instead. An order left past its price countdown on the stub server appears on the
 * cancelled tab with its reason. Each test logs in a new account, so the server-side lists start
 * empty and counts such as zero addresses or zero orders can be asserted directly.
 */
package com.belvivia.earth.android.print.fragment;

import static com.belvivia.earth.android.AppTestSupport.dialog;
import static com.belvivia.earth.android.AppTestSupport.lastToast;
import static com.belvivia.earth.android.AppTestSupport.logInNewAccount;
import static com.belvivia.earth.android.AppTestSupport.settle;
import static com.belvivia.earth.android.AppTestSupport.waitFor;
import static com.belvivia.earth.android.print.PrintSupport.address;
import static com.belvivia.earth.android.print.PrintSupport.addresses;
import static com.belvivia.earth.android.print.PrintSupport.click;
import static com.belvivia.earth.android.print.PrintSupport.quotedOrder;
import static com.belvivia.earth.android.print.PrintSupport.row;
import static com.belvivia.earth.android.work.SquareModels.built;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.print.activity.AddressDetailActivity;
import com.belvivia.earth.android.print.activity.OrderListActivity;
import com.belvivia.earth.android.print.activity.PrintActivityActivity;
import com.belvivia.earth.android.print.model.Order;
import com.belvivia.earth.android.stub.server.StubServer;
import com.belvivia.earth.android.widget.dialog.CommonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


/** The checks and branches the print jobs rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PrintRulesTest {

    @Test
    public void anAddressNeedsANameAndAValidPhoneBeforeAnythingIsSent() {
        String token = logInNewAccount().getAccess_token();
        // Started without extras, as for adding a new address.
        AddressDetailActivity d = Robolectric.buildActivity(AddressDetailActivity.class).setup().get();
        waitFor("detail screen", () -> d.findViewById(R.id.submit) != null && d.findViewById(R.id.submit).isShown());

        // Validation runs in order: name, then phone, then region. Each later step fills only the
        // field the previous toast named, so every toast shows exactly one rule failing. Five
        // digits fails the phone format check.
        click(d.getWindow().getDecorView(), R.id.submit);                    // everything empty
        assertEquals("请输入名字", lastToast());
        ((EditText) d.findViewById(R.id.receiver_name_value)).setText("王五");
        ((EditText) d.findViewById(R.id.receiver_phone_value)).setText("12345");
        click(d.getWindow().getDecorView(), R.id.submit);
        assertEquals("手机号格式不正确", lastToast());
        ((EditText) d.findViewById(R.id.receiver_phone_value)).setText("13912345678");
        click(d.getWindow().getDecorView(), R.id.submit);                    // no region picked
        assertEquals("请选择所在地区", lastToast());
        // Pending work is allowed to finish first. The screen then staying open and the server
        // holding no address together show nothing was sent.
        settle();
        assertFalse(d.isFinishing());
        assertTrue(addresses(token).isEmpty());
    }

    @Test
    public void withoutAnAddressTheOrderIsNotSentAndTheAddPromptShows() throws Exception {
        String token = logInNewAccount().getAccess_token();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrintActivityActivity.class);
        intent.putExtra(PrintActivityActivity.BUNDLE_KEY_MODEL_DETAIL, built(token, "无地址"));
        // This account has no address, which forces the order page into its no-address branch.
        PrintActivityActivity a = Robolectric.buildActivity(PrintActivityActivity.class, intent).setup().get();
        waitFor("print screen", () -> a.findViewById(R.id.next_step) != null);
        click(a.getWindow().getDecorView(), R.id.next_step);
        // Same last-fragment rule as the other test: the confirm page is the last fragment the
        // activity's manager lists.
        waitFor("confirm-order page", () -> a.getSupportFragmentManager().getFragments().get(a.getSupportFragmentManager().getFragments().size() - 1) instanceof OrderFragment);
        OrderFragment order = (OrderFragment) a.getSupportFragmentManager().getFragments().get(a.getSupportFragmentManager().getFragments().size() - 1);
        waitFor("no-address prompt", () -> dialog(order.getChildFragmentManager(), CommonDialog.class) != null);
        // The receiver_none view stands in for the address block while the account has none.
        assertTrue(order.getView().findViewById(R.id.receiver_none).isShown());
        // Presses the prompt's left button and then tries to submit anyway. This checks that
        // leaving the prompt does not unlock submission.
        click(dialog(order.getChildFragmentManager(), CommonDialog.class).getDialog().getWindow().getDecorView(), R.id.btn_left);
        settle();

        click(order.getView(), R.id.submit);
        settle();
        // Submitting without an address brings the prompt back, and the server still lists zero
        // orders.
        assertTrue(dialog(order.getChildFragmentManager(), CommonDialog.class) != null);
        assertEquals(0, HttpService.getInstance().getOrderList(token, null, 20, 1, null, null).blockingFirst().body().getData().getContents().size());
    }

    @Test
    public void anOrderLeftUnpaidPastItsCountdownIsCancelledWithTheReasonShown() throws Exception {
        String token = logInNewAccount().getAccess_token();
        // quotedOrder creates a priced order for the model and address. getPriceTime is the
        // countdown deadline in epoch milliseconds.
        Order o = quotedOrder(token, built(token, "超时"), address(token, "收货人"));
        // Advances the stub clock to one minute past the deadline. The shift is deadline minus now
        // plus 60000; for example, a deadline 10 minutes ahead gives an 11-minute shift.
        StubServer.advanceClock(o.getPriceTime() - System.currentTimeMillis() + 60_000);

        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        ViewPager pager = list.findViewById(R.id.view_pager);
        // Page 5 of the pager is the cancelled tab. After switching to it, instantiateItem hands
        // back that page's fragment.
        pager.setCurrentItem(5, false);
        OrderListFragment cancelled = (OrderListFragment) pager.getAdapter().instantiateItem(pager, 5);
        waitFor("cancelled tab lists it", () -> cancelled.getView() != null
                && ((RecyclerView) cancelled.getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 1);
        RecyclerView rv = cancelled.getView().findViewById(R.id.recycler_view);
        // On a timed-out order, the timer text is replaced by the cancel reason and the cancel
        // button becomes delete.
        assertEquals("超时未支付，订单已自动取消", ((TextView) row(rv, 0).findViewById(R.id.order_item_timer_value)).getText().toString());
        assertEquals("删除订单", ((TextView) row(rv, 0).findViewById(R.id.order_item_btn_cancel)).getText().toString());
    }
}
