package com.belvivia.earth.android.print;

import static com.belvivia.earth.android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.print.model.Address;
import com.belvivia.earth.android.print.model.Order;
import com.belvivia.earth.android.print.model.OrderCreateParams;
import com.belvivia.earth.android.stub.server.StubServer;
import com.belvivia.earth.android.work.moudle.ModelDetail;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Set-up for the print-order tests: addresses and orders made through the app's own HttpService calls,
 * the operator's moves, and finding rows and texts (accounts, models and waiting come from
 * AppTestSupport and SquareModels).
 */
public final class PrintSupport {

    private PrintSupport() {
    }

    public static String address(String token, String name) {
        Address a = new Address();
        a.setName(name);
        a.setPhone("13900000000");
        a.setProvince("广东省");
        a.setCity("广州市");
        a.setDistrict("天河区");
        a.setDetails("天河路1号");
        return HttpService.getInstance().addAddress(token, a).blockingFirst().body().getData();
    }

    /** An order for the model, quoted by the operator's review (so it awaits payment). */
    public static Order quotedOrder(String token, ModelDetail model, String addressId) {
        OrderCreateParams p = new OrderCreateParams();
        p.setAddressId(addressId);
        p.setDataSetId(model.getDataSetId());
        p.setModelColor("白色");
        p.setPrintHeight("100");
        p.setPrintNum(1);
        p.setPrintType(1);
        BaseBean<String> r = HttpService.getInstance().createOrder(token, p).blockingFirst().body();
        assertEquals(r.getMsg(), 0, r.getCode());
        StubServer.advanceClock(600_000);
        return order(token, r.getData());
    }

    /** The order as the list shows it, or null when it is not listed. */
    public static Order order(String token, String printOrderId) {
        for (Order o : HttpService.getInstance().getOrderList(token, null, 50, 1, null, null).blockingFirst().body()
                .getData().getContents()) {
            if (o.getPrintOrderId().equals(printOrderId)) {
                return o;
            }
        }
        return null;
    }

    public static List<Address> addresses(String token) {
        return HttpService.getInstance().getAddressList(token).blockingFirst().body().getData();
    }

    /** The operator's move on a paid order ("ship"); a test marks it paid with PaidOrders. */
    public static void operator(String printOrderId, String move) throws Exception {
        Request req = new Request.Builder().url(StubServer.start() + "/operator/order/" + printOrderId + "/" + move)
                .post(RequestBody.create(null, new byte[0])).build();
        try (okhttp3.Response r = new OkHttpClient().newCall(req).execute()) {
            assertEquals(200, r.code());
        }
    }

    /** The row view at the position, scrolled into view. */
    public static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        waitFor("row " + position, () -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void click(View root, int id) {
        View v = root.findViewById(id);
        assertTrue("view shown: " + root.getResources().getResourceEntryName(id), v != null && v.isShown());
        assertTrue(v.performClick());
    }

    /** The first shown view under root whose text is the given text. */
    public static TextView text(View root, String text) {
        List<TextView> out = new ArrayList<>();
        texts(root, text, out);
        return out.isEmpty() ? null : out.get(0);
    }

    private static void texts(View v, String text, List<TextView> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
            out.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), text, out);
            }
        }
    }

    public static View window(Dialog d) {
        return d.getWindow().getDecorView();
    }

    /** The activity the given one started (and the intent it used), or null. */
    public static Intent started(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }
}
