/*
 * Builds the ordered action list for a workspace entry's bottom menu from the entry's file type,
 * status string, star flag, view permission and apply status. Each static factory creates a new
 * holder, copies in the entry and its name, fills a list of WorkSpaceActionMenu values and stores
 * it with setMenuAction. The order of additions is the order the actions appear. Neither factory
 * sets the id field.
 */
package com.belvivia.earth.android.work.moudle;

import java.util.ArrayList;
import java.util.List;

import static com.belvivia.earth.android.work.moudle.WorkSpaceActionMenu.*;

public class WorkSpaceChangJingMenu {
    private String name;
    private String id;
    private List<WorkSpaceActionMenu> menuAction;
    private ModelDetail workSpaceObject;


    /**
     * An entry with file type 0 returns early with only the four folder actions. Any other entry
     * falls through to the status checks, each comparing the status string with a ModelStatus
     * name.
     */
    public static WorkSpaceChangJingMenu getWorkSpaceBottomMenu(ModelDetail workSpaceObject) {
        WorkSpaceChangJingMenu pop = new WorkSpaceChangJingMenu();
        pop.name = workSpaceObject.getName();
        pop.workSpaceObject = workSpaceObject;
        List<WorkSpaceActionMenu> menu = new ArrayList<>();
        if (workSpaceObject.getFileType() == 0) {
            menu.add(OPEN_MODEL_DIR);
            menu.add(MOVE_SELECT_MODEL);
            menu.add(RENAME_MODEL_DIR);
            menu.add(DELETE_MODEL);
            pop.setMenuAction(menu);
            return pop;
        }
        //未建模的菜单
        if (ModelStatus.NONE.getName().equals(workSpaceObject.getStatus())) {
            // A star value of 0 offers starring; any other value offers unstarring.
            if (workSpaceObject.getStar() == 0) {
                menu.add(STAR_MODEL);
            } else {
                menu.add(CANCEL_STAR_MODEL);

            }
            menu.add(EDIT_MODEL_INFO);
            menu.add(MOVE_TO_DID);
            menu.add(MODEL_TASK_INFO);
            menu.add(DELETE_MODEL);
        }
        //已取消建模的菜单
        if (ModelStatus.CANCELLED.getName().equals(workSpaceObject.getStatus())) {
            if (workSpaceObject.getStar() == 0) {
                menu.add(STAR_MODEL);
            } else {
                menu.add(CANCEL_STAR_MODEL);
            }
            // Only cancelled models get START_BUILD_MODEL, placed right after the star toggle.
            menu.add(START_BUILD_MODEL);
            menu.add(EDIT_MODEL_INFO);
            menu.add(MOVE_TO_DID);
            menu.add(MODEL_TASK_INFO);
            menu.add(DELETE_MODEL);
        }

        //正在建模的模型 此时模型能选择取消建模
        if (ModelStatus.RUNNING.getName().equals(workSpaceObject.getStatus())) {
            // Running models list cancel-build first and get no delete action.
            menu.add(CANCEL_BUILD_MODEL);
            if (workSpaceObject.getStar() == 0) {
                menu.add(STAR_MODEL);
            } else {
                menu.add(CANCEL_STAR_MODEL);
            }
            menu.add(EDIT_MODEL_INFO);
            menu.add(MOVE_TO_DID);
            menu.add(MODEL_TASK_INFO);
        }
        //建模失败的模型
        if (ModelStatus.FAILED.getName().equals(workSpaceObject.getStatus())) {
            if (workSpaceObject.getStar() == 0) {
                menu.add(STAR_MODEL);
            } else {
                menu.add(CANCEL_STAR_MODEL);
            }
            menu.add(EDIT_MODEL_INFO);
            menu.add(MOVE_TO_DID);
            menu.add(MODEL_TASK_INFO);
            menu.add(DELETE_MODEL);
        }
        //建模完成的模型
        if (ModelStatus.COMPLETED.getName().equals(workSpaceObject.getStatus())) {
            // The apply status string is converted once here and used only in the publish check
            // below.
            ApplyStatus applyStatus = ApplyStatus.getApplyStatus(workSpaceObject.getApplyStatus());
            //创建模型的默认状态下的模型 并且不是审核中 才能发布
            if (workSpaceObject.getViewPermission().equals(ViewPermission.PERSONAL.getName())) {
                // Publish is added when the permission is PERSONAL and the converted status is
                // anything other than APPLYING. For example, PERSONAL with APPLYING shows no
                // publish item.
                if (applyStatus != ApplyStatus.APPLYING) {
                    menu.add(PUSH_MODEL);
                }
            }
            if (workSpaceObject.getStar() == 0) {
                menu.add(STAR_MODEL);
            } else {
                menu.add(CANCEL_STAR_MODEL);
            }
            menu.add(EDIT_MODEL_INFO);
            menu.add(MOVE_TO_DID);
            menu.add(MODEL_TASK_INFO);
            menu.add(PRINT_MODEL);
            // Cancel-publish is added only for PUBLIC, so a PRIVATE completed model gets neither
            // publish nor cancel-publish.
            if (ViewPermission.PUBLIC.getName().equals(workSpaceObject.getViewPermission())) {
                menu.add(CANCEL_PUSH_MODEL);
            }
            menu.add(DELETE_MODEL);
        }
        pop.setMenuAction(menu);
        return pop;
    }

    /**
     * A collected model gets a one-item menu with only cancel-collect, whatever its status or file
     * type.
     */
    public static WorkSpaceChangJingMenu getCollectModelBottomMenu(ModelDetail workSpaceObject) {
        WorkSpaceChangJingMenu pop = new WorkSpaceChangJingMenu();
        pop.name = workSpaceObject.getName();
        pop.workSpaceObject = workSpaceObject;
        pop.workSpaceObject = workSpaceObject;
        List<WorkSpaceActionMenu> menu = new ArrayList<>();
        menu.add(CANCEL_COLLECT_MODEL);
        pop.setMenuAction(menu);
        return pop;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<WorkSpaceActionMenu> getMenuAction() {
        return menuAction;
    }

    public void setMenuAction(List<WorkSpaceActionMenu> menuAction) {
        this.menuAction = menuAction;
    }


    public ModelDetail getWorkSpaceObject() {
        return workSpaceObject;
    }

    public void setWorkSpaceObject(ModelDetail workSpaceObject) {
        this.workSpaceObject = workSpaceObject;
    }
}
