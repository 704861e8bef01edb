/*
 * Describes this library build as constants; as static final primitives and strings, they are
 * inlined into any code compiled against them.
 */
package com.callara.displaysdk;

public final class SdkBuildConfig {
    public static final String LIBRARY_PACKAGE = "com.callara.displaysdk";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "prod";
    public static final String VERSION_NAME = "8.4.0";
    public static final String GIT_REVISION = "0b23c268";
}
