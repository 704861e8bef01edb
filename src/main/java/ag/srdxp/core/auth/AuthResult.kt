/*
 * Immutable value holding a type, an access token and an ID token.
 */
package ag.srdxp.core.auth

data class AuthResult(val type: String, val accessToken: String, val idToken: String)
