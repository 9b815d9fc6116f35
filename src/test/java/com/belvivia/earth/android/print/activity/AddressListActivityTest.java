/*
 * Robolectric tests for the shipping-address list and its detail form. The list's start-for-result
 * intent is captured, the detail activity is built with it, and its result code and intent are
 * handed back to the list by hand. Saved data is then read back through PrintSupport.addresses for
 * the same token. The second test turns device location off and checks that the form's locate
 * button opens the system location settings.
 */
package com.belvivia.earth.android.print.activity;

import static com.belvivia.earth.android.AppTestSupport.dialog;
import static com.belvivia.earth.android.AppTestSupport.logInNewAccount;
import static com.belvivia.earth.android.AppTestSupport.waitFor;
import static com.belvivia.earth.android.print.PrintSupport.addresses;
import static com.belvivia.earth.android.print.PrintSupport.click;
import static com.belvivia.earth.android.print.PrintSupport.row;
import static com.belvivia.earth.android.print.PrintSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.print.model.Address;
import com.belvivia.earth.android.widget.dialog.CommonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** P12 the address book: add with the city picker, edit, delete; the location stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AddressListActivityTest {

    /** Runs the detail screen the list started and hands its result back. */
    private static void detail(AddressListActivity list, Intent open, String name, boolean pickCity) {
        // setup() runs the detail through create, start and resume with the captured intent, so it
        // sees the same extras: none for add, the address for edit.
        ActivityController<AddressDetailActivity> c = Robolectric.buildActivity(AddressDetailActivity.class, open).setup();
        AddressDetailActivity d = c.get();
        waitFor("detail screen", () -> d.findViewById(R.id.receiver_name_value) != null && d.findViewById(R.id.receiver_name_value).isShown());
        ((EditText) d.findViewById(R.id.receiver_name_value)).setText(name);
        // With pickCity false only the name changes, and the other fields keep what the intent's
        // address filled in.
        if (pickCity) {
            ((EditText) d.findViewById(R.id.receiver_phone_value)).setText("13912345678");
            click(d.getWindow().getDecorView(), R.id.receiver_address_value);
            // Confirms the latest dialog with its preselected region; whichever region that is,
            // the test later checks only that province, city and district are set.
            text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
            ((EditText) d.findViewById(R.id.receiver_address_detail_value)).setText("人民路8号");
        }
        click(d.getWindow().getDecorView(), R.id.submit);
        // Submitting must finish the detail; its result is read only after that.
        waitFor("detail closes", d::isFinishing);
        // The two activities were built separately, so the result is delivered to the list
        // explicitly with the original intent; without it the list would not reload.
        shadowOf(list).receiveResult(open, shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());
    }

    @Test
    public void p12_addEditAndDeleteAnAddress() {
        String token = logInNewAccount().getAccess_token();
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        waitFor("list", () -> rv.getAdapter() != null);

        click(list.getWindow().getDecorView(), R.id.submit);
        // getNextStartedActivityForResult consumes the entry, so the later call returns the edit
        // intent rather than this one.
        Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(AddressDetailActivity.class.getName(), add.getComponent().getClassName());
        detail(list, add, "张三", true);
        List<Address> saved = addresses(token);
        // The account is new, so the add must leave exactly one address.
        assertEquals(1, saved.size());
        Address a = saved.get(0);
        assertEquals("13912345678", a.getPhone());
        assertTrue(a.getProvince() != null && !a.getProvince().isEmpty() && a.getCity() != null && a.getDistrict() != null);
        assertEquals("人民路8号", a.getDetails());
        waitFor("row shown", () -> rv.getAdapter().getItemCount() == 1);
        assertEquals("张三", ((TextView) row(rv, 0).findViewById(R.id.receiver_name)).getText().toString());

        // The arrow opens edit with the Address serialized under "key_bundle_address", checked two
        // lines below.
        click(row(rv, 0), R.id.right_arrow);
        Intent edit = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals("张三", ((Address) edit.getSerializableExtra("key_bundle_address")).getName());
        detail(list, edit, "李四", false);
        assertEquals("李四", addresses(token).get(0).getName());
        // The text is re-read inside the wait because the list reloads after the result and the
        // row view may be rebound.
        waitFor("row updated", () -> "李四".equals(((TextView) row(rv, 0).findViewById(R.id.receiver_name)).getText().toString()));

        // click() asserts the delete button is shown, which it is only after this switch to manage
        // mode.
        click(list.getWindow().getDecorView(), R.id.head_right_tv);                    // 管理
        click(row(rv, 0), R.id.address_action_delete);
        // The confirm dialog lives in the child fragment manager of the list's first fragment, not
        // in the activity's manager.
        Fragment f = list.getSupportFragmentManager().getFragments().get(0);
        waitFor("confirm", () -> dialog(f.getChildFragmentManager(), CommonDialog.class) != null);
        click(dialog(f.getChildFragmentManager(), CommonDialog.class).getDialog().getWindow().getDecorView(), R.id.btn_right);
        // Waits until both the server and the adapter are empty.
        waitFor("deleted", () -> addresses(token).isEmpty() && rv.getAdapter().getItemCount() == 0);
    }

    @Test
    public void p12_locationOffOpensTheLocationSettings() {
        logInNewAccount();
        // Written before the form is built, so the form reads location as off from its first
        // check.
        Settings.Secure.putInt(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
        AddressDetailActivity d = Robolectric.buildActivity(AddressDetailActivity.class).setup().get();
        waitFor("detail screen", () -> d.findViewById(R.id.getLocation) != null && d.findViewById(R.id.getLocation).isShown());
        View location = d.findViewById(R.id.getLocation);
        location.performClick();
        // The click must start the system location settings screen and not read a location.
        Intent next = shadowOf(d).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, next.getAction());
    }
}
