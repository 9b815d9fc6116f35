/*
 * Drives the print screen end to end under Robolectric, each test using a fresh logged-in account
 * and a built model. It covers the print options with the first-visit notice, picking an address
 * and submitting an order, and the customer-service sheet. Each test starts the activity through
 * open, clicks views through the PrintSupport helpers, and polls with waitFor until the expected
 * page is showing. top treats the last fragment the manager lists as the page on screen. Submitted
 * orders are then read back through HttpService to check what reached the server.
 */
package com.belvivia.earth.android.print.activity;

import static com.belvivia.earth.android.AppTestSupport.dialog;
import static com.belvivia.earth.android.AppTestSupport.logInNewAccount;
import static com.belvivia.earth.android.AppTestSupport.waitFor;
import static com.belvivia.earth.android.print.PrintSupport.address;
import static com.belvivia.earth.android.print.PrintSupport.click;
import static com.belvivia.earth.android.print.PrintSupport.row;
import static com.belvivia.earth.android.print.PrintSupport.text;
import static com.belvivia.earth.android.work.SquareModels.built;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.print.fragment.OrderCompleteFragment;
import com.belvivia.earth.android.print.fragment.OrderFragment;
import com.belvivia.earth.android.print.fragment.PrintFragment;
import com.belvivia.earth.android.print.model.Order;
import com.belvivia.earth.android.work.fragment.CustomerServicesDialogFragment;
import com.belvivia.earth.android.work.moudle.ModelDetail;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** P01 print options, P02 confirm the order, P11 customer service — from the print screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PrintActivityActivityTest {

    /**
     * Sets up the activity (create, start, resume) with the model under BUNDLE_KEY_MODEL_DETAIL.
     * It then polls until next_step is in the view tree, so callers never click a print page that
     * is not yet inflated.
     */
    private PrintActivityActivity open(ModelDetail model) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrintActivityActivity.class);
        intent.putExtra(PrintActivityActivity.BUNDLE_KEY_MODEL_DETAIL, model);
        PrintActivityActivity a = Robolectric.buildActivity(PrintActivityActivity.class, intent).setup().get();
        waitFor("print screen", () -> a.findViewById(R.id.next_step) != null);
        return a;
    }

    /**
     * Looks up the recycler by id in the activity and returns its row view at the position through
     * PrintSupport.row.
     */
    private static View item(Activity a, int recycler, int position) {
        return row(a.findViewById(recycler), position);
    }

    /**
     * The current page is taken to be the last fragment the manager lists. An empty list makes
     * get(-1) throw, so this is only called inside or after a waitFor that expects a page.
     */
    private static Fragment top(Activity a) {
        List<Fragment> fs = ((PrintActivityActivity) a).getSupportFragmentManager().getFragments();
        return fs.get(fs.size() - 1);
    }

    @Test
    public void p01_chooseOptionsThenNext() throws Exception {
        String token = logInNewAccount().getAccess_token();
        // Removing this key from the default MMKV store makes the app treat the visit as the first
        // one, so the one-time notice dialog appears.
        MMKV.defaultMMKV().remove("key_print_user_tip");     // a fresh install
        ModelDetail model = built(token, "P01 花瓶");
        PrintActivityActivity a = open(model);

        // the one-time notice shows on the first visit only
        assertNotNull(ShadowDialog.getLatestDialog());
        // The notice is recognised by its title text inside the latest dialog's decor view. text
        // returns null when the text is absent, which the check at the end of this test relies on.
        assertNotNull(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "打印功能用户使用须知"));
        ShadowDialog.getLatestDialog().dismiss();

        // Row 1 of the type list selects resin. The wait that follows proves the type choice swaps
        // the colour lists: the resin colours become shown and the FDM colours hidden.
        item(a, R.id.print_type_select_recycler, 1).performClick();      // 光固化
        waitFor("resin colours", () -> a.findViewById(R.id.print_color_ggh_select_recycler).isShown()
                && !a.findViewById(R.id.print_color_fdm_select_recycler).isShown());
        item(a, R.id.print_color_ggh_select_recycler, 1).performClick(); // 蓝色
        item(a, R.id.print_size_select_recycle, 1).performClick();       // 200
        // One tap on count_add inside count_view raises the quantity from 1 to 2, which appears as
        // "x 2" at the end of the order summary.
        click(a.findViewById(R.id.count_view), R.id.count_add);
        click(a.getWindow().getDecorView(), R.id.next_step);
        waitFor("confirm-order page", () -> top(a) instanceof OrderFragment && top(a).getView() != null);

        View order = top(a).getView();
        // The summary joins height, type and colour with underscores and ends with the count.
        // Tracing this test: size row 1 gives 200, type row 1 gives resin, colour row 1 gives
        // blue, and one add gives x 2.
        assertEquals("尺寸分类：高度200mm_光固化_蓝色_x 2", ((TextView) order.findViewById(R.id.order_detail)).getText().toString());
        assertEquals("P01 花瓶", ((TextView) order.findViewById(R.id.order_model_name)).getText().toString());

        // Clearing the recorded dialogs means getLatestDialog only sees dialogs from the second
        // open. The flag written on the first visit should now suppress the notice.
        ShadowDialog.reset();
        open(model);
        // A loading dialog may be showing, so the check passes on either no dialog or a dialog
        // that lacks the notice title.
        Dialog again = ShadowDialog.getLatestDialog();              // a loading dialog may show, the notice not
        assertTrue("the notice is not shown again",
                again == null || text(again.getWindow().getDecorView(), "打印功能用户使用须知") == null);
    }

    @Test
    public void p02_pickAnAddressSubmitAndSeeTheOrderComplete() throws Exception {
        String token = logInNewAccount().getAccess_token();
        ModelDetail model = built(token, "P02 雕像");
        // Two addresses are created in this order. The order page is expected to start with the
        // first name, treated here as the default.
        address(token, "默认收货人");
        address(token, "另一个收货人");
        PrintActivityActivity a = open(model);
        click(a.getWindow().getDecorView(), R.id.next_step);
        // The address loads after the page appears, so the wait also checks the receiver name
        // before any click.
        waitFor("default address", () -> top(a) instanceof OrderFragment && top(a).getView() != null
                && "默认收货人".equals(((TextView) top(a).getView().findViewById(R.id.receiver_name)).getText().toString()));
        OrderFragment orderFragment = (OrderFragment) top(a);

        // pick the other address in the address book
        click(orderFragment.getView(), R.id.receiver_container);
        // peek leaves the intent queued. The same intent is later handed to receiveResult as the
        // request it answers.
        Intent pick = shadowOf(a).peekNextStartedActivityForResult().intent;
        assertEquals(AddressListActivity.class.getName(), pick.getComponent().getClassName());
        // With this boolean extra set, tapping a row on the list finishes it with a result, as the
        // isFinishing check further down shows.
        assertTrue(pick.getBooleanExtra("key_address_view_model", false));
        ActivityController<AddressListActivity> list = Robolectric.buildActivity(AddressListActivity.class, pick).setup();
        RecyclerView rv = list.get().findViewById(R.id.recycler_view);
        waitFor("address rows", () -> rv.getAdapter().getItemCount() == 2);
        // Row order is not assumed. The index of the other address is chosen by reading the name
        // in row 0, giving 0 on a match and otherwise 1.
        int other = "另一个收货人".equals(((TextView) row(rv, 0).findViewById(R.id.receiver_name)).getText().toString()) ? 0 : 1;
        row(rv, other).performClick();
        assertTrue(list.get().isFinishing());
        // Robolectric does not route results between activities by itself, so the list's result
        // code and intent are fed back into the print activity by hand.
        shadowOf(a).receiveResult(pick, shadowOf(list.get()).getResultCode(), shadowOf(list.get()).getResultIntent());
        waitFor("picked address shown", () -> "另一个收货人".equals(((TextView) orderFragment.getView().findViewById(R.id.receiver_name)).getText().toString()));

        click(orderFragment.getView(), R.id.submit);
        waitFor("order-complete page", () -> top(a) instanceof OrderCompleteFragment);

        // Reads the first page of up to 20 orders. A fresh account should hold exactly the one
        // just submitted.
        List<Order> orders = HttpService.getInstance().getOrderList(token, null, 20, 1, null, null).blockingFirst().body().getData().getContents();
        assertEquals(1, orders.size());
        Order o = orders.get(0);
        assertEquals(model.getDataSetId(), o.getDataSetId());
        assertEquals("另一个收货人", o.getConsignee());
        // No options were chosen in this test, so the order carries the page's defaults: type 1,
        // height 100 and white.
        assertEquals(1, o.getPrintType());
        assertEquals(100, o.getPrintHeight());
        assertEquals("白色", o.getModelColor());

        // review_order opens the order list and finishes the print activity.
        click(top(a).getView(), R.id.review_order);
        assertEquals(OrderListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void p11_customerServiceDialsAndShowsTheQrCode() throws Exception {
        String token = logInNewAccount().getAccess_token();
        PrintActivityActivity a = open(built(token, "P11"));
        // head_right_iv opens the customer-service sheet as a dialog fragment in PrintFragment's
        // child manager. That is why the lookup below uses getChildFragmentManager.
        click(a.getWindow().getDecorView(), R.id.head_right_iv);
        PrintFragment print = (PrintFragment) top(a);
        waitFor("customer service sheet", () -> dialog(print.getChildFragmentManager(), CustomerServicesDialogFragment.class) != null);
        View sheet = dialog(print.getChildFragmentManager(), CustomerServicesDialogFragment.class).getDialog().getWindow().getDecorView();
        assertTrue(sheet.findViewById(R.id.image_ercode).isShown());

        // The phone action starts ACTION_DIAL with a tel: URI. This only opens the dialer with the
        // number filled in; it does not place a call.
        click(sheet, R.id.connection_services_tel_action);
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());
        assertEquals(Uri.parse("tel:10000000000"), dial.getData());
    }
}
