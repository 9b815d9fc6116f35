/*
 * Robolectric tests of StartUpV2Activity: the intro video behind the login form, the privacy
 * consent dialog and its stored answer, the jump to MainActivity when a login is cached, and the
 * two agreement links. Most tests start through AppTestSupport.startApp, which accepts the dialog;
 * startApp(false) leaves it open so it can be refused. The consent goes into
 * SharePreferenceManager and persists across activities built in the same test, which the
 * second-start check relies on. page builds whichever activity an intent names and requires its
 * action bar to be showing.
 */
package com.belvivia.earth.android.me.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.belvivia.earth.android.AppTestSupport;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.main.MainActivity;
import com.belvivia.earth.android.me.MeTestSupport;
import com.belvivia.earth.android.setting.AboutServicesReportActivity;
import com.belvivia.earth.android.setting.AboutUserReportActivity;
import com.belvivia.earth.android.setting.PrivacyAgreementDialog;
import com.belvivia.earth.android.utils.SharePreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVideoView;

/** S01 the start screen, S02 the privacy consent, S03 the cached login, S06 the agreements. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartUpV2ActivityTest {

    @Test
    public void startScreenPlaysIntroVideoBehindLoginForm() {
        StartUpV2Activity start = AppTestSupport.startApp().get();

        VideoView video = start.findViewById(R.id.video_view);
        assertEquals("android.resource://" + start.getPackageName() + "/" + R.raw.start_up_bg,
                shadowOf(video).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        // isShown needs the view and every ancestor to be visible, so the form is on screen while
        // the video plays.
        assertTrue(start.findViewById(R.id.phone_input_et).isShown());
        assertTrue(start.findViewById(R.id.btn_login).isShown());
    }

    @Test
    public void agreeingStoresConsentAndSecondStartDoesNotAsk() {
        StartUpV2Activity first = AppTestSupport.startApp().get();   // clicks 同意 on the dialog

        assertTrue(SharePreferenceManager.getInstance(first).isAgreeUserReport());
        assertNull(AppTestSupport.dialog(first, PrivacyAgreementDialog.class));
        assertFalse(first.isFinishing());

        // A second activity built in the same test reads the stored consent. The 400 ms idle gives
        // a delayed dialog time to appear before the absence check.
        StartUpV2Activity second = Robolectric.buildActivity(StartUpV2Activity.class).setup().get();
        AppTestSupport.idle(400);
        assertNull(AppTestSupport.dialog(second, PrivacyAgreementDialog.class));
    }

    @Test
    public void refusingPrivacyLeavesTheApp() {
        StartUpV2Activity start = AppTestSupport.startApp(false).get();
        PrivacyAgreementDialog dialog = AppTestSupport.dialog(start, PrivacyAgreementDialog.class);
        assertNotNull(dialog);

        // The refuse button is looked up in the dialog's own view tree; idle(0) runs the tasks the
        // click posted before the state is checked.
        dialog.getDialog().findViewById(R.id.privacy_no_tv).performClick();
        AppTestSupport.idle(0);

        // Refusing finishes the start screen and leaves the consent flag false.
        assertTrue(start.isFinishing());
        assertFalse(SharePreferenceManager.getInstance(start).isAgreeUserReport());
    }

    @Test
    public void cachedLoginGoesStraightToMainScreen() {
        // logIn stores a session, so a fresh StartUpV2Activity built afterwards should forward to
        // MainActivity on its own.
        AppTestSupport.logIn(AppTestSupport.newPhone());

        ActivityController<StartUpV2Activity> again = Robolectric.buildActivity(StartUpV2Activity.class).setup();

        // nextStarted waits up to 2000 ms for the MainActivity intent, and the start screen must
        // then be finishing.
        assertNotNull(AppTestSupport.nextStarted(MainActivity.class, 2_000));
        assertTrue(again.get().isFinishing());
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        StartUpV2Activity start = AppTestSupport.startApp().get();

        // Each link starts its page; page builds it from the started intent so the title and the
        // body text can be checked.
        AppTestSupport.click(start, R.id.user_report);
        AppCompatActivity agreement = page(AppTestSupport.nextStarted(AboutUserReportActivity.class, 2_000));
        assertEquals("用户协议", String.valueOf(agreement.getSupportActionBar().getTitle()));
        assertTrue(MeTestSupport.texts(agreement).contains("本协议帮助您了解我们为您提供的服务"));
        AppTestSupport.click(start, R.id.privacy_policy);
        AppCompatActivity policy = page(AppTestSupport.nextStarted(AboutServicesReportActivity.class, 2_000));
        assertEquals("隐私政策", String.valueOf(policy.getSupportActionBar().getTitle()));
        assertTrue(MeTestSupport.texts(policy).contains("我们如何处理个人信息"));
    }

    /**
     * The class comes from the intent's component name, so one helper can build either agreement
     * page. The intent is passed to buildActivity so its extras reach the page, and a
     * ClassNotFoundException fails the test as an AssertionError.
     */
    private static AppCompatActivity page(Intent intent) {
        @SuppressWarnings("unchecked")
        Class<? extends AppCompatActivity> cls;
        try {
            cls = (Class<? extends AppCompatActivity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        AppCompatActivity page = Robolectric.buildActivity(cls, intent).setup().get();
        // Each agreement page must show its action bar, since the tests read the title from it.
        assertTrue(page.getSupportActionBar().isShowing());
        return page;
    }
}
