/*
 * Immutable value pairing a user string with a psw string.
 */
package ag.srdxp.core.data

data class SRDxpCredentials(val user: String, val psw: String)
