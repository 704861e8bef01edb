/*
 * Builds a WebViewHandlerImpl from the context and optional string predicate, then sets its view's
 * background to black.
 */
package com.callara.displaysdk.adrenderer

import android.content.Context
import android.graphics.Color
import com.callara.displaysdk.adrenderer.util.WebViewHandlerImpl

suspend fun createContainerCoroutine(context: Context, p: ((String) -> Boolean)?) =

    WebViewHandlerImpl(context, p).apply { view.setBackgroundColor(Color.BLACK) }
