/*
 * Tests moving models into folders, restoring and permanently deleting from the dustbin, emptying
 * it, and paging its list. Each test runs after login on a freshly built MainActivity. Data comes
 * from fixture helpers (folder, model) and direct HttpService calls. Screens the app asks to start
 * are caught through started and then built from that same intent by next. Every outcome is
 * confirmed against server replies (inFolder, dustbin, detail) and the shown views, polling with
 * waitFor because loads are asynchronous.
 */
package com.belvivia.earth.android.work;

import static com.belvivia.earth.android.work.WorkSpaceFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.belvivia.earth.android.AppTestSupport;
import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.main.MainActivity;
import com.belvivia.earth.android.main.model_dir.ModelDirectoryActivity;
import com.belvivia.earth.android.main.model_dir.ModelSelectActivity;
import com.belvivia.earth.android.main.model_dir.fragment.ModelSubDirFragment;
import com.belvivia.earth.android.work.ui.DustbinActivity;
import com.belvivia.earth.android.work.ui.DustbinViewModel;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Moving models into folders and the dustbin (F01, F02, F05). */
@RunWith(RobolectricTestRunner.class)
@Config(application = EarthApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class FolderMoveAndDustbinTest {

    private View root;

    @Before
    public void logIn() {
        login();
    }

    /**
     * Builds MainActivity, switches to the workspace tab and keeps its decor view in root for
     * later row and shows lookups. It returns only once the given text is displayed.
     */
    private Activity workspace(String shown) {
        Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(R.id.rb_btn_work_space).performClick();
        root = a.getWindow().getDecorView();
        waitFor(() -> shows(root, shown));
        return a;
    }

    /**
     * Raw JSON of a folder's content; callers match substrings or parse data.folders.
     */
    private static String inFolder(int folderId) {
        return HttpService.getInstance().searchModelFolderAndDetail(folderId, token()).blockingFirst().body();
    }

    private static String dustbin() {
        return HttpService.getInstance().searchDustbinModel("ANDROID", 1, 20, null, token()).blockingFirst().body();
    }

    /**
     * Waits until the app asks to start cls. The intent is caught through a one-element array
     * because the lambda can only write to an effectively final holder. The activity is then built
     * with that intent so it receives the app's extras.
     */
    private static <T extends Activity> T next(Class<T> cls) {
        Intent[] i = new Intent[1];
        waitFor(() -> (i[0] = started(cls)) != null);
        return Robolectric.buildActivity(cls, i[0]).setup().get();
    }

    /** The view of the topmost folder level (levels are stacked, each over the one before). */
    private static View level(Activity a) {
        // Keeps the last ModelSubDirFragment in the manager's list, which is taken as the topmost
        // level.
        Fragment top = null;
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f instanceof ModelSubDirFragment) top = f;
        }
        return top.getView();
    }

    @Test
    public void f01MoveModelIntoNewSubfolderThroughTheLevels() throws Exception {
        // The target folder sits at the top level (parent 0). The model's id is later searched for
        // inside the new subfolder.
        int target = folder("目标文件夹", 0);
        String id = model("要移动的模型");
        workspace("要移动的模型");
        row(root, "要移动的模型").findViewById(R.id.work_space_menu_image).performClick();
        idle();
        tap("移至文件夹");
        ModelDirectoryActivity dir = next(ModelDirectoryActivity.class);
        View d = dir.getWindow().getDecorView();
        waitFor(() -> shows(level(dir), "目标文件夹"));

        tap("目标文件夹");
        // The breadcrumb turns visible once the dialog has stepped into a folder level.
        waitFor(() -> dir.findViewById(R.id.crumbView).getVisibility() == View.VISIBLE);
        AppTestSupport.settle();   // the level's own first load lands before the reload that creating a folder asks for
        assertTrue(shows(level(dir), "新建文件夹") && shows(level(dir), "移至此处"));
        level(dir).findViewById(R.id.create_directory).performClick();
        idle();
        EditText name = null;
        // Searches all windows for the name field; if several hold one, the last wins.
        for (View r : roots()) if (r.findViewById(R.id.et_msg) != null) name = r.findViewById(R.id.et_msg);
        name.setText("子文件夹");
        name.getRootView().findViewById(R.id.btn_right).performClick();
        waitFor(() -> shows(level(dir), "子文件夹"));
        tap("子文件夹");
        // With 子文件夹 entered, moves the model into that current level.
        level(dir).findViewById(R.id.move_to_current_dir).performClick();

        waitFor(() -> inFolder(target).contains("子文件夹"));
        // Takes the first entry of data.folders in the target, which holds only the subfolder just
        // made.
        int sub = JsonParser.parseString(inFolder(target)).getAsJsonObject().getAsJsonObject("data")
                .getAsJsonArray("folders").get(0).getAsJsonObject().get("folderId").getAsInt();
        waitFor(() -> inFolder(sub).contains(id));
        assertTrue(shows(d, "目标文件夹"));   // the breadcrumb
    }

    @Test
    public void f02MoveLooseModelsIntoFolder() throws Exception {
        int f = folder("收纳夹", 0);
        model("留在外面");
        String b = model("散模型乙");
        String a = model("散模型甲");   // the newest, listed first
        workspace("收纳夹");
        row(root, "收纳夹").findViewById(R.id.work_space_menu_image).performClick();
        idle();
        tap("移入模型");
        ModelSelectActivity sel = next(ModelSelectActivity.class);
        View s = sel.getWindow().getDecorView();
        waitFor(() -> shows(s, "散模型甲") && shows(s, "散模型乙"));

        tap("散模型甲");
        touch(row(s, "散模型乙").findViewById(R.id.model_select_checkbox));   // a tap on the check box selects as the row does
        sel.findViewById(R.id.btn_confirm).performClick();

        waitFor(() -> inFolder(f).contains(a) && inFolder(f).contains(b));
        // The model that was never selected must stay outside the folder.
        assertFalse(inFolder(f).contains("留在外面"));
        // Moved models drop out of the selection list.
        waitFor(() -> !shows(s, "散模型甲"));
    }

    /**
     * Opens the Me tab and waits for its list. It scrolls to position 2 so the 回收站 entry is laid
     * out and can be tapped. It then builds DustbinActivity from the app's intent and waits for
     * the given text.
     */
    private DustbinActivity dustbinScreen(String shown) {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_btn_me).performClick();
        View me = main.getWindow().getDecorView();
        waitFor(() -> shownById(me, R.id.recyclerView) != null);
        ((androidx.recyclerview.widget.RecyclerView) shownById(me, R.id.recyclerView)).scrollToPosition(2);   // scrolls to it
        waitFor(() -> shows(me, "回收站"));
        tap("回收站");
        DustbinActivity bin = next(DustbinActivity.class);
        waitFor(() -> shows(bin.getWindow().getDecorView(), shown));
        return bin;
    }

    /**
     * Moves a model to the dustbin through the logical delete call and requires a successful HTTP
     * reply.
     */
    private static void toBin(String id) {
        assertTrue(HttpService.getInstance().deleteLogicChangJingById(id, token()).blockingFirst().isSuccessful());
    }

    @Test
    public void f05RestoreAndDeleteForGood() throws Exception {
        String back = model("找回的模型");
        String gone = model("永久删除的模型");
        toBin(back);
        toBin(gone);
        DustbinActivity bin = dustbinScreen("永久删除的模型");
        // The counter is an array so the observer lambda can increment it. It is reset after
        // observeForever because LiveData hands an observer the value it already holds.
        int[] reloads = {0};
        new ViewModelProvider(bin).get(DustbinViewModel.class).getSearchLiveData().observeForever(list -> reloads[0]++);
        reloads[0] = 0;

        tap("找回的模型");
        tap("恢复");
        waitFor(() -> !dustbin().contains(back));
        // A restored model counts when its detail shows trash false or carries no trash field at
        // all.
        assertTrue(detail(back).contains("\"trash\":false") || !detail(back).contains("\"trash\""));

        waitFor(() -> reloads[0] >= 2);   // the restore's reply and the screen's own clean-up each reload the list
        assertFalse(shows(bin.getWindow().getDecorView(), "找回的模型"));
        tap("永久删除的模型");
        tap("删除");
        tap("确定");
        waitFor(() -> !dustbin().contains(gone));
        // After a permanent delete, the detail reply no longer contains the model's id.
        assertFalse(detail(gone).contains(gone));
    }

    @Test
    public void f05EmptyTheDustbin() throws Exception {
        toBin(model("垃圾一"));
        int f = folder("垃圾夹", 0);
        // A folder is binned too, so emptying must clear both a model and a folder.
        HttpService.getInstance().moveFolder2Dustbin(f, token()).blockingFirst();
        DustbinActivity bin = dustbinScreen("垃圾夹");

        // The header's right action empties the bin; 确定 confirms it.
        bin.findViewById(R.id.head_right_tv).performClick();
        idle();
        tap("确定");

        waitFor(() -> !dustbin().contains("垃圾一") && !dustbin().contains("垃圾夹"));
        waitFor(() -> !shows(bin.getWindow().getDecorView(), "垃圾一"));
    }

    @Test
    public void f05PullingUpLoadsTheNextPage() throws Exception {
        // Makes 21 binned models, one more than the page size of 20, so page one holds 20 and page
        // two holds 1.
        for (int i = 1; i <= 21; i++) toBin(model("回收模型" + i));
        // The first name in the server's contents is awaited on screen, so the first page has
        // loaded.
        String first = JsonParser.parseString(dustbin()).getAsJsonObject().getAsJsonObject("data")
                .getAsJsonArray("contents").get(0).getAsJsonObject().get("name").getAsString();
        DustbinActivity bin = dustbinScreen(first);
        androidx.recyclerview.widget.RecyclerView list = bin.findViewById(R.id.recyclerView);
        assertEquals(20, list.getAdapter().getItemCount());

        // Scrolls to index 19, the last loaded row, so the pull-up happens at the end of the list.
        list.scrollToPosition(19);
        idle();
        View pull = bin.findViewById(R.id.refreshLayout);   // a finger pulls up at the end of the list
        // Builds a synthetic drag: down at 80% of the height, then ten moves of 40 px upward every
        // 16 ms, then up 400 px above the start at 200 ms. Loading more must then bring the count
        // to 21.
        long t = android.os.SystemClock.uptimeMillis();
        float x = pull.getWidth() / 2f, y = pull.getHeight() * 0.8f;
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int k = 1; k <= 10; k++) pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * k, MotionEvent.ACTION_MOVE, x, y - 40 * k, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - 400, 0));
        waitFor(() -> list.getAdapter().getItemCount() == 21);
    }

    @Test
    public void emptyingAnEmptyDustbinOnlySaysSo() {
        // With nothing binned the list shows 暂无模型, and pressing empty only raises the toast
        // 暂无删除模型.
        DustbinActivity bin = dustbinScreen("暂无模型");

        bin.findViewById(R.id.head_right_tv).performClick();
        idle();

        assertEquals("暂无删除模型", AppTestSupport.lastToast());
    }
}
