package com.callara.displaysdk.adrenderer

import android.content.Context
import android.view.KeyEvent
import android.widget.RelativeLayout

private class BackKeyLayout(
    context: Context,
    private val renderer: SASVpaidAdRenderer,
) : RelativeLayout(context) {

    /**
     * Back is caught before the input method sees it, on key release only. Key-down and other keys
     * get default handling.
     */
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean =
        if (event?.action == KeyEvent.ACTION_UP &&
            event.keyCode == KeyEvent.KEYCODE_BACK
        ) {
            renderer.invokeBackButtonEvent()
        } else super.onKeyPreIme(keyCode, event)
}
