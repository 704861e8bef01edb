package ag.srdxp.domain.player;

import ag.srdxp.domain.page.entity.Page;

import io.reactivex.rxjava3.core.i0;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CreatePlayerPageUseCase {
    @NotNull
    i0<Page> invoke(@NotNull String videoUrl, int videoId, @NotNull String bearer, boolean isFree);

    /**
     * Takes the same four inputs as invoke, but this coroutine form resumes with Page directly,
     * not wrapped in a Result.
     */
    @Nullable
    Object invokeSuspended(@NotNull String videoUrl, int videoId, @NotNull String bearer, boolean isFree, @NotNull Continuation<? super Page> continuation);
}
