package com.callara.displaysdk.util;

import com.callara.displaysdk.coresdkdisplay.util.logging.SdkLogger;

import org.jetbrains.annotations.NotNull;

public final class DisplaySdkLogger extends SdkLogger {
    @NotNull
    public static final DisplaySdkLogger INSTANCE = new DisplaySdkLogger();

    /**
     * Runs at class initialization; if DisplaySdkInitializer.defaultLogger is null here, the class
     * stays unusable afterwards.
     */
    private DisplaySdkLogger() {
        super(DefaultBuildInfo.INSTANCE.getName(), DisplaySdkInitializer.defaultLogger.getTag(), DefaultBuildInfo.INSTANCE.isDebug());
    }
}
