package ag.obraria.android.livescore.ui.common

import androidx.compose.ui.unit.dp

/**
 * Shared dp sizes for layouts. A value used by several screens changes all of them when edited.
 * Names give a role or a rough size, and the order is not strictly ascending.
 */
object Dimen {

    val zero = 0.dp
    val half = 0.5.dp

    val smallest = 1.dp
    val tiny = 2.dp

    val three = 3.dp

    val five = 5.dp

    val default = 8.dp
    val medium = 10.dp

    val spacerPadding = 13.dp

    val imagePadding = 15.dp
    val boxPadding = 18.dp

    val larger = 20.dp

    val livetableTitlePadding = 22.dp
    val dropdownHeight = 25.dp

    val headerFooterPading = 30.dp

    val extraLarge = 32.dp

    val tabRowHeight = 35.dp

    val iconImageSize = 38.dp

    val bottomIconImageSize = 34.dp

    val imageSizeLarge = 40.dp

    val livetablePadding = 42.dp

    val teamSquadPadding = 45.dp

    val boxPaddingLarge = 50.dp

    val imageSizeMedium = 55.dp

    val headerTitlePadding = 60.dp

    val livetableImage = 68.dp

    val timelineEnding = 75.dp

    val countdownText = 85.dp

    val headerFooterPadingLarge = 90.dp

    val withoutTabHeight = 100.dp

    val boxPaddingExtraLarge = 115.dp

    val sidemenu = 120.dp

    val scaffoldSize = 140.dp

    val largerImageWidth = 150.dp
    val largerImageHeight = 200.dp

    val notificationSize = 300.dp
}
