package ag.srdxp.domain.menu;

import io.reactivex.rxjava3.core.r0;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GetLanguageUseCase {
    /**
     * The caller supplies fetch as a callback with no result; both variants require it non-null.
     */
    @NotNull
    r0<String> invoke(@NotNull Function0<Unit> fetch);

    @Nullable
    Object invokeSuspend(@NotNull Function0<Unit> fetch, @NotNull Continuation<? super String> continuation);
}
