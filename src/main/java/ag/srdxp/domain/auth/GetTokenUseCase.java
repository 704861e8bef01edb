/*
 * Declares how to get an authentication result, emitted once and asynchronously, from an optional
 * authentication object.
 */
package ag.srdxp.domain.auth;

import ag.srdxp.core.auth.AuthResult;

import io.reactivex.rxjava3.core.Single;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GetTokenUseCase {
    @NotNull
    Single<AuthResult> getToken(@Nullable Object authentication);
}
