package ag.srdxp.domain.auth;

import ag.srdxp.core.auth.AuthenticationState;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

import org.jetbrains.annotations.NotNull;

/**
 * <p>
 *     Use to obtain a flow of 'subject of AuthenticationState', which defines
 *     the user authentication state of the app when implemented.
 * </p>
 */
public interface ObserveUserStateUseCase {
    /**
     * Declared non-null and typed to AuthenticationState, so callers need no null check.
     */
    @NotNull
    BehaviorSubject<AuthenticationState> invoke();
}
