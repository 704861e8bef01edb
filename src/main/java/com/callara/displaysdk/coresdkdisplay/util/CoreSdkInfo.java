/*
 * Lazily created singleton reporting the core SDK's name, version, revision and debug flag. On its
 * first call, getInstance reads the debug flag, version and revision by reflection from the
 * BuildConfig class. Any failure, such as a missing class or field, is swallowed, and the affected
 * values keep their defaults. The two names are fixed literals.
 */
package com.callara.displaysdk.coresdkdisplay.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Field;

public class CoreSdkInfo implements SdkInfo {

    @Nullable
    private static CoreSdkInfo sharedInstance = null;

    /**
     * These defaults remain whenever reflection fails before the matching assignment runs; values
     * assigned before a failure are kept.
     */
    @NonNull
    private Boolean isCoreSdkInDebug = false;
    @NonNull
    private String coreSdkVersion = "Not Applicable";
    @NonNull
    private String coreSdkRevisionNumber = "861d0c3";

    @NonNull
    public static synchronized CoreSdkInfo getInstance() {
        if (null == sharedInstance) {
            // Stored before the reflection runs, so a failure still leaves a usable instance, and
            // the synchronized method creates it only once.
            sharedInstance = new CoreSdkInfo();

            try {
                Class<?> buildConfig = Class.forName("com.callara.displaysdk.coresdkdisplay.BuildConfig");

                Field isCoreSdkDebugField = buildConfig.getDeclaredField("DEBUG");
                Field coreSdkVersionField = buildConfig.getDeclaredField("CORE_VERSION_NAME");
                Field coreSdkRevisionNumberField = buildConfig.getDeclaredField("REVISION_NUMBER");

                Object object = buildConfig.newInstance();

                // A value of another type throws ClassCastException, which the catch below
                // swallows, leaving this and later fields unchanged.
                sharedInstance.isCoreSdkInDebug = (Boolean) isCoreSdkDebugField.get(object);
                sharedInstance.coreSdkVersion = (String) coreSdkVersionField.get(object);
                sharedInstance.coreSdkRevisionNumber = (String) coreSdkRevisionNumberField.get(object);
            } catch (Exception exception) {
                // do nothing
            }
        }
        return sharedInstance;
    }

    @Override
    @NonNull
    public String getName() {
        return "SCSLibrary";
    }

    @Override
    @NonNull
    public String getVersion() {
        return coreSdkVersion;
    }

    @Override
    @NonNull
    public String getRevisionNumber() {
        return coreSdkRevisionNumber;
    }

    @Override
    public boolean isCoreSdkInDebug() {
        return isCoreSdkInDebug;
    }

    @Override
    @NonNull
    public String getSdkName() {
        return "Smart-Core-SDK";
    }
}
