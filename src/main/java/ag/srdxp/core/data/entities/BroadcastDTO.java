/*
 * Holds five optional text values for a broadcast, set once in the constructor and read back
 * through getters; every field is final and may be null, so readers must check each value before
 * use.
 */
package ag.srdxp.core.data.entities;

import org.jetbrains.annotations.Nullable;

public final class BroadcastDTO {
    @Nullable
    private final String name;
    @Nullable
    private final String description;
    @Nullable
    private final String url;
    @Nullable
    private final String linkTarget;
    @Nullable
    private final String logo;

    /**
     * Stores each argument exactly as given with no checks, so null or empty strings pass straight
     * through to the getters.
     */
    public BroadcastDTO(@Nullable String name, @Nullable String description, @Nullable String url, @Nullable String linkTarget, @Nullable String logo) {
        this.name = name;
        this.description = description;
        this.url = url;
        this.linkTarget = linkTarget;
        this.logo = logo;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    @Nullable
    public final String getDescription() {
        return this.description;
    }

    @Nullable
    public final String getUrl() {
        return this.url;
    }

    @Nullable
    public final String getLinkTarget() {
        return this.linkTarget;
    }

    @Nullable
    public final String getLogo() {
        return this.logo;
    }
}
