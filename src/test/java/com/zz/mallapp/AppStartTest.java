package com.zz.mallapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;


import com.zz.mallapp.seller.Main2Activity;
import com.zz.mallapp.user.MainActivity;
import com.zz.mallapp.user.login.SelectRoleActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The app's start: App and SplashActivity as the manifest joins them. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Before
    public void newInstall() {
        TestBackend.reset();
    }

    static String nextScreen() {
        return TestBackend.nextActivity().getComponent().getClassName();
    }

    @Test
    public void firstLaunchAsksForConsentThenOpensTheRolePicker() {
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
        TestBackend.signIn("13900000001", true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(Main2Activity.class.getName(), nextScreen());

        TestBackend.signIn("13800000001", false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(MainActivity.class.getName(), nextScreen());
    }
}
