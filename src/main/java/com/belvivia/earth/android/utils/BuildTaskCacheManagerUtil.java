package com.belvivia.earth.android.utils;

import com.belvivia.earth.android.camera.model.BuildingTaskModel;

import java.util.HashMap;

/**
 * The upload/build tasks now running, by data set id, so lists can show their progress.
 */
public class BuildTaskCacheManagerUtil {
    private static final HashMap<String, BuildingTaskModel> TASKS = new HashMap<>();

    public static synchronized void cacheBuildingTask(BuildingTaskModel buildingTaskModel) {
        if (buildingTaskModel != null && buildingTaskModel.getDataSitId() != null) {
            TASKS.put(buildingTaskModel.getDataSitId(), buildingTaskModel);
        }
    }

    public static synchronized void removeBuildingTask(BuildingTaskModel buildingTaskModel) {
        if (buildingTaskModel != null) {
            removeBuildingTask(buildingTaskModel.getDataSitId());
        }
    }

    public static synchronized void removeBuildingTask(String dataSetId) {
        if (dataSetId != null) {
            TASKS.remove(dataSetId);
        }
    }

    /**
     * A copy, so callers can walk it while tasks change.
     */
    public static synchronized HashMap<String, BuildingTaskModel> getCacheBuildingTask() {
        return new HashMap<>(TASKS);
    }

    public static synchronized BuildingTaskModel getCacheBuildingTask(String dataSetId) {
        return TASKS.get(dataSetId);
    }
}
