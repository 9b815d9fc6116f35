/*
 * Robolectric tests of the model square on MainActivity and of a square model opened in the
 * viewer. SquareModels makes an author account and publishes models under a category label, then
 * logs a viewing account in. openSquare starts the main screen and waits for the first refresh to
 * end. firstName reads the top row's name, which each wait uses to check what the list shows
 * first. The tests switch tabs, pick a category, refresh, page and open a model, then check the
 * list, the viewer's WebView and the server's view count.
 */
package com.belvivia.earth.android.work.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.AppTestSupport;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.Ui;
import com.belvivia.earth.android.data.model.LoginBean;
import com.belvivia.earth.android.stub.server.StubServer;
import com.belvivia.earth.android.main.MainActivity;
import com.belvivia.earth.android.work.SquareModels;
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.belvivia.earth.android.work.ui.ChangJingWebActivity;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.net.URLEncoder;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Q01 and Q02: the model square on the main screen, and a square model opened in the viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelSquareTest {

    /**
     * Returns null while the list has no rows, or when the first row has no name view.
     */
    private static String firstName(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.recyclerView);
        if (list.getChildCount() == 0) {
            return null;
        }
        TextView name = list.getChildAt(0).findViewById(R.id.model_square_model_name);
        return name == null ? null : String.valueOf(name.getText());
    }

    private static MainActivity openSquare() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        SmartRefreshLayout refresh = c.get().findViewById(R.id.refreshLayout);
        // The first load is over once the refresh layout is back in its None state.
        Ui.waitFor("the first load", () -> refresh.getState() == RefreshState.None);
        Ui.settle();
        return c.get();
    }

    @Test
    public void q01_browseTabsCategoriesAndRefresh() throws Exception {
        LoginBean author = SquareModels.newAccount();
        // A base-36 nanoTime tag keeps names unique, so models left from earlier runs cannot
        // match.
        String tag = Long.toString(System.nanoTime(), 36);
        ModelDetail antique = SquareModels.published(author, "文物" + tag, 3);
        ModelDetail history = SquareModels.published(author, "历史" + tag, 1);
        SquareModels.logIn();
        MainActivity main = openSquare();

        // 全部: newest published first
        Ui.click(R.id.tab_all);
        // history was published after antique, so newest-first ordering puts it on top.
        Ui.waitFor("the newest model first", () -> history.getName().equals(firstName(main)));

        // category 文物 (label 3) leaves the history model out
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // Selecting the tab at index 3 must leave the antique model on top and the history model
        // out of view.
        tabs.getTabAt(3).select();
        Ui.waitFor("the 文物 category", () -> antique.getName().equals(firstName(main)));
        assertFalse(Ui.shows(history.getName()));

        // pull to refresh brings a model published meanwhile
        ModelDetail fresh = SquareModels.published(author, "新文物" + tag, 3);
        ((SmartRefreshLayout) main.findViewById(R.id.refreshLayout)).autoRefresh();
        Ui.waitFor("the refreshed list", () -> fresh.getName().equals(firstName(main)));

        // 推荐: the model the operator recommends
        Request recommend = new Request.Builder().post(RequestBody.create(null, new byte[0]))
                .url(StubServer.start() + "/operator/model/recommend?name=" + URLEncoder.encode(antique.getName(), "UTF-8")).build();
        assertEquals(200, new OkHttpClient().newCall(recommend).execute().code());
        Ui.click(R.id.tab_recommend);
        Ui.waitFor("the recommended model", () -> antique.getName().equals(firstName(main)));
        // The recommend tab shows the recommended model first and must not show the later
        // unrecommended one.
        assertFalse(Ui.shows(fresh.getName()));
    }

    @Test
    public void q01_theNextPageIsAppended() throws Exception {
        LoginBean author = SquareModels.newAccount();
        // 21 models, one more than a page of 20, so the 21st can only arrive with page 2, which
        // the wait detects as a count above 20.
        for (int i = 0; i < 21; i++) {
            SquareModels.published(author, "页" + i, 6);
        }
        SquareModels.logIn();
        MainActivity main = openSquare();
        Ui.click(R.id.tab_all);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // the list asks for the next page by itself as its end comes near
        Ui.waitFor("page 2 appended", () -> list.getAdapter().getItemCount() > 20);
    }

    @Test
    public void q02_aSquareModelOpensInTheViewerWithItsPanel() throws Exception {
        LoginBean author = SquareModels.newAccount();
        ModelDetail model = SquareModels.published(author, "广场模型" + System.nanoTime(), 3);
        SquareModels.logIn();
        MainActivity main = openSquare();
        Ui.click(R.id.tab_all);
        Ui.waitFor("the model in the square", () -> model.getName().equals(firstName(main)));

        RecyclerView list = main.findViewById(R.id.recyclerView);
        list.getChildAt(0).findViewById(R.id.model_cover).performClick();
        // the main screen may start its industry-info screen meanwhile (the user info arrives late)
        Intent[] started = {AppTestSupport.nextStarted(ChangJingWebActivity.class, 10_000)};
        // nextStarted waits up to 10 000 for the viewer's intent and skips other screens started
        // meanwhile.
        assertNotNull("the viewer started", started[0]);
        assertEquals(ChangJingWebActivity.class.getName(), started[0].getComponent().getClassName());

        ChangJingWebActivity viewer = Robolectric.buildActivity(ChangJingWebActivity.class, started[0]).setup().get();
        WebView web = viewer.findViewById(R.id.changjing_web_view);
        // The shadow WebView records the last URL loaded, which must be the 3D viewer page.
        String url = shadowOf(web).getLastLoadedUrl();
        assertNotNull(url);
        assertTrue(url, url.contains("/static/get3d/app/index.html"));
        // The panel shows the name alone and also 简介 followed by the name.
        Ui.waitFor("the detail panel", () -> Ui.shows(model.getName()) && Ui.shows("简介" + model.getName()));
        // A view count of exactly 1 shows that opening the model was counted once.
        Ui.waitFor("the view counted", () -> SquareModels.detail(model.getDataSetId(), author.getAccess_token()).getViewTimes() == 1);
    }
}
