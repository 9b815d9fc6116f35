/*
 * Drives folder rename and delete through the workspace screen of MainActivity under Robolectric.
 * Each test starts from a folder created over HttpService and with its row menu already open.
 * Results are checked twice: in the server's replies through HttpService searches, and in the
 * views shown. Both checks poll with waitFor because replies arrive asynchronously.
 */
package com.belvivia.earth.android.work;

import static com.belvivia.earth.android.work.WorkSpaceFixture.*;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.main.MainActivity;
import com.belvivia.earth.android.main.model_dir.model.FolderCreateForm;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The folder jobs from the workspace (F03, F04) and the name check they rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = EarthApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class FolderJobsTest {

    private View root;
    private int folderId;

    /**
     * Runs before each test. It logs in, creates 旧文件夹 at the top level (parent 0), opens the
     * workspace tab and waits for the row. It then opens that row's menu, so every test begins by
     * tapping a menu item.
     */
    @Before
    public void folderInWorkspace() {
        login();
        FolderCreateForm form = new FolderCreateForm();
        form.setFolderName("旧文件夹");
        form.setParentId(0);
        String body = HttpService.getInstance().createFolder(form, token()).blockingFirst().body();
        // Reads the new folder's id from data.folderId in the JSON reply.
        folderId = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data").get("folderId").getAsInt();
        Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(R.id.rb_btn_work_space).performClick();
        root = a.getWindow().getDecorView();
        waitFor(() -> shows(root, "旧文件夹"));
        row(root, "旧文件夹").findViewById(R.id.work_space_menu_image).performClick();
        idle();
    }

    /**
     * Fetches page 1 (20 items) of the user's own list; the tests only look for a folder name in
     * the raw body.
     */
    private String folders() {
        return HttpService.getInstance().searchByConditionMyNew(1, 20, 0, false, null, null, "false",
                null, null, null, null, null, null, null, null, null, token())
                .blockingFirst().body();
    }

    /**
     * The name dialog has its own window, so every root is searched for et_msg and the first match
     * is returned. An AssertionError is thrown when no window holds it.
     */
    private EditText nameField() {
        for (View r : roots()) {
            if (r.findViewById(R.id.et_msg) != null) return r.findViewById(R.id.et_msg);
        }
        throw new AssertionError("no name field shown");
    }

    @Test
    public void f03RenameFolder() {
        tap("重命名");
        nameField().setText("新文件夹");
        // The confirm button is looked up from the field's own root so it is the dialog's button.
        nameField().getRootView().findViewById(R.id.btn_right).performClick();
        idle();

        waitFor(() -> folders().contains("新文件夹"));
        waitFor(() -> shows(root, "新文件夹"));
    }

    @Test
    public void f04DeleteFolderToDustbin() {
        tap("删除");
        tap("删除");   // the confirm dialog's button

        waitFor(() -> HttpService.getInstance().searchDustbinModel("ANDROID", 1, 20, null, token())
                .blockingFirst().body().contains("旧文件夹"));
        waitFor(() -> !shows(root, "旧文件夹"));
    }

    @Test
    public void emptyFolderNameIsRefusedAndDialogStays() {
        tap("重命名");
        // A name made only of spaces must be refused: the dialog titled 重命名 stays open and the
        // server still lists the old name.
        nameField().setText("   ");
        nameField().getRootView().findViewById(R.id.btn_right).performClick();
        idle();

        assertTrue(shows(nameField().getRootView(), "重命名"));
        assertTrue(folders().contains("旧文件夹"));
    }
}
