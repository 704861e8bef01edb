package ag.srdxp.ui.activities.main

import android.content.Context
import android.content.res.Configuration

import java.util.Locale

/**
 * Only the returned context carries the new locale. Layout direction follows the locale, so
 * right-to-left languages mirror the layout.
 */
fun Context.setAppLocale(language: String): Context {
    val locale = Locale(language)
    val config: Configuration = this.getResources().getConfiguration()
    config.setLocale(locale)
    config.setLayoutDirection(locale)
    return this.createConfigurationContext(config)
}

const val RESTART_MAIN_ACTIVITY = "restartMainActivity"
