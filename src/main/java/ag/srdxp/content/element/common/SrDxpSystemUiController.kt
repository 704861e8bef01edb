/*
 * Lets Compose code show or hide the status bar, the navigation bar or both by assigning Boolean
 * properties, each of which forwards to the window's insets controller.
 * rememberSRDxpSystemUiController finds the activity by unwrapping the context chain and keeps one
 * controller per view and window pair. When no activity is found, the window is null and each
 * assignment only stores the flag.
 */
package ag.srdxp.content.element.common

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Shows and hides the system bars of the window that hosts the composition.
 */
class SrDxpSystemUiController(private val window: Window?, private val view: android.view.View) {
    /**
     * Fetched anew on each access rather than cached, and null when there is no window.
     */
    private val controller get() = window?.let { WindowCompat.getInsetsController(it, view) }

    /**
     * Starts true and is never read back from the window, so it reflects only the last assignment
     * made here.
     */
    var isStatusBarVisible: Boolean = true
        set(value) {
            field = value
            show(WindowInsetsCompat.Type.statusBars(), value)
        }

    var isNavigationBarVisible: Boolean = true
        set(value) {
            field = value
            show(WindowInsetsCompat.Type.navigationBars(), value)
        }

    var isSystemBarsVisible: Boolean = true
        set(value) {
            field = value
            show(WindowInsetsCompat.Type.systemBars(), value)
        }

    private fun show(types: Int, visible: Boolean) {
        if (visible) controller?.show(types) else controller?.hide(types)
    }
}

@Composable
fun rememberSRDxpSystemUiController(): SrDxpSystemUiController {
    val view = LocalView.current
    val window = LocalContext.current.findActivity()?.window
    return remember(view, window) { SrDxpSystemUiController(window, view) }
}

/**
 * Walks the ContextWrapper base contexts until an Activity turns up, returning null for any other
 * context; tail recursion keeps a deep wrapper chain from growing the stack.
 */
private tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
