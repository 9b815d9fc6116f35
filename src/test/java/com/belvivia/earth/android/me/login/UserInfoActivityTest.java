/*
 * Robolectric tests of the profile screen and its editors: nickname, city picker, avatar from the
 * album, and the organisation, business and preference screen. openProfile logs in a new account,
 * opens the Me tab, taps the header and builds UserInfoActivity from the started intent. Each test
 * then drives an editor through its widgets and checks what the server kept through
 * MeTestSupport.serverUserInfo. pick opens a row's picker dialog, taps the item at a position and
 * checks that the row shows it. find and click walk a view tree depth-first.
 */
package com.belvivia.earth.android.me.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.AppTestSupport;
import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.main.MainActivity;
import com.belvivia.earth.android.main.user_info.OrganizationBusinessPreferenceActivity;
import com.belvivia.earth.android.me.MeTestSupport;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * U02-U04: the profile page reached from the Me header, its edit screens and what the stand-in keeps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = EarthApplication.class, qualifiers = "w360dp-h1400dp")
public class UserInfoActivityTest {

    /**
     * Login comes first because startMain and the token read the session, and settling after the
     * tab click is needed before user_container can be found.
     */
    private UserInfoActivity openProfile() {
        AppTestSupport.logInNewAccount();
        MainActivity main = MeTestSupport.startMain();
        main.findViewById(R.id.rb_btn_me).performClick();
        AppTestSupport.settle();
        main.findViewById(R.id.user_container).performClick();
        return MeTestSupport.next(UserInfoActivity.class);
    }

    @Test
    public void editNicknameAndCity() {
        UserInfoActivity profile = openProfile();
        profile.findViewById(R.id.user_info_name_rel).performClick();
        EditNickNameMainActivity edit = MeTestSupport.next(EditNickNameMainActivity.class);
        ((EditText) edit.findViewById(R.id.edit_nick_name_et)).setText("  Ada");
        // head_right_tv saves the nickname. The typed text has leading spaces and the screen and
        // server are both expected to hold the trimmed "Ada".
        edit.findViewById(R.id.head_right_tv).performClick();
        // Waiting for the editor to finish means the save call has returned, so the profile label
        // and server value can then be checked.
        AppTestSupport.waitUntil(edit::isFinishing);
        AppTestSupport.waitUntil(() -> "Ada".equals(((TextView) profile.findViewById(R.id.user_info_name)).getText().toString()));
        assertEquals("Ada", MeTestSupport.serverUserInfo().get("nickname").getAsString());

        profile.findViewById(R.id.user_info_city_rel).performClick();
        // The city row opens a plain Dialog, taken as the latest one shown. Tapping the confirm
        // text accepts whatever the picker selects by default.
        Dialog picker = ShadowDialog.getLatestDialog();
        click(picker.getWindow().getDecorView(), "确定");
        AppTestSupport.settle();
        // info is fetched once after settling, so the wait below compares the label against that
        // fixed server value rather than polling the server.
        JsonObject info = MeTestSupport.serverUserInfo();
        assertFalse(info.get("city").isJsonNull());
        AppTestSupport.waitUntil(() -> info.get("city").getAsString()
                .equals(((TextView) profile.findViewById(R.id.user_info_city)).getText().toString()));
    }

    @Test
    public void changeAvatarFromAlbum() throws Exception {
        UserInfoActivity profile = openProfile();
        // The avatar value from before the change; the test only requires that it differs
        // afterwards.
        String before = MeTestSupport.serverUserInfo().get("avatar").getAsString();
        profile.findViewById(R.id.edit_user_icon).performClick();
        EditUserIconActivity icon = MeTestSupport.next(EditUserIconActivity.class);
        // head_right_iv opens a PopupWindow, and its select_from_picture option starts the album
        // pick for a result.
        icon.findViewById(R.id.head_right_iv).performClick();
        AppTestSupport.settle();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.select_from_picture).performClick();

        // The started-for-result intent is kept so the result can be answered through the same
        // request.
        Intent pick = shadowOf(icon).getNextStartedActivityForResult().intent;
        // Writes a 600x400 red PNG to a temp file, giving the app a real image to read back from a
        // file Uri.
        File photo = File.createTempFile("avatar", ".png");
        Bitmap bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers RESULT_OK with the file Uri as data, as an album app would, which makes the
        // editor upload the image and finish.
        shadowOf(icon).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        AppTestSupport.waitUntil(icon::isFinishing);
        assertNotEquals(before, MeTestSupport.serverUserInfo().get("avatar").getAsString());
    }

    @Test
    public void saveOrganisationAndPreferences() {
        UserInfoActivity profile = openProfile();
        profile.findViewById(R.id.edit_org_business_perferenence).performClick();
        OrganizationBusinessPreferenceActivity prefs = MeTestSupport.next(OrganizationBusinessPreferenceActivity.class);
        // The first item is picked on all four rows; only organisation and business are checked on
        // the server afterwards.
        String organisation = pickFirst(prefs, R.id.organization_type);
        String business = pickFirst(prefs, R.id.business_type);
        pickFirst(prefs, R.id.careers_type);
        pickFirst(prefs, R.id.purpose);
        // The first chip's text is recorded before tapping it, because with that single chip
        // selected the server's interest is expected to equal it.
        ViewGroup chips = prefs.findViewById(R.id.model_preference_layout);
        String interest = ((TextView) chips.getChildAt(0)).getText().toString();
        chips.getChildAt(0).performClick();
        // Saving finishes the screen once the server call returns, and only then is the stored
        // profile read.
        prefs.findViewById(R.id.btn_save).performClick();
        AppTestSupport.waitUntil(prefs::isFinishing);
        JsonObject info = MeTestSupport.serverUserInfo();
        assertEquals(organisation, info.get("organizationType").getAsString());
        assertEquals(business, info.get("business").getAsString());
        assertEquals(interest, info.get("interest").getAsString());
    }

    @Test
    public void aShortOtherOrganisationLeftForAListItemDoesNotBlockTheSave() {
        UserInfoActivity profile = openProfile();
        profile.findViewById(R.id.edit_org_business_perferenence).performClick();
        OrganizationBusinessPreferenceActivity prefs = MeTestSupport.next(OrganizationBusinessPreferenceActivity.class);
        // Position 4 of the organisation list is expected to be the "other" choice, which shows
        // the free-text field typed into next.
        assertEquals("其他", pick(prefs, R.id.organization_type, 4));
        ((EditText) prefs.findViewById(R.id.organization_other).findViewById(R.id.editText)).setText("a");   // too short
        // Picking a list item after the one-character text means the save should go through and
        // store that item, not be held back by the leftover short text.
        String organisation = pickFirst(prefs, R.id.organization_type);   // a list item after all
        ((ViewGroup) prefs.findViewById(R.id.model_preference_layout)).getChildAt(0).performClick();
        // The chip is selected first so that a preference is present when saving.
        prefs.findViewById(R.id.btn_save).performClick();
        AppTestSupport.waitUntil(prefs::isFinishing);
        assertEquals(organisation, MeTestSupport.serverUserInfo().get("organizationType").getAsString());
    }

    private static String pickFirst(Activity activity, int rowId) {
        return pick(activity, rowId, 0);
    }

    /**
     * Each step settles because the dialog, the scroll and the click all apply through posted
     * work. The row must be a TextView, since its text is compared with the chosen label.
     */
    private static String pick(Activity activity, int rowId, int position) {
        activity.findViewById(rowId).performClick();
        AppTestSupport.settle();
        // The picker is taken as the last fragment in the support fragment manager, so this relies
        // on the dialog just opened being added last.
        DialogFragment dialog = (DialogFragment) ((androidx.fragment.app.FragmentActivity) activity)
                .getSupportFragmentManager().getFragments().get(((androidx.fragment.app.FragmentActivity) activity)
                        .getSupportFragmentManager().getFragments().size() - 1);
        RecyclerView list = find(dialog.getView(), RecyclerView.class);
        // findViewHolderForAdapterPosition returns null for positions that are not laid out, so
        // the list is scrolled and settled first; an off-list position fails with a
        // NullPointerException.
        list.scrollToPosition(position);
        AppTestSupport.settle();
        View first = list.findViewHolderForAdapterPosition(position).itemView;
        // The item's first visible text, before the first "|", is taken as its label.
        String text = MeTestSupport.texts(first).split("\\|")[0];
        first.performClick();
        AppTestSupport.settle();
        assertEquals(text, ((TextView) activity.findViewById(rowId)).getText().toString());
        return text;
    }

    /**
     * Returns the first view of the type in depth-first order, the root included, or null when
     * none exists.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void click(View root, String text) {
        // Matches only the exact text, and performClick must report that a click listener handled
        // it.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            assertTrue(root.performClick());
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // After a match, the search goes on into the remaining siblings, so every TextView
                // with that exact text in the tree gets clicked.
                click(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}
