package ag.srdxp.ui.values

/** Texts of the logout dialog. */
interface SRDxpAppStrings {
    val logoutAlertMessage: String
    val logoutAlertTitle: String
    val logoutAlertPositiveButtonText: String
    val logoutAlertNegativeButtonText: String
}
