/*
 * Declares a parameterless token request that emits one authentication result asynchronously.
 */
package ag.srdxp.domain.auth;

import ag.srdxp.core.auth.AuthResult;

import io.reactivex.rxjava3.core.Single;

import org.jetbrains.annotations.NotNull;

public interface RefreshTokenUseCase {
    @NotNull
    Single<AuthResult> getToken();
}
