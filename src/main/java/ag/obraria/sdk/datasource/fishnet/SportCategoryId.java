/*
 * Holds six long category id constants as compile-time values that can be read without an
 * instance. A singleton INSTANCE is also exposed, and the private constructor blocks any other
 * instances from being created.
 */
package ag.obraria.sdk.datasource.fishnet;

import org.jetbrains.annotations.NotNull;

public final class SportCategoryId {
    public static final long BIKES_CATEGORY_ID = 50;
    public static final long CYCLING_CATEGORY_ID = 96;
    public static final long FORMULA_ONE_CATEGORY_ID = 36;
    @NotNull
    public static final SportCategoryId INSTANCE = new SportCategoryId();
    public static final long NASCAR_CATEGORY_ID = 150;
    public static final long RALLY_CATEGORY_ID = 84;
    public static final long SPEEDWAY_CATEGORY_ID = 156;

    private SportCategoryId() {
    }
}
