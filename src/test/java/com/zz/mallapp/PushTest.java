/*
 * Tests that JPushInterface.openNotification, given a JSON extra carrying a "type", starts the
 * screen for that type and the signed-in role. For a buyer, "news" opens NoticeListActivity with
 * type "1", "order" opens MyOrderActivity and "msg" opens SystemMessageActivity. A seller gets
 * type "2" and the seller's order and message screens. Each sign-in also sets the push alias to
 * the user's id.
 */
package com.zz.mallapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zz.mallapp.seller.home.SellerOrderActivity;
import com.zz.mallapp.seller.home.SystemMessagSellerActivity;
import com.zz.mallapp.user.home.NoticeListActivity;
import com.zz.mallapp.user.mine.MyOrderActivity;
import com.zz.mallapp.user.mine.SystemMessageActivity;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Opening a notification leads each role to its screen for the notification's type. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Before
    public void newInstall() {
        TestBackend.reset();
    }

    /** The user opens a notification of type; the screen it leads to. */
    static Intent open(String type) {
        // The extra is built by concatenation, so open("order") sends {"type":"order"}.
        // openNotification must report it as handled.
        assertTrue(JPushInterface.openNotification("通知", "{\"type\":\"" + type + "\"}"));
        return TestBackend.nextActivity();
    }

    @Test
    public void aBuyersNotificationsOpenTheBuyersScreens() {
        ChatTest.home("13800000001", false);
        // Opening the buyer's home sets the push alias to that buyer's uid.
        assertEquals("1001", JPushInterface.getAlias());
        Intent news = open("news");
        assertEquals(NoticeListActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("1", news.getStringExtra("type"));
        assertEquals(MyOrderActivity.class.getName(), open("order").getComponent().getClassName());
        assertEquals(SystemMessageActivity.class.getName(), open("msg").getComponent().getClassName());
    }

    @Test
    public void aNotificationWithoutATypeOpensNothingAndNewsOpensWithNoScreenOpen() {
        // The home screen is finished first, so no activity is open. An empty extra and an object
        // without "type" are still reported as handled, and "news" still leads to
        // NoticeListActivity.
        ChatTest.home("13800000001", false).finish();
        assertTrue(JPushInterface.openNotification("通知", ""));
        assertTrue(JPushInterface.openNotification("通知", "{}"));
        assertEquals(NoticeListActivity.class.getName(), open("news").getComponent().getClassName());
    }

    @Test
    public void aSellersNotificationsOpenTheSellersScreens() {
        ChatTest.home("13900000001", true);
        assertEquals("2001", JPushInterface.getAlias());
        Intent news = open("news");
        assertEquals(NoticeListActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("2", news.getStringExtra("type"));
        assertEquals(SellerOrderActivity.class.getName(), open("order").getComponent().getClassName());
        assertEquals(SystemMessagSellerActivity.class.getName(), open("msg").getComponent().getClassName());
    }
}
