/*
 * Builds the black-backed web view handler on the main dispatcher, so its view is created on the
 * Android main thread whichever thread calls.
 */
package com.callara.displaysdk.adrenderer

import android.content.Context
import com.callara.displaysdk.adrenderer.util.WebViewHandlerImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun initContainerCoroutine(context: Context, p: ((String) -> Boolean)?): WebViewHandlerImpl =
            withContext(Dispatchers.Main) { createContainerCoroutine(context, p) }
