/*
 * A single Robolectric test of MainActivity's Me tab. It checks that the header shows the nickname
 * the server keeps, a numeric value and an upload space value with a slash. It then checks that
 * each menu row and each header card starts the expected screen. Rows that open
 * FragmentContainerActivity are identified by the fragment class named in the
 * key_fragment_class_name extra, so activities and fragments share one expected array.
 */
package com.belvivia.earth.android.me.login.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.AppTestSupport;
import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.main.MainActivity;
import com.belvivia.earth.android.main.MyCollectActivity;
import com.belvivia.earth.android.main.ui.main.NotificationsActivity;
import com.belvivia.earth.android.me.MeTestSupport;
import com.belvivia.earth.android.me.login.UserInfoActivity;
import com.belvivia.earth.android.me.welfare.WelfareCenterActivity;
import com.belvivia.earth.android.print.activity.AddressListActivity;
import com.belvivia.earth.android.setting.FragmentContainerActivity;
import com.belvivia.earth.android.setting.fragment.AboutFragment;
import com.belvivia.earth.android.setting.fragment.AccountSafeFragment;
import com.belvivia.earth.android.setting.fragment.ConnectServicesFragment;
import com.belvivia.earth.android.work.ui.DustbinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * U01: the Me tab of the main screen shows the profile the stand-in keeps and opens each screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = EarthApplication.class, qualifiers = "w360dp-h1400dp")
public class UserHomeFragmentTest {

    @Test
    public void meTabShowsProfileAndOpensEachScreen() {
        // Login must precede startMain, which builds MainActivity for an already logged-in
        // session.
        AppTestSupport.logInNewAccount();
        MainActivity main = MeTestSupport.startMain();
        main.findViewById(R.id.rb_btn_me).performClick();
        AppTestSupport.settle();

        // The tab's root view is kept for finding the card labels in the second loop.
        View tab = main.findViewById(R.id.logout).getRootView();
        assertEquals(MeTestSupport.serverUserInfo().get("nickname").getAsString(),
                ((TextView) main.findViewById(R.id.user_name)).getText().toString());
        // The value must be digits with an optional decimal part: "12" and "3.5" pass, while ""
        // and "1." fail.
        String gp = ((TextView) main.findViewById(R.id.my_gp_value)).getText().toString();
        assertTrue(gp, gp.matches("\\d+(\\.\\d+)?"));
        assertTrue(((TextView) main.findViewById(R.id.my_upload_space_value)).getText().toString().contains("/"));

        // The menu list is found inside the same parent as the logout view.
        RecyclerView menu = (RecyclerView) ((View) main.findViewById(R.id.logout).getParent()).findViewById(R.id.recyclerView);
        Class<?>[] expected = {WelfareCenterActivity.class, AddressListActivity.class, DustbinActivity.class,
                ConnectServicesFragment.class, AboutFragment.class, AccountSafeFragment.class};
        for (int i = 0; i < expected.length; i++) {
            // Scrolling and settling lays out row i so that its view holder exists before it is
            // clicked.
            menu.scrollToPosition(i);
            AppTestSupport.settle();
            menu.findViewHolderForAdapterPosition(i).itemView.performClick();
            // getNextStartedActivity consumes the intent, so each pass sees only the intent its
            // own click produced.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull("row " + i, started);
            // Container starts are compared by the fragment class name they carry; any other start
            // is compared by its component class.
            String shown = FragmentContainerActivity.class.getName().equals(started.getComponent().getClassName())
                    ? started.getStringExtra("key_fragment_class_name") : started.getComponent().getClassName();
            assertEquals(expected[i].getName(), shown);
        }
        int[] labels = {R.id.user_name, R.id.my_collection_text, R.id.my_msg_text};   // a tap on a label reaches its card
        Class<?>[] opened = {UserInfoActivity.class, MyCollectActivity.class, NotificationsActivity.class};
        // The label's parent is clicked, and each tap's intent is read at once, so the i-th intent
        // belongs to the i-th card.
        for (int i = 0; i < labels.length; i++) {
            ((View) tab.findViewById(labels[i]).getParent()).performClick();
            assertEquals(opened[i].getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
