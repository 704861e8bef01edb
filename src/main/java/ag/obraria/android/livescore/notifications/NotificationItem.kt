/*
 * Models the rows of a notification settings list. Title rows carry only a string resource.
 * Selectable rows expose an icon, a title and whether they are selected, either for one match
 * notification type or for muting everything.
 */
package ag.obraria.android.livescore.notifications

import obraria.android.R
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

sealed interface NotificationItem {
    data class Title(@StringRes val titleRes: Int) : NotificationItem

    sealed interface SelectableNotificationItem : NotificationItem {
        val iconRes: Int
        val titleRes: Int
        val isSelected: Boolean
    }

    /**
     * The type field ties the row to the NotificationType whose enabled flag the row shows.
     */
    data class MatchNotification(
        @DrawableRes override val iconRes: Int,
        override val titleRes: Int,
        override val isSelected: Boolean,
        val type: NotificationType,
    ) : SelectableNotificationItem

    /**
     * Icon and title are fixed body properties, so only isSelected varies, and data class equality
     * and copy consider isSelected alone.
     */
    data class MuteAll(override val isSelected: Boolean): SelectableNotificationItem {
        override val iconRes: Int = R.drawable.qr_icon
        override val titleRes: Int = R.string.mute_all
    }
}
