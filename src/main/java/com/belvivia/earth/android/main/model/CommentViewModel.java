/*
 * Loads pages of comments and replies, fetches comment totals, and creates and deletes comments
 * through HttpService, publishing each result to its own LiveData. Every request first reads the
 * access token from EarthApplication; if the token is empty, nothing is sent and a null or failure
 * value is published at once. Two CommentSearchParam objects hold the paging state of the
 * top-level comment list and of the reply list. Callers fill them in before searching, and
 * parseWorkObject writes the server's page fields back into them. The LiveData fields are created
 * only by their getters, and the request methods post to the fields directly, so the matching
 * getter must be called before a request is made.
 */
package com.belvivia.earth.android.main.model;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.http.HttpSubscriber;
import com.belvivia.earth.android.http.compose.ConvertSchedulersNoCode;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.http.listener.SimpleNetResponseListener;
import com.belvivia.earth.android.http.widget.IDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentViewModel extends ViewModel {

    private MutableLiveData<BaseBean<Integer>> listCommentTotalLiveData = null;

    public MutableLiveData<BaseBean<Integer>> getListCommentTotalLiveData() {
        if (listCommentTotalLiveData == null) {
            listCommentTotalLiveData = new MutableLiveData<>();
        }
        return listCommentTotalLiveData;
    }

    /**
     * Top-level comments; null stands for a missing token or a failed request, and an empty list
     * for a response that has no "contents" array.
     */
    private MutableLiveData<List<UserComment>> listCommentLiveData = null;

    /**
     * Reply list filled by searchMoreReply, with the same null and empty-list meanings as the
     * comment list.
     */
    private MutableLiveData<List<UserComment>> listReplyLiveData = null;

    /**
     * The created comment parsed from the response "data", or null on any failure.
     */
    private MutableLiveData<UserComment> postCommentReplyLiveData = null;

    /**
     * Delete outcome: code 0 with payload true on success, or the server's code and msg with
     * payload false on failure.
     */
    private MutableLiveData<BaseBean<Boolean>> deleteCommentReplyLiveData = null;

    public MutableLiveData<List<UserComment>> getListCommentLiveData() {
        if (listCommentLiveData == null) {
            listCommentLiveData = new MutableLiveData<>();
        }
        return listCommentLiveData;
    }

    public MutableLiveData<List<UserComment>> getListReplyMutableLiveData() {
        if (listReplyLiveData == null) {
            listReplyLiveData = new MutableLiveData<>();
        }
        return listReplyLiveData;
    }

    public MutableLiveData<UserComment> getPostCommentReplyLiveData() {
        if (postCommentReplyLiveData == null) {
            postCommentReplyLiveData = new MutableLiveData<>();
        }
        return postCommentReplyLiveData;
    }

    public MutableLiveData<BaseBean<Boolean>> getDeleteCommentReplyLiveData() {
        if (deleteCommentReplyLiveData == null) {
            deleteCommentReplyLiveData = new MutableLiveData<>();
        }
        return deleteCommentReplyLiveData;
    }


    /**
     * Paging state handed to callers through the getters. Callers set the topic id and type
     * (comments) or the comment id (replies), and page size and number are sent with each request.
     */
    private CommentSearchParam commentSearchParam = new CommentSearchParam();
    private CommentSearchParam replySearchParam = new CommentSearchParam();

    public CommentSearchParam getCommentSearchParam() {
        return commentSearchParam;
    }

    public CommentSearchParam getReplySearchParam() {
        return replySearchParam;
    }

    /**
     * The request arguments are read while searchComments runs, so the request asks for the next
     * page. The decrement then puts the field back, so a request that fails leaves the page
     * unchanged. Example: pageNum 2 sends page 3, and the field returns to 2.
     */
    public void loadMoreComments(Context context) {
        commentSearchParam.setPageNum(commentSearchParam.getPageNum() + 1);
        searchComments(context);
        commentSearchParam.setPageNum(commentSearchParam.getPageNum() - 1);
    }

    /**
     * Resets to page 1 and leaves it there, unlike loadMoreComments.
     */
    public void refreshComments(Context context) {
        commentSearchParam.setPageNum(1);
        searchComments(context);
    }

    public void searchComments(Context context) {
        String access_token = EarthApplication.getInstance().getAccessToken();
        if (TextUtils.isEmpty(access_token)) {
            BaseBean<Object> baseBean = new BaseBean<Object>(-1, "无效的用户");
            // No request is made without a token; observers only receive null.
            listCommentLiveData.postValue(null);
        } else {
            HttpService.getInstance()
                    .searchComment(commentSearchParam.getPageSize(), commentSearchParam.getPageNum(),
                            commentSearchParam.getTopicId(),
                            commentSearchParam.getTopicType(),
                            access_token)
                    .compose(new ConvertSchedulersNoCode<String>())
                    .subscribe(new HttpSubscriber(context, IDialog.UN_LOADING, new SimpleNetResponseListener<String>() {
                        @Override
                        public void onSucceed(String data, String method) {
                            try {
                                JSONObject response = new JSONObject(data);
                                // optInt returns 0 when "code" is missing, so a response without a
                                // code is also treated as success.
                                if (response.optInt("code") == 0) {
                                    List<UserComment> mMyParticipationWorkList = parseWorkObject(response.optString("data"), false);
                                    // setValue publishes at once and must run on the main thread,
                                    // unlike the postValue calls in the failure branches.
                                    listCommentLiveData.setValue(mMyParticipationWorkList);

                                } else {
                                    String msg = response.optString("msg");
                                    listCommentLiveData.postValue(null);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                listCommentLiveData.postValue(null);
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Null is published only when the throwable has a non-empty message;
                            // otherwise observers receive nothing.
                            if (!TextUtils.isEmpty(throwable.getMessage())) {
                                BaseBean<Object> baseBean = new BaseBean<Object>(-1, throwable.getMessage());
                                listCommentLiveData.postValue(null);
                            }
                        }
                    }));
        }
    }

    /**
     * Same page-number shift as loadMoreComments, applied to replySearchParam.
     */
    public void loadMoreReply(Context context) {
        replySearchParam.setPageNum(replySearchParam.getPageNum() + 1);
        searchMoreReply(context);
        replySearchParam.setPageNum(replySearchParam.getPageNum() - 1);
    }

    public void refreshReply(Context context) {
        replySearchParam.setPageNum(1);
        searchMoreReply(context);
    }

    public void searchMoreReply(Context context) {
        String access_token = EarthApplication.getInstance().getAccessToken();
        if (TextUtils.isEmpty(access_token)) {
            BaseBean<Object> baseBean = new BaseBean<Object>(-1, "无效的用户");
            listReplyLiveData.postValue(null);
        } else {
            HttpService.getInstance()
                    .searchMoreReply(replySearchParam.getCommentId(), replySearchParam.getPageSize(),
                            replySearchParam.getPageNum(),
                            access_token)
                    .compose(new ConvertSchedulersNoCode<String>())
                    .subscribe(new HttpSubscriber(context, IDialog.UN_LOADING, new SimpleNetResponseListener<String>() {
                        @Override
                        public void onSucceed(String data, String method) {
                            try {
                                JSONObject response = new JSONObject(data);
                                if (response.optInt("code") == 0) {
                                    // Passing true makes parseWorkObject write the page fields
                                    // into replySearchParam instead of commentSearchParam.
                                    List<UserComment> mMyParticipationWorkList = parseWorkObject(response.optString("data"), true);
                                    listReplyLiveData.setValue(mMyParticipationWorkList);

                                } else {
                                    String msg = response.optString("msg");
                                    listReplyLiveData.postValue(null);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                listReplyLiveData.postValue(null);
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            if (!TextUtils.isEmpty(throwable.getMessage())) {
                                BaseBean<Object> baseBean = new BaseBean<Object>(-1, throwable.getMessage());
                                listReplyLiveData.postValue(null);
                            }
                        }
                    }));
        }
    }

    /**
     * Publishes the count as the payload of a BaseBean. On success the bean has code -1 with the
     * count; on failure it has code -1 with payload -1. Observers therefore tell the cases apart
     * by the payload, not the code. Without a token it publishes null.
     */
    public void getCommentTotalCount(Context context, String topicId, Integer topicType) {
        String access_token = EarthApplication.getInstance().getAccessToken();
        if (TextUtils.isEmpty(access_token)) {
            BaseBean<Object> baseBean = new BaseBean<Object>(-1, "无效的用户");
            listCommentTotalLiveData.postValue(null);
        } else {
            HttpService.getInstance()
                    .getCommentTotalCount(topicId, topicType, access_token)
                    .compose(new ConvertSchedulersNoCode<String>())
                    .subscribe(new HttpSubscriber(context, IDialog.UN_LOADING, new SimpleNetResponseListener<String>() {
                        @Override
                        public void onSucceed(String data, String method) {
                            try {
                                JSONObject response = new JSONObject(data);
                                if (response.optInt("code") == 0) {
                                    // optInt gives 0 if "data" is missing or not a number, so a
                                    // count of 0 cannot be told apart from an absent value.
                                    Integer count = response.optInt("data");
                                    listCommentTotalLiveData.postValue(new BaseBean<Integer>(-1, "-", count));

                                } else {
                                    String msg = response.optString("msg");
                                    listCommentTotalLiveData.postValue(new BaseBean<Integer>(-1, msg, -1));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                listCommentTotalLiveData.postValue(new BaseBean<Integer>(-1, e.getMessage(), -1));
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Publishes the -1 payload only when the throwable has no message;
                            // when it has one, nothing is published.
                            if (TextUtils.isEmpty(throwable.getMessage())) {
                                listCommentTotalLiveData.postValue(new BaseBean<Integer>(-1, "-", -1));
                            }
                        }
                    }));
        }
    }

    public void postCommentOrReply(Context context, CommentCreateForm commentCreateForm) {
        String access_token = EarthApplication.getInstance().getAccessToken();
        if (TextUtils.isEmpty(access_token)) {
            BaseBean<Object> baseBean = new BaseBean<Object>(-1, "无效的用户");
            postCommentReplyLiveData.postValue(null);
        } else {
            HttpService.getInstance()
                    .postCommentOrReply(commentCreateForm, access_token)
                    .compose(new ConvertSchedulersNoCode<String>())
                    .subscribe(new HttpSubscriber(context, IDialog.UN_LOADING, new SimpleNetResponseListener<String>() {
                        @Override
                        public void onSucceed(String data, String method) {
                            try {
                                JSONObject response = new JSONObject(data);
                                if (response.optInt("code") == 0) {
                                    // If "data" is missing, opt returns null and toString throws;
                                    // the catch then publishes null.
                                    String userCommentJson = response.opt("data").toString();
                                    if (userCommentJson != null) {
                                        // Gson maps the "data" JSON object onto a UserComment.
                                        UserComment userComment = new Gson().fromJson(userCommentJson, UserComment.class);
                                        postCommentReplyLiveData.postValue(userComment);
                                    } else {
                                        postCommentReplyLiveData.postValue(null);
                                    }
                                } else {
                                    String msg = response.optString("msg");
                                    postCommentReplyLiveData.postValue(null);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                postCommentReplyLiveData.postValue(null);
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            if (!TextUtils.isEmpty(throwable.getMessage())) {
                                postCommentReplyLiveData.postValue(null);
                            }
                        }
                    }));
        }
    }


    public void deleteCommentOrReply(Context context, String commentId) {
        String access_token = EarthApplication.getInstance().getAccessToken();
        if (TextUtils.isEmpty(access_token)) {
            // Unlike the other methods, a missing token publishes a failure bean rather than null.
            BaseBean<Boolean> baseBean = new BaseBean<Boolean>(-1, "无效的用户");
            deleteCommentReplyLiveData.postValue(baseBean);
        } else {
            HttpService.getInstance()
                    .deleteCommentOrReply(commentId, access_token)
                    .compose(new ConvertSchedulersNoCode<String>())
                    .subscribe(new HttpSubscriber(context, IDialog.UN_LOADING, new SimpleNetResponseListener<String>() {
                        @Override
                        public void onSucceed(String data, String method) {
                            try {
                                JSONObject response = new JSONObject(data);
                                if (response.optInt("code") == 0) {
                                    BaseBean<Boolean> baseBean = new BaseBean<Boolean>(0, "无效的用户", true);
                                    deleteCommentReplyLiveData.postValue(baseBean);
                                } else {
                                    // The server's own code and msg are passed on, so observers
                                    // can show why the delete failed.
                                    BaseBean<Boolean> baseBean = new BaseBean<Boolean>(response.optInt("code"), response.optString("msg"), false);
                                    deleteCommentReplyLiveData.postValue(baseBean);
                                }
                            } catch (Exception e) {
                                // A failure bean is published only when the exception message is
                                // empty; otherwise observers receive nothing.
                                if (TextUtils.isEmpty(e.getMessage())) {
                                    e.printStackTrace();
                                    BaseBean<Boolean> baseBean = new BaseBean<Boolean>(-1, e.getMessage(), false);
                                    deleteCommentReplyLiveData.postValue(baseBean);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Network errors that carry a message become a code -1 bean with
                            // payload false.
                            if (!TextUtils.isEmpty(throwable.getMessage())) {
                                BaseBean<Boolean> baseBean = new BaseBean<Boolean>(-1, throwable.getMessage(), false);
                                deleteCommentReplyLiveData.postValue(baseBean);
                            }
                        }
                    }));
        }
    }

    /**
     * Turns a paged response into UserComment objects and copies its page fields into the search
     * param chosen by isReplay. It returns an empty list when "contents" is absent and null if the
     * string is not valid JSON. If a failure happens partway through the loop, it returns the
     * comments parsed so far. Example: a "contents" array of three entries where one is not an
     * object gives two comments.
     */
    private List<UserComment> parseWorkObject(String response, boolean isReplay) {
        List<UserComment> userComments = null;
        try {
            JSONObject object = new JSONObject(response);
            JSONArray jsonArray = object.optJSONArray("contents");
            if (jsonArray == null) {
                return new ArrayList<UserComment>();
            }
            // Each page field defaults to 0 when missing, and that 0 overwrites the stored value.
            int pageNum = object.optInt("pageNum");
            int pageSize = object.optInt("pageSize");
            int totalPages = object.optInt("totalPages");
            int totalSize = object.optInt("totalSize");
            if (isReplay) {
                replySearchParam.setPageNum(pageNum);
                replySearchParam.setPageSize(pageSize);
                replySearchParam.setTotalPages(totalPages);
                replySearchParam.setTotalSize(totalSize);
            } else {
                commentSearchParam.setPageNum(pageNum);
                commentSearchParam.setPageSize(pageSize);
                commentSearchParam.setTotalPages(totalPages);
                commentSearchParam.setTotalSize(totalSize);
            }
            userComments = new ArrayList<UserComment>();
            Gson gson = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                if (jsonObject != null) {
                    UserComment myWork = gson.fromJson(jsonObject.toString(), UserComment.class);
                    userComments.add(myWork);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userComments;
    }
}
