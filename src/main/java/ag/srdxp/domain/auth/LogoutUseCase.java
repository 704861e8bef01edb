package ag.srdxp.domain.auth;

import io.reactivex.rxjava3.core.r0;

import org.jetbrains.annotations.NotNull;

public interface LogoutUseCase {
    /**
     * Takes no arguments; the Boolean result is declared non-null.
     */
    @NotNull
    r0<Boolean> invoke();
}
