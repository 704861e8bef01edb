package com.ixsafen.blazesdk.data_source

import androidx.annotation.Keep

/**
 * A label expression that selects content: one label, or any of several. [stringLabelExpression]
 * is the form the back end takes in its `labels` query.
 */
@Keep
sealed class BlazeWidgetLabel {
    abstract val stringLabelExpression: String

    @Keep
    data class SingleLabel internal constructor(val label: String) : BlazeWidgetLabel() {
        override val stringLabelExpression: String get() = label
    }

    @Keep
    data class AtLeastOneOf internal constructor(val labels: List<BlazeWidgetLabel>) : BlazeWidgetLabel() {
        override val stringLabelExpression: String
            get() = labels.joinToString(separator = ",", transform = BlazeWidgetLabelConverter::convert)
    }

    override fun toString(): String = stringLabelExpression

    companion object {
        @JvmStatic
        fun singleLabel(label: String): BlazeWidgetLabel = SingleLabel(label.trim())

        /** Content that carries at least one of [labels]. */
        @JvmStatic
        fun atLeastOneOf(vararg labels: String): BlazeWidgetLabel = AtLeastOneOf(labels.map { singleLabel(it) })
    }
}

/** A label as it goes into a joined expression. */
internal object BlazeWidgetLabelConverter {
    @JvmStatic
    fun convert(label: BlazeWidgetLabel): String = label.stringLabelExpression
}
