/*
 * Walks from the Me tab's menu into the account-security, customer-service and About pages, all
 * shown in FragmentContainerActivity, and checks each against the stub server. openMenu logs in a
 * new account, starts main, switches to the Me tab and clicks a menu row. openRow clicks a row on
 * a page that is already open. Both return the next started FragmentContainerActivity. Results are
 * checked in the app state held by EarthApplication and again through HttpService, so a test
 * passes only when the screen's action reached the server. Menu rows 3, 4 and 5 open customer
 * service, About and account security. Security rows 0, 1 and 2 open real name, bind phone and
 * unregister.
 */
package com.belvivia.earth.android.setting.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.AppTestSupport;
import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.main.MainActivity;
import com.belvivia.earth.android.me.MeTestSupport;
import com.belvivia.earth.android.me.login.StartUpV2Activity;
import com.belvivia.earth.android.setting.AboutServicesReportActivity;
import com.belvivia.earth.android.setting.AboutUpdateInfoActivity;
import com.belvivia.earth.android.setting.AboutUserReportActivity;
import com.belvivia.earth.android.setting.FragmentContainerActivity;
import com.belvivia.earth.android.stub.server.StubServer;
import com.belvivia.earth.android.update.model.AppVersion;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * T01-T06: the account-security page and its rows (bind a phone, real name, unregister), customer
 * service and About, each reached from the Me tab's menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = EarthApplication.class, qualifiers = "w360dp-h1400dp")
public class AccountSafeFragmentTest {

    /** Logs a new user in, opens the Me tab and the menu row at the position. */
    static FragmentContainerActivity openMenu(int position) {
        AppTestSupport.logInNewAccount();
        MainActivity main = MeTestSupport.startMain();
        main.findViewById(R.id.rb_btn_me).performClick();
        AppTestSupport.settle();
        // The menu recycler is looked up inside the logout view's parent, so the id is resolved in
        // that container rather than anywhere in main.
        RecyclerView menu = ((View) main.findViewById(R.id.logout).getParent()).findViewById(R.id.recyclerView);
        // The menu is scrolled and settled first, because findViewHolderForAdapterPosition returns
        // null for a row that is not laid out.
        menu.scrollToPosition(position);
        AppTestSupport.settle();
        menu.findViewHolderForAdapterPosition(position).itemView.performClick();
        return MeTestSupport.next(FragmentContainerActivity.class);
    }

    static FragmentContainerActivity openRow(FragmentContainerActivity page, int position) {
        RecyclerView rows = page.findViewById(R.id.recycler_view);
        // There is no scroll here. Rows 0 to 2 have to be laid out already, which the tall 1400dp
        // qualifier helps with.
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        return MeTestSupport.next(FragmentContainerActivity.class);
    }

    @Test
    public void accountSecurityRowsShowTheirStates() {
        FragmentContainerActivity safe = openMenu(5);
        String shown = MeTestSupport.texts(safe);
        // MeTestSupport.texts joins the shown texts with "|", so "title|state|" checks that a
        // row's title is directly followed by its state.
        assertTrue(shown, shown.contains("实名认证|未认证|"));
        assertTrue(shown, shown.contains("绑定手机号|已绑定|"));
        assertTrue(shown, shown.contains("注销账号|"));
    }

    @Test
    public void bindAnotherPhone() {
        FragmentContainerActivity bind = openRow(openMenu(5), 1);
        String phone = AppTestSupport.newPhone();
        ((EditText) bind.findViewById(R.id.bind_phone_input)).setText(phone);
        bind.findViewById(R.id.get_auth_btn).performClick();
        // Polls until the stub has recorded a code for the new number; the code is then typed in.
        AppTestSupport.waitUntil(() -> StubServer.lastSmsCode(phone) != null);
        ((EditText) bind.findViewById(R.id.auth_code_input)).setText(StubServer.lastSmsCode(phone));
        bind.findViewById(R.id.bind_phone_btn).performClick();
        // Binding counts as done once the app's bound phone changes. The server's user info must
        // show the same number.
        AppTestSupport.waitUntil(() -> phone.equals(EarthApplication.getInstance().getBindPhone()));
        assertEquals(phone, MeTestSupport.serverUserInfo().get("phone").getAsString());
    }

    @Test
    public void verifyRealName() {
        FragmentContainerActivity real = openRow(openMenu(5), 0);
        String phone = EarthApplication.getInstance().getBindPhone();
        ((EditText) real.findViewById(R.id.real_name_input)).setText("张三");
        ((EditText) real.findViewById(R.id.id_card_input)).setText("11010519491231002X");
        // The code from this account's login is recorded first, so the wait below only passes once
        // a new code has been issued.
        String loginCode = StubServer.lastSmsCode(phone);
        real.findViewById(R.id.get_auth_btn).performClick();
        AppTestSupport.waitUntil(() -> !loginCode.equals(StubServer.lastSmsCode(phone)));
        ((EditText) real.findViewById(R.id.auth_code_input)).setText(StubServer.lastSmsCode(phone));
        real.findViewById(R.id.real_name_btn).performClick();
        // The app stores a real-name result once the call returns. The server is then asked for
        // the saved ID number.
        AppTestSupport.waitUntil(() -> EarthApplication.getInstance().getRealNameResult() != null);
        assertEquals("11010519491231002X", HttpService.getInstance().getRealNameInfo(MeTestSupport.token())
                .blockingFirst().body().getData().getIdCard());
    }

    @Test
    public void unregisterReturnsToStartScreen() {
        FragmentContainerActivity unregister = openRow(openMenu(5), 2);
        String phone = EarthApplication.getInstance().getBindPhone();
        String token = MeTestSupport.token();
        AppTestSupport.settle();
        // The confirm dialog is the last child fragment of the first fragment in the page.
        DialogFragment confirm = (DialogFragment) last(unregister.getSupportFragmentManager().getFragments().get(0));
        // The checkbox is ticked before the confirm button is pressed.
        confirm.getView().findViewById(R.id.delete_checkbox).performClick();
        confirm.getView().findViewById(R.id.btn_conform).performClick();
        String loginCode = StubServer.lastSmsCode(phone);
        unregister.findViewById(R.id.btn_get_code).performClick();
        AppTestSupport.waitUntil(() -> !loginCode.equals(StubServer.lastSmsCode(phone)));
        ((EditText) unregister.findViewById(R.id.et_user_code)).setText(StubServer.lastSmsCode(phone));
        unregister.findViewById(R.id.btn_unregister).performClick();
        // Unregistering clears the login bean and opens the start screen. The old token then gets
        // 401 from the server.
        AppTestSupport.waitUntil(() -> EarthApplication.getInstance().getLoginBean() == null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StartUpV2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(401, HttpService.getInstance().getUserInfo(token).blockingFirst().code());
    }

    @Test
    public void shortOrEmptyCodesAreRefusedOnTheScreen() {
        FragmentContainerActivity safe = openMenu(5);
        String phone = EarthApplication.getInstance().getBindPhone();
        FragmentContainerActivity bind = openRow(safe, 1);
        ((EditText) bind.findViewById(R.id.bind_phone_input)).setText(AppTestSupport.newPhone());
        ((EditText) bind.findViewById(R.id.auth_code_input)).setText("12345");
        bind.findViewById(R.id.bind_phone_btn).performClick();
        AppTestSupport.settle();
        assertEquals(phone, MeTestSupport.serverUserInfo().get("phone").getAsString());

        FragmentContainerActivity unregister = openRow(safe, 2);
        // Pressing unregister with the code field empty must leave the token valid (200) and the
        // bound phone unchanged.
        unregister.findViewById(R.id.btn_unregister).performClick();
        AppTestSupport.settle();
        assertEquals(200, HttpService.getInstance().getUserInfo(MeTestSupport.token()).blockingFirst().code());
        assertEquals(phone, EarthApplication.getInstance().getBindPhone());
    }

    private static Fragment last(Fragment host) {
        // Returns the last child fragment of the host. It throws if the host has no children.
        return host.getChildFragmentManager().getFragments().get(host.getChildFragmentManager().getFragments().size() - 1);
    }

    @Test
    public void customerServiceShowsPhoneAndDials() {
        FragmentContainerActivity service = openMenu(3);
        assertTrue(MeTestSupport.texts(service).contains("客服电话"));
        service.findViewById(R.id.connection_services_tel_action).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aboutOpensUpdateLogAndAgreements() {
        FragmentContainerActivity about = openMenu(4);
        RecyclerView rows = about.findViewById(R.id.recycler_view);
        // "||" means each row's second text is empty, so the three titles are listed in order with
        // nothing beside them.
        assertTrue(MeTestSupport.texts(about).contains("更新日志||用户协议||隐私政策||"));
        Class<?>[] expected = {AboutUpdateInfoActivity.class, AboutUserReportActivity.class, AboutServicesReportActivity.class};
        String[] titles = {"更新日志", "用户协议", "隐私政策"};
        android.app.Activity[] pages = new android.app.Activity[expected.length];
        for (int i = 0; i < expected.length; i++) {
            rows.findViewHolderForAdapterPosition(i).itemView.performClick();
            // The cast is unchecked because the array holds Class<?>. next then returns the
            // started activity of that class.
            pages[i] = MeTestSupport.next((Class<android.app.Activity>) expected[i]);
            assertEquals(titles[i], pages[i].getTitle().toString());
        }
        // the update log: the version the update check returns, with its content
        AppVersion latest = HttpService.getInstance().getLatestApp("ANDROID", MeTestSupport.token()).blockingFirst().body().getData();
        AppTestSupport.waitFor("the update log", () -> MeTestSupport.texts(pages[0]).contains("最新版本：" + latest.getVersionName() + "|"));
        // Html.fromHtml drops the markup, so the shown text is compared with the plain, trimmed
        // content.
        assertTrue(MeTestSupport.texts(pages[0]).contains(Html.fromHtml(latest.getUpdateContent()).toString().trim()));
    }
}
