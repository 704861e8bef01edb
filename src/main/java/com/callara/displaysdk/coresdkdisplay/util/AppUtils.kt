/*
 * Supplies AppInfo from a single process-wide instance built on the application context, with name
 * and version read once at construction and the foreground state read anew on each call.
 */
package com.callara.displaysdk.coresdkdisplay.util

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager

/**
 * The hosting application's name, package and version, read once from the package manager.
 */
class AppUtils private constructor(private val context: Context) : AppInfo {

    /**
     * Whether the application is in the foreground, where inline ads can be interacted with.
     */
    enum class InlineInteractiveState {
        FOREGROUND,
        BACKGROUND
    }

    /**
     * Any failure reading the label leaves an empty name, keeping the non-null AppInfo contract.
     */
    private val appName: String = try {
        context.packageManager.getApplicationLabel(context.applicationInfo).toString()
    } catch (e: Exception) {
        ""
    }

    private val appVersion: String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }

    override fun getAppName(): String = appName

    override fun getPackageName(): String = context.packageName

    override fun getAppVersion(): String = appVersion

    override fun getInlineInteractiveState(): InlineInteractiveState {
        val state = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(state)
        // Lower importance values mean more important processes, so foreground, foreground-service
        // and visible processes all count as FOREGROUND.
        return if (state.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
            InlineInteractiveState.FOREGROUND
        } else {
            InlineInteractiveState.BACKGROUND
        }
    }

    companion object {
        @Volatile
        private var sharedInstance: AppUtils? = null

        @JvmStatic
        fun getSharedInstance(context: Context): AppUtils =
            sharedInstance ?: synchronized(this) {
                // Checked again under the lock, with a volatile field, so only one instance is
                // built; the first caller's context wins and later contexts are ignored.
                sharedInstance ?: AppUtils(getApplicationContext(context)).also { sharedInstance = it }
            }

        @JvmStatic
        fun getApplicationContext(context: Context): Context = context.applicationContext ?: context
    }
}
