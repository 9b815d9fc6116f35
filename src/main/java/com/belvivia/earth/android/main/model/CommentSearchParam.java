/*
 * Mutable holder of request values (comment id, topic, page number and size) kept next to result
 * counts (totalPages, totalSize). Every field starts as 0 or null and stays that way until it is
 * set.
 */
package com.belvivia.earth.android.main.model;

/**
 * Paging and query state of the comment list and of the "more replies" request.
 */
public class CommentSearchParam {
    private String commentId;
    /**
     * Nothing here bounds pageNum or pageSize; any int, including 0 or a negative, is kept as
     * given.
     */
    private int pageNum;
    private int pageSize;
    private String topicId;
    private int topicType;
    /**
     * totalPages has a getter, so it can be read back while paging; totalSize has only a setter in
     * this class.
     */
    private int totalPages;
    private int totalSize;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public int getTopicType() {
        return topicType;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }
}
