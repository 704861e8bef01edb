/*
 * Abstract description of an SDK build: database version id, marketing name, name, platform name,
 * revision, version and a debug flag. Both constructors are empty, and the int argument of the
 * second is unused.
 */
package com.callara.displaysdk.util;

import org.jetbrains.annotations.NotNull;

public abstract class BuildInfo {
    public BuildInfo() {
    }

    public BuildInfo(int ignored) {
    }

    public abstract int getDatabaseVersionId();

    @NotNull
    public abstract String getMarketingName();

    @NotNull
    public abstract String getName();

    public abstract String getPlatformName();

    public abstract String getRevision();

    @NotNull
    public abstract String getVersion();

    public abstract boolean isDebug();
}
