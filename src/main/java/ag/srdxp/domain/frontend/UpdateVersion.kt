/*
 * Ties update texts to a minimum build and two flags; only updateInfo has no default.
 */
package ag.srdxp.domain.frontend

data class UpdateVersion(
    val minimumBuild: Long = 0,
    val isActive: Boolean = false,
    val isIgnorable: Boolean = false,
    val updateInfo: UpdateInfo
)
