package com.belvivia.earth.android.work.moudle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

/**
 * The lookups the lists rest on: review state by the server's int, build state by the server's
 * name, category by the server's label id.
 */
public class StatusLookupTest {

    @Test
    public void applyStatusByServerValue() {
        assertSame(ApplyStatus.APPLYING, ApplyStatus.getApplyStatus(0));
        assertSame(ApplyStatus.APPLY_SUCCESS, ApplyStatus.getApplyStatus(1));
        assertSame(ApplyStatus.APPLY_FAILED, ApplyStatus.getApplyStatus(-1));
        assertSame(ApplyStatus.UN_APPLY, ApplyStatus.getApplyStatus(100));
        // The search filters send value() as text, e.g. "100,-1,1" for the unpublished tab.
        assertEquals("100", ApplyStatus.UN_APPLY.value() + "");
    }

    @Test
    public void applyStatusUnknownValueIsNull() {
        assertNull(ApplyStatus.getApplyStatus(2));
        assertNull(ApplyStatus.getApplyStatus(-100));
    }

    @Test
    public void modelStatusByServerName() {
        for (ModelStatus status : ModelStatus.values()) {
            assertSame(status, ModelStatus.getModelStatus(status.getName()));
        }
        assertEquals("NONE", ModelStatus.NONE.getName());
        assertEquals("CANCELLED", ModelStatus.CANCELLED.getName());
        assertEquals("建模中", ModelStatus.RUNNING.getShowName());
    }

    @Test
    public void modelStatusUnknownOrNullNameIsNull() {
        assertNull(ModelStatus.getModelStatus("completed"));
        assertNull(ModelStatus.getModelStatus("NONE,CANCELLED"));
        assertNull(ModelStatus.getModelStatus(null));
    }

    @Test
    public void modelTagAllIsTheUnnamedFilter() {
        // The tabs recognise ALL by this name and then send no label.
        assertEquals("全部", ModelTag.ALL.getName());
    }

    @Test
    public void modelTagByIdRoundTripsWithUniqueIds() {
        Set<Integer> ids = new HashSet<>();
        for (ModelTag tag : ModelTag.values()) {
            assertTrue("duplicate id " + tag.getId(), ids.add(tag.getId()));
            assertSame(tag, ModelTag.getById(tag.getId()));
        }
    }

    @Test
    public void modelTagUnknownIdFallsBackToOther() {
        // Callers use the result without a null check.
        assertSame(ModelTag.OTHER, ModelTag.getById(999));
    }
}
