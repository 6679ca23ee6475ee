// Stand-in for the push SDK's notification, with the fields the app reads.
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationTitle;
    /** JSON object of the notification's extra key/values. */
    public String notificationExtras;
}
