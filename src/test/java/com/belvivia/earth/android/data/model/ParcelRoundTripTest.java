/*
 * Writes LoginBean and RealNameResult objects, built from JSON with Gson, into a Parcel and reads
 * them back through each class's CREATOR. The tests then compare every field of the copy,
 * including a missing nested user.
 */
package com.belvivia.earth.android.data.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvivia.earth.android.me.login.modle.RealNameResult;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * LoginBean and RealNameResult are cached as Parcelables; what goes in must come back.
 */
@RunWith(RobolectricTestRunner.class)
public class ParcelRoundTripTest {

    /**
     * Writes the value, rewinds, and rebuilds it with the creator, so the copy holds only what
     * writeToParcel wrote.
     */
    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            // Reading starts at the parcel's current position, which is the end after writing;
            // without the rewind the creator would read past the data.
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            // The parcel goes back to its pool in the finally, even when the read throws.
            parcel.recycle();
        }
    }

    @Test
    public void loginBeanKeepsTokensAndUser() {
        // Gson fills the fields from the JSON keys, including the nested user_info.
        LoginBean login = new Gson().fromJson("{\"access_token\":\"a1\",\"refresh_token\":\"r1\","
                + "\"user_info\":{\"id\":\"42\",\"nickname\":\"Ann\",\"phone\":\"13800000000\"}}", LoginBean.class);
        LoginBean back = roundTrip(login, LoginBean.CREATOR);
        assertEquals("a1", back.getAccess_token());
        assertEquals("r1", back.getRefresh_token());
        assertEquals("42", back.getUser_info().getId());
        assertEquals("Ann", back.getUser_info().getNickname());
        assertEquals("13800000000", back.getUser_info().getPhone());
    }

    @Test
    public void loginBeanWithoutUserKeepsNull() {
        // With no user_info key, the user stays null, and the parcel must bring it back as null
        // and not as an empty user.
        LoginBean back = roundTrip(new Gson().fromJson("{\"access_token\":\"a2\"}", LoginBean.class), LoginBean.CREATOR);
        assertEquals("a2", back.getAccess_token());
        assertNull(back.getUser_info());
    }

    @Test
    public void realNameResultKeepsAllFields() {
        // All three fields are strings; the time is not parsed and must come back exactly as
        // written.
        RealNameResult result = new Gson().fromJson("{\"name\":\"张三\",\"idCard\":\"110101199001011234\","
                + "\"createTime\":\"2023-01-02 03:04:05\"}", RealNameResult.class);
        RealNameResult back = roundTrip(result, RealNameResult.CREATOR);
        assertEquals("张三", back.getName());
        assertEquals("110101199001011234", back.getIdCard());
        assertEquals("2023-01-02 03:04:05", back.getCreateTime());
    }
}
