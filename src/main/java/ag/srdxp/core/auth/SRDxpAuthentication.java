/*
 * Declares authentication as RxJava streams: a BehaviorSubject that replays the latest
 * AuthenticationState to new subscribers, plus token, account and sign-out calls.
 */
package ag.srdxp.core.auth;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/// Interface for authentication
public interface SRDxpAuthentication {
    // returns the current state of the authentication state
    @NotNull
    BehaviorSubject<AuthenticationState> getAuthenticationState();

    /**
     * Emits one AuthResult or an error; context may be null.
     */
    @NotNull
    Single<AuthResult> getToken(@Nullable Object context);

    /**
     * Reports only completion or an error, never a value.
     */
    @NotNull
    Completable createAccount();

    /**
     * Like getToken, but takes no context.
     */
    @NotNull
    Single<AuthResult> refreshToken();

    /**
     * Emits one Boolean or an error.
     */
    @NotNull
    Single<Boolean> signOut();

}
