/*
 * Holds the app's fixed Compose spacing and size values as dp constants in one shared object, so
 * screens read dimensions by name instead of repeating literals. The first group runs roughly from
 * smallest to largest. The second group names sizes for the shell, lists and detail screens.
 * Several names across the two groups hold the same value, such as zero and none at 0.dp, or
 * smallest, thin and dividerHeight at 1.dp, so changing one of them leaves the others as they are.
 */
package ag.obraria.android.livescore.ui.common

import androidx.compose.ui.unit.dp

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

    /**
     * Together with largerImageHeight below, 150.dp wide by 200.dp high gives a 3:4 portrait box.
     */
    val largerImageWidth = 150.dp
    val largerImageHeight = 200.dp

    val notificationSize = 300.dp

    // Sizes of the shell, lists and detail screens.
    val none = 0.dp
    val thin = 1.dp
    val extraSmall = 2.dp
    val small = 4.dp
    val smallPadding = 4.dp
    val padding = 8.dp
    val innerPadding = 8.dp
    val defaultPadding = 16.dp
    val horizontalPadding = 16.dp
    val large = 24.dp
    val boxPaddingSmall = 3.dp
    val boxPaddingMedium = 12.dp
    val boxPaddingLarger = 0.dp
    val dividerHeight = 1.dp
    val dividerPadding = 8.dp
    val sectionPadding = 16.dp
    val sectionSpacing = 16.dp
    val labelPadding = 4.dp
    val labelStartPadding = 8.dp
    val valuePadding = 4.dp
    val valueBottomPadding = 2.dp
    val textPadding = 4.dp
    val logoSize = 32.dp
    val logoHeight = 32.dp
    val logoPadding = 8.dp
    val teamLogoSize = 32.dp
    val flagSize = 16.dp
    val headerHeight = 56.dp
    /**
     * This is twice headerHeight (2 × 56.dp = 112.dp), but the two are separate literals, so
     * editing one does not move the other.
     */
    val headerHeightExtended = 112.dp
    val headerImageHeight = 200.dp
    val headerRowHeight = 48.dp
    val headerTopPadding = 16.dp
    /**
     * tabRowHeight is declared above, so this reads its 35.dp, and the reference depends on that
     * declaration order.
     */
    val headerBottomPadding = tabRowHeight // the home pages below the header move up by a tab row's height
    val headerVerticalPadding = 8.dp
    val bottomBarHeight = 56.dp
    val bottomIconSize = 24.dp
    val bottomItemPadding = 4.dp
    val menuIconSize = 24.dp
    val menuItemStartPadding = 16.dp
    val dropDownItemHeight = 40.dp
    val itemHeight = 48.dp
    val itemWidth = 80.dp
    val jerseyNumberWidth = 24.dp
    val actionButtonWidth = 120.dp
    val nameTopPadding = 4.dp
    val nameBottomPadding = 4.dp
    val nameHorizontalPadding = 8.dp
    val playerImageHeight = 160.dp
    val playerImageTopPadding = 16.dp
    val selectorHeight = 56.dp
    val selectorHorizontalPadding = 16.dp
    val selectorTopSpacing = 8.dp
    val statItemPadding = 8.dp
    val statItemEndPadding = 16.dp
    val titleTopPadding = 16.dp
    val titleBottomPadding = 8.dp
    val lmtMargin = 8.dp
    val teaserImageCornerRadius = 4.dp
    /**
     * With teaserImageWidth below, 160.dp by 90.dp makes a 16:9 frame.
     */
    val teaserImageHeight = 90.dp
    val teaserImageWidth = 160.dp
}
