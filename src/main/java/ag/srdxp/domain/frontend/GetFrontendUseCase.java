package ag.srdxp.domain.frontend;

import io.reactivex.rxjava3.core.r0;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GetFrontendUseCase {
    @NotNull
    r0<Frontend> invoke();

    /**
     * Coroutine variant; its continuation receives Frontend wrapped in a kotlin Result.
     */
    @Nullable
    Object invokeSuspend_IoAF18A(@NotNull Continuation<? super Result<Frontend>> continuation);
}
