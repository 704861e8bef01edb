package com.ixsafen.blazesdk.data_source

import androidx.annotation.Keep

/** Personalizes a labels query by the user's players and teams, or by extra labels. */
@Keep
sealed class BlazeDataSourcePersonalizedType {
    @Keep
    data class Ids(
        val playerIds: List<String>? = null,
        val teamIds: List<String>? = null,
    ) : BlazeDataSourcePersonalizedType()

    @Keep
    data class Labels(val labelsFilter: BlazeWidgetLabel) : BlazeDataSourcePersonalizedType()

    companion object {
        @JvmStatic
        fun mapEntry(entry: Map.Entry<String, String>): String = "${entry.key}:${entry.value}"

        @JvmStatic
        fun mapLabel(label: BlazeWidgetLabel): String = label.stringLabelExpression
    }
}

/** The `personalizedType` query value of [type]. */
internal fun personalizedTypeQueryValue(type: BlazeDataSourcePersonalizedType): String = when (type) {
    is BlazeDataSourcePersonalizedType.Ids -> "Ids"
    is BlazeDataSourcePersonalizedType.Labels -> "Labels"
}
