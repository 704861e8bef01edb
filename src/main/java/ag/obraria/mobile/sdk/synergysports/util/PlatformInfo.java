/*
 * Singleton that reports the running platform. Both values are fixed when the class loads: name
 * comes from TabLabelKt.concatWithInt applied to "Android " and Build.VERSION.SDK_INT, and type is
 * always Platform.ANDROID.
 */
package ag.obraria.mobile.sdk.synergysports.util;

import ag.obraria.android.livescore.ui.matchdetails.sectionedtab.views.TabLabelKt;

import android.os.Build;

import org.jetbrains.annotations.NotNull;

public final class PlatformInfo {

    @NotNull
    public static final PlatformInfo INSTANCE = new PlatformInfo();

    /**
     * Build.VERSION.SDK_INT is read once here, so every later getName call returns this same
     * string.
     */
    @NotNull
    private static final String name = TabLabelKt.concatWithInt("Android ", Build.VERSION.SDK_INT);

    @NotNull
    private static final Platform type = Platform.ANDROID;

    private PlatformInfo() {
    }

    @NotNull
    public final String getName() {
        return name;
    }

    @NotNull
    public final Platform getType() {
        return type;
    }
}
