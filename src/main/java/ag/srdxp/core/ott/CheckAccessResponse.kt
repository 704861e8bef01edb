/*
 * Result of an access check; data is null when the server returned nothing usable.
 */
package ag.srdxp.core.ott

internal data class CheckAccessResponse(
    val data: String?
)
