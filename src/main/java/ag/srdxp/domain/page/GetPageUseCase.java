package ag.srdxp.domain.page;

import ag.srdxp.domain.page.entity.Page;

import io.reactivex.rxjava3.core.r0;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GetPageUseCase {
    /**
     * Both forms require a non-null slug; the suspending form wraps Page in a Result.
     */
    @NotNull
    r0<Page> fetch(@NotNull String slug);

    @Nullable
    Object fetchSuspended_gIAlu_s(@NotNull String slug, @NotNull Continuation<? super Result<Page>> continuation);
}
