package com.ixsafen.blazesdk.style.widgets

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import com.ixsafen.blazesdk.style.shared.models.BlazeInsets
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectPositioning
import com.ixsafen.blazesdk.utils.BlazeParcelable
import com.ixsafen.blazesdk.widgets.contracts.BlazeWidgetTimeElementStyle
import com.ixsafen.blazesdk.widgets.contracts.TimeElementIconStyle
import kotlinx.parcelize.Parcelize

/**
 * The four state styles belong to this class only and are not members of
 * BlazeWidgetTimeElementStyle. All properties are vars, so equals and hashCode follow the current
 * values.
 */
@Keep
@Parcelize
data class BlazeWidgetItemDurationElementStyle(
    override var isVisible: Boolean,
    override var position: BlazeObjectPositioning,
    override var margins: BlazeInsets,
    override var padding: BlazeInsets,
    override var icon: BlazeWidgetItemDurationElementIconStyle?,
    var liveUnreadState: BlazeWidgetItemDurationElementStateStyle,
    var liveReadState: BlazeWidgetItemDurationElementStateStyle,
    var unreadState: BlazeWidgetItemDurationElementStateStyle,
    var readState: BlazeWidgetItemDurationElementStateStyle,
) : BlazeParcelable, BlazeWidgetTimeElementStyle {

    /**
     * Style for the icon of the duration element in the widget.
     * @param iconResId The resource ID of the icon.
     * @param iconPositioning The positioning of the icon.
     * @param iconTint The tint color of the icon.
     */
    @Keep
    @Parcelize
    data class BlazeWidgetItemDurationElementIconStyle(
        @DrawableRes override var iconResId: Int,
        var iconPositioning: BlazeIconPositioning,
        override var iconTint: Int?,
    ) : BlazeParcelable,
        TimeElementIconStyle {

        @Keep
        enum class BlazeIconPositioning {
            /**
             * START is the only constant. Parcelize writes an enum by its name and reads it back
             * by name, so the name must stay stable.
             */
            START,
        }
    }
}
