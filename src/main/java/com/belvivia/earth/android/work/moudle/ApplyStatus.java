package com.belvivia.earth.android.work.moudle;

import com.belvivia.earth.android.R;

/**
 * Review state of a published model, as the server's int applyStatus. value() + "" is what the
 * search filters send.
 */
public enum ApplyStatus {
    APPLYING(0, "审核中", R.drawable.ad_join_activity_apply_bg),
    APPLY_SUCCESS(1, "已发布", R.drawable.ad_join_activity_success_bg),
    APPLY_FAILED(-1, "审核未通过", R.drawable.ad_join_activity_failed_bg),
    UN_APPLY(100, "未发布", R.drawable.post_model_text_bg);

    private final int value;
    private final String showName;
    private final int colorResourceId;

    ApplyStatus(int value, String showName, int colorResourceId) {
        this.value = value;
        this.showName = showName;
        this.colorResourceId = colorResourceId;
    }

    public int value() {
        return value;
    }

    public String showName() {
        return showName;
    }

    /**
     * Background drawable of the state label.
     */
    public int colorResourceId() {
        return colorResourceId;
    }

    /**
     * Returns null for a value no constant has, so callers must handle null.
     */
    public static ApplyStatus getApplyStatus(int value) {
        for (ApplyStatus applyStatus : values()) {
            if (applyStatus.value == value) {
                return applyStatus;
            }
        }
        return null;
    }
}
