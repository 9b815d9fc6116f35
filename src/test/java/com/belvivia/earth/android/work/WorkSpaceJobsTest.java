/*
 * Robolectric tests that log a fresh account in before each test, make models, folders and build
 * states over HttpService and StubServer, then open MainActivity's workspace tab and drive its
 * rows, menus and dialogs. Each test checks both what the list shows and what the server reports
 * back through detail or other HttpService calls. The shared root field holds the decor view of
 * the activity that workspace opened, and row, menu and state all read it, so workspace must run
 * first in every test. Builds only change state after the server clock is moved with
 * buildTimePasses or advanceClock. Waits use waitFor, which idles the main looper so replies
 * posted to the main thread get handled.
 */
package com.belvivia.earth.android.work;

import static com.belvivia.earth.android.work.WorkSpaceFixture.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.main.MainActivity;
import com.belvivia.earth.android.stub.server.StubServer;
import com.belvivia.earth.android.me.login.wucwork.activity.ModelTryAgainActivity;

import com.belvivia.earth.android.main.model_dir.model.DataSetIdsGetFrom;
import com.belvivia.earth.android.work.ui.ChangJingWebActivity;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The workspace jobs (W01-W13), driven from the main screen's 工作台 tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = EarthApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class WorkSpaceJobsTest {

    /**
     * Decor view of the activity last opened by workspace; it is stale until workspace runs in the
     * current test.
     */
    private View root;

    @Before
    public void logIn() {
        // Runs before every test, so every fixture call made through token() belongs to this fresh
        // account.
        login();
    }

    /** Starts the main screen, opens the 工作台 tab and waits for the model row. */
    private Activity workspace(String shown) {
        // setup() runs create, start and resume, so the tab button exists before it is clicked.
        return workspace(Robolectric.buildActivity(MainActivity.class).setup().get(), shown);
    }

    private Activity workspace(Activity a, String shown) {
        // The list loads asynchronously after the tab switch, which is why the method then waits
        // for the expected text.
        a.findViewById(R.id.rb_btn_work_space).performClick();
        root = a.getWindow().getDecorView();
        // Fails with "timed out" after about 10 s if the text never shows in a visible view.
        waitFor(() -> shows(root, shown));
        return a;
    }

    /** A model whose build failed, its 去补拍 in the workspace, and the re-shoot screen that opens. */
    private Activity reshootFailedModel(String name) throws Exception {
        // Submitted with no photos and then one build's time passed, the model ends up failed,
        // which is the state that offers 去补拍.
        submit(model(name));
        buildTimePasses();
        workspace(name);

        row(root, name).findViewById(R.id.model_cover).performClick();
        idle();
        // tap searches the topmost window first, so it finds 去补拍 in the window that opened above
        // the activity.
        tap("去补拍");

        Intent next;   // the main screen may have started its own screens before
        do {
            // Drains recorded starts until the re-shoot screen's intent; if the queue empties
            // first, the assertion fails.
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull("the re-shoot screen was not started", next);
        } while (!ModelTryAgainActivity.class.getName().equals(next.getComponent().getClassName()));
        // Robolectric only records the start, so the intent is replayed into a new controller to
        // get the screen.
        return Robolectric.buildActivity(ModelTryAgainActivity.class, next).setup().get();
    }

    /**
     * Opens the row's overflow menu and taps the named action in the window that appears; needs
     * root to be set.
     */
    private void menu(String model, String action) {
        row(root, model).findViewById(R.id.work_space_menu_image).performClick();
        idle();
        tap(action);
    }

    /** The state text of the model's row. */
    private String state(String model) {
        // String.valueOf turns a null text into "null" rather than throwing.
        return String.valueOf(((TextView) row(root, model).findViewById(R.id.model_state_tv)).getText());
    }

    @Test
    public void w01ListShowsMyModelsAndStatusTabFilters() throws Exception {
        // One model per state: never submitted, submitted and failed, built and not published,
        // plus a top-level folder (parent 0).
        model("未建模型");
        String failed = model("失败模型");
        submit(failed);
        buildTimePasses();
        built("未发布模型");
        folder("一个文件夹", 0);
        workspace("一个文件夹");
        assertNull(shownById(row(root, "一个文件夹"), R.id.model_state_tv));   // a folder has no 发布 button
        // The folder row can appear before the other rows, so the test waits again for both
        // models.
        waitFor(() -> shows(root, "失败模型") && shows(root, "未建模型"));
        assertTrue(shows(row(root, "未发布模型"), "发布"));
        // These are layout placeholder texts; none may stay visible once rows are bound.
        for (String placeholder : new String[]{"模型状态", "作品工作台模型评论数量", "模型广场用户名称"}) {
            assertFalse(placeholder, shows(root, placeholder));
        }

        // find returns the tab's label; the click goes to its grandparent view to select the 建模失败
        // filter.
        View tab = find(root.findViewById(R.id.work_space_root0).findViewById(R.id.tabLayout), "建模失败");
        ((View) tab.getParent().getParent()).performClick();
        // The never-built model leaving the list shows that the filter took effect, and the failed
        // model must still be listed.
        waitFor(() -> !shows(root, "未建模型"));
        assertTrue(shows(root, "失败模型"));
    }

    @Test
    public void w04StartBuildingCancelledModel() throws Exception {
        String id = model("取消的模型");
        submit(id);
        // Cancelled over HttpService before the list opens, so the row starts in the cancelled
        // state.
        HttpService.getInstance().cancelBuildingTask(token(), id).blockingFirst();
        workspace("取消的模型");

        // On a cancelled row the state view is clickable and leads to the 开始 choice.
        row(root, "取消的模型").findViewById(R.id.model_state_tv).performClick();
        idle();
        tap("开始");

        // The server reporting RUNNING proves the start request was sent, and the second wait then
        // checks the row.
        waitFor(() -> detail(id).contains("\"status\":\"RUNNING\""));
        waitFor(() -> state("取消的模型").startsWith("建模中"));   // the list reloads at once
    }

    @Test
    public void w05CancelRunningBuild() throws Exception {
        // The main activity is built before the model exists and is handed to the two-argument
        // workspace.
        Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        String id = model("运行的模型");
        submit(id);
        // Winding back 120 000 ms means about 150 s of real time must pass before a 30 s build
        // could end.
        StubServer.advanceClock(-120_000);   // the stand-in's build runs 30 s: keep it running on a slow machine
        workspace(a, "运行的模型");

        menu("运行的模型", "取消建模");
        // The first tap hits the menu item; this one hits the same text in the confirm dialog,
        // which is now the topmost window.
        tap("取消建模");   // the confirm dialog's button

        waitFor(() -> detail(id).contains("\"status\":\"CANCELLED\""));
        // Once cancelled, the row's state reads exactly 开始建模.
        waitFor(() -> state("运行的模型").equals("开始建模"));
    }

    @Test
    public void w06StarModel() throws Exception {
        String id = model("星标模型");
        workspace("星标模型");

        menu("星标模型", "星标");

        // The detail JSON is matched as text, so this expects "star":1 with no spaces.
        waitFor(() -> detail(id).contains("\"star\":1"));
    }

    @Test
    public void w07DeleteModelToDustbin() throws Exception {
        String id = model("要删的模型");
        workspace("要删的模型");

        menu("要删的模型", "删除");
        View confirm = null;
        // Every window is checked, and the last one holding delete_tv supplies the confirm button.
        for (View r : roots()) if (r.findViewById(R.id.delete_tv) != null) confirm = r.findViewById(R.id.delete_tv);
        assertNotNull(confirm);
        confirm.performClick();

        // The model's id must appear on page 1 (size 20) of the account's dustbin search.
        waitFor(() -> HttpService.getInstance().searchDustbinModel("ANDROID", 1, 20, null, token())
                .blockingFirst().body().contains(id));
        waitFor(() -> !shows(root, "要删的模型"));
    }

    @Test
    public void w10ReshootFailedModelOpensTryAgainScreen() throws Exception {
        Activity again = reshootFailedModel("重拍模型");
        View r = again.getWindow().getDecorView();
        assertTrue(shows(r, "重拍模型"));
    }

    @Test
    public void w10ReshootPhotosAllDeletedAreNotUploaded() throws Exception {
        Activity again = reshootFailedModel("删光补拍");
        // Granted up front so the album button starts the picker instead of asking for
        // permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        again.findViewById(R.id.photo_cons).performClick();   // 相册: one photo picked
        ImageItem photo = new ImageItem();
        // Any file from the test photo folder will do; only its path is passed to the screen.
        photo.path = new File("src/test/resources/photos/house").listFiles()[0].getAbsolutePath();
        // Delivers the picker's result as if the user had chosen this one item.
        shadowOf(again).receiveResult(shadowOf(again).getNextStartedActivity(), ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(Collections.singletonList(photo))));
        idle();
        ((GridView) again.findViewById(R.id.new_photo)).getChildAt(0).findViewById(R.id.check).performClick();
        again.findViewById(R.id.delete).performClick();
        again.findViewById(R.id.upload).performClick();
        idle();

        // No started service means no upload was queued.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void w02OpenFolderAndBack() throws Exception {
        int folder = folder("我的文件夹", 0);
        DataSetIdsGetFrom ids = new DataSetIdsGetFrom();
        ids.setDataSetIds(Collections.singletonList(model("夹中模型")));
        // After the move, the top level shows only the folder, as the next assertion checks.
        HttpService.getInstance().moveModel2Dir(folder, ids, token()).blockingFirst();
        workspace("我的文件夹");
        assertFalse(shows(root, "夹中模型"));

        // Clicking a folder's cover opens it inside the same list rather than starting a screen.
        row(root, "我的文件夹").findViewById(R.id.model_cover).performClick();
        waitFor(() -> shows(root, "夹中模型"));

        // shownById skips hidden copies of the back button and returns the visible one.
        shownById(root, R.id.back_upper).performClick();
        waitFor(() -> !shows(root, "夹中模型"));
        assertTrue(shows(root, "我的文件夹"));
    }

    @Test
    public void w03OpenBuiltModelInViewerWithWorkspacePanel() throws Exception {
        built("建好的模型");
        workspace("建好的模型");

        row(root, "建好的模型").findViewById(R.id.model_cover).performClick();
        // A one-element array holds the intent because the lambda can only capture an effectively
        // final variable.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = started(ChangJingWebActivity.class)) != null);
        Activity viewer = Robolectric.buildActivity(ChangJingWebActivity.class, next[0]).setup().get();
        View r = viewer.getWindow().getDecorView();
        waitFor(() -> shows(r, "建好的模型"));
    }

    @Test
    public void w08BuildTaskInfoDialog() throws Exception {
        // built uploads 3 photos, which is the count the task info is expected to show.
        built("任务模型");
        workspace("任务模型");

        menu("任务模型", "任务信息");

        View info = null;
        // The last window holding model_photo_msg is taken as the task info dialog.
        for (View r : roots()) if (r.findViewById(R.id.model_photo_msg) != null) info = r;
        assertNotNull("no task info shown", info);
        assertTrue(shows(info, "任务模型"));
        // find matches the whole trimmed text, so this needs a view reading exactly "3".
        assertTrue(shows(info, "3"));
    }

    @Test
    public void w09WhyBuildFailed() throws Exception {
        String id = model("没建成的模型");
        submit(id);
        buildTimePasses();
        workspace("没建成的模型");

        // On a failed row, the second state icon opens the failure reason.
        row(root, "没建成的模型").findViewById(R.id.model_state_iv_2).performClick();
        idle();

        java.util.List<View> rs = roots();
        // The newest window is last in roots, so this is the dialog just opened.
        View dialog = rs.get(rs.size() - 1);
        assertTrue(shows(dialog, "建模失败"));
        assertTrue(String.valueOf(((TextView) dialog.findViewById(R.id.msg)).getText()).contains("重新拍摄"));
        tap("我知道了");
        // After 我知道了, the dialog's window must be gone from the attached windows.
        assertFalse(roots().contains(dialog));
    }

    @Test
    public void w09WhyPublishingWasRefused() throws Exception {
        String id = built("被拒的模型");
        assertTrue(HttpService.getInstance().setModelPublic(id, token()).blockingFirst().isSuccessful());
        // The model is made public first, then StubServer refuses its review with this reason.
        StubServer.refuseReview(id, "封面不清晰");
        workspace("被拒的模型");

        row(root, "被拒的模型").findViewById(R.id.model_state_iv_1).performClick();
        idle();

        boolean shown = false;
        // The reason may appear in any attached window, so all of them are searched.
        for (View r : roots()) shown |= shows(r, "封面不清晰");
        assertTrue(shown);
    }
}
