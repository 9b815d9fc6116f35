/*
 * Defines the actions offered in workspace bottom menus, each carrying a display label and a
 * numeric id that callers can read back.
 */
package com.belvivia.earth.android.work.moudle;

public enum WorkSpaceActionMenu {
    PUSH_MODEL("发布", 101),
    CANCEL_PUSH_MODEL("取消发布", 102),
    EDIT_MODEL_INFO("编辑信息", 104),
    MODEL_TASK_INFO("任务信息", 105),
    START_BUILD_MODEL("开始建模", 106),
    CANCEL_BUILD_MODEL("取消建模", 107),
    STAR_MODEL("星标", 108),
    CANCEL_STAR_MODEL("取消星标", 109),
    DELETE_MODEL("删除", 112),
    RE_UPLOAD_MODEL("继续上传", 113),
    PRINT_MODEL("3D打印", 114),
    CANCEL_COLLECT_MODEL("取消收藏", 116),
    /**
     * DELETE_COMMENT has the same label as DELETE_MODEL, so only the constant itself or its id
     * (117 against 112) tells them apart.
     */
    DELETE_COMMENT("删除", 117),
    //工作空间文件夹
    OPEN_MODEL_DIR("打开", 118),
    RENAME_MODEL_DIR("重命名", 119),
    MOVE_SELECT_MODEL("移入模型", 120),
    MOVE_TO_DID("移至文件夹", 121);

    WorkSpaceActionMenu(String name, int id) {
        this.name = name;
        this.id = id;
    }

    private String name;
    private int id;

    public String getName() {
        return name;
    }

    /**
     * Each constant is a single shared instance, so this setter, like setId, changes the label
     * everywhere in the process.
     */
    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
