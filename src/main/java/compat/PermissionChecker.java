/*
 * Checks a permission in two stages. First comes the runtime grant through
 * Context.checkPermission; then, when g.d maps the permission to an app op, the app-op mode for
 * the package. The result is 0 when granted, -1 when the permission is denied or no package is
 * found for the uid, and -2 when the permission is granted but the op mode is not MODE_ALLOWED.
 */
package compat;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.Process;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import e0.g;
import e0.h_2;

public final class PermissionChecker {
    public static int checkPermission(@NonNull Context context, @NonNull String permission) {
        String packageName = null;

        int pid = Binder.getCallingPid();

        // The package name is filled in only when the caller is this process; otherwise it stays
        // null and is looked up from the uid below.
        if (pid == Process.myPid())
            packageName = context.getPackageName();


        return checkPermissionAndOp(context, permission, pid, Binder.getCallingUid(), packageName);
    }

    // Verifica el permiso.
    public static int checkPermissionAndOp(@NonNull Context context, @NonNull String permission,
                                           int pid, int uid, @Nullable String packageName) {
        if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED)
            return -1;

        String op = g.d(permission);
        // When g.d gives null, the runtime grant alone decides, and the result is granted.
        if (op == null) return 0;

        if (packageName == null) {
            String[] packageNames = context.getPackageManager().getPackagesForUid(uid);
            if (packageNames == null || packageNames.length <= 0) return -1;

            // When several packages share the uid, the first one listed is used.
            packageName = packageNames[0];
        }

        int mode;

        if (Process.myUid() == uid && p0.c_2.a(context.getPackageName(), packageName)) {
            if (Build.VERSION.SDK_INT >= 29) {
                AppOpsManager appOpsManager = h_2.c(context);
                mode = h_2.a(appOpsManager, op, Binder.getCallingUid(), packageName);
                if (mode == AppOpsManager.MODE_ALLOWED) {
                    // The op is checked a second time only if the first check allowed it, and the
                    // second mode then decides the result.
                    mode = h_2.a(appOpsManager, op, uid, h_2.b(context));
                }
            } else {
                mode = g.c(g.a(context, AppOpsManager.class), op, packageName);
            }
        } else {
            mode = g.c(g.a(context, AppOpsManager.class), op, packageName);
        }

        // Any mode other than MODE_ALLOWED, such as MODE_IGNORED or MODE_ERRORED, maps to -2.
        return (mode == AppOpsManager.MODE_ALLOWED) ? 0 : -2;
    }

    // Verifica el permiso para la propia aplicación.
    public static int checkSelfPermission(@NonNull Context context, @NonNull String permission) {
        // Passes this process's own package name, so the lookup by uid is skipped.
        return checkPermissionAndOp(context, permission, Process.myPid(), Process.myUid(), context.getPackageName());
    }
}
