/*
 * Wraps a Context and forwards permission, package-info, label/icon and instant-app queries to it
 * or to its PackageManager; c hands out one shared instance. The lookups by package name pass
 * PackageManager.NameNotFoundException straight to the caller. g decides instant-app status for
 * the current Binder caller: same-uid calls use the cached check in a, and other uids are checked
 * by package name. h tests whether a uid owns a package through AppOpsManager.
 */
package com.google.android.gms.common.wrappers;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Binder;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

@com.google.android.gms.common.annotation.a
public class b {
    @NonNull
    public final Context a_4;

    public b(@NonNull Context context) {
        this.a_4 = context;
    }

    @com.google.android.gms.common.annotation.a
    public int a(@NonNull String permission) {
        // Checks both the incoming IPC caller and this process, and returns
        // PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
        return this.a_4.checkCallingOrSelfPermission(permission);
    }

    @ResultIgnorabilityUnspecified
    @com.google.android.gms.common.annotation.a
    public int b(@NonNull String str, @NonNull String str2) {
        // The argument order follows PackageManager.checkPermission: permission name first, then
        // package name.
        return this.a_4.getPackageManager().checkPermission(str, str2);
    }

    @ResultIgnorabilityUnspecified
    @NonNull
    @com.google.android.gms.common.annotation.a
    public ApplicationInfo c(@NonNull String str, int i) throws PackageManager.NameNotFoundException {
        return this.a_4.getPackageManager().getApplicationInfo(str, i);
    }

    @NonNull
    @com.google.android.gms.common.annotation.a
    public CharSequence d(@NonNull String str) throws PackageManager.NameNotFoundException {
        return this.a_4.getPackageManager().getApplicationLabel(this.a_4.getPackageManager().getApplicationInfo(str, 0));
    }

    @ResultIgnorabilityUnspecified
    @NonNull
    @com.google.android.gms.common.annotation.a
    public Pair<CharSequence, Drawable> e(@NonNull String str) throws PackageManager.NameNotFoundException {
        // One ApplicationInfo lookup, with flags 0, feeds both the label and the icon, so both
        // describe the same package record.
        ApplicationInfo applicationInfo = this.a_4.getPackageManager().getApplicationInfo(str, 0);
        return Pair.create(this.a_4.getPackageManager().getApplicationLabel(applicationInfo), this.a_4.getPackageManager().getApplicationIcon(applicationInfo));
    }

    @ResultIgnorabilityUnspecified
    @NonNull
    @com.google.android.gms.common.annotation.a
    public PackageInfo f(@NonNull String str, int i) throws PackageManager.NameNotFoundException {
        return this.a_4.getPackageManager().getPackageInfo(str, i);
    }

    @com.google.android.gms.common.annotation.a
    public boolean g() {
        // Outside an incoming IPC, getCallingUid returns this process's uid, so local calls take
        // the cached path in a.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return a.a(this.a_4);
        }
        String nameForUid = this.a_4.getPackageManager().getNameForUid(Binder.getCallingUid());
        // A uid with no known name gives false rather than an error.
        if (nameForUid != null) {
            return this.a_4.getPackageManager().isInstantApp(nameForUid);
        }
        return false;
    }

    // Returns whether the given uid owns the package.
    @TargetApi(19)
    public final boolean h(int i, @NonNull String str) {
        try {
            Object systemService = this.a_4.getSystemService("appops");
            if (systemService != null) {
                ((AppOpsManager) systemService).checkPackage(i, str);
                return true;
            }
            // A missing AppOps service is not caught here, so this NullPointerException reaches
            // the caller.
            throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
        } catch (SecurityException unused) {
            return false;
        }
    }
}
