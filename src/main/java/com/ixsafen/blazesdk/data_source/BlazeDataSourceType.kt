package com.ixsafen.blazesdk.data_source

import androidx.annotation.Keep

/** Where a widget or player takes its content from. */
@Keep
sealed class BlazeDataSourceType {
    /** Text that identifies the source; the same source always gives the same text. */
    abstract val stringRepresentation: String

    /** Content carrying [blazeWidgetLabel]; [labelsPriority] orders the result by label. */
    @Keep
    data class Labels @JvmOverloads constructor(
        val blazeWidgetLabel: BlazeWidgetLabel,
        val labelsPriority: List<BlazeWidgetLabel>? = null,
        val maxItems: Int? = null,
        val orderType: BlazeOrderType? = null,
        val advancedOrderType: BlazeAdvancedOrderType? = null,
        val personalizedType: BlazeDataSourcePersonalizedType? = null,
    ) : BlazeDataSourceType() {
        override val stringRepresentation: String get() = blazeWidgetLabel.stringLabelExpression
    }

    /** The items with these ids. */
    @Keep
    data class Ids @JvmOverloads constructor(
        val ids: List<String>,
        val orderType: BlazeOrderType? = null,
        val advancedOrderType: BlazeAdvancedOrderType? = null,
    ) : BlazeDataSourceType() {
        override val stringRepresentation: String get() = ids.joinToString(",")
    }

    /** Content matching [searchText], optionally within [blazeWidgetLabel]. */
    @Keep
    data class Search @JvmOverloads constructor(
        val searchText: String,
        val maxItems: Int? = null,
        val blazeWidgetLabel: BlazeWidgetLabel? = null,
    ) : BlazeDataSourceType() {
        override val stringRepresentation: String
            get() = listOfNotNull(searchText, blazeWidgetLabel?.stringLabelExpression).joinToString("|")
    }

    /** Recommendations the back end picks for the user. */
    @Keep
    data class Recommendations @JvmOverloads constructor(
        val type: BlazeRecommendationsType,
        val maxItems: Int? = null,
    ) : BlazeDataSourceType() {
        override val stringRepresentation: String get() = type.toString()
    }

    /** One video the host gives directly by its URL; nothing is fetched. */
    @Keep
    data class DirectMediaSource(val source: BlazeDirectMediaSource) : BlazeDataSourceType() {
        override val stringRepresentation: String get() = source.id
    }

    /** A widget whose content the back end's widget configuration names. */
    @Keep
    data class RemoteConfig(val widgetRemoteId: String) : BlazeDataSourceType() {
        override val stringRepresentation: String get() = widgetRemoteId
    }
}

/** A video the host plays from its own URL, with the texts and preview image shown for it. */
@Keep
data class BlazeDirectMediaSource @JvmOverloads constructor(
    val id: String,
    val videoUrl: String,
    val title: String? = null,
    val description: String? = null,
    val previewImageUrl: String? = null,
)

/** A source with something to ask for. */
internal fun BlazeDataSourceType.isValid(): Boolean = when (this) {
    is BlazeDataSourceType.Labels -> blazeWidgetLabel.stringLabelExpression.isNotBlank()
    is BlazeDataSourceType.Ids -> ids.any { it.isNotBlank() }
    is BlazeDataSourceType.Search -> searchText.isNotBlank()
    is BlazeDataSourceType.Recommendations -> true
    is BlazeDataSourceType.DirectMediaSource -> source.videoUrl.isNotBlank()
    is BlazeDataSourceType.RemoteConfig -> widgetRemoteId.isNotBlank()
}
