package com.belvivia.earth.android.main.model_dir.model;

/**
 * Request body that creates a folder.
 */
public class FolderCreateForm {
    private String folderName;
    /**
     * Folder id of the parent; 0 is the root.
     */
    private Integer parentId;

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }
}
