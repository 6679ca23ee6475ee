// Stand-in for the push SDK's device-data collection switch (cn.jiguang). This stand-in collects no
// device data; it only keeps the switch the app sets.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    private static boolean auth;

    public static void setAuth(Context context, boolean auth) {
        JCollectionAuth.auth = auth;
    }
}
