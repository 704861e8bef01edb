/*
 * Wraps ad content in a relative layout that catches the back key before the input method sees it
 * and passes it to a back handler chosen by renderer type.
 */
package com.callara.displaysdk.adrenderer

import android.content.Context
import android.view.KeyEvent
import android.widget.RelativeLayout

internal class BackKeyLayout private constructor(context: Context, private val onBack: () -> Boolean) : RelativeLayout(context) {

    constructor(context: Context, renderer: SASNativeVideoAdRenderer) : this(context, { renderer.onBackPressed() })

    constructor(context: Context, renderer: SASVpaidAdRenderer) : this(context, { renderer.invokeBackButtonEvent() })

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        // handle back button press
        if (event != null) {
            // Only the key release calls the handler, so one back press triggers it once rather
            // than on both down and up.
            if (event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_BACK) {
                return onBack()
            }
        }
        return super.onKeyPreIme(keyCode, event)
    }
}
