// Stand-in for the "permissions" library: what a permission check reports.
package com.nabinbhandari.android.permissions;

import android.content.Context;

import java.util.ArrayList;

public interface PermissionHandler {
    void onGranted();

    default void onDenied(Context context, ArrayList<String> deniedPermissions) {
    }

    default void onBlocked(Context context, ArrayList<String> blockedList) {
    }

    default void onJustBlocked(Context context, ArrayList<String> justBlockedList, ArrayList<String> deniedPermissions) {
    }
}
