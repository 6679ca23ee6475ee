package com.zz.mallapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;


import com.blankj.utilcode.util.SPUtils;
import com.zz.mallapp.bean.LoginBean;
import com.zz.mallapp.seller.Main2Activity;
import com.zz.mallapp.user.MainActivity;
import com.zz.mallapp.user.login.SelectRoleActivity;
import com.zz.mallapp.util.LoginUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The app's start: App and SplashActivity as the manifest joins them. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    static String nextScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = {null};
        TestBackend.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0].getComponent().getClassName();
    }

    @Test
    public void firstLaunchAsksForConsentThenOpensTheRolePicker() {
        LoginUtils.logout();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.tv_sure).performClick();
        assertTrue("consent needs the tick", privacy.isShowing());

        ((CheckBox) privacy.findViewById(R.id.radio_btn)).setChecked(true);
        privacy.findViewById(R.id.tv_sure).performClick();
        assertEquals(SelectRoleActivity.class.getName(), nextScreen());
    }

    @Test
    public void laterLaunchesRouteEachRoleToItsHome() {
        SPUtils.getInstance().put("is_first_splash", false);
        LoginBean bean = new LoginBean();
        bean.id = "1";
        bean.token = "t";
        LoginUtils.setLoginInfo(bean, 2);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(Main2Activity.class.getName(), nextScreen());

        LoginUtils.setLoginInfo(bean);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(MainActivity.class.getName(), nextScreen());
    }
}
