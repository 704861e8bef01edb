package ag.srdxp.core.auth;

/// Possible states of logged in state
public enum AuthenticationState{
    /**
     * There are only two states, with no unknown or pending value, so any switch over them needs
     * just these two branches.
     */
    LoggedIn,
    LoggedOut
}
