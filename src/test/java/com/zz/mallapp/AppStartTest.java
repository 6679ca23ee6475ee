package com.zz.mallapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.CheckBox;


import com.zz.mallapp.seller.Main2Activity;
import com.zz.mallapp.seller.home.SettingSellerActivity;
import com.zz.mallapp.seller.home.SystemMessagSellerActivity;
import com.zz.mallapp.user.MainActivity;
import com.zz.mallapp.user.login.SelectRoleActivity;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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

    @Test
    public void backDuringTheCountdownOpensNothing() throws Exception {
        TestBackend.signIn("13800000001", false);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        Thread.sleep(4000); // the countdown runs in real time
        shadowOf(Looper.getMainLooper()).idle();
        RxJavaPlugins.reset();
        assertEquals("[]", crashes.toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void turningAScreenManyTimesLeavesTheScreenUnderItOpen() {
        TestBackend.signIn("13900000001", true);
        Activity under = Robolectric.buildActivity(SystemMessagSellerActivity.class).setup().get();
        ActivityController<SettingSellerActivity> top = Robolectric.buildActivity(SettingSellerActivity.class).setup();
        for (int i = 0; i < 15; i++) {
            top.recreate();
        }
        assertFalse(under.isFinishing());
    }
}
