/*
 * Exercises the Me tab's collection and message cards end to end: each test logs in a fresh
 * account, sets up or reads server data through HttpService, then opens MainActivity's Me tab and
 * follows a card into its screen. meTab builds the main screen and switches to the Me tab, so
 * every test must log in first because startMain and the token helper read the logged-in session.
 * unread asks the server for the unread count on each call, so a wait on it tracks what the app
 * reported. row walks a window's view tree to find the list row that shows a given text, so a test
 * can tap the whole row.
 */
package com.belvivia.earth.android.main.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.AppTestSupport;
import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.camera.model.RebuildModle;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.main.MainActivity;
import com.belvivia.earth.android.main.MyCollectActivity;
import com.belvivia.earth.android.me.MeTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * U06 my collection and U07 messages, both opened from the Me tab's cards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = EarthApplication.class, qualifiers = "w360dp-h1400dp")
public class CollectionAndMessagesTest {

    /**
     * Clicking rb_btn_me and then settling lets the Me tab load its cards before the caller looks
     * up my_collection_layout or my_msg_layout.
     */
    private static MainActivity meTab() {
        MainActivity main = MeTestSupport.startMain();
        main.findViewById(R.id.rb_btn_me).performClick();
        AppTestSupport.settle();
        return main;
    }

    @Test
    public void collectedModelIsListed() throws Exception {
        // Login must come before the server calls below, because MeTestSupport.token() reads the
        // access token the login stored.
        AppTestSupport.logInNewAccount();
        RebuildModle model = new RebuildModle();
        model.setName("收藏的杯子");
        model.setScene("NEAR");
        model.setType("REBUILD");
        model.setShootTime(String.valueOf(System.currentTimeMillis()));
        // execute() runs the rebuild call synchronously, and its body carries the new data set id;
        // blockingFirst on collectDataSet waits, so the collection exists on the server before the
        // screen asks for it.
        String id = HttpService.getInstance().rebuild(model, MeTestSupport.token()).execute().body().getData().getDataSetId();
        HttpService.getInstance().collectDataSet(id, MeTestSupport.token()).blockingFirst();

        meTab().findViewById(R.id.my_collection_layout).performClick();
        MyCollectActivity collect = MeTestSupport.next(MyCollectActivity.class);
        // The list fills asynchronously, hence the wait. texts joins visible TextViews with "|",
        // so the next check passes only when the two labels appear as adjacent visible TextViews
        // in that order.
        AppTestSupport.waitUntil(() -> MeTestSupport.texts(collect).contains("收藏的杯子"));
        assertTrue(MeTestSupport.texts(collect).contains("|全部|历史|"));
    }

    @Test
    public void openingAMessageMarksItRead() {
        AppTestSupport.logInNewAccount();
        MainActivity main = meTab();
        // A freshly created account is expected to start with exactly one unread message and a
        // visible badge.
        assertEquals(View.VISIBLE, main.findViewById(R.id.my_msg_count).getVisibility());
        assertEquals(1, unread());
        main.findViewById(R.id.my_msg_layout).performClick();
        NotificationsActivity messages = MeTestSupport.next(NotificationsActivity.class);
        // row returns null until the RecyclerView has laid out a child holding the text, so the
        // wait ends once the message row is on screen.
        AppTestSupport.waitUntil(() -> row(messages.getWindow().getDecorView(), "欢迎使用。") != null);
        row(messages.getWindow().getDecorView(), "欢迎使用。").performClick();
        // Each poll queries the server again, so the wait ends only after the app has told the
        // server that the message was read.
        AppTestSupport.waitUntil(() -> unread() == 0);
        assertTrue(MeTestSupport.texts(messages).contains("欢迎"));
    }

    /**
     * Parses the body as JSON and reads data.unReadCount; a missing field throws rather than
     * returning zero.
     */
    private static int unread() {
        return MeTestSupport.json(HttpService.getInstance().getMessageUnreadCount(MeTestSupport.token()).blockingFirst().body())
                .getAsJsonObject("data").get("unReadCount").getAsInt();
    }

    /** The shown list row (a RecyclerView child) that holds the text. */
    private static View row(View v, String text) {
        // Hidden subtrees are skipped, as texts also skips them, so a row is only found where it
        // is visible.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // For a RecyclerView, the match is the direct child whose joined texts contain the text as
        // a substring, so the whole item view is returned rather than the inner TextView.
        if (v instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) v;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (MeTestSupport.texts(list.getChildAt(i)).contains(text)) {
                    return list.getChildAt(i);
                }
            }
        }
        // A RecyclerView is also a ViewGroup, so when none of its direct children matched, the
        // search still goes depth-first into them; the first match in child order wins.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = row(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null means no visible row contains the text.
        return null;
    }

}
