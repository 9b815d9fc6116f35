package com.belvivia.earth.android.main.model;

/**
 * Request body that posts a comment or a reply.
 */
public class CommentCreateForm {
    private String content;
    /**
     * "0" for a top-level comment.
     */
    private String parentId;
    /**
     * "0" for a top-level comment, else the top-level comment's id.
     */
    private String rootId;
    private String toUserId;
    /**
     * The data-set id of the commented model.
     */
    private String topicId;
    /**
     * 0 = a model (data set).
     */
    private int topicType;

    public void setContent(String content) {
        this.content = content;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setRootId(String rootId) {
        this.rootId = rootId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }
}
