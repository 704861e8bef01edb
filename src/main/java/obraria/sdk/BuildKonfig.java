/*
 * Singleton holding fixed build constants: two base host values, a path suffix, a product name and
 * a product version. Each value is a compile-time string constant that never changes after the
 * class loads, and callers read it through the getters on INSTANCE.
 */
package obraria.sdk;

import org.jetbrains.annotations.NotNull;

public final class BuildKonfig {

    @NotNull
    public static final BuildKonfig INSTANCE = new BuildKonfig();

    @NotNull
    private static final String MDP_URL_BASE = "mobileapi.livedata.example";

    /**
     * This value has no leading or trailing slash, so any code that joins it to a base must add
     * the separator itself.
     */
    @NotNull
    private static final String MDP_URL_SUFFIX = "api/v3";

    @NotNull
    private static final String PRODUCT_NAME = "srsdknative";

    @NotNull
    private static final String PRODUCT_VERSION = "4.0.4632-FTR";

    @NotNull
    private static final String REACTIVE_URL_BASE = "reactive.feed.mapi.livedata.example";

    private BuildKonfig() {
    }

    @NotNull
    public final String getMDP_URL_BASE() {
        return MDP_URL_BASE;
    }

    @NotNull
    public final String getMDP_URL_SUFFIX() {
        return MDP_URL_SUFFIX;
    }

    @NotNull
    public final String getPRODUCT_NAME() {
        return PRODUCT_NAME;
    }

    @NotNull
    public final String getPRODUCT_VERSION() {
        return PRODUCT_VERSION;
    }

    @NotNull
    public final String getREACTIVE_URL_BASE() {
        return REACTIVE_URL_BASE;
    }
}
