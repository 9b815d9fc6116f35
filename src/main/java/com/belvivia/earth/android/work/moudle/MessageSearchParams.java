/*
 * Carries paging and filters for the message list. Paging defaults to page 1 with 20 messages per
 * page, and the two Integer filters stay null, meaning all, unless they are set.
 */
package com.belvivia.earth.android.work.moudle;

/**
 * Paging and filter of the message list.
 */
public class MessageSearchParams {
    /**
     * Kind of message to list; null for all.
     */
    private Integer labelType;
    /**
     * Starts at page 1; with the default size of 20, page 2 stands for the 21st to the 40th
     * message.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * 0 unread, 1 read; null for all.
     */
    private Integer readStatus;
    /**
     * The two totals are written through setters only; nothing in this class reads them back.
     */
    private int totalPages;
    private int totalSize;

    public Integer getLabelType() {
        return labelType;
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

    public Integer getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(Integer readStatus) {
        this.readStatus = readStatus;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }
}
