/*
 * Holds the app's colour palette for Compose, with every colour kept in its own snapshot state so
 * a composable that reads one recomposes when that colour changes. The constructor seeds the
 * states. Most of them are readable from outside but only writable inside the class. Role getters
 * map screen-level names onto those states and store nothing themselves. copy() makes an
 * independent palette with the same values, and copyFrom() overwrites this palette's states in
 * place, so a palette that is already being read can switch colours without being replaced.
 */
package ag.obraria.android.livescore.ui.theme

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

@Stable
class HblColors(
    colorPrimary: Color,
    colorPrimaryDark: Color,
    colorAccent: Color,
    colorSecondary: Color,
    windowBackground: Color,
    colorControlNormal: Color,
    textColorOnSecondaryBg: Color,
    scoreDiffFillGradient: List<Color>,
    transparentPromotionColor: Color,
    substitutionColor: Color,
    statisticsPercentAwayColor: Color,
    primary: Color,
    primaryVariant: Color,
    secondary: Color,
    secondaryVariant: Color,
    background: Color,
    surface: Color,
    error: Color,
    onPrimary: Color,
    onSecondary: Color,
    onBackground: Color,
    onSurface: Color,
    onError: Color,
    transparent: Color,
    labelColor: Color,
    colorGrey: Color,
    lightGray: Color,
    primaryAlpha: Color,
    team1ExtColor: Color,
    transparentGray: Color,
    secondaryLight: Color,
    liveColor: Color
) {

    /**
     * Unlike the other public colours this one has a public setter. Setting it changes
     * textPrimary, headerBackground, iconTint, buttonContainer and every other role that returns
     * colorPrimary.
     */
    var colorPrimary by mutableStateOf(colorPrimary)

    /**
     * Private with no direct getter, so outside code sees this value only through
     * PRIMARY_COLOR_DARK.
     */
    private var colorPrimaryDark by mutableStateOf(colorPrimaryDark)

    private var colorAccent by mutableStateOf(colorAccent)

    /**
     * Readable anywhere, but only the constructor and copyFrom() can change it.
     */
    var colorSecondary by mutableStateOf(colorSecondary)
        private set

    var windowBackground by mutableStateOf(windowBackground)
        private set

    private var colorControlNormal by mutableStateOf(colorControlNormal)

    private var textColorOnSecondaryBg by mutableStateOf(textColorOnSecondaryBg)

    /**
     * The state holds the list reference as one value. copyFrom() replaces the reference, and
     * readers are notified only if the new list is not equal to the old one.
     */
    private var scoreDiffFillGradient by mutableStateOf(scoreDiffFillGradient)

    private var transparentPromotionColor by mutableStateOf(transparentPromotionColor)

    private var substitutionColor by mutableStateOf(substitutionColor)

    var statisticsPercentAwayColor by mutableStateOf(statisticsPercentAwayColor)
        private set

    var primary by mutableStateOf(primary)
        private set

    private var primaryVariant by mutableStateOf(primaryVariant)

    var secondary by mutableStateOf(secondary)
        private set

    private var secondaryVariant by mutableStateOf(secondaryVariant)

    var background by mutableStateOf(background)
        private set

    var surface by mutableStateOf(surface)
        private set

    var error by mutableStateOf(error)
        private set

    /**
     * Although private, its value reaches screens through titleText, scoreText, headerIcon,
     * headerIconTint and buttonContent.
     */
    private var onPrimary by mutableStateOf(onPrimary)

    private var onSecondary by mutableStateOf(onSecondary)

    private var onBackground by mutableStateOf(onBackground)

    private var onSurface by mutableStateOf(onSurface)

    private var onError by mutableStateOf(onError)

    var transparent by mutableStateOf(transparent)
        private set

    var labelColor by mutableStateOf(labelColor)
        private set

    var colorGrey by mutableStateOf(colorGrey)
        private set

    var lightGray by mutableStateOf(lightGray)
        private set

    var primaryAlpha by mutableStateOf(primaryAlpha)
        private set

    var team1ExtColor by mutableStateOf(team1ExtColor)
        private set

    var transparentGray by mutableStateOf(transparentGray)
        private set

    var secondaryLight by mutableStateOf(secondaryLight)
        private set

    var liveColor by mutableStateOf(liveColor)
        private set

    /**
     * Returns a separate instance with its own state holders, so later writes to either one do not
     * reach the other. The gradient list is passed by reference, not duplicated.
     */
    // Role names the screens read, each taken from the palette above: dark text on light
    // surfaces, light text on the header and title bars, the league colour for highlights.
    val textPrimary: Color get() = colorPrimary
    /**
     * Each role getter reads its backing state on every call, so using one inside a composable
     * subscribes to that state. After copyFrom() changes colorPrimary, textPrimary, primaryText
     * and text all return the new value.
     */
    val primaryText: Color get() = colorPrimary
    val text: Color get() = colorPrimary
    val secondaryText: Color get() = labelColor
    val labelText: Color get() = labelColor
    val label: Color get() = labelColor
    /**
     * Both return secondary, the Material-style slot, not colorSecondary; the two are separate
     * states and can differ.
     */
    val highlight: Color get() = secondary
    val accent: Color get() = secondary
    val tertiary: Color get() = colorAccent
    val colorPrimaryAccent: Color get() = colorAccent
    val colorSecondaryLight: Color get() = secondaryLight
    val colorTransparent: Color get() = transparent
    val yellowOrange: Color get() = liveColor
    val divider: Color get() = lightGray
    val border: Color get() = lightGray
    val subtitleBackground: Color get() = lightGray
    val headerBackground: Color get() = colorPrimary
    val titleBackground: Color get() = colorPrimary
    /**
     * These upper-case names are plain getters like the rest. SCORE_BACKGROUND, for example,
     * returns exactly what headerBackground returns.
     */
    val SCORE_BACKGROUND: Color get() = colorPrimary
    val PLAYER_DETAILS_HEADER_BACKGROUND: Color get() = colorPrimary
    val PRIMARY_COLOR_LOGO: Color get() = colorPrimary
    val PRIMARY_COLOR_DARK: Color get() = colorPrimaryDark
    val CONTAINER_BACKGROUND_BASE: Color get() = background
    /**
     * Text and icons drawn on the colorPrimary bars use onPrimary, so pairs such as
     * titleBackground and titleText stay matched when the palette changes.
     */
    val titleText: Color get() = onPrimary
    val scoreText: Color get() = onPrimary
    val headerIcon: Color get() = onPrimary
    val headerIconTint: Color get() = onPrimary
    val iconTint: Color get() = colorPrimary
    val icon: Color get() = colorPrimary
    /**
     * The home side uses team1ExtColor and the away side uses statisticsPercentAwayColor. For
     * example, homeColor and homeTeamColor always return the same value.
     */
    val homeTeamColor: Color get() = team1ExtColor
    val homeColor: Color get() = team1ExtColor
    val awayTeamColor: Color get() = statisticsPercentAwayColor
    val awayColor: Color get() = statisticsPercentAwayColor
    val buttonContainer: Color get() = colorPrimary
    val buttonContent: Color get() = onPrimary

    /**
     * Reads every current value, private ones included, at the moment of the call. Later changes
     * to this palette do not reach the copy, and role getters on the copy resolve against the
     * copy's own states.
     */
    fun copy(): HblColors = HblColors(
        colorPrimary = colorPrimary,
        colorPrimaryDark = colorPrimaryDark,
        colorAccent = colorAccent,
        colorSecondary = colorSecondary,
        windowBackground = windowBackground,
        colorControlNormal = colorControlNormal,
        textColorOnSecondaryBg = textColorOnSecondaryBg,
        scoreDiffFillGradient = scoreDiffFillGradient,
        transparentPromotionColor = transparentPromotionColor,
        substitutionColor = substitutionColor,
        statisticsPercentAwayColor = statisticsPercentAwayColor,
        primary = primary,
        primaryVariant = primaryVariant,
        secondary = secondary,
        secondaryVariant = secondaryVariant,
        background = background,
        surface = surface,
        error = error,
        onPrimary = onPrimary,
        onSecondary = onSecondary,
        onBackground = onBackground,
        onSurface = onSurface,
        onError = onError,
        transparent = transparent,
        labelColor = labelColor,
        colorGrey = colorGrey,
        lightGray = lightGray,
        primaryAlpha = primaryAlpha,
        team1ExtColor = team1ExtColor,
        transparentGray = transparentGray,
        secondaryLight = secondaryLight,
        liveColor = liveColor
    )

    /**
     * Writes each state separately, so a composable reading this instance picks up the new colours
     * without receiving a new object. Under the default equality policy, assigning an equal Color
     * does not invalidate its readers: if only liveColor differs between the two palettes, only
     * readers of liveColor and yellowOrange are invalidated.
     */
    fun copyFrom(other: HblColors) {
        this.colorPrimary = other.colorPrimary
        this.colorPrimaryDark = other.colorPrimaryDark
        this.colorAccent = other.colorAccent
        this.colorSecondary = other.colorSecondary
        this.windowBackground = other.windowBackground
        this.colorControlNormal = other.colorControlNormal
        this.textColorOnSecondaryBg = other.textColorOnSecondaryBg
        this.scoreDiffFillGradient = other.scoreDiffFillGradient
        this.transparentPromotionColor = other.transparentPromotionColor
        this.substitutionColor = other.substitutionColor
        this.statisticsPercentAwayColor = other.statisticsPercentAwayColor
        // The order of these assignments does not change the result, because each one sets an
        // independent state from the matching value of other.
        this.colorGrey = other.colorGrey
        this.lightGray = other.lightGray
        this.primary = other.primary
        this.primaryVariant = other.primaryVariant
        this.secondary = other.secondary
        this.secondaryVariant = other.secondaryVariant
        this.background = other.background
        this.surface = other.surface
        this.error = other.error
        this.onPrimary = other.onPrimary
        this.onSecondary = other.onSecondary
        this.onBackground = other.onBackground
        this.onSurface = other.onSurface
        this.onError = other.onError
        this.transparent = other.transparent
        this.labelColor = other.labelColor
        this.primaryAlpha = other.primaryAlpha
        this.team1ExtColor = other.team1ExtColor
        this.transparentGray = other.transparentGray
        this.secondaryLight = other.secondaryLight
        this.liveColor = other.liveColor
    }
}
