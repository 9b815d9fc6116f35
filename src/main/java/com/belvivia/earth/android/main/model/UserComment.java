package com.belvivia.earth.android.main.model;

import java.util.List;

/**
 * A comment on a model, or a reply, with the replies loaded so far.
 */
public class UserComment {
    private String commentId;
    private String content;
    private long createTime;
    private CommentUserInfo fromUserInfo;
    private String parentId;
    private List<UserComment> replyList;
    /**
     * All replies on the server; replyList may hold fewer.
     */
    private int replyTotal;
    private String rootId;
    private CommentUserInfo toUserInfo;

    public String getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public CommentUserInfo getFromUserInfo() {
        return fromUserInfo;
    }

    public String getParentId() {
        return parentId;
    }

    public List<UserComment> getReplyList() {
        return replyList;
    }

    public int getReplyTotal() {
        return replyTotal;
    }

    public String getRootId() {
        return rootId;
    }

    public CommentUserInfo getToUserInfo() {
        return toUserInfo;
    }

    private static final UserComment REPLY_MORE_COMMENT = new UserComment();

    /**
     * The placeholder of the "show more replies" row. It is one shared instance with no data.
     */
    public static UserComment getReplyMoreComment() {
        return REPLY_MORE_COMMENT;
    }
}
