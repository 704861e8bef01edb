/*
 * Provides window helpers that switch between edge-to-edge drawing (setDecorFitsSystemWindows
 * false) and fitted layout, show or hide system bars, navigation bars and gesture insets, and set
 * status-bar icon appearance through a fresh WindowInsetsControllerCompat on each call. The
 * splash, welcome-screen and general variants differ only in which of these settings they touch. A
 * helper that skips a setting leaves its previous value in place, so the last call that sets it
 * wins. getActivity separately finds the activity behind a possibly wrapped Context.
 */
@file:JvmName("ExtensionsKt")

package ag.srdxp.presentation.util

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.Window
import androidx.activity.ComponentActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Recursively unwraps ContextWrapper.baseContext until it reaches a ComponentActivity. A chain
 * that ends in a non-wrapper context, such as an application context, yields null.
 */
fun Context.getActivity(): ComponentActivity? {
  if (this is ComponentActivity) {
    return this
  }
  if (this is ContextWrapper) {
    return baseContext.getActivity()
  }
  return null
}

/**
 * Draws content behind the bars and hides them. A true light-status-bars flag requests dark
 * status-bar icons.
 */
fun hideSystemUIForSplash(window: Window, view: View) {
  WindowCompat.setDecorFitsSystemWindows(window, false)
  WindowInsetsControllerCompat(window, view).apply {
    hide(
      WindowInsetsCompat.Type.systemBars()
    )
    hide(
      WindowInsetsCompat.Type.navigationBars()
    )
    hide(WindowInsetsCompat.Type.systemGestures())

    isAppearanceLightStatusBars = true
    isAppearanceLightStatusBars = true
  }
}

/**
 * Restores fitted layout and light status-bar icons but leaves bar visibility unchanged.
 */
fun resetTransparentSystemUI(window: Window, view: View) {
  WindowCompat.setDecorFitsSystemWindows(window, true)
  WindowInsetsControllerCompat(window, view).apply {
    isAppearanceLightStatusBars = false
    isAppearanceLightStatusBars = false
  }
}

/**
 * Shows all bars, and swiping later reveals them only transiently if they are hidden again.
 * Content is refitted inside the bars, while the icon appearance is left as it was.
 */
fun restoreLightSystemBar(window: Window, view: View) {
  WindowInsetsControllerCompat(window, view).apply {
    systemBarsBehavior =
      WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    show(WindowInsetsCompat.Type.systemBars())
    show(WindowInsetsCompat.Type.navigationBars())
    show(WindowInsetsCompat.Type.systemGestures())
  }
  WindowCompat.setDecorFitsSystemWindows(window, true)
}

fun restoreLightSystemBarForWelcomeScreen(window: Window, view: View) {
  WindowCompat.setDecorFitsSystemWindows(window, true)
  WindowInsetsControllerCompat(window, view).apply {
    systemBarsBehavior =
      WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    show(WindowInsetsCompat.Type.systemBars())
    show(WindowInsetsCompat.Type.navigationBars())
    show(WindowInsetsCompat.Type.systemGestures())

    isAppearanceLightStatusBars = false
    isAppearanceLightStatusBars = false
  }
}

/**
 * Shows the bars but keeps content drawn behind them, so the layout must handle the insets itself.
 */
fun showLightSystemBar(window: Window, view: View) {
  WindowInsetsControllerCompat(window, view).apply {
    systemBarsBehavior =
      WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    show(WindowInsetsCompat.Type.systemBars())
    show(WindowInsetsCompat.Type.navigationBars())
    show(WindowInsetsCompat.Type.systemGestures())
  }
  WindowCompat.setDecorFitsSystemWindows(window, false)
}

fun showLightSystemBarForWelcomeScreen(window: Window, view: View) {
  WindowCompat.setDecorFitsSystemWindows(window, false)
  WindowInsetsControllerCompat(window, view).apply {
    systemBarsBehavior =
      WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    show(WindowInsetsCompat.Type.systemBars())
    show(WindowInsetsCompat.Type.navigationBars())
    show(WindowInsetsCompat.Type.systemGestures())

    isAppearanceLightStatusBars = true
    isAppearanceLightStatusBars = true
  }
}

fun showSystemUIForSplash(window: Window, view: View) {
  WindowCompat.setDecorFitsSystemWindows(window, true)
  WindowInsetsControllerCompat(window, view).apply {
    show(WindowInsetsCompat.Type.systemBars())
    show(WindowInsetsCompat.Type.navigationBars())
    show(WindowInsetsCompat.Type.systemGestures())

    isAppearanceLightStatusBars = false
    isAppearanceLightStatusBars = false
  }
}

/**
 * systemBars includes the navigation bars, so hiding the navigation bars after showing systemBars
 * leaves only the status bar visible. Reversing these two calls would show both.
 */
fun showTransparentSystemUI(window: Window, view: View) {
  WindowCompat.setDecorFitsSystemWindows(window, false)
  WindowInsetsControllerCompat(window, view).apply {
    show(WindowInsetsCompat.Type.systemBars())
    hide(WindowInsetsCompat.Type.navigationBars())

    isAppearanceLightStatusBars = true
    isAppearanceLightStatusBars = true
  }
}
