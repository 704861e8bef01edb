package ag.srdxp.domain.menu;

import io.reactivex.rxjava3.core.r0;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GetMenuUseCase {
    @NotNull
    r0<Menu> fetch();

    /**
     * Coroutine variant of fetch; its continuation receives Menu wrapped in a kotlin Result.
     */
    @Nullable
    Object fetchSuspended_IoAF18A(@NotNull Continuation<? super Result<Menu>> continuation);
}
