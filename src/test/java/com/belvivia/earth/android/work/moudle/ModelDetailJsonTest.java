/*
 * Checks with plain Gson that ModelDetail reads the server's boolean keys (public, folder,
 * allowPrint, showLocation) and also the key isPublic. It also checks that the showLocation setter
 * takes an int flag, that the label getter turns null into 0, and that SearchParams.resetPage puts
 * the page back to 1.
 */
package com.belvivia.earth.android.work.moudle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

/**
 * The server's JSON keys that do not match a Java name, and the paging reset the lists use.
 */
public class ModelDetailJsonTest {

    private final Gson gson = new Gson();

    @Test
    public void booleanKeysOfTheServerAreRead() {
        ModelDetail detail = gson.fromJson("{\"public\":true,\"folder\":true,\"allowPrint\":true,"
                + "\"showLocation\":true,\"folderId\":3}", ModelDetail.class);
        assertTrue(detail.isPublic());
        assertTrue(detail.isFolder());
        assertTrue(detail.isAllowPrint());
        assertTrue(detail.isShowLocation());
        assertEquals(Integer.valueOf(3), detail.getFolderId());
        // The JSON has no parentId key, so the boxed field stays null rather than 0.
        assertNull(detail.getParentId());
        assertTrue(gson.fromJson("{\"isPublic\":true}", ModelDetail.class).isPublic());
    }

    @Test
    public void showLocationFlagAndNullLabel() {
        ModelDetail detail = new ModelDetail();
        detail.setShowLocation(1);
        assertTrue(detail.isShowLocation());
        detail.setShowLocation(0);
        assertFalse(detail.isShowLocation());
        detail.setLabel(ModelTag.OTHER.getId());
        assertEquals((int) ModelTag.OTHER.getId(), detail.getLabel());
        detail.setLabel(null);
        // A null label reads back as the int 0, not as null.
        assertEquals(0, detail.getLabel());
    }

    @Test
    public void resetPageStartsAtPageOne() {
        SearchParams params = new SearchParams();
        params.setPageNum(4);
        params.resetPage();
        assertEquals(1, params.getPageNum());
    }
}
