/*
 * Tests the search flow, in which a search bar or a built intent opens SearchActivity with
 * SearchHistoryFragment for one ModelFrom source. Submitting a keyword starts a second
 * SearchActivity that shows the results. Robolectric only records started intents, so follow()
 * turns the latest recorded search start into a running activity, while history() builds a
 * source's history page directly. search() types and submits a keyword, and tap() clicks a row by
 * its text. Accounts and models are prepared on the server through SquareModels, and tags built
 * from nanoTime keep one run's keywords from matching models of another run.
 */
package com.belvivia.earth.android.main.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.Ui;
import com.belvivia.earth.android.data.model.LoginBean;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.main.MainActivity;
import com.belvivia.earth.android.utils.MMKVUtils;
import com.belvivia.earth.android.work.SquareModels;
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.belvivia.earth.android.work.moudle.ModelFrom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * R01-R04: the search page with its keyword history per source, and the results of the square,
 * the workspace and my collection.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** Starts the search page the app last asked for, as Android would. */
    private static ActivityController<? extends Activity> follow() {
        // A one-element array lets the polling lambda hand the found intent back out.
        Intent[] next = new Intent[1];
        Ui.waitFor("an activity started", () -> {
            // Each poll takes the next recorded start, so starts of other activities are consumed
            // and skipped until a SearchActivity start turns up.
            next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next[0] != null && SearchActivity.class.getName().equals(next[0].getComponent().getClassName());
        });
        assertEquals(SearchActivity.class.getName(), next[0].getComponent().getClassName());
        // setup runs create, start and resume, as Android would for the started page.
        ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class, next[0]).setup();
        // settle lets the page's first server answers arrive before the caller looks at it.
        Ui.settle();
        return c;
    }

    /** The search page of a source, as the source's search bar opens it. */
    private static ActivityController<SearchActivity> history(ModelFrom from) {
        Bundle args = new Bundle();
        // The source decides which stored history the page shows and where its search looks.
        args.putSerializable("key_model_from", from);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        // The fragment class name extra tells SearchActivity to host the history fragment.
        intent.putExtra("key_fragment_class_name", SearchHistoryFragment.class.getName());
        intent.putExtras(args);
        ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        Ui.settle();
        return c;
    }

    private static void search(ActivityController<? extends Activity> page, String keyword) {
        ((EditText) page.get().findViewById(R.id.search_et)).setText(keyword);
        // The search button, not the keyboard action, submits the keyword; idle then runs the work
        // it queued.
        page.get().findViewById(R.id.search).performClick();
        Ui.idle();
    }

    /** Taps the row showing this text (its nearest clickable view). */
    static void tap(String text) {
        View v = Ui.withText(text);
        // Climbs from the text view to its first clickable ancestor, which receives the click.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        Ui.idle();
    }

    @Test
    public void r01_r02_squareSearchKeepsTheKeywordAsAChipAndClearsAll() throws Exception {
        LoginBean author = SquareModels.newAccount();
        // The base-36 form of nanoTime gives a short keyword that only this run's model name
        // contains.
        String tag = Long.toString(System.nanoTime(), 36);
        ModelDetail hit = SquareModels.published(author, "搜索" + tag, 3);
        SquareModels.logIn();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Ui.settle();
        Ui.click(R.id.search_layout);
        // The main screen is paused and stopped by hand, as Android would when the search page
        // covers it.
        main.pause().stop();
        ActivityController<? extends Activity> page = follow();
        Ui.waitFor("the empty history", () -> page.get().findViewById(R.id.no_search_history_layout).isShown());

        search(page, tag);
        // The history page is stopped while the results page is on top and is restarted later to
        // check the chip.
        page.pause().stop();
        ActivityController<? extends Activity> results = follow();
        Ui.waitFor("the square result", () -> Ui.shows(hit.getName()));
        results.pause().stop().destroy();

        // back on the search page: the keyword is a chip; tapping it searches again
        page.restart().resume();
        Ui.waitFor("the chip", () -> Ui.withText(tag) != null);
        Ui.withText(tag).performClick();
        // Tapping the chip starts another results page, which is only checked for the right class
        // and then closed.
        follow().pause().stop().destroy();

        Ui.click(R.id.delete_history_tv);
        Ui.waitFor("the confirm dialog", () -> Ui.shows("删除全部历史搜索？"));
        Ui.withText("删除").performClick();
        Ui.settle();
        // After the confirmation the chip layout is empty on screen.
        assertEquals(0, ((ViewGroup) page.get().findViewById(R.id.model_square_search_history_layout)).getChildCount());
        List<String> left = MMKVUtils.getModelSquareSearchHistory();
        // The stored history may come back as null or as an empty list once cleared, and both
        // pass.
        assertTrue(left == null || left.isEmpty());
        page.pause().stop().destroy();
        // a fresh page of the square has no history left
        history(ModelFrom.MODEL_SQUARE);
        // A new square history page shows the empty-history layout, so the clearing was stored.
        assertTrue(Ui.find(R.id.no_search_history_layout) != null);
    }

    @Test
    public void anEmptyKeywordIsNotSearchedNorKept() {
        SquareModels.logIn();
        ActivityController<SearchActivity> page = history(ModelFrom.WORK_SPACE);
        // The workspace history is read before the search so that it can be compared after the
        // empty keyword.
        List<String> before = MMKVUtils.getWorkSpaceSearchHistory();
        search(page, "");
        Ui.settle();
        // The toast uses its own layout, so its text is read from toast_content and not from the
        // standard toast message.
        assertEquals("请输入搜索关键词", String.valueOf(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_content)).getText()));
        // No results page is started for an empty keyword.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(before, MMKVUtils.getWorkSpaceSearchHistory());
    }

    @Test
    public void r03_workspaceSearchListsOnlyOwnMatchingModels() throws Exception {
        LoginBean owner = SquareModels.logIn();
        String tag = Long.toString(System.nanoTime(), 36);
        ModelDetail mine = SquareModels.built(owner, "工作" + tag);
        // A second own model that lacks the tag must not be listed in the results.
        SquareModels.built(owner, "其他" + System.nanoTime());
        ActivityController<SearchActivity> page = history(ModelFrom.WORK_SPACE);
        search(page, tag);
        ActivityController<? extends Activity> results = follow();
        Ui.waitFor("the workspace result", () -> Ui.shows(mine.getName()));
        assertFalse(Ui.shows("其他"));
    }

    @Test
    public void r04_myCollectionSearchFindsTheCollectedModelAndUncollects() throws Exception {
        LoginBean author = SquareModels.newAccount();
        String tag = Long.toString(System.nanoTime(), 36);
        ModelDetail model = SquareModels.published(author, "收藏" + tag, 3);
        LoginBean me = SquareModels.logIn();
        // The model is collected on the server for the logged-in account before the collection is
        // searched.
        HttpService.getInstance().collectDataSet(model.getDataSetId(), me.getAccess_token()).blockingFirst();
        ActivityController<SearchActivity> page = history(ModelFrom.MY_COLLECT);
        search(page, tag);
        ActivityController<? extends Activity> results = follow();
        Ui.waitFor("the collected model", () -> Ui.shows(model.getName()));

        RecyclerView list = results.get().findViewById(R.id.recyclerView);
        // A long press on the first result's cover opens the menu with the uncollect item.
        list.getChildAt(0).findViewById(R.id.model_cover).performLongClick();
        Ui.waitFor("the menu", () -> Ui.withText("取消收藏") != null);
        tap("取消收藏");
        // The server's collect count is polled until it drops to zero, which confirms the
        // uncollect reached the server.
        Ui.waitFor("uncollected", () -> SquareModels.detail(model.getDataSetId(), me.getAccess_token()).getCollectNum() == 0);
    }
}
