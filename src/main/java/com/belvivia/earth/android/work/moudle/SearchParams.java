/*
 * Holds the filters, sort order and paging of one model search as a mutable object that callers
 * fill through setters and read back through getters; being Serializable lets it go into a Bundle
 * whole. Paging starts at page 1 with 20 rows per page. totalPages and totalSize hold what a
 * response reported, and resetPage returns pageNum to 1 while every filter stays as it is.
 */
package com.belvivia.earth.android.work.moudle;

import java.io.Serializable;

/**
 * Query and paging of a model search. Serializable because it travels in Bundles.
 */
public class SearchParams implements Serializable {
    private String allowPrint;
    /**
     * ApplyStatus values, comma-separated.
     */
    private String applyStatus;
    /**
     * Sort column.
     */
    private String column;
    private Integer folderId;
    /**
     * A ModelTag id; null for all.
     */
    private String label;
    private String name;
    /**
     * Pages count from 1, not 0; resetPage restores this same starting value.
     */
    private int pageNum = 1;
    /**
     * Rows per page; with the default 20, page 3 covers rows 41 to 60.
     */
    private int pageSize = 20;
    /**
     * Folder whose content is listed; 0 for the root.
     */
    private Integer parentId;
    private String recommend;
    private String scene;
    private String source;
    private String star;
    /**
     * ModelStatus names, comma-separated.
     */
    private String status;
    private String terminal;
    /**
     * Stays 0 until setTotalPages records a response, so pageNum 3 with totalPages 3 marks the
     * last page.
     */
    private int totalPages;
    private String type;
    /**
     * ViewPermission names, comma-separated.
     */
    private String viewPermission;
    private boolean asc;
    private String owner;
    private String recent;
    private int totalSize;

    public String getAllowPrint() {
        return allowPrint;
    }

    public void setAllowPrint(String allowPrint) {
        this.allowPrint = allowPrint;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    /**
     * Each part is an ApplyStatus value() in text form, e.g. "0,1" for APPLYING and APPLY_SUCCESS.
     */
    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getColumn() {
        return column;
    }

    public void setColumn(String column) {
        this.column = column;
    }

    public Integer getFolderId() {
        return folderId;
    }

    public void setFolderId(Integer folderId) {
        this.folderId = folderId;
    }

    public String getLabel() {
        return label;
    }

    /**
     * A ModelTag id passed as text, e.g. "3" for ANTIQUES.
     */
    public void setLabel(String label) {
        this.label = label;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public Integer getParentId() {
        return parentId;
    }

    /**
     * Null and 0 are distinct values here, and only 0 stands for the root.
     */
    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Each part is a ModelStatus getName(), e.g. "RUNNING,FAILED".
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getTerminal() {
        return terminal;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public String getType() {
        return type;
    }

    public String getViewPermission() {
        return viewPermission;
    }

    public void setViewPermission(String viewPermission) {
        this.viewPermission = viewPermission;
    }

    public boolean isAsc() {
        return asc;
    }

    public void setAsc(boolean asc) {
        this.asc = asc;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setRecent(String recent) {
        this.recent = recent;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * Back to the first page, so the next response replaces the list.
     */
    public void resetPage() {
        // Only the page number changes; filters, sort and totalPages keep their values, so a new
        // query must set those itself.
        pageNum = 1;
    }
}
