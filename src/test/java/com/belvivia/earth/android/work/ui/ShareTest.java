/*
 * Exercises sharing and downloading from the model viewer under Robolectric against the test
 * server. Each test opens the viewer through ChangJingWebActivityTest.open and taps through the
 * share sheet, share settings, poster, video or download dialog. It then checks the result in
 * three places: the latest toast, the clipboard's first item and the server's own list of share
 * links. Robolectric records the activities the viewer starts instead of running them, so started
 * picks the recorded Intent and the test builds that activity itself. Square tests publish a model
 * from a new account and view it as the logged-in user.
 */
package com.belvivia.earth.android.work.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.TextView;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.Ui;
import com.belvivia.earth.android.data.model.LoginBean;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.me.login.wucwork.activity.CreateMediaActivity;
import com.belvivia.earth.android.me.login.wucwork.activity.CreatePlaybillActivity;
import com.belvivia.earth.android.stub.server.StubServer;
import com.belvivia.earth.android.work.moudle.ShareInfo;
import com.belvivia.earth.android.work.SquareModels;
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.belvivia.earth.android.work.moudle.ModelFrom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * D08-D11: the share links of one's own model, sharing a square model, the poster and the
 * turntable video; D12: the download dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    private static List<ShareInfo> links(ModelDetail model, LoginBean owner) {
        // Asks the server directly for the model's share links, so checks see what was stored and
        // not what the screen lists.
        return HttpService.getInstance().getShareInfoList(model.getDataSetId(), owner.getAccess_token()).blockingFirst().body().getData();
    }

    private static String toast() {
        // The app's toasts use a custom view, so the text is read from its toast_content view and
        // not from a toast message.
        return String.valueOf(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_content)).getText());
    }

    private static String clip() {
        ClipboardManager cb = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip, so something must have been copied before it
        // is called.
        return String.valueOf(cb.getPrimaryClip().getItemAt(0).getText());
    }

    /** A phone with WeChat on it: the share sheet's items past the WeChat check open. */
    private static void installWeChat() {
        // The shadow package manager then reports a package under WeChat's package name as
        // installed.
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
    }

    private static Intent started(Class<?> cls) {
        // A one-element array, because the lambda cannot assign a local variable.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes each Intent it returns, so Intents started before the
        // wanted one are dropped while polling until one targets cls.
        Ui.waitFor(cls.getSimpleName() + " started", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && cls.getName().equals(next[0].getComponent().getClassName()));
        return next[0];
    }

    /** The square model's share sheet, with WeChat on the phone. */
    private static ChangJingWebActivity squareSheet() throws Exception {
        installWeChat();
        ModelDetail model = SquareModels.published(SquareModels.newAccount(), "分享广场" + System.nanoTime(), 3);
        LoginBean me = SquareModels.logIn();
        // Opened as MODEL_SQUARE, the viewer's share button opens the sheet with video, poster and
        // copy items, not the owner's link settings.
        ChangJingWebActivity a = ChangJingWebActivityTest.open(me, model, ModelFrom.MODEL_SQUARE);
        Ui.click(R.id.share_layout);
        Ui.waitFor("the share sheet", () -> Ui.find(R.id.video_create) != null);
        return a;
    }

    private static String lastScript(ChangJingWebActivity a) {
        // String.valueOf turns a null last URL into the text null, so contains never meets a null.
        return String.valueOf(shadowOf((WebView) a.findViewById(R.id.changjing_web_view)).getLastLoadedUrl());
    }

    @Test
    public void d09_squareShareCopiesItsLink() throws Exception {
        squareSheet();
        Ui.click(R.id.copy_url_image);
        assertEquals("已复制到剪切板", toast());
        // The copied link carries the shareKey query; the assertion message shows the whole clip
        // on failure.
        assertTrue(clip(), clip().contains("/share?shareKey="));
    }

    @Test
    public void d10_posterWithQrCodeSavedToTheGallery() throws Exception {
        // Reports external storage as mounted before the poster is saved to it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        squareSheet();
        Ui.click(R.id.playbill_image);
        // The poster button only records an Intent; the poster activity is built from it by hand.
        CreatePlaybillActivity poster = Robolectric.buildActivity(CreatePlaybillActivity.class, started(CreatePlaybillActivity.class)).setup().get();
        Ui.waitFor("the QR code", () -> ((ImageView) poster.findViewById(R.id.user_barcode)).getDrawable() != null);
        Ui.click(R.id.download_playbill_image);
        // the picture is written, then handed to the gallery (MediaStore), which the test device lacks
        File dir = new File(poster.getExternalFilesDir(null).getPath() + "das");
        // listFiles gives null until the folder exists, hence the null check first.
        Ui.waitFor("the poster saved", () -> dir.listFiles() != null && dir.listFiles().length > 0);
    }

    @Test
    public void d11_turntableVideoFromThePageSaved() throws Exception {
        ChangJingWebActivity a = squareSheet();
        Ui.click(R.id.video_create);
        // The test answers the cover request before it waits for the video request.
        Ui.waitFor("the cover asked of the page", () -> lastScript(a).contains("action-generatecover"));
        // The answer carries a PNG data URL in data.data, as the page returns it.
        a.operatingH5Result("{\"id\":\"action-generatecover\",\"data\":{\"success\":true,\"data\":\"data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==\"}}");
        Ui.waitFor("the video asked of the page", () -> lastScript(a).contains("action-generatevideo"));
        // After the video answer the viewer starts CreateMediaActivity, whose recorded Intent is
        // built below.
        a.operatingH5Result("{\"id\":\"action-generatevideo\",\"data\":{\"success\":true,\"data\":\"data:video/mp4;base64,AAAAIGZ0eXBpc29t\"}}");
        Robolectric.buildActivity(CreateMediaActivity.class, started(CreateMediaActivity.class)).setup();
        Ui.click(R.id.download_video_image);
        assertEquals("下载视频成功", toast());
    }

    @Test
    public void d12_downloadDialogFromTheMenuCopiesTheAddress() throws Exception {
        LoginBean owner = SquareModels.logIn();
        ModelDetail model = SquareModels.built(owner, "下载" + System.nanoTime());
        ChangJingWebActivityTest.open(owner, model, ModelFrom.WORK_SPACE);
        Ui.click(R.id.head_right_iv);
        Ui.waitFor("the menu", () -> Ui.withText("下载") != null);
        ViewerActionsTest.tap("下载");
        Ui.waitFor("the download dialog", () -> Ui.find(R.id.download_address) != null);
        String address = String.valueOf(((TextView) Ui.find(R.id.download_address)).getText());
        // The dialog shows the base address of the test server, which StubServer.start returns.
        assertEquals(StubServer.start(), address);   // the portal address, the stand-in here
        assertEquals("复制地址", String.valueOf(((TextView) Ui.find(R.id.button)).getText()));
        // Fetches the shown address to check that it serves a page naming the model.
        String portal = new OkHttpClient().newCall(new Request.Builder().url(address).build()).execute().body().string();
        assertTrue(portal, portal.contains(model.getName()));   // the address serves the model's download
        Ui.click(R.id.button);
        assertEquals("已复制", toast());
        // The copy button puts exactly the shown address on the clipboard.
        assertEquals(address, clip());
        Ui.click(R.id.close);
        Ui.settle();
        // close dismisses the dialog, so after pending work runs the address view is gone.
        assertTrue(Ui.find(R.id.download_address) == null);
    }

    private static void openCreate(LoginBean owner, ModelDetail model) throws Exception {
        ChangJingWebActivityTest.open(owner, model, ModelFrom.WORK_SPACE);
        // with no link yet, 分享 opens the settings of a new one
        Ui.click(R.id.share_layout);
        // share_setting_sure is the settings' confirm button, so its presence means the settings
        // are open.
        Ui.waitFor("the share settings", () -> Ui.find(R.id.share_setting_sure) != null);
    }

    @Test
    public void d08_createCopyAndDeleteAShareLink() throws Exception {
        LoginBean owner = SquareModels.logIn();
        ModelDetail model = SquareModels.built(owner, "分享链接" + System.nanoTime());
        openCreate(owner, model);
        ((EditText) Ui.find(R.id.share_setting_et)).setText("给朋友看");
        // With password and watermark switched on, the stored link gets a password and its page
        // mentions watermark.
        Ui.click(R.id.share_switch_pwd);
        Ui.click(R.id.share_switch_watermark);
        Ui.click(R.id.share_setting_sure);
        // When the server accepts the link, the settings close and the list shows the new
        // headline.
        Ui.waitFor("the new link listed", () -> Ui.find(R.id.share_setting_sure) == null && Ui.shows("给朋友看"));
        // Only one link was created, so the server's first entry is that link.
        ShareInfo link = links(model, owner).get(0);
        assertEquals("给朋友看", link.getHeadline());
        assertTrue(link.getPassword().length() > 0);
        // Opens the share page as a visitor would, with the link's flag as shareKey and its
        // password as pwd.
        String page = new OkHttpClient().newCall(new Request.Builder().url(StubServer.start() + "/share?shareKey="
                + link.getFlag() + "&pwd=" + link.getPassword()).build()).execute().body().string();
        assertTrue(page, page.contains("watermark"));

        Ui.click(R.id.share_list_wechat);
        // WeChat is not installed in this test, so the WeChat row only gives the failure toast.
        assertEquals("未安装微信，分享失败", toast());
        Ui.click(R.id.share_list_link);
        String copied = clip();
        // The copied text holds the link and, after 密码:, its password.
        assertTrue(copied, copied.contains("/share?shareKey=" + link.getFlag()) && copied.contains("密码:" + link.getPassword()));

        // With a link present, 分享 now opens the list of links instead of the settings.
        Ui.click(R.id.share_layout);
        Ui.waitFor("the share list", () -> Ui.find(R.id.share_delete) != null);
        Ui.click(R.id.share_delete);
        Ui.waitFor("the delete prompt", () -> Ui.shows("删除后该链接将无法访问"));
        Ui.withText("确定").performClick();
        // Polls the server until its list of links is empty.
        Ui.waitFor("the link deleted", () -> links(model, owner).isEmpty());
    }

    @Test
    public void aShareLinkWithoutTitleIsRefused() throws Exception {
        LoginBean owner = SquareModels.logIn();
        ModelDetail model = SquareModels.built(owner, "无标题" + System.nanoTime());
        openCreate(owner, model);
        ((EditText) Ui.find(R.id.share_setting_et)).setText("");
        Ui.click(R.id.share_setting_sure);
        Ui.settle();
        assertEquals("请输入标题", toast());
        assertTrue(links(model, owner).isEmpty());
    }
}
