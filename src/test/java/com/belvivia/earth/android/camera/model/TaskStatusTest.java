package com.belvivia.earth.android.camera.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/**
 * The upload state is stored as StatusCode.ordinal() in ModelDetail.uploadState and compared with
 * ordinal() later, and the capture mode is sent as its index.
 */
public class TaskStatusTest {

    @Test
    public void statusCodeOrderIsFixed() {
        BuildTaskStatus.StatusCode[] codes = BuildTaskStatus.StatusCode.values();
        assertEquals(10, codes.length);
        assertEquals(0, BuildTaskStatus.StatusCode.INIT.ordinal());
        assertEquals(2, BuildTaskStatus.StatusCode.UPLOADING.ordinal());
        assertEquals(4, BuildTaskStatus.StatusCode.COMPLETE.ordinal());
        assertEquals(9, BuildTaskStatus.StatusCode.INTERRUPT.ordinal());
    }

    @Test
    public void storedOrdinalReadsBackAsTheSameCode() {
        for (BuildTaskStatus.StatusCode code : BuildTaskStatus.StatusCode.values()) {
            assertSame(code, BuildTaskStatus.StatusCode.values()[code.ordinal()]);
        }
    }

    @Test
    public void captureModesHaveDistinctIndexes() {
        assertNotEquals(TakePictureModel.COMMON.index(), TakePictureModel.WHEEL.index());
        // A video build is sent with mode 1, the free-hand mode.
        assertEquals(1, TakePictureModel.COMMON.index());
    }
}
