package com.ixsafen.blazesdk.style.players

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import com.ixsafen.blazesdk.utils.BlazeParcelable
import kotlinx.parcelize.Parcelize

/**
 * The host's own images for a two-state player button (mute, captions, ...): one for the
 * unselected state and, optionally, one for the selected state.
 */
@Keep
@Parcelize
data class BlazePlayerButtonCustomImageStates(
    @DrawableRes var imageUnselectedPathResId: Int,
    @DrawableRes var imageSelectedPathResId: Int? = null,
) : BlazeParcelable
