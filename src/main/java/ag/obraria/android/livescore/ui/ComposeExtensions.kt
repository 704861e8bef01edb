/*
 * Shared Compose pieces for the app's screens: back-press wiring through a composition local,
 * full-page message states, scaffolds for details pages with and without tabs, a family of text
 * composables, URL images and builders of styled names. Every text composable ends in the private
 * AppText, which turns a bold flag into a weight and an app font unless either is given
 * explicitly. Many text functions take several parameters that default to one another, and only
 * the last of each chain reaches AppText. LocalBackPressedDispatcher must be provided higher in
 * the tree before BackPressHandler is used without an explicit dispatcher.
 */
package ag.obraria.android.livescore.ui

import androidx.compose.ui.unit.sp
import ag.obraria.android.livescore.R
import ag.obraria.android.livescore.ui.common.Dimen
import ag.obraria.android.livescore.ui.common.TextSizes
import ag.obraria.android.livescore.ui.theme.AppTheme
import ag.obraria.android.livescore.ui.theme.HblFonts
import ag.obraria.android.livescore.notifications.NotificationRepository
import ag.obraria.android.livescore.ui.common.ScrollableTabCommon
import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Surface
import androidx.compose.material.Tab
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/**
 * The back-press dispatcher of the hosting activity; screens read it to close themselves.
 */
val LocalBackPressedDispatcher: ProvidableCompositionLocal<OnBackPressedDispatcher> =
    staticCompositionLocalOf { noBackDispatcherProvided() }

/**
 * The default factory of LocalBackPressedDispatcher, so reading .current with no provider above it
 * throws an IllegalStateException at that read instead of yielding a null dispatcher.
 */
fun noBackDispatcherProvided(): Nothing = error("No OnBackPressedDispatcher provided")

/**
 * A top-level val is one instance, so passing it as a do-nothing action allocates no new lambda
 * per call or recomposition.
 */
val emptyUnitAction: () -> Unit = {}

/**
 * Runs [onBack] on back presses while it is in the composition.
 */
@Composable
fun BackPressHandler(
    backPressedDispatcher: OnBackPressedDispatcher = LocalBackPressedDispatcher.current,
    onBack: () -> Unit
) {
    // The callback below is remembered only once, so it reads onBack through this State; a
    // recomposition with a new lambda updates what runs without re-creating or re-registering the
    // callback.
    val currentOnBack = rememberUpdatedState(onBack)
    // The State is handed over rather than the lambda itself; that is what lets one callback
    // instance serve every recomposition.
    val callback = remember { BackPressedCallback(currentOnBack) }
    // Keyed on the dispatcher, the effect is disposed and run again if a different dispatcher is
    // passed, registering the same callback with the new one; the block must return a
    // DisposableEffectResult, whose dispose runs on a key change or when this leaves the
    // composition.
    DisposableEffect(backPressedDispatcher) {
        // OnBackPressedDispatcher calls enabled callbacks newest first, so the handler composed
        // most recently takes the back press before older ones.
        backPressedDispatcher.addCallback(callback)
        CallbackDisposable(callback)
    }
}

// ---- Full-page states ----

@Composable
fun LoadingScreen(modifier: Modifier = Modifier) {
    // The spinner is centred in all the space the caller gives, whatever other modifiers are
    // passed.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = AppTheme.colors.highlight)
    }
}

/**
 * The common layout of the message pages: a centred text in a padded, full-size column, with an
 * optional composable placed under it; the default action emits nothing.
 */
@Composable
private fun MessageScreen(message: String, modifier: Modifier = Modifier, action: @Composable () -> Unit = {}) {
    Column(
        modifier = modifier.fillMaxSize().padding(Dimen.defaultPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = message,
            color = AppTheme.colors.textPrimary,
            fontFamily = HblFonts.sofiaSansRegular,
            fontSize = TextSizes.title,
            textAlign = TextAlign.Center
        )
        action()
    }
}

/**
 * This and the next two message pages differ only in the string resource they show.
 */
@Composable
fun NoDataScreen(modifier: Modifier = Modifier) {
    MessageScreen(stringResource(R.string.no_data), modifier)
}

@Composable
fun NoConnectionScreen(modifier: Modifier = Modifier) {
    MessageScreen(stringResource(R.string.no_connection), modifier)
}

@Composable
fun EmptyPageScreen(modifier: Modifier = Modifier) {
    MessageScreen(stringResource(R.string.empty_page), modifier)
}

/**
 * Shown when the sports data SDK could not be started; the button tries again.
 */
@Composable
fun SdkInitErrorScreen(modifier: Modifier = Modifier, onRetry: () -> Unit) {
    // The trailing lambda is the action slot of MessageScreen, so the button appears under the
    // message.
    MessageScreen(stringResource(R.string.sdk_init_error), modifier) {
        // The tap goes straight to onRetry; what a retry does is up to the caller, and the top
        // padding only separates the button from the text.
        Button(
            onClick = onRetry,
            modifier = Modifier.padding(top = Dimen.defaultPadding),
            colors = ButtonDefaults.buttonColors(backgroundColor = AppTheme.colors.colorPrimary),
            content = ComposableSingletons.buttonLabelLambda
        )
    }
}

/**
 * The thickness is fixed by Dimen.dividerHeight; only the colour and modifier can vary.
 */
@Composable
fun AppDivider(modifier: Modifier = Modifier, color: Color = AppTheme.colors.divider) {
    Divider(modifier = modifier, color = color, thickness = Dimen.dividerHeight)
}

@Composable
fun AppHeader(text: String, modifier: Modifier = Modifier) {
    // A fixed-height, full-width bar; the title uses HeaderTitleText's defaults, so it is bold at
    // title size and limited to one line.
    Box(
        modifier = modifier.fillMaxWidth().height(Dimen.headerHeight).background(AppTheme.colors.headerBackground),
        contentAlignment = Alignment.Center
    ) {
        HeaderTitleText(text = text, textColor = AppTheme.colors.titleText)
    }
}

// ---- Details pages ----

/**
 * A details page without tabs: the header (at least [statusBarHeightDp] tall, on the header
 * background, its icons in the header's icon colour) above the body, which takes the rest of the
 * height on the page background (white for news pages, whose body starts a tab row's height lower:
 * the DXP page draws its content that height higher, as on the home pages). With
 * [redInsets] the page behind both is painted in the header colour; with [hasBackNavigation] a
 * back press finishes the activity.
 */
@Composable
fun DetailsViewWithoutTabs(
    header: @Composable () -> Unit = {},
    content: @Composable () -> Unit = {},
    isNews: Boolean = false,
    hasBackNavigation: Boolean = false,
    statusBarHeightDp: Dp = 0.dp,
    redInsets: Boolean = false,
    body: @Composable () -> Unit = content
) {
    // as? gives null instead of throwing when the context is not an Activity itself, and back
    // handling is then switched off.
    val activity = LocalContext.current as? Activity
    // While disabled, the back press goes to other registered callbacks or the platform default
    // instead of finishing.
    BackHandler(enabled = hasBackNavigation && activity != null) { activity?.finish() }
    // Modifier on its own adds nothing, so without redInsets the column itself paints no
    // background.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .then(if (redInsets) Modifier.background(AppTheme.colors.headerBackground) else Modifier)
    ) {
        // heightIn lets the header grow with its content but never be shorter than
        // statusBarHeightDp; at the 0.dp default there is no minimum. contentColor becomes
        // LocalContentColor inside, which icons in the header pick up as their tint.
        Surface(Modifier.heightIn(min = statusBarHeightDp), color = AppTheme.colors.headerBackground, contentColor = AppTheme.colors.headerIconTint) { header() }
        // weight(1f) gives the body all height left after the header. background comes before
        // padding, so the news top gap is painted white as well. Only body is drawn; content is
        // just its default, so when both are passed content is ignored.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .background(if (isNews) Color.White else AppTheme.colors.background)
                .padding(top = if (isNews) Dimen.tabRowHeight else 0.dp)
        ) { body() }
    }
}

/**
 * A details page with tabs: the header (on the header background, its icons in the header's icon
 * colour), a tab row of [tabs] (title to page index) that scrolls
 * [pagerState] to the tapped page, and the body (the pager) below. Subscription changes of
 * [notificationRepository] show as a snackbar over the page.
 */
@Composable
fun DetailsViewWithTabs(
    header: @Composable () -> Unit = {},
    pagerState: PagerState,
    coroutineScope: CoroutineScope,
    tabs: List<Pair<String, Int>>,
    notificationRepository: NotificationRepository? = null,
    content: @Composable () -> Unit = {}
) {
    // Remembered so the same host survives recompositions; it is placed even when no repository is
    // given, in which case nothing ever shows in it.
    val snackbarHostState = remember { SnackbarHostState() }
    notificationRepository?.let { repository ->
        val subscribeChange = repository.subscribeChange.asStateFlow.collectAsState()
        // Keyed on the value, the effect runs once on first composition and again only when the
        // value changes; a change cancels the previous run before the new one starts.
        LaunchedEffect(subscribeChange.value) { SubscriptionSnackbar(subscribeChange, snackbarHostState) }
    }
    // A Box so the snackbar host, placed after the column, draws on top of the page instead of
    // taking space in it.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize()) {
            Surface(color = AppTheme.colors.headerBackground, contentColor = AppTheme.colors.headerIconTint) { header() }
            ScrollableTabCommon(pagerState) {
                // selected compares the current page with the pair's index, not its list position;
                // with ("Squad", 2) that tab is selected while page 2 shows. animateScrollToPage
                // suspends, so the tap launches it in the given scope.
                tabs.forEach { (title, index) ->
                    Tab(
                        selected = pagerState.currentPage == index,
                        onClick = { coroutineScope.launch { pagerState.animateScrollToPage(index) } },
                        text = { ItemsTitleText(text = title, color = Color.White, maxLines = 1, isUpperCase = true) }
                    )
                }
            }
            // The pager gets all the height under the header and tab row.
            Box(modifier = Modifier.fillMaxWidth().weight(1f)) { content() }
        }
        // align is available from the Box scope and pins the host to the bottom edge over the
        // content.
        SnackbarHost(hostState = snackbarHostState, modifier = Modifier.align(Alignment.BottomCenter))
    }
}

// ---- Texts ----

@Composable
private fun AppText(
    text: AnnotatedString,
    modifier: Modifier,
    color: Color,
    fontSize: TextUnit,
    bold: Boolean,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    lineHeight: TextUnit = TextUnit.Unspecified,
    upperCase: Boolean = false
) {
    // With upperCase the text is rebuilt from its plain characters, so spans and annotations of an
    // annotated text are dropped. An explicit fontWeight or fontFamily wins over bold; otherwise
    // bold gives Bold with the extra-bold font and not bold gives Normal with the regular one.
    // ItemsTitleTextTab passes only a family, so its weight still follows bold.
    Text(
        text = if (upperCase) AnnotatedString(text.text.uppercase()) else text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight ?: if (bold) FontWeight.Bold else FontWeight.Normal,
        fontFamily = fontFamily ?: if (bold) HblFonts.sofiaSansExtraBold else HblFonts.sofiaSansRegular,
        textAlign = textAlign,
        maxLines = maxLines,
        overflow = overflow,
        // The theme's body1 style would give every text its 24 sp line; a text keeps its font's line unless given one.
        style = LocalTextStyle.current.copy(lineHeight = lineHeight)
    )
}

/**
 * text, name and title chain as defaults, and only title is drawn: HeaderTitleText(text = "A",
 * title = "B") shows B. textColor likewise defaults to color.
 */
@Composable
fun HeaderTitleText(
    text: String = "",
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.titleText,
    maxLines: Int = 1,
    isBold: Boolean = true,
    name: String = text,
    title: String = name,
    textColor: Color = color
) = AppText(AnnotatedString(title), modifier, textColor, TextSizes.title, isBold, maxLines = maxLines)

/**
 * title defaults to text, textColor to color, isBold to bold and textSize to fontSize; only the
 * second of each pair reaches AppText.
 */
@Composable
fun ItemsTitleText(
    text: String = "",
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.textPrimary,
    bold: Boolean = true,
    title: String = text,
    textColor: Color = color,
    isBold: Boolean = bold,
    fontWeight: FontWeight? = null,
    fontSize: TextUnit = TextSizes.itemsTitle,
    textSize: TextUnit = fontSize,
    isUpperCase: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    textAlign: TextAlign? = null
) = AppText(AnnotatedString(title), modifier, textColor, textSize, isBold, fontWeight, textAlign = textAlign, maxLines = maxLines, upperCase = isUpperCase)

/**
 * Always bold at the items-title size; the annotated text is passed through unchanged, so its own
 * spans override that base style where they set one. title, defaulting to text, is what gets
 * drawn.
 */
@Composable
fun ItemsTitleTextAnnotated(
    text: AnnotatedString = AnnotatedString(""),
    modifier: Modifier = Modifier,
    textColor: Color = AppTheme.colors.textPrimary,
    maxLines: Int = Int.MAX_VALUE,
    title: AnnotatedString = text
) = AppText(title, modifier, textColor, TextSizes.itemsTitle, true, maxLines = maxLines)

/**
 * Always bold; note that color comes before modifier here, unlike most siblings, so positional
 * arguments line up differently.
 */
@Composable
fun ItemsTitleTextAnnotatedSize(
    text: AnnotatedString,
    color: Color = AppTheme.colors.textPrimary,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = TextSizes.title
) = AppText(text, modifier, color, fontSize, true)

/**
 * Color.Unspecified makes the material Text fall back to the content colour around it, so inside a
 * Tab it follows the tab's selected or unselected colour.
 */
@Composable
fun ItemsTitleTextTab(text: String, modifier: Modifier = Modifier, fontFamily: FontFamily? = null) =
    AppText(AnnotatedString(text), modifier, Color.Unspecified, TextSizes.itemsTitle, true, fontFamily = fontFamily, maxLines = 1)

/**
 * labelText defaults to text and primaryColor to textColor, which defaults to color; isWhiteText
 * overrides the whole colour chain, so color = Red with isWhiteText = true draws white.
 */
@Composable
fun NormalLabelText(
    text: String = "",
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.textPrimary,
    bold: Boolean = false,
    fontSize: TextUnit = TextSizes.label,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    isUpperCase: Boolean = false,
    labelText: String = text,
    textColor: Color = color,
    primaryColor: Color = textColor,
    isWhiteText: Boolean = false
) = AppText(AnnotatedString(labelText), modifier, if (isWhiteText) Color.White else primaryColor, fontSize, bold, textAlign = textAlign, maxLines = maxLines, upperCase = isUpperCase)

/**
 * The same white override as NormalLabelText, at the small label size and without an upper-case
 * option.
 */
@Composable
fun NormalLabelSmallText(
    text: String = "",
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.textPrimary,
    textAlign: TextAlign? = null,
    bold: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    textColor: Color = color,
    isWhiteText: Boolean = false
) = AppText(AnnotatedString(text), modifier, if (isWhiteText) Color.White else textColor, TextSizes.labelSmall, bold, textAlign = textAlign, maxLines = maxLines)

/**
 * Unbounded lines at the smaller label size; the only options are colour and bold.
 */
@Composable
fun NormalLabelSmallerText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.textPrimary,
    bold: Boolean = false
) = AppText(AnnotatedString(text), modifier, color, TextSizes.labelSmaller, bold)

/**
 * Like the tab title above, the colour is left to the surrounding tab; regular weight, one line.
 */
@Composable
fun NormalLabelSmallTextTab(text: String, modifier: Modifier = Modifier) =
    AppText(AnnotatedString(text), modifier, Color.Unspecified, TextSizes.labelSmall, false, maxLines = 1)

/**
 * Keeps the spans of the annotated text, since no upper-casing is applied; isWhiteText again
 * overrides textColor.
 */
@Composable
fun NormalLabelSmallTextAnnotated(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    textColor: Color = AppTheme.colors.textPrimary,
    maxLines: Int = Int.MAX_VALUE,
    isWhiteText: Boolean = false
) = AppText(text, modifier, if (isWhiteText) Color.White else textColor, TextSizes.labelSmall, false, maxLines = maxLines)

/**
 * The only text helper here that lets the caller choose the overflow, such as TextOverflow.Clip
 * instead of the ellipsis.
 */
@Composable
fun NormalLabelTextAnnotated(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.textPrimary,
    bold: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Ellipsis
) = AppText(text, modifier, color, TextSizes.label, bold, maxLines = maxLines, overflow = overflow)

/**
 * A label whose URL annotations (tag "URL") open through [onUrlClick].
 */
@Composable
fun NormalLabelTextAnnotatedWithClick(
    labelText: AnnotatedString,
    modifier: Modifier = Modifier,
    primaryColor: Color = AppTheme.colors.textPrimary,
    onUrlClick: (String) -> Unit
) {
    // The style is built here rather than through AppText, so the regular font is fixed and there
    // is no line limit. A tap looks for "URL" annotations covering the tapped character (start and
    // end both at its offset); the first one's item goes to onUrlClick, and taps outside any URL
    // do nothing.
    @Suppress("DEPRECATION")
    androidx.compose.foundation.text.ClickableText(
        text = labelText,
        modifier = modifier,
        style = androidx.compose.ui.text.TextStyle(color = primaryColor, fontSize = TextSizes.label, fontFamily = HblFonts.sofiaSansRegular)
    ) { offset ->
        labelText.getStringAnnotations("URL", offset, offset).firstOrNull()?.let { onUrlClick(it.item) }
    }
}

/**
 * title defaults to text, textColor to color and textSize to fontSize; only those three reach
 * AppText.
 */
@Composable
fun SubtitleText(
    text: String = "",
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.textPrimary,
    fontSize: TextUnit = TextSizes.title,
    title: String = text,
    textColor: Color = color,
    textSize: TextUnit = fontSize,
    isBold: Boolean = true
) = AppText(AnnotatedString(title), modifier, textColor, textSize, isBold)

/**
 * Colour, size and bold are fixed; only the modifier can change.
 */
@Composable
fun SubtitleTextAnnotated(text: AnnotatedString, modifier: Modifier = Modifier) =
    AppText(text, modifier, AppTheme.colors.textPrimary, TextSizes.itemsTitle, true)

/**
 * The only text helper here that forwards lineHeight; left unspecified, the font's own line height
 * stays, as AppText's style copy explains.
 */
@Composable
fun TitleText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.textPrimary,
    lineHeight: TextUnit = TextUnit.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    fontSize: TextUnit = TextSizes.title
) = AppText(AnnotatedString(text), modifier, color, fontSize, true, maxLines = maxLines, lineHeight = lineHeight)

/**
 * Always bold in the display font at the main-title size.
 */
@Composable
fun TitleMainTitleText(
    text: String,
    modifier: Modifier = Modifier,
    highlighted: Boolean = false,
    textColor: Color = AppTheme.colors.textPrimary,
    textAlign: TextAlign? = null
) = AppText(AnnotatedString(text), modifier, textColor, TextSizes.mainTitle, true, fontFamily = HblFonts.thunderBoldLC, textAlign = textAlign)

/**
 * singleLine maps to maxLines 1, where the ellipsis from AppText cuts long text; otherwise lines
 * are unbounded.
 */
@Composable
fun LabelText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.labelText,
    singleLine: Boolean = false,
    fontSize: TextUnit = TextSizes.label
) = AppText(AnnotatedString(text), modifier, color, fontSize, false, maxLines = if (singleLine) 1 else Int.MAX_VALUE)

/**
 * Regular weight at the small label size, in the secondary text colour by default.
 */
@Composable
fun CaptionText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.secondaryText,
    maxLines: Int = Int.MAX_VALUE
) = AppText(AnnotatedString(text), modifier, color, TextSizes.labelSmall, false, maxLines = maxLines)

/**
 * The bold flag is live itself, so only live dates are bold.
 */
@Composable
fun DateText(text: String, modifier: Modifier = Modifier, highlighted: Boolean = false, live: Boolean = false) =
    AppText(
        AnnotatedString(text), modifier,
        when {
            // live is checked first, so a date that is both live and highlighted takes the live
            // colour.
            live -> AppTheme.colors.liveColor
            highlighted -> AppTheme.colors.highlight
            else -> AppTheme.colors.scoreText
        },
        TextSizes.label, live
    )

/**
 * The score uses the display font at the main-title size; highlighted only changes its colour.
 */
@Composable
fun ScoreText(leftText: String, modifier: Modifier = Modifier, bottomText: String? = null, highlighted: Boolean = false) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        AppText(
            AnnotatedString(leftText), Modifier,
            if (highlighted) AppTheme.colors.highlight else AppTheme.colors.scoreText,
            TextSizes.mainTitle, true, fontFamily = HblFonts.thunderBoldLC
        )
        // The bottom line is composed only when bottomText is not null.
        bottomText?.let { AppText(AnnotatedString(it), Modifier, AppTheme.colors.scoreText, TextSizes.labelSmall, false) }
    }
}

/**
 * One unit of a countdown; a unit that has run out is greyed.
 */
@Composable
fun CountDownText(text: String, inactive: Boolean, modifier: Modifier = Modifier) =
    AppText(
        AnnotatedString(text), modifier,
        if (inactive) AppTheme.colors.secondaryText else AppTheme.colors.textPrimary,
        TextSizes.emptyTitle, true, fontFamily = HblFonts.thunderBoldLC
    )

/**
 * One line at label size; here the modifier comes last among the parameters.
 */
@Composable
fun DropdownText(text: String, bold: Boolean = false, color: Color = AppTheme.colors.textPrimary, modifier: Modifier = Modifier) =
    AppText(AnnotatedString(text), modifier, color, TextSizes.label, bold, maxLines = 1)

// ---- Images and icons ----

/**
 * An image loaded from [url]; [placeholder] is shown while it loads, [error] (the placeholder
 * unless given) when it fails, and with [showLoading] a progress circle over it while it loads.
 */
@Composable
fun SimpleUrlImage(
    url: String = "",
    modifier: Modifier = Modifier,
    isRounded: Boolean = false,
    placeholder: Painter? = null,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f,
    isZoomable: Boolean = false,
    crossfade: Boolean = false,
    alignment: Alignment = Alignment.Center,
    imageUrl: String = url,
    showLoading: Boolean = false,
    error: Painter? = placeholder
) {
    // Keyed on the URL and showLoading, so a new URL resets the flag to showLoading; with
    // showLoading false, onLoading keeps it false and the spinner never appears.
    var loading by remember(imageUrl, showLoading) { mutableStateOf(showLoading) }
    // The caller's modifier goes to the image, not this Box, so size modifiers size the image and
    // the Box wraps it with the spinner centred on top.
    Box(contentAlignment = Alignment.Center) {
        // clip comes before alpha, so a rounded image is cut to a circle and then faded as a
        // whole.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = (if (isRounded) modifier.clip(CircleShape) else modifier).alpha(alpha),
            placeholder = placeholder,
            error = error,
            alignment = alignment,
            contentScale = contentScale,
            onLoading = { loading = showLoading },
            onSuccess = { loading = false },
            onError = { loading = false }
        )
        // Drawn after the image, so it sits over it until onSuccess or onError clears the flag.
        if (loading) CircularProgressIndicator(modifier = Modifier.size(Dimen.larger), color = AppTheme.colors.highlight, strokeWidth = Dimen.tiny)
    }
}

@Composable
fun SubscriptionIcon(subscribed: Boolean, highlighted: Boolean, modifier: Modifier = Modifier) {
    // Filled when subscribed, outlined otherwise; without highlight the tint is LocalContentColor,
    // so in a details header it takes the header's icon colour.
    Icon(
        imageVector = if (subscribed) Icons.Filled.Notifications else Icons.Outlined.Notifications,
        contentDescription = null,
        modifier = modifier,
        tint = if (highlighted) AppTheme.colors.highlight else LocalContentColor.current
    )
}

// ---- Text helpers ----

fun removeCommas(text: String): String = text.replace(",", "")

/**
 * [text] as one span of [fontSize] sp, bold or not, in the app font of [index] (0 regular,
 * 1 extra bold, 2 the display font); spans are joined with plus().
 */
fun annotatedInfoString(text: String, fontSize: Int, isBold: Boolean, index: Int): AnnotatedString = buildAnnotatedString {
    // Indexed by the index parameter; getOrElse falls back to the regular font for any index
    // outside 0 to 2, so both 5 and -1 give regular.
    val font = listOf(HblFonts.sofiaSansRegular, HblFonts.sofiaSansExtraBold, HblFonts.thunderBoldLC)
    // One span holds the whole text; fontSize is taken as sp.
    withStyle(
        SpanStyle(
            fontSize = fontSize.sp,
            fontWeight = if (isBold) FontWeight.Bold else FontWeight.Normal,
            fontFamily = font.getOrElse(index) { font.first() }
        )
    ) { append(text) }
}

/**
 * "First LAST": the last name bold; with [shouldShortenFirstName] the first name is cut to its
 * initial ("F. LAST"); each part in its own size (sp) where one is given.
 */
fun makeFirstAndLastNameAnnotatedString(
    firstName: String?,
    lastName: String?,
    shouldShortenFirstName: Boolean = false,
    firstNameFontSize: Int? = null,
    lastNameFontSize: Int? = null,
): AnnotatedString =
    buildAnnotatedString {
        // Shortening trims and keeps only the first character with a dot: " anna " gives "a."; its
        // case is kept. A null or blank first name gives null here, and without shortening the
        // name is used untrimmed.
        val first = if (shouldShortenFirstName) firstName?.trim()?.firstOrNull()?.let { "$it." } else firstName
        withStyle(SpanStyle(fontSize = firstNameFontSize?.sp ?: TextUnit.Unspecified)) {
            // The trailing space is added only with a first part, so a missing first name leaves
            // just the last name with no leading space.
            if (!first.isNullOrEmpty()) append("$first ")
        }
        // A null last name adds nothing visible; the bold span is still opened. Its case is kept
        // as given.
        withStyle(SpanStyle(fontWeight = FontWeight.Bold, fontSize = lastNameFontSize?.sp ?: TextUnit.Unspecified)) { append(lastName.orEmpty()) }
    }

/**
 * A person's name as given in one string: its first word in the regular weight, the rest bold,
 * each part in its own colour and size (sp) where one is given.
 */
fun makePersonNameAnnotatedString(
    firstName: String,
    firstNameColor: Color = Color.Unspecified,
    lastNameColor: Color = Color.Unspecified,
    firstNameSize: Int? = null,
    lastNameSize: Int? = null,
): AnnotatedString = buildAnnotatedString {
    // Only the first space splits: "Anna Maria Berg" gives "Anna" and "Maria Berg". With no space,
    // first is the whole string and rest is empty; " Anna" gives an empty first part and "Anna" as
    // the rest.
    val first = firstName.substringBefore(' ')
    val rest = firstName.substringAfter(' ', "")
    withStyle(SpanStyle(color = firstNameColor, fontSize = firstNameSize?.sp ?: TextUnit.Unspecified)) { append(first) }
    if (rest.isNotEmpty()) {
        // The separating space sits outside both spans, so it takes the surrounding style rather
        // than either part's colour or size.
        append(" ")
        withStyle(SpanStyle(color = lastNameColor, fontSize = lastNameSize?.sp ?: TextUnit.Unspecified, fontWeight = FontWeight.Bold)) { append(rest) }
    }
}
