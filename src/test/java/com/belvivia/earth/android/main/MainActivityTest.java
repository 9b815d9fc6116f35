/*
 * Drives the main screen under Robolectric against the stub server, with most tests logging in a
 * fresh phone number through AppTestSupport. Each test waits for asynchronous server answers with
 * waitUntil or idle, then presses views and checks the visible fragments, the dialogs and the
 * intents the screen starts. Server-side state such as an offered app version is set up with a
 * POST through operator and removed with a DELETE in a finally block, so a failing assertion does
 * not leave that version for later tests. The private helpers find a fragment by class, tap an
 * item of the plus sheet and check the activity it starts, and click a view by its text.
 */
package com.belvivia.earth.android.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belvivia.earth.android.AppTestSupport;
import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.ads.ui.AdActivityActivity;
import com.belvivia.earth.android.ads.ui.dialog.AdActivityDialog;
import com.belvivia.earth.android.camera.CameraActivity;
import com.belvivia.earth.android.camera.video.MakeModelVideoActivity;
import com.belvivia.earth.android.camera.wifi.FlutterCameraActivity;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.main.user_info.CompleteIndustryInfoActivity;
import com.belvivia.earth.android.me.login.StartUpV2Activity;
import com.belvivia.earth.android.me.login.fragment.UserHomeFragment;
import com.belvivia.earth.android.setting.FragmentContainerActivity;
import com.belvivia.earth.android.stub.server.StubServer;
import com.belvivia.earth.android.update.widget.UpdateDialog;
import com.belvivia.earth.android.utils.MMKVUtils;
import com.belvivia.earth.android.widget.dialog.CommonDialog;
import com.belvivia.earth.android.widget.dialog.CommonSignBtnDialog;
import com.belvivia.earth.android.widget.dialog.DasInputDialog;
import com.belvivia.earth.android.widget.view.EditTextWithOnlyBottomLineAndCountTip;
import com.belvivia.earth.android.work.fragment.FabuGuangchangListFragment;
import com.belvivia.earth.android.work.fragment.WorkSpaceListFragment;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * M01-M07 the main screen and what it shows at its start, S07 the forced re-login, S08 logout from the
 * Me tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest {

    @Test
    public void tabsSwitchByHideAndShow() {
        MainActivity main = AppTestSupport.logIn(AppTestSupport.newPhone()).get();
        // The square fragment is the first one visible after login; its reference is kept so that
        // assertSame can later prove that switching back reuses this instance rather than a new
        // one.
        Fragment square = fragment(main, FabuGuangchangListFragment.class);
        assertTrue(square.isVisible());

        AppTestSupport.click(main, R.id.rb_btn_work_space);
        Fragment work = fragment(main, WorkSpaceListFragment.class);
        assertTrue(work.isVisible());
        // Switching tabs hides the old fragment instead of removing it, so the square fragment is
        // still in the manager and reports isHidden.
        assertTrue(square.isHidden());
        // The floating picture is hidden while the workspace tab is shown.
        assertEquals(View.GONE, main.findViewById(R.id.picture_float).getVisibility());

        AppTestSupport.click(main, R.id.rb_btn_me);
        assertTrue(fragment(main, UserHomeFragment.class).isVisible());
        assertTrue(work.isHidden());
        // The make-model container disappears on the Me tab and, as the last assertion checks,
        // comes back with the square tab.
        assertEquals(View.GONE, main.findViewById(R.id.make_model_container).getVisibility());

        AppTestSupport.click(main, R.id.rb_btn_model_square);
        assertSame(square, fragment(main, FabuGuangchangListFragment.class));
        assertTrue(square.isVisible());
        assertEquals(View.VISIBLE, main.findViewById(R.id.make_model_container).getVisibility());
    }

    @Test
    public void newerVersionOnTheServerShowsTheUpdateDialog() throws Exception {
        // The operator call makes the stub server offer version 9.9.9; updateContent is the
        // percent-encoded UTF-8 form of the message asserted below.
        operator("POST", "/operator/app/version?versionInt=999&versionName=9.9.9&updateContent=%E4%BF%AE%E5%A4%8D");
        try {
            MainActivity main = AppTestSupport.logIn(AppTestSupport.newPhone()).get();
            // The version check answers asynchronously, so the dialog is polled for up to ten
            // seconds.
            AppTestSupport.waitUntil(() -> AppTestSupport.dialog(main, UpdateDialog.class) != null, 10_000);
            View dialog = AppTestSupport.dialog(main, UpdateDialog.class).getView();

            assertEquals("发现新版本9.9.9", ((TextView) dialog.findViewById(R.id.title_tv)).getText().toString());
            assertEquals("修复", ((TextView) dialog.findViewById(R.id.dialog_msg)).getText().toString().trim());
            dialog.findViewById(R.id.btn_update).performClick();
            // The update button leaves the app with an ACTION_VIEW intent, which the shadow
            // records instead of starting.
            Intent market = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, market.getAction());
        } finally {
            // The DELETE runs in finally so the offered version is removed even when an assertion
            // fails.
            operator("DELETE", "/operator/app/version?versionInt=999");
        }
    }

    @Test
    public void updateOnTheDialogKeptAcrossARotationDoesNotCrash() throws Exception {
        operator("POST", "/operator/app/version?versionInt=999&versionName=9.9.9&updateContent=%E4%BF%AE%E5%A4%8D");
        try {
            ActivityController<MainActivity> c = AppTestSupport.logIn(AppTestSupport.newPhone());
            AppTestSupport.waitUntil(() -> AppTestSupport.dialog(c.get(), UpdateDialog.class) != null, 10_000);
            // recreate destroys and rebuilds the activity as a rotation would, and the fragment
            // manager restores the dialog without the version it was first shown with.
            c.recreate();
            AppTestSupport.idle(0);
            UpdateDialog restored = null;      // the one the fragment manager brought back, without its version
            for (Fragment f : c.get().getSupportFragmentManager().getFragments()) {
                // The restored dialog is told apart from any other UpdateDialog by its empty
                // title, since it came back without its version.
                if (f instanceof UpdateDialog && TextUtils.isEmpty(((TextView) f.getView().findViewById(R.id.title_tv)).getText())) {
                    restored = (UpdateDialog) f;
                }
            }
            assertNotNull(restored);
            // The test passes if this click does not throw on the restored dialog that has no
            // version.
            restored.getView().findViewById(R.id.btn_update).performClick();
        } finally {
            operator("DELETE", "/operator/app/version?versionInt=999");
        }
    }

    @Test
    public void adActivityPopsUpOnceThenFloats() {
        ActivityController<MainActivity> c = AppTestSupport.logIn(AppTestSupport.newPhone());
        MainActivity main = c.get();
        // The ad activity is fetched after login, so the pop-up is polled for up to ten seconds.
        AppTestSupport.waitUntil(() -> AppTestSupport.dialog(main, AdActivityDialog.class) != null, 10_000);
        ImageView banner = AppTestSupport.dialog(main, AdActivityDialog.class).getView().findViewById(R.id.ad_activity_image);
        AppTestSupport.waitUntil(() -> banner.getDrawable() instanceof BitmapDrawable, 10_000);   // loaded from the stand-in

        AppTestSupport.dialog(main, AdActivityDialog.class).getView().findViewById(R.id.close_iv).performClick();
        // idle(0) runs the queued main-thread work so that the dismissal has taken effect before
        // the dialog is looked up again.
        AppTestSupport.idle(0);
        assertNull(AppTestSupport.dialog(main, AdActivityDialog.class));
        // Closing the pop-up leaves the floating picture in its place, and the picture then loads
        // its own image.
        assertEquals(View.VISIBLE, main.findViewById(R.id.picture_float).getVisibility());
        AppTestSupport.waitUntil(() -> ((ImageView) main.findViewById(R.id.picture_float)).getDrawable() instanceof BitmapDrawable, 10_000);

        c.pause().resume();   // each resume asks again: the float, no second pop-up
        // Two seconds give the request made on resume time to answer before the test checks that
        // no second pop-up appeared.
        AppTestSupport.idle(2_000);
        assertNull(AppTestSupport.dialog(main, AdActivityDialog.class));
        AppTestSupport.click(main, R.id.picture_float);
        // Tapping the float opens AdActivityActivity, and its title extra carries the ad
        // activity's name.
        Intent page = AppTestSupport.nextStarted(AdActivityActivity.class, 2_000);
        assertEquals("建模大赛", page.getStringExtra("key_title"));
    }

    @Test
    public void accountWithoutPhoneIsRemindedToBindOnce() {
        StartUpV2Activity start = AppTestSupport.startApp().get();
        // Switches the start screen to the phone-and-password form.
        AppTestSupport.click(start, R.id.login_switch_button);
        AppTestSupport.type(start, R.id.phone_input_et, "13700000000");   // an old account: no phone bound
        AppTestSupport.type(start, R.id.password_input_et, "legacy1234");
        AppTestSupport.click(start, R.id.image_user_report);
        AppTestSupport.click(start, R.id.btn_login);
        // Robolectric only records the started intent, so the test builds the MainActivity from it
        // by hand.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                AppTestSupport.nextStarted(MainActivity.class, 10_000)).setup().get();
        AppTestSupport.waitUntil(() -> AppTestSupport.dialog(main, CommonDialog.class) != null, 10_000);

        // The right button of the bind reminder opens the bind page inside
        // FragmentContainerActivity.
        AppTestSupport.dialog(main, CommonDialog.class).getView().findViewById(R.id.btn_right).performClick();
        assertNotNull(AppTestSupport.nextStarted(FragmentContainerActivity.class, 2_000));

        // A second main screen built from scratch checks that the reminder is not shown again.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.idle(2_000);
        AppTestSupport.settle();   // the second screen's answers land here, not in the next test
        assertNull(AppTestSupport.dialog(again, CommonDialog.class));
    }

    @Test
    public void newAccountCompletesIndustryInfo() throws Exception {
        AppTestSupport.logIn(AppTestSupport.newPhone());   // a new number signs up
        // Logging in with a new number leads to the industry-info form instead of the main screen.
        Intent intent = AppTestSupport.nextStarted(CompleteIndustryInfoActivity.class, 10_000);
        CompleteIndustryInfoActivity info = Robolectric.buildActivity(CompleteIndustryInfoActivity.class, intent).setup().get();

        clickText(info.findViewById(R.id.organization_type_layout), "其他");   // the form lets business and career stay empty
        EditTextWithOnlyBottomLineAndCountTip other = info.findViewById(R.id.organization_other);
        other.setText("民");                                                    // 其他 takes two characters or more
        AppTestSupport.click(info, R.id.btn_confirm);
        // The one-character organization name is refused with a toast, and the form stays open.
        assertEquals("请先完善组织类型信息", AppTestSupport.lastToast());
        other.setText("民间组织");
        AppTestSupport.click(info, R.id.btn_confirm);
        // After a valid name the form saves to the server and finishes itself, which is polled for
        // up to ten seconds.
        AppTestSupport.waitUntil(info::isFinishing, 10_000);

        assertEquals("行业基本信息已成功保存", AppTestSupport.lastToast());
        // The profile is read back from the server with the current token and unwrapped from
        // data.info.
        JSONObject me = new JSONObject(HttpService.getInstance().getUserInfo(EarthApplication.getInstance().getAccessToken())
                .blockingFirst().body()).getJSONObject("data").getJSONObject("info");
        assertEquals("民间组织", me.getString("organizationType"));
        // Business and role were left empty on the form, so the server holds null for both.
        assertTrue(me.isNull("business") && me.isNull("role"));
        // Saving the form also clears the local flag that asks for the industry dialog.
        assertFalse(MMKVUtils.isShowCompleteIndustryDialog());
    }

    @Test
    public void realNameStatusIsLoadedIntoTheApplication() throws Exception {
        String phone = AppTestSupport.newPhone();
        MainActivity main = AppTestSupport.logIn(phone).get();
        String token = EarthApplication.getInstance().getAccessToken();
        // The stub server keeps the SMS code it sent, and StubServer.lastSmsCode reads it back for
        // the form.
        HttpService.getInstance().sendCode(phone, 5).blockingFirst();
        HashMap<String, String> form = new HashMap<>();
        form.put("name", "张三");
        form.put("idCard", "11010519491231002X");
        form.put("phone", phone);
        form.put("code", StubServer.lastSmsCode(phone));
        // The test expects code 0 in the body of the realName answer before it checks the app
        // side.
        assertEquals(0, HttpService.getInstance().realName(form, token).blockingFirst().body().getCode());

        // A freshly set-up main screen loads the real-name result into EarthApplication, which is
        // polled below.
        Robolectric.buildActivity(MainActivity.class).setup();
        AppTestSupport.waitUntil(() -> EarthApplication.getInstance().getRealNameResult() != null, 10_000);
        assertEquals("张三", EarthApplication.getInstance().getRealNameResult().getName());
        assertNotNull(main);
    }

    @Test
    public void plusSheetOpensEachWayToMakeAModel() {
        MainActivity main = AppTestSupport.logIn(AppTestSupport.newPhone()).get();
        // The permissions are granted up front so no permission request stands between a sheet tap
        // and the activity it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        assertNotNull(sheetItem(main, R.id.main_capture_view, CameraActivity.class));
        // The online video item of the sheet is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.new_make_video_fun_online).getVisibility());
        assertNotNull(sheetItem(main, R.id.main_video_view, MakeModelVideoActivity.class));
        assertNotNull(sheetItem(main, R.id.main_camera_view, FlutterCameraActivity.class));

        AppTestSupport.click(main, R.id.picture_menu);
        // The picture item is not checked through sheetItem because it opens a name dialog first
        // and not an activity.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.main_picture_view).performClick();
        AppTestSupport.idle(0);
        View name = AppTestSupport.dialog(main, DasInputDialog.class).getView();
        ((TextView) name.findViewById(R.id.et_msg)).setText("咖啡杯");
        // Confirming a model name in the dialog goes on to the image picker.
        name.findViewById(R.id.btn_right).performClick();
        assertNotNull(AppTestSupport.nextStarted(ImageGridActivity.class, 2_000));
    }

    @Test
    public void rejectedTokenForcesReLogin() {
        ActivityController<MainActivity> c = AppTestSupport.logIn(AppTestSupport.newPhone());
        MainActivity main = c.get();
        // Logging out on the server makes the token that the app still holds be refused from now
        // on.
        HttpService.getInstance().logout("Bearer " + EarthApplication.getInstance().getAccessToken()).blockingFirst();

        c.pause().resume();   // the ad request on resume is refused
        // The re-login dialog is found by its fragment tag, because it appears only after the
        // refused request.
        AppTestSupport.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("logout_dialog") != null, 10_000);
        CommonSignBtnDialog dialog = (CommonSignBtnDialog) main.getSupportFragmentManager().findFragmentByTag("logout_dialog");
        dialog.getView().findViewById(R.id.btn_middle).performClick();

        assertNotNull(AppTestSupport.nextStarted(StartUpV2Activity.class, 2_000));
        assertTrue(main.isFinishing());
        // Confirming the dialog clears the cached login as well as finishing the main screen.
        assertNull(MMKVUtils.getCachedLoginBean());
    }

    @Test
    public void logoutFromMeTabClearsTheLoginAndShowsStartScreen() throws Exception {
        MainActivity main = AppTestSupport.logIn(AppTestSupport.newPhone()).get();
        // The token is kept so that the server can be asked afterwards whether it still accepts
        // it.
        String token = EarthApplication.getInstance().getAccessToken();
        AppTestSupport.click(main, R.id.rb_btn_me);

        AppTestSupport.click(main, R.id.logout);

        assertNotNull(AppTestSupport.nextStarted(StartUpV2Activity.class, 10_000));
        assertTrue(main.isFinishing());
        assertTrue(TextUtils.isEmpty(EarthApplication.getInstance().getAccessToken()));
        assertNull(MMKVUtils.getCachedLoginBean());
        // The server answers 401 to the old token, so logging out also ended the session on the
        // server side.
        assertEquals(401, HttpService.getInstance().getUserInfo(token).blockingFirst().code());
        Robolectric.buildActivity(StartUpV2Activity.class).setup();   // the next start asks for a login
        AppTestSupport.idle(400);
        // No activity is started from the start screen, so it does not jump into the main screen
        // without a login.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Opens the plus sheet anew for every call, taps one item, asserts the sheet closed, and
     * checks that the next started activity is the expected class; the intent is returned so
     * callers can assert it is not null.
     */
    private static Intent sheetItem(MainActivity main, int item, Class<?> opens) {
        AppTestSupport.click(main, R.id.picture_menu);
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        sheet.getContentView().findViewById(item).performClick();
        assertFalse(sheet.isShowing());
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(opens.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * Clicks the first view under group whose text matches; get(0) throws when nothing matches,
     * which fails the test.
     */
    private static void clickText(View group, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        group.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /**
     * Returns the first fragment in the activity's support fragment manager that is an instance of
     * cls, and fails with an AssertionError naming the class when none is attached.
     */
    private static <T extends Fragment> T fragment(MainActivity main, Class<T> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /**
     * Sends one request to the stub server's operator endpoint; StubServer.start() is joined with
     * the path, so it gives the server's base URL.
     */
    private static void operator(String method, String path) throws Exception {
        Request.Builder b = new Request.Builder().url(StubServer.start() + path);
        // OkHttp requires a body for POST, so an empty one is sent, while DELETE goes without a
        // body.
        b.method(method, "POST".equals(method) ? RequestBody.create(null, new byte[0]) : null);
        assertEquals(200, new OkHttpClient().newCall(b.build()).execute().code());
    }
}
