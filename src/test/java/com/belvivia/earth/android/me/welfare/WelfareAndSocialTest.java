/*
 * Robolectric tests that drive the app against its HttpService: one opens another user's homepage
 * and toggles follow, and two open the welfare centre from the Me tab to sign in and to start the
 * new-user tasks. Each test logs in a fresh account first. Each then checks what the screen shows
 * against what the service reports for the same token, so UI state and server state are asserted
 * together. Welfare tests share openWelfare for navigation, and the task test locates rows by
 * their visible text through row and find.
 */
package com.belvivia.earth.android.me.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.AppTestSupport;
import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.main.MainActivity;
import com.belvivia.earth.android.me.MeTestSupport;
import com.belvivia.earth.android.me.login.wucwork.activity.FollowOfficialActivity;
import com.belvivia.earth.android.me.login.wucwork.activity.InviteCodeActivity;
import com.belvivia.earth.android.me.login.wucwork.activity.JoinGroupActivity;
import com.belvivia.earth.android.me.personalhomepage.PersonalHomePageActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * U05, U08-U10: another user's homepage with follow, and the welfare centre with its sign-in and
 * new-user tasks (official account, user group, invite).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = EarthApplication.class, qualifiers = "w360dp-h1400dp")
public class WelfareAndSocialTest {

    /**
     * Reads the logged-in account's GP balance straight from the service, blocking on the first
     * emission, so a test can compare it before and after an action; it expects a numeric "data"
     * field in the body's JSON.
     */
    private static double gp() {
        return MeTestSupport.json(HttpService.getInstance().getGP(MeTestSupport.token()).blockingFirst().body())
                .get("data").getAsDouble();
    }

    /**
     * Logs in a new account, so sign-in and tasks start untouched, then goes Main, Me tab, first
     * menu item, and returns the activity that click started.
     */
    private static WelfareCenterActivity openWelfare() {
        AppTestSupport.logInNewAccount();
        MainActivity main = MeTestSupport.startMain();
        main.findViewById(R.id.rb_btn_me).performClick();
        // Lets pending work finish so the Me page and its menu list are laid out before they are
        // searched.
        AppTestSupport.settle();
        // The menu RecyclerView is looked up under the logout button's parent, which limits the
        // search to the Me page's own container.
        RecyclerView menu = ((View) main.findViewById(R.id.logout).getParent()).findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition returns null for a row that is not bound yet, so
        // position 0 must be laid out; the test relies on the welfare entry being first.
        menu.findViewHolderForAdapterPosition(0).itemView.performClick();
        return MeTestSupport.next(WelfareCenterActivity.class);
    }

    @Test
    public void followAndUnfollowAnotherUser() {
        // The first login creates the account to be followed; the second login replaces the
        // session, so the test acts as a different user viewing it.
        String other = AppTestSupport.logInNewAccount().getUser_info().getId();
        AppTestSupport.logInNewAccount();
        MainActivity main = MeTestSupport.startMain();
        PersonalHomePageActivity.launch(main, other);
        PersonalHomePageActivity page = MeTestSupport.next(PersonalHomePageActivity.class);
        TextView follow = page.findViewById(R.id.isUserSubscribed);
        // A brand-new viewer follows nobody, so the button starts at "关注".
        assertEquals("关注", follow.getText().toString());
        TabLayout tabs = page.findViewById(R.id.tabLayout);
        // Waits for all four tabs and a fan count of zero on the fourth, so the click below
        // happens only after the profile data arrived; zero holds because the followed account is
        // new.
        AppTestSupport.waitUntil(() -> tabs.getTabCount() == 4 && "粉丝(0)".equals(String.valueOf(tabs.getTabAt(3).getText())));

        follow.performClick();
        AppTestSupport.waitUntil(() -> "已关注".equals(follow.getText().toString()));
        // followed() queries with the current (second) token, so the flag is the viewer's relation
        // to other.
        assertTrue(followed(other));
        follow.performClick();
        AppTestSupport.waitUntil(() -> "关注".equals(follow.getText().toString()));
        assertTrue(!followed(other));
    }

    /**
     * Returns data.flag from the follow-info response for userId as seen by the logged-in token.
     */
    private static boolean followed(String userId) {
        return MeTestSupport.json(HttpService.getInstance().getUserFollowOrFollowerInfo(userId, MeTestSupport.token())
                .blockingFirst().body()).getAsJsonObject("data").get("flag").getAsBoolean();
    }

    @Test
    public void dailySignInAddsGp() {
        WelfareCenterActivity welfare = openWelfare();
        // Taken after openWelfare, so the difference measures only the click below.
        double before = gp();
        TextView today = welfare.findViewById(R.id.sign_in_add_day_text_1);
        // For an account that has never signed in, the first day slot is expected to show "签到".
        assertEquals("签到", today.getText().toString());
        today.performClick();
        AppTestSupport.waitUntil(() -> "已签".equals(today.getText().toString()));
        // A balance of 0.0 must become 5.0, for example; the 0.001 delta absorbs double rounding.
        assertEquals(before + 5, gp(), 0.001);
    }

    @Test
    public void newUserTasksOpenTheirPagesAndInviteCodeIsCopied() {
        WelfareCenterActivity welfare = openWelfare();
        clickTask(welfare, "关注云端地球公众号");
        assertTrue(MeTestSupport.texts(MeTestSupport.next(FollowOfficialActivity.class)).contains("关注公众号福利"));
        clickTask(welfare, "加入社群");
        assertTrue(MeTestSupport.texts(MeTestSupport.next(JoinGroupActivity.class)).contains("加入社群福利"));

        clickTask(welfare, "邀请好友注册并使用云端地球");
        InviteCodeActivity invite = MeTestSupport.next(InviteCodeActivity.class);
        // The expected code is fetched separately from the service, so the next check proves the
        // screen shows the server's code rather than any text.
        String code = MeTestSupport.json(HttpService.getInstance().getInviteCode(MeTestSupport.token()).blockingFirst().body())
                .get("data").getAsString();
        assertEquals(code, ((TextView) invite.findViewById(R.id.code)).getText().toString());
        invite.findViewById(R.id.copy_code).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip; if the copy put nothing there, getPrimaryClip
        // returns null and the test fails with an exception.
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Clicks "去完成" in the task row that shows the given name. */
    private static void clickTask(WelfareCenterActivity welfare, String name) {
        // Searches from the decor view, so rows anywhere in the window are found.
        View row = row(welfare.getWindow().getDecorView(), name);
        // find returns null when the row lacks "去完成", and so does row when no row shows the name
        // (find(null, …) returns null); either way performClick throws and the test fails.
        find(row, "去完成").performClick();
    }

    /** The list row (a RecyclerView child) that shows the text. */
    private static View row(View v, String text) {
        // Only children currently attached to a RecyclerView are checked, so a row scrolled out of
        // view is not found; the tall h1400dp screen in @Config leaves room for more rows to be
        // attached.
        if (v instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) v;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (find(list.getChildAt(i), text) != null) {
                    return list.getChildAt(i);
                }
            }
        }
        // Depth-first over all children, including a RecyclerView's children again when none
        // matched as a row; the first match in layout order wins.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = row(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View find(View v, String text) {
        // contentEquals compares the characters of the CharSequence directly, so styled text still
        // matches; the match is exact, with no trimming.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
