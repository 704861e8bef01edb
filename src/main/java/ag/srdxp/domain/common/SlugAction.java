package ag.srdxp.domain.common;

import org.jetbrains.annotations.NotNull;

public interface SlugAction extends Action {
    @NotNull
    Slug getSlug();
}
