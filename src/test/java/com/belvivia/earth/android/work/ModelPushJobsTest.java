/*
 * Tests publishing, editing info and cancelling publication of a model from the workspace, and one
 * check the publish form makes. Each test builds a model with the fixture's built, opens the
 * workspace and reaches ModelPushActivity from a row. It then fills the form and checks the result
 * in the detail JSON: applyStatus, label, name and viewPermission. As the asserts show, an
 * unpublished model has applyStatus 100 and a push sets 0. After StubServer.advanceClock moves 11
 * seconds forward, a model made public reads 1.
 */
package com.belvivia.earth.android.work;

import static com.belvivia.earth.android.work.WorkSpaceFixture.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.main.MainActivity;
import com.belvivia.earth.android.setting.ModelPushActivity;
import com.belvivia.earth.android.stub.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Publishing from the workspace (W11-W13) and the checks the publish form makes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = EarthApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class ModelPushJobsTest {

    /**
     * root is the workspace decor view; push is the ModelPushActivity last built, checked later
     * for isFinishing.
     */
    private View root;
    private Activity push;

    @Before
    public void logIn() {
        login();
    }

    private void workspace(String shown) {
        Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(R.id.rb_btn_work_space).performClick();
        root = a.getWindow().getDecorView();
        waitFor(() -> shows(root, shown));
    }

    /** The publish/edit screen the workspace asked for, started with the app's intent. */
    private View pushScreen(String name) {
        // Waits for the workspace's request to open ModelPushActivity and builds it with that
        // intent. It then waits until the name field shows the model's name, which means the
        // screen has loaded the model.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = started(ModelPushActivity.class)) != null);
        push = Robolectric.buildActivity(ModelPushActivity.class, next[0]).setup().get();
        View r = push.getWindow().getDecorView();
        waitFor(() -> name.equals(((TextView) r.findViewById(R.id.model_name_value)).getText().toString()));
        return r;
    }

    /** Opens the category dialog, scrolls its list to the row and picks it. */
    private static void category(View form, int row, String name) {
        // The category dialog has its own window, so all roots are searched for its list. Each is
        // scrolled to the row so that tap can find the text.
        form.findViewById(R.id.model_type_content).performClick();
        idle();
        for (View w : roots()) {
            View list = w.findViewById(R.id.model_type_recyclerview);
            if (list != null) ((androidx.recyclerview.widget.RecyclerView) list).scrollToPosition(row);
        }
        idle();
        tap(name);
    }

    /**
     * Builds the model and opens the form from the row's state button. It marks it original, picks
     * 手办 at row 7, sets the description and ticks the agreement, leaving the push to the caller.
     */
    private View publishForm(String name, String description) throws Exception {
        built(name);
        workspace(name);
        row(root, name).findViewById(R.id.model_state_tv).performClick();
        View r = pushScreen(name);
        ((CompoundButton) r.findViewById(R.id.model_original_yes)).setChecked(true);
        category(r, 7, "手办");
        ((TextView) r.findViewById(R.id.model_info_value)).setText(description);
        ((CompoundButton) r.findViewById(R.id.agree)).setChecked(true);
        return r;
    }

    @Test
    public void w11PublishBuiltModel() throws Exception {
        View r = publishForm("要发布的模型", "一件很好的手办模型");
        String id = detailIdOf("要发布的模型");

        r.findViewById(R.id.btn_push_tv).performClick();

        // After the push, applyStatus is 0 (in review), and the category at row 7 is saved as
        // label 8.
        waitFor(() -> detail(id).contains("\"applyStatus\":0"));
        assertTrue(detail(id).contains("\"label\":8"));
        assertTrue(detail(id).contains("一件很好的手办模型"));
        waitFor(() -> push.isFinishing());
        // the list's reload on MODEL_PUSH_SUCCESS lands first, so it can't answer after a tab's search
        waitFor(() -> shows(root, "发布中 (正在审核)"));

        // in review: not yet in 已发布, listed in 发布中; once the review passes, in 已发布
        statusTab("建模成功（已发布）");
        waitFor(() -> !shows(root, "要发布的模型"));
        statusTab("建模成功（发布中）");
        waitFor(() -> shows(root, "要发布的模型") && shows(root, "发布中 (正在审核)"));
        // Moves server time forward 11 seconds, after which the model appears under the published
        // tab with its likes area visible.
        StubServer.advanceClock(11_000);
        statusTab("建模成功（已发布）");
        waitFor(() -> shows(root, "要发布的模型")
                && row(root, "要发布的模型").findViewById(R.id.model_comment_likes_layout).getVisibility() == View.VISIBLE);
    }

    private void statusTab(String name) {
        // The tab's text view is found inside the tabLayout under work_space_root0. Its
        // grandparent, the tab view itself, takes the click.
        View tab = find(root.findViewById(R.id.work_space_root0).findViewById(R.id.tabLayout), name);
        ((View) tab.getParent().getParent()).performClick();
    }

    @Test
    public void shortDescriptionIsRefusedBeforeAnyCall() throws Exception {
        // A one-character description is below the form's 5-character minimum. No request must go
        // out: the screen stays open and applyStatus stays 100.
        View r = publishForm("简介太短", "短");
        String id = detailIdOf("简介太短");

        r.findViewById(R.id.btn_push_tv).performClick();
        idle();

        boolean shown = false;
        for (View w : roots()) shown |= shows(w, "简介长度需在5~300个字符内！");
        assertTrue(shown);
        assertFalse(push.isFinishing());
        assertTrue(detail(id).contains("\"applyStatus\":100"));
    }

    @Test
    public void w12EditInfoAndSave() throws Exception {
        String id = built("旧名字");
        workspace("旧名字");
        row(root, "旧名字").findViewById(R.id.work_space_menu_image).performClick();
        idle();
        tap("编辑信息");
        View r = pushScreen("旧名字");
        // For an unpublished model the button reads 保存; saving changes the name and keeps
        // applyStatus at 100.
        assertTrue(shows(r, "保存"));

        ((TextView) r.findViewById(R.id.model_name_value)).setText("新名字");
        r.findViewById(R.id.btn_push_tv).performClick();

        waitFor(() -> detail(id).contains("\"name\":\"新名字\""));
        assertTrue(detail(id).contains("\"applyStatus\":100"));
    }

    @Test
    public void w12EditPublishedInfoSaveAndPublish() throws Exception {
        String id = built("公开旧名");
        HttpService.getInstance().setModelPublic(id, token()).blockingFirst();
        StubServer.advanceClock(11_000);
        detail(id);
        workspace("公开旧名");
        row(root, "公开旧名").findViewById(R.id.work_space_menu_image).performClick();
        idle();
        tap("编辑信息");
        View r = pushScreen("公开旧名");
        // For a published model the button reads 保存并发布. The form needs original, category,
        // description and agreement again, then 确认. After saving, the model goes back to review
        // (applyStatus 0).
        assertTrue(shows(r, "保存并发布"));
        ((CompoundButton) r.findViewById(R.id.model_original_yes)).setChecked(true);
        category(r, 7, "手办");
        ((TextView) r.findViewById(R.id.model_name_value)).setText("公开新名");
        ((TextView) r.findViewById(R.id.model_info_value)).setText("新的模型简介内容");
        ((CompoundButton) r.findViewById(R.id.agree)).setChecked(true);

        r.findViewById(R.id.btn_push_tv).performClick();
        idle();
        tap("确认");

        waitFor(() -> detail(id).contains("\"name\":\"公开新名\""));
        assertTrue(detail(id).contains("\"applyStatus\":0"));
    }

    @Test
    public void w13CancelPublishing() throws Exception {
        String id = built("已发布模型");
        HttpService.getInstance().setModelPublic(id, token()).blockingFirst();
        StubServer.advanceClock(11_000);
        assertTrue(detail(id).contains("\"applyStatus\":1"));
        workspace("已发布模型");

        row(root, "已发布模型").findViewById(R.id.work_space_menu_image).performClick();
        idle();
        tap("取消发布");
        // 心意已决 confirms the cancel dialog.
        tap("心意已决");

        waitFor(() -> detail(id).contains("\"applyStatus\":100"));
        // Cancelling sets applyStatus back to 100 and viewPermission to PERSONAL.
        assertTrue(detail(id).contains("\"viewPermission\":\"PERSONAL\""));
        waitFor(() -> shows(row(root, "已发布模型"), "发布"));   // the list reloads at once
    }

    /**
     * Finds a model's dataSetId by text search in the list JSON. It locates "name":"<name>", backs
     * up to the nearest '{' before it and cuts at the next '}' after it. This assumes a flat
     * object whose dataSetId lies in that span.
     */
    private String detailIdOf(String name) {
        String body = HttpService.getInstance().searchByConditionMyNew(1, 20, 0, false, null, null, "false",
                null, null, null, null, null, null, null, null, null, token()).blockingFirst().body();
        int at = body.indexOf("\"name\":\"" + name + "\"");
        int obj = body.lastIndexOf('{', at);
        String row = body.substring(obj, body.indexOf('}', at));
        // 13 is the length of the "dataSetId":" prefix. For {"dataSetId":"abc","name":"x"}, k
        // lands on a, and the substring up to the next quote returns abc.
        int k = row.indexOf("\"dataSetId\":\"") + 13;
        return row.substring(k, row.indexOf('"', k));
    }
}
