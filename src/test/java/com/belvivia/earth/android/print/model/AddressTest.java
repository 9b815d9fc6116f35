/*
 * Unit checks on how Address builds its display text and how Gson reads its integer isDefault
 * field. isDefault() turns 1 into true and 0 into false.
 */
package com.belvivia.earth.android.print.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The address text the order and address screens show, and the int default flag read as a
 * boolean.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Test
    public void addressTextJoinsRegionThenDetails() {
        Address address = new Address();
        address.setProvince("浙江省");
        address.setCity("杭州市");
        address.setDistrict("西湖区");
        address.setDetails("文三路 1 号");
        // Parts are joined with single spaces, region first and details last. Both getters share
        // the region prefix.
        assertEquals("浙江省 杭州市 西湖区", address.getAddressWithoutDetail());
        assertEquals("浙江省 杭州市 西湖区 文三路 1 号", address.getAddress());
    }

    @Test
    public void emptyPartsAreLeftOut() {
        Address address = new Address();
        address.setCity("北京市");
        address.setDistrict("");
        // An unset province and an empty district are both dropped, leaving no stray spaces around
        // the city.
        assertEquals("北京市", address.getAddressWithoutDetail());
        assertEquals("北京市", address.getAddress());
    }

    @Test
    public void defaultFlagFromServer() {
        Gson gson = new Gson();
        assertTrue(gson.fromJson("{\"isDefault\":1}", Address.class).isDefault());
        assertFalse(gson.fromJson("{\"isDefault\":0}", Address.class).isDefault());
    }
}
