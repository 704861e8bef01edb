package ag.srdxp.core.auth;

import io.reactivex.rxjava3.core.c;
import io.reactivex.rxjava3.core.r0;
import io.reactivex.rxjava3.subjects.b;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/// Interface for authentication
public interface SRDxpAuthentication {
    // returns the current state of the authentication state
    @NotNull
    b<AuthenticationState> getAuthenticationState();

    /**
     * The context argument is nullable, so this must accept a call made without one.
     */
    @NotNull
    r0<AuthResult> getToken(@Nullable Object context);

    @NotNull
    c createAccount();

    @NotNull
    r0<AuthResult> refreshToken();

    @NotNull
    r0<Boolean> signOut();

}
