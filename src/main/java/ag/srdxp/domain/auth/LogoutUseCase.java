/*
 * Declares a logout operation that emits one Boolean result asynchronously.
 */
package ag.srdxp.domain.auth;

import io.reactivex.rxjava3.core.Single;

import org.jetbrains.annotations.NotNull;

public interface LogoutUseCase {
    @NotNull
    Single<Boolean> invoke();
}
