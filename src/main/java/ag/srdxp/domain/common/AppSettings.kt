/*
 * Immutable settings value; every field has a default, so it can be built with no arguments.
 */
package ag.srdxp.domain.common

data class AppSettings(
	val loadAsWebView: Boolean = false,
	val nativeAppIdentifier: String = "",
	val appPageSettings: String = ""
)
