/*
 * Drives the model viewer activity under Robolectric against the test server. open asks the server
 * for the model's 3D preview address, builds the viewer URL from it and starts the activity as the
 * app does. The tests then read what the activity sent to its WebView through lastScript. They
 * feed back the page's answers by calling operatingH5Result with the JSON the page would send, so
 * each step waits for the outgoing script before answering. ShareTest and ViewerActionsTest reuse
 * open.
 */
package com.belvivia.earth.android.work.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.Ui;
import com.belvivia.earth.android.data.model.LoginBean;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.utils.ModleUtis;
import com.belvivia.earth.android.work.SquareModels;
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.belvivia.earth.android.work.moudle.ModelFrom;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * D01 and D07: the viewer of one's own model, and the scene editor driven through the page's
 * bridge (the page's answers are given as the page would give them, through operatingH5Result).
 */
@RunWith(RobolectricTestRunner.class)
public class ChangJingWebActivityTest {

    /** The viewer as ModelBaseActivity.getPreViewModle opens it. */
    static ChangJingWebActivity open(LoginBean owner, ModelDetail model, ModelFrom from) throws Exception {
        // The preview request with type GET3D returns a JSON body whose data field holds the
        // address the viewer URL is built from; blockingFirst waits for that one response.
        String body = HttpService.getInstance().previewModleId(model.getModelId(), "GET3D", owner.getAccess_token())
                .blockingFirst().body();
        String uri = JsonParser.parseString(body).getAsJsonObject().get("data").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangJingWebActivity.class);
        intent.putExtra("key_changjing_url", ModleUtis.getModelViewUrl(uri, model, from));
        intent.putExtra("key_changjing_intro", model);
        intent.putExtra(ChangJingWebActivity.KEY_MODEL_FROM, from);
        // setup runs the activity through create, start and resume, so the page load and the
        // detail request have started when it returns.
        ChangJingWebActivity a = Robolectric.buildActivity(ChangJingWebActivity.class, intent).setup().get();
        // Callers get a viewer whose detail panel already shows the model's name.
        Ui.waitFor("the detail panel", () -> Ui.shows(model.getName()));
        return a;
    }

    private static String lastScript(ChangJingWebActivity a) {
        // Scripts sent with loadUrl are the last URL the shadow WebView recorded, so this gives
        // the latest call to the page, or the page address itself before any call.
        return shadowOf((WebView) a.findViewById(R.id.changjing_web_view)).getLastLoadedUrl();
    }

    @Test
    public void d01_ownModelViewerShowsPanelCountsTheViewAndHasTheMenu() throws Exception {
        LoginBean owner = SquareModels.logIn();
        ModelDetail model = SquareModels.built(owner, "我的模型" + System.nanoTime());
        ChangJingWebActivity a = open(owner, model, ModelFrom.WORK_SPACE);

        assertTrue(lastScript(a).contains("/static/get3d/app/index.html"));
        // The server counts a view once the viewer opens the model; the test waits for exactly
        // one.
        Ui.waitFor("the view counted", () -> SquareModels.detail(model.getDataSetId(), owner.getAccess_token()).getViewTimes() == 1);
        // the ⋮ menu of an own model
        Ui.click(R.id.head_right_iv);
        Ui.waitFor("the menu", () -> Ui.shows("编辑信息") && Ui.shows("下载"));
    }

    @Test
    public void d07_sceneEditorEntersSavesAndLeavesThroughTheBridge() throws Exception {
        LoginBean owner = SquareModels.logIn();
        ModelDetail model = SquareModels.built(owner, "编辑场景" + System.nanoTime());
        ChangJingWebActivity a = open(owner, model, ModelFrom.WORK_SPACE);

        Ui.click(R.id.enter_edit_mode);
        // Entering edit mode first sends an androidOperatingH5 call naming action-enteredit; the
        // title changes only after the answer given below.
        Ui.waitFor("the enter call to the page", () -> lastScript(a).startsWith("javascript:androidOperatingH5(")
                && lastScript(a).contains("action-enteredit"));
        // The answer has the page's shape: the id of the action and a data object carrying
        // success.
        a.operatingH5Result("{\"id\":\"action-enteredit\",\"data\":{\"success\":true}}");
        Ui.waitFor("edit mode", () -> "编辑模型".equals(String.valueOf(((TextView) a.findViewById(R.id.head_title)).getText())));
        TextView save = a.findViewById(R.id.head_right_tv);
        assertEquals("保存", String.valueOf(save.getText()));
        assertEquals(View.GONE, a.findViewById(R.id.show_detail).getVisibility());

        save.performClick();
        Ui.waitFor("the save call", () -> lastScript(a).contains("action-save"));
        a.findViewById(R.id.head_left_iv).performClick();
        Ui.waitFor("the leave call", () -> lastScript(a).contains("action-leaveedit"));
        a.operatingH5Result("{\"id\":\"action-leaveedit\",\"data\":{\"success\":true}}");
        Ui.waitFor("the viewer again", () -> a.findViewById(R.id.show_detail).getVisibility() == View.VISIBLE);
        // Leaving edit mode clears the title back to empty.
        assertEquals("", String.valueOf(((TextView) a.findViewById(R.id.head_title)).getText()));
    }

    @Test
    public void aBridgeMessageWithoutDataIsRefused() throws Exception {
        LoginBean owner = SquareModels.logIn();
        ModelDetail model = SquareModels.built(owner, "空消息" + System.nanoTime());
        ChangJingWebActivity a = open(owner, model, ModelFrom.WORK_SPACE);

        // The message names the action but has no data object, so the activity must neither enter
        // edit mode nor hide the panel.
        a.operatingH5Result("{\"id\":\"action-enteredit\"}");
        // Let any pending work finish before checking that nothing changed.
        Ui.settle();
        assertEquals("", String.valueOf(((TextView) a.findViewById(R.id.head_title)).getText()));
        assertEquals(View.VISIBLE, a.findViewById(R.id.show_detail).getVisibility());
    }
}
