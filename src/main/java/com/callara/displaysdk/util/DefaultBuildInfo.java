/*
 * Singleton BuildInfo whose getters each return a private static constant, so every call yields
 * the same values. The private constructor leaves INSTANCE as the only instance, and the int
 * passed to the superclass is unused.
 */
package com.callara.displaysdk.util;

import org.jetbrains.annotations.NotNull;

public final class DefaultBuildInfo extends BuildInfo {
    private static final int databaseVersionId = 3116;
    /**
     * Because this is always false, every UrlSelector in SdkConstants built with
     * DefaultBuildInfo.INSTANCE.isDebug() receives false.
     */
    private static final boolean isDebug = false;
    @NotNull
    public static final DefaultBuildInfo INSTANCE = new DefaultBuildInfo();
    @NotNull
    private static final String name = "displaysdk";
    @NotNull
    private static final String marketingName = "Example-Display-SDK";
    @NotNull
    private static final String version = "8.4.0";
    @NotNull
    private static final String platformName = "Android";
    @NotNull
    private static final String revision = "0b23c268";

    private DefaultBuildInfo() {
        super(0);
    }

    @Override
    public int getDatabaseVersionId() {
        return databaseVersionId;
    }

    @Override
    @NotNull
    public String getMarketingName() {
        return marketingName;
    }

    @Override
    @NotNull
    public String getName() {
        return name;
    }

    @Override
    @NotNull
    public String getPlatformName() {
        return platformName;
    }

    @Override
    @NotNull
    public String getRevision() {
        return revision;
    }

    @Override
    @NotNull
    public String getVersion() {
        return version;
    }

    @Override
    public boolean isDebug() {
        return isDebug;
    }
}
