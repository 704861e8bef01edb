package com.ixsafen.blazesdk.delegates.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/** Details of the story that started playing. */
@Keep
@Parcelize
data class OnStoryStartParams(
    val storyId: String,
) : Parcelable
