/*
 * Same shape as the fetch task, but invoking it forwards the captured owner, key, holder, ad info
 * and flag to AdInfoLoader.load.
 */
package com.ixsafen.blazesdk.ads.shared

import com.ixsafen.blazesdk.ads.models.ui.BlazeAdInfoModel
import kotlin.jvm.internal.k1

internal class AdInfoLoadTask(
    private val owner: AdInfoLoader,
    private val adKey: String,
    private val resultRef: k1.f,
    private val adInfo: BlazeAdInfoModel?,
    private val flag: Boolean,
) : () -> Any? {
    override fun invoke(): Any? =
        AdInfoLoader.load(owner, adKey, resultRef, adInfo, flag)
}
