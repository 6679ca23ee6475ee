// Stand-in for the push SDK's entry point. The push server can't be reached here: this keeps the
// alias the app sets and lets a test or a try deliver a notification that the user opens, handing it
// to the app's service declared in the manifest, as the SDK would.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.util.Log;

import cn.jpush.android.service.JPushMessageService;

import java.util.List;

public class JPushInterface {
    public static final String ACTION_RECEIVER_MESSAGE = "cn.jpush.android.intent.RECEIVER_MESSAGE";
    private static final String TAG = "JPushStandIn";

    private static boolean debug;
    private static Context appContext;
    private static String alias;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        log("init " + appContext.getPackageName());
    }

    /** Keeps the alias and reports the result to the app's service. */
    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
        log("setAlias #" + sequence + ": " + alias);
        JPushMessageService service = findService(context);
        if (service != null) {
            service.onAliasOperatorResult(context.getApplicationContext(), new JPushMessage(alias));
        }
    }

    /** The alias last set, or null. */
    public static String getAlias() {
        return alias;
    }

    /**
     * Delivers a notification and has the user open it: the app's service gets onNotifyMessageArrived
     * and then onNotifyMessageOpened. Returns false when push was not initialised or no service is
     * declared.
     */
    public static boolean openNotification(String title, String extrasJson) {
        if (appContext == null) {
            Log.w(TAG, "not initialised; notification dropped");
            return false;
        }
        JPushMessageService service = findService(appContext);
        if (service == null) {
            return false;
        }
        NotificationMessage message = new NotificationMessage();
        message.notificationTitle = title;
        message.notificationExtras = extrasJson;
        service.onNotifyMessageArrived(appContext, message);
        service.onNotifyMessageOpened(appContext, message);
        return true;
    }

    private static JPushMessageService findService(Context context) {
        Intent intent = new Intent(ACTION_RECEIVER_MESSAGE).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentServices(intent, 0);
        if (found == null || found.isEmpty()) {
            Log.w(TAG, "no service declared for " + ACTION_RECEIVER_MESSAGE);
            return null;
        }
        try {
            return (JPushMessageService) Class.forName(found.get(0).serviceInfo.name).newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            Log.e(TAG, "cannot create " + found.get(0).serviceInfo.name, e);
            return null;
        }
    }

    private static void log(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }
}
