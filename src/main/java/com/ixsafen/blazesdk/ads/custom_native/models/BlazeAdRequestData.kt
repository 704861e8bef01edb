package com.ixsafen.blazesdk.ads.custom_native.models

import com.ixsafen.blazesdk.ads.models.ui.BlazeAdInfoModel
import com.ixsafen.blazesdk.ads.models.ui.BlazeContentExtraInfo

/**
 * A request for a Google custom native ad: the ad info of the content it is shown in and the extra
 * info of the content around it, set just before the ad is fetched. Equal ad infos make equal
 * requests (the extra info is not part of it), so a cached ad is found again for the same ad info.
 */
data class BlazeAdRequestData(
    val adInfo: BlazeAdInfoModel?,
) {
    var extraInfo: BlazeContentExtraInfo? = null
}
