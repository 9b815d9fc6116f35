/*
 * Drives what a person does in the viewer's detail panel, under Robolectric against the test
 * server. It covers commenting with an emoji, replying and deleting, liking and collecting,
 * following the author, starring one's own model, and sharing without WeChat. Rows are found by
 * their shown text, and tap and longTap climb to the nearest clickable ancestor. Each effect is
 * checked on screen and, where it matters, by asking the server. Most tests publish a square model
 * from a new account and open it as the logged-in user; the star test opens its own model.
 */
package com.belvivia.earth.android.work.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.Ui;
import com.belvivia.earth.android.data.model.LoginBean;
import com.belvivia.earth.android.http.BaseUrlManager;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.main.model.CommentViewModel;
import com.belvivia.earth.android.main.search.SearchActivity;
import com.belvivia.earth.android.main.search.WorkSpaceSearchBaseFragment;
import com.belvivia.earth.android.work.SquareModels;
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.belvivia.earth.android.work.moudle.ModelFrom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * D02-D06: what a person does in the viewer's detail panel; sharing on a phone without WeChat.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewerActionsTest {

    /** Taps the row showing this text (its nearest clickable view). */
    static void tap(String text) {
        View v = Ui.withText(text);
        // Climbs from the matched text view through its parents until one is clickable, such as
        // the root of a list row; some ancestor must be clickable.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Lets the work the click posted run before the caller goes on.
        Ui.idle();
    }

    static void longTap(String text) {
        View v = Ui.withText(text);
        // Same climb as tap, but to the nearest long-clickable view, which is where a delete
        // prompt opens.
        while (!v.isLongClickable()) {
            v = (View) v.getParent();
        }
        v.performLongClick();
        Ui.idle();
    }

    /** Types into the comment dialog and sends. */
    private static void send(String msg) {
        // The dialog appears after the click's work runs, so the wait comes before typing.
        Ui.waitFor("the comment box", () -> Ui.find(R.id.mEtMsg) != null);
        ((EditText) Ui.find(R.id.mEtMsg)).setText(msg);
        Ui.click(R.id.sendMsg);
    }

    private static String toast() {
        return String.valueOf(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_content)).getText());
    }

    private static ModelDetail squareModel(String name) throws Exception {
        return SquareModels.published(SquareModels.newAccount(), name + System.nanoTime(), 3);
    }

    @Test
    public void d02_commentReplyEmojiAndDeleteOwnReply() throws Exception {
        ModelDetail model = squareModel("评论");
        LoginBean me = SquareModels.logIn();
        ChangJingWebActivity a = ChangJingWebActivityTest.open(me, model, ModelFrom.MODEL_SQUARE);

        Ui.click(R.id.model_comment_edit);
        // The comment dialog is ready once its recent-emoji row exists.
        Ui.waitFor("the comment box", () -> Ui.find(R.id.face_history_recyclerView) != null);
        // an emoji from the recent row goes into the text
        RecyclerView recent = Ui.find(R.id.face_history_recyclerView);
        // Clicking the first recent emoji puts it into the message text, which the test reads back
        // to build the comment.
        recent.getChildAt(0).performClick();
        String emoji = String.valueOf(((EditText) Ui.find(R.id.mEtMsg)).getText());
        assertTrue(emoji.length() > 0);
        send(emoji + "好看的模型");
        Ui.waitFor("the comment", () -> Ui.shows(emoji + "好看的模型"));

        // Tapping a comment opens a reply to it in the same dialog.
        tap(emoji + "好看的模型");
        send("谢谢回复");
        Ui.waitFor("the reply", () -> Ui.shows("谢谢回复"));
        // The server counts the comment and its reply, so its total body should contain 2.
        String count = HttpService.getInstance().getCommentTotalCount(model.getDataSetId(), 0, me.getAccess_token()).blockingFirst().body();
        assertTrue(count, count.contains("2"));

        // A long tap on one's own reply asks to delete it.
        longTap("谢谢回复");
        Ui.waitFor("the delete prompt", () -> Ui.shows("确定删除该回复吗？"));
        tap("确定");
        Ui.waitFor("the reply gone", () -> !Ui.shows("谢谢回复"));
        // Deleting the reply leaves its parent comment in place.
        assertTrue(Ui.shows(emoji + "好看的模型"));
    }

    @Test
    public void d02_deletingACommentAlreadyGoneShowsTheServersReason() throws Exception {
        ModelDetail model = squareModel("已删");
        LoginBean me = SquareModels.logIn();
        ChangJingWebActivity a = ChangJingWebActivityTest.open(me, model, ModelFrom.MODEL_SQUARE);
        Ui.click(R.id.model_comment_edit);
        send("马上删掉");
        Ui.waitFor("the comment", () -> Ui.shows("马上删掉"));

        longTap("马上删掉");
        Ui.waitFor("the delete prompt", () -> Ui.shows("确定删除该回复吗？"));
        // A ViewModelProvider on the activity returns the same CommentViewModel the screen uses,
        // so this is the id of the comment on show.
        String id = new ViewModelProvider(a).get(CommentViewModel.class).getListCommentLiveData().getValue().get(0).getCommentId();
        // Deleting it on the server while the prompt is open makes the app's confirm hit a comment
        // that no longer exists.
        HttpService.getInstance().deleteCommentOrReply(id, me.getAccess_token()).blockingFirst();   // gone meanwhile
        tap("确定");
        // getLatestToast is null until a toast has been shown, hence the check before reading its
        // text.
        Ui.waitFor("the server's reason", () -> ShadowToast.getLatestToast() != null && "评论不存在".equals(toast()));
    }

    @Test
    public void d02_aCommentRefreshWithoutTheServerReportsTheFailure() throws Exception {
        ModelDetail model = squareModel("断网");
        ChangJingWebActivity a = ChangJingWebActivityTest.open(SquareModels.logIn(), model, ModelFrom.MODEL_SQUARE);
        CommentViewModel comments = new ViewModelProvider(a).get(CommentViewModel.class);
        // Lets the first comment load finish so it is not counted below.
        Ui.settle();
        int[] published = {0};
        // observeForever delivers the current value at once if one is set, so published may
        // already be 1 here; before captures that.
        comments.getListCommentLiveData().observeForever(list -> published[0]++);
        int before = published[0];
        // setProperty returns the old value, which finally restores so later tests reach the
        // server again.
        String server = System.setProperty(BaseUrlManager.SERVER_PROPERTY, "http://localhost:9");   // nothing listens
        try {
            comments.refreshComments(a);   // what a pull on the comment list runs
            // The test passes once the failed refresh publishes at least one value more than
            // before.
            Ui.waitFor("the failed page to be published", () -> published[0] > before);
        } finally {
            System.setProperty(BaseUrlManager.SERVER_PROPERTY, server);
        }
    }

    @Test
    public void d03_d04_likeAndCollectToggleOnTheServer() throws Exception {
        ModelDetail model = squareModel("点赞");
        LoginBean me = SquareModels.logIn();
        ChangJingWebActivity a = ChangJingWebActivityTest.open(me, model, ModelFrom.MODEL_SQUARE);
        String id = model.getDataSetId();

        TextView likes = a.findViewById(R.id.thumbUp_msg);
        TextView collects = a.findViewById(R.id.collect_msg);
        Ui.click(R.id.thumbUp_layout);
        // Each click toggles the like: the screen count goes from 0 to 1 and back to 0, and the
        // server's like count follows it.
        Ui.waitFor("liked", () -> "1".equals(String.valueOf(likes.getText())));
        assertEquals(1, SquareModels.detail(id, me.getAccess_token()).getLikeNum());
        Ui.click(R.id.thumbUp_layout);
        Ui.waitFor("unliked", () -> "0".equals(String.valueOf(likes.getText())));
        assertEquals(0, SquareModels.detail(id, me.getAccess_token()).getLikeNum());

        Ui.click(R.id.collect_layout);
        // Collect toggles the same way, checked against the server's collect count.
        Ui.waitFor("collected", () -> "1".equals(String.valueOf(collects.getText())));
        assertEquals(1, SquareModels.detail(id, me.getAccess_token()).getCollectNum());
        Ui.click(R.id.collect_layout);
        Ui.waitFor("uncollected", () -> "0".equals(String.valueOf(collects.getText())));
        assertEquals(0, SquareModels.detail(id, me.getAccess_token()).getCollectNum());
    }

    @Test
    public void d05_followAndUnfollowTheAuthor() throws Exception {
        ModelDetail model = squareModel("关注");
        LoginBean me = SquareModels.logIn();
        ChangJingWebActivity a = ChangJingWebActivityTest.open(me, model, ModelFrom.MODEL_SQUARE);
        TextView follow = a.findViewById(R.id.subscribeUser);
        // The button reads 关注 once the follow state has loaded.
        Ui.waitFor("the follow button", () -> "关注".equals(String.valueOf(follow.getText())));

        follow.performClick();
        Ui.waitFor("followed", () -> "已关注".equals(String.valueOf(follow.getText())));
        String info = HttpService.getInstance().getUserFollowOrFollowerInfo(model.getUserId(), me.getAccess_token()).blockingFirst().body();
        // The server reports the follow state as a flag field in the raw body.
        assertTrue(info, info.contains("\"flag\":true"));
        follow.performClick();
        Ui.waitFor("unfollowed", () -> "关注".equals(String.valueOf(follow.getText())));
        info = HttpService.getInstance().getUserFollowOrFollowerInfo(model.getUserId(), me.getAccess_token()).blockingFirst().body();
        assertTrue(info, info.contains("\"flag\":false"));
    }

    @Test
    public void d06_starOwnModelFromThePanel() throws Exception {
        LoginBean owner = SquareModels.logIn();
        ModelDetail model = SquareModels.built(owner, "星标" + System.nanoTime());
        // opened from the workspace search results, which stay behind the viewer
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("key_fragment_class_name", WorkSpaceSearchBaseFragment.class.getName())
                .putExtra(WorkSpaceSearchBaseFragment.KEY_SEARCH_KEYWORD, model.getName())
                .putExtra(WorkSpaceSearchBaseFragment.KEY_MODEL_FROM, ModelFrom.WORK_SPACE);
        // The search activity is built first, so the viewer opens on top of a live results list.
        SearchActivity results = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        Ui.waitFor("the result", () -> Ui.shows(model.getName()));
        ChangJingWebActivityTest.open(owner, model, ModelFrom.WORK_SPACE);
        Ui.waitFor("the viewer's panel", () -> Ui.find(R.id.star_layout) != null);   // the results show the name too
        Ui.click(R.id.star_layout);
        // The click stores star 1 on the server.
        Ui.waitFor("starred", () -> SquareModels.detail(model.getDataSetId(), owner.getAccess_token()).getStar() == 1);
        // the results reload: their menu offers unstarring
        Ui.waitFor("取消星标 in the results' menu", () -> {
            // Each poll reopens the results' menu, since the results may reload after an earlier
            // open; the wait ends when that menu offers 取消星标.
            results.findViewById(R.id.work_space_menu_image).performClick();
            Ui.idle();
            return Ui.withText("取消星标") != null;
        });
    }

    @Test
    public void sharingWithoutWeChatSaysSo() throws Exception {
        ModelDetail model = squareModel("分享");
        LoginBean me = SquareModels.logIn();
        ChangJingWebActivityTest.open(me, model, ModelFrom.MODEL_SQUARE);
        Ui.click(R.id.share_layout);
        Ui.waitFor("the share sheet", () -> Ui.find(R.id.video_create) != null);
        // No WeChat package is installed in this test, so the sheet's WeChat item answers with the
        // failure toast.
        Ui.click(R.id.wechat_image);
        assertEquals("未安装微信，分享失败", toast());
    }
}
