/*
 * Holds a project's model counts by build state in a nested DataSetStatusDTO, with one count for
 * each of the five ModelStatus states.
 */
package com.belvivia.earth.android.work.moudle;

/**
 * Counts of a project's models by build status.
 */
public class WorkSpaceXiangMuMenu {
    /**
     * Null until filled, so the counts can be read only after this is set.
     */
    private DataSetStatusDTO dataSetStatusDTO;

    public DataSetStatusDTO getDataSetStatusDTO() {
        return dataSetStatusDTO;
    }

    public static class DataSetStatusDTO {
        private int complete;
        private int running;
        private int none;
        private int cancelled;
        private int failed;

        public int getComplete() {
            return complete;
        }

        public int getRunning() {
            return running;
        }

        public int getNone() {
            return none;
        }

        public int getCancelled() {
            return cancelled;
        }

        public int getFailed() {
            return failed;
        }
    }
}
