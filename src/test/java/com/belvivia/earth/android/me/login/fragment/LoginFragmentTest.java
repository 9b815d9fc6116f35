/*
 * Robolectric tests of the login form on StartUpV2Activity: SMS login that signs up a new number
 * with an invite code, password login after the switch button, and the refusals for an empty
 * phone, an unticked agreement and a wrong code. A last test checks that the invite field stays
 * hidden for a number the server already knows. Tests type and click through AppTestSupport and
 * read the SMS codes the server records through StubServer.lastSmsCode. Success is checked by
 * MainActivity being started and by reading the user info with the access token the app stored;
 * failure is checked by an empty token.
 */
package com.belvivia.earth.android.me.login.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.TextUtils;
import android.view.View;

import com.belvivia.earth.android.AppTestSupport;
import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.main.MainActivity;
import com.belvivia.earth.android.me.login.StartUpV2Activity;
import com.belvivia.earth.android.stub.server.StubServer;
import com.belvivia.earth.android.utils.MMKVUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** S04 SMS-code login and sign-up, S05 password login, and the checks the login form makes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoginFragmentTest {

    /**
     * DEMO logs in with the password demo1234 below and counts as a known number, so it needs no
     * invite code.
     */
    private static final String DEMO = "13800000000";

    @Test
    public void smsLoginSignsUpNewNumberWithInviteCode() throws Exception {
        // The server is started explicitly because the HttpService calls below run before any app
        // screen is built.
        StubServer.start();
        // Logs in as DEMO by password to get a token, then reads the invite code from the
        // response's data field.
        String inviterToken = HttpService.getInstance().getTokenByPassword(DEMO, "demo1234", "all", "password")
                .blockingFirst().body().getAccess_token();
        String inviteCode = new JSONObject(HttpService.getInstance().getInviteCode(inviterToken)
                .blockingFirst().body()).getString("data");
        // newPhone gives a number the server does not know, so sending a code should reveal the
        // invite field.
        String phone = AppTestSupport.newPhone();
        StartUpV2Activity start = AppTestSupport.startApp().get();

        AppTestSupport.type(start, R.id.phone_input_et, phone);
        AppTestSupport.click(start, R.id.btn_send_auth_code);
        View invite = start.findViewById(R.id.invite_code_et_layout);
        // A wait of up to 10 s, since the field appears only after the server has answered the
        // code request.
        AppTestSupport.waitUntil(() -> invite.getVisibility() == View.VISIBLE, 10_000);   // a new number
        AppTestSupport.type(start, R.id.auth_code_et, StubServer.lastSmsCode(phone));
        AppTestSupport.type(start, R.id.invite_code_et, inviteCode);
        // image_user_report ticks the agreement; without it the login is refused, as a later test
        // checks.
        AppTestSupport.click(start, R.id.image_user_report);
        AppTestSupport.click(start, R.id.btn_login);

        assertNotNull(AppTestSupport.nextStarted(MainActivity.class, 10_000));
        assertTrue(start.isFinishing());
        // The new account must carry the typed phone, and its invitedBy must equal the inviter's
        // id, which shows that the invite code was applied.
        JSONObject me = userInfo(EarthApplication.getInstance().getAccessToken());
        assertEquals(phone, me.getString("phone"));
        assertEquals(userInfo(inviterToken).getString("id"), me.getString("invitedBy"));
    }

    @Test
    public void passwordLoginWithTheSwitchButton() throws Exception {
        StartUpV2Activity start = AppTestSupport.startApp().get();

        // The switch comes first so the form shows password_input_et instead of the code field.
        AppTestSupport.click(start, R.id.login_switch_button);
        AppTestSupport.type(start, R.id.phone_input_et, DEMO);
        AppTestSupport.type(start, R.id.password_input_et, "demo1234");
        AppTestSupport.click(start, R.id.image_user_report);
        AppTestSupport.click(start, R.id.btn_login);

        assertNotNull(AppTestSupport.nextStarted(MainActivity.class, 10_000));
        assertEquals(DEMO, userInfo(EarthApplication.getInstance().getAccessToken()).getString("phone"));
    }

    @Test
    public void emptyPhoneIsAskedForAndNothingIsSent() {
        StartUpV2Activity start = AppTestSupport.startApp().get();

        // Login is tapped with every field empty.
        AppTestSupport.click(start, R.id.btn_login);

        // The toast must ask for the phone, and no activity may be started.
        assertEquals("请输入手机号", AppTestSupport.lastToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void loginWithoutAgreementTickIsRefused() {
        String phone = AppTestSupport.newPhone();
        StartUpV2Activity start = AppTestSupport.startApp().get();
        AppTestSupport.type(start, R.id.phone_input_et, phone);
        AppTestSupport.click(start, R.id.btn_send_auth_code);
        // The test waits until the server has recorded a code before typing it in.
        AppTestSupport.waitUntil(() -> StubServer.lastSmsCode(phone) != null, 10_000);
        AppTestSupport.type(start, R.id.auth_code_et, StubServer.lastSmsCode(phone));

        // The agreement box is never ticked here.
        AppTestSupport.click(start, R.id.btn_login);

        assertEquals("请勾选用户协议", AppTestSupport.lastToast());
        // An empty token shows that no login took place.
        assertTrue(TextUtils.isEmpty(EarthApplication.getInstance().getAccessToken()));
    }

    @Test
    public void wrongSmsCodeShowsTheServersMessage() {
        String phone = AppTestSupport.newPhone();
        StartUpV2Activity start = AppTestSupport.startApp().get();
        AppTestSupport.type(start, R.id.phone_input_et, phone);
        AppTestSupport.click(start, R.id.btn_send_auth_code);
        AppTestSupport.waitUntil(() -> StubServer.lastSmsCode(phone) != null, 10_000);
        // Picks a code that cannot match the real one: "000000", or "111111" if the real code
        // happens to be "000000".
        String wrong = StubServer.lastSmsCode(phone).equals("000000") ? "111111" : "000000";
        AppTestSupport.type(start, R.id.auth_code_et, wrong);
        AppTestSupport.click(start, R.id.image_user_report);

        AppTestSupport.click(start, R.id.btn_login);
        // The error comes back from the server asynchronously, so the toast is awaited before its
        // text is checked.
        AppTestSupport.waitUntil(() -> AppTestSupport.lastToast() != null, 10_000);

        assertTrue(AppTestSupport.lastToast(), AppTestSupport.lastToast().contains("验证码错误"));
        assertFalse(start.isFinishing());
        assertTrue(TextUtils.isEmpty(EarthApplication.getInstance().getAccessToken()));
    }

    @Test
    public void knownNumberNeedsNoInviteCode() {
        StartUpV2Activity start = AppTestSupport.startApp().get();
        AppTestSupport.type(start, R.id.phone_input_et, "12345");
        // A five-digit number leaves the send button disabled.
        assertFalse(start.findViewById(R.id.btn_send_auth_code).isEnabled());

        AppTestSupport.type(start, R.id.phone_input_et, DEMO);
        AppTestSupport.click(start, R.id.btn_send_auth_code);
        // The wait ends once the app has cleared this MMKVUtils flag, which it does when handling
        // the answer to the code request.
        AppTestSupport.waitUntil(() -> !MMKVUtils.isShowCompleteIndustryDialog(), 10_000);   // the answer came

        // For a known number the invite field must stay GONE, not just invisible.
        assertEquals(View.GONE, start.findViewById(R.id.invite_code_et_layout).getVisibility());
    }

    /**
     * Returns data.info from the user info response; a JSONException fails the test if either
     * level is missing.
     */
    private static JSONObject userInfo(String token) throws Exception {
        return new JSONObject(HttpService.getInstance().getUserInfo(token).blockingFirst().body())
                .getJSONObject("data").getJSONObject("info");
    }
}
