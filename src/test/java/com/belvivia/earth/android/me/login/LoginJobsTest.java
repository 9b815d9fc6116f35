package com.belvivia.earth.android.me.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.belvivia.earth.android.AppTestSupport;
import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoginJobsTest {

    @Test
    public void smsLoginSignsUpNewNumberAndOpensMain() {
        String phone = AppTestSupport.newPhone();
        ActivityController<MainActivity> main = AppTestSupport.logIn(phone);
        assertNotNull(main.get());
        assertEquals(phone, EarthApplication.getInstance().getLoginBean().getUser_info().getPhone());
    }
}
