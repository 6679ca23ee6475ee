// Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions), which no registry here
// serves: the granted part of a request, then the denied part (never = the user blocked asking).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }
}
