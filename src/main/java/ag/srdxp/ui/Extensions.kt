/*
 * Sets the status bar and the navigation bar to one colour, and does nothing when the window is
 * null.
 */
package ag.srdxp.ui

import android.view.Window

fun setStatusBarAndNavigationButtonsColor(window: Window?, color: Int) {
    if (window != null) {
        window.statusBarColor = color
        window.navigationBarColor = color
    }
}
