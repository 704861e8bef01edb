package ag.srdxp.ui.values.impl

/** Decides whether the welcome screen shows on this start. */
interface WelcomeScreenConfig {
    fun shouldShow(): Boolean
}
