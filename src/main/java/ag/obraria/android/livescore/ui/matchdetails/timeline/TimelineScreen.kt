/*
 * Renders a match timeline as a scrolling Compose list, with TimeLineScreen picking a row
 * composable for each TimelineEventItem subtype: goals, commentary, other in-game actions and
 * section titles. The three action rows share one layout: a wide left column filled by TimeAndIcon
 * (minute, team logo, annotated text and an optional one-line description) and a narrow right
 * column that ends in EventItemDivider, a short vertical bar whose color tells home from away
 * events. Icons load through Coil's AsyncImage from an ImageRequest that buildImageRequest makes
 * out of a drawable resource id. All colors come from AppTheme or SportColors, so these rows
 * follow the active theme.
 */
package ag.obraria.android.livescore.ui.matchdetails.timeline

import coil.compose.AsyncImage
import coil.request.ImageRequest
import obraria.android.R
import ag.obraria.android.livescore.mvvm.models.matchdetails.TimelineEventItem
import ag.obraria.android.livescore.notifications.ui.ImageRequestBuilders.buildImageRequest
import ag.obraria.android.livescore.ui.common.Dimen
import ag.obraria.android.livescore.ui.common.ofTheme
import ag.obraria.android.livescore.ui.common.SportColors.transparentGrey2
import ag.obraria.android.livescore.ui.common.SportColors.white
import ag.obraria.android.livescore.ui.makePersonNameAnnotatedString
import ag.obraria.android.livescore.ui.NoDataScreen
import ag.obraria.android.livescore.ui.HeaderTitleText
import ag.obraria.android.livescore.ui.ItemsTitleText
import ag.obraria.android.livescore.ui.ItemsTitleTextAnnotatedSize
import ag.obraria.android.livescore.ui.NormalLabelText
import ag.obraria.android.livescore.ui.SimpleUrlImage
import ag.obraria.android.livescore.ui.SubtitleTextAnnotated
import ag.obraria.android.livescore.ui.theme.AppTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.Dp

/**
 * Shows a commentary event: the comment as plain text on the left and an optional untinted icon on
 * the right. Weights are relative, so the columns split 0.85 to 0.2, which gives the text about
 * 81% of the row width.
 */
@Composable
fun CommentaryItem(item: TimelineEventItem.InGameAction.Commentary) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Column(
            modifier = Modifier
                .weight(0.85F)
                .fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            TimeAndIcon(
                time = item.time,
                teamLogo = item.teamLogo,
                text = AnnotatedString(item.comment),
                description = item.description
            )
        }
        Column(
            modifier = Modifier
                .weight(0.2F)
        , verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = Dimen.boxPaddingLarger, end = Dimen.boxPadding),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier.align(Alignment.End),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The icon is optional; when it is null the icon slot stays empty but the
                        // divider bar is still drawn. The value is converted with toInt() and used
                        // as the drawable resource id.
                        item.icon?.let {
                            AsyncImage(
                                model = buildImageRequest(
                                    it.toInt(),
                                    ImageRequest.Builder(LocalContext.current)
                                ),
                                contentDescription = null,
                                contentScale = ContentScale.Fit,
                                modifier = Modifier
                                    .height(Dimen.dropdownHeight)
                                    .width(Dimen.dropdownHeight)
                            )
                        }
                    }
                }
                // Arrangement.End on the enclosing Row pushes this bar to the far right edge,
                // after the icon column.
                EventItemDivider(
                    isHomeEvent = item.isHomeEvent,
                    height = Dimen.boxPaddingLarge
                )
            }
        }
    }
}

@Composable
fun EventItem(item: TimelineEventItem.InGameAction.Other) {
    // The branches are checked in order, so concatCommentWithPersonName wins when both flags are
    // true. For example, comment "Substitution" with a person name gives "Substitution " as plain
    // text followed by the name styled by makePersonNameAnnotatedString. With only annotateComment
    // set, the whole comment gets that styling.
    val annotatedString = when {
        item.concatCommentWithPersonName ->
                    AnnotatedString(text = item.comment + " ")
                    .plus(makePersonNameAnnotatedString(item.personName))

        item.annotateComment -> makePersonNameAnnotatedString(item.comment)

        else -> AnnotatedString(item.comment)
    }

    Row(
        modifier = Modifier
            .fillMaxWidth(), verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier
                .weight(0.85F)
                .fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            TimeAndIcon(time = item.time, teamLogo = item.teamLogo, text = annotatedString, description = item.description)
        }
        Column(
            modifier = Modifier
                .weight(0.2F)
        , verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = Dimen.boxPaddingLarger, end = Dimen.boxPadding),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier.align(Alignment.End),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        item.icon?.let {
                            // Only these two drawable ids get a tint, green and black; any other
                            // icon is drawn in its own colors because the filter stays null.
                            val colorFilter = when (it.toInt()) {
                                R.drawable.ic_green_tint -> ColorFilter.tint(Color.Green)

                                R.drawable.ic_black_tint -> ColorFilter.tint(Color.Black)

                                else -> null
                            }

                            AsyncImage(
                                model = buildImageRequest(
                                    it.toInt(),
                                    ImageRequest.Builder(LocalContext.current)
                                ),
                                contentDescription = null,
                                contentScale = ContentScale.Fit,
                                modifier = Modifier
                                    .height(Dimen.dropdownHeight)
                                    .width(Dimen.dropdownHeight),
                                colorFilter = colorFilter
                            )
                        }
                    }
                }
                EventItemDivider(
                    height = Dimen.boxPaddingLarge,
                    isHomeEvent = item.isHomeEvent
                )
            }
        }
    }
}

/**
 * Draws a bar Dimen.three wide. The Column fills the parent height, but the inner Row caps the bar
 * at the given height and aligns it to the top. Both branches use the same size; only the color
 * differs: primary for home events and the divider color for away events.
 */
@Composable
fun EventItemDivider(isHomeEvent: Boolean, height: Dp) {
    Column(
        modifier = Modifier
            .width(Dimen.three)
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .height(height)
                .align(Alignment.End),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            if (isHomeEvent) {
                Divider(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(Dimen.three),
                    color = AppTheme.colors.primary
                )
            } else {
                Divider(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(Dimen.three),
                    color = AppTheme.colors.divider
                )
            }
        }
    }
}

/**
 * Shows a goal: the scorer's name on the left (0.65 weight) and a score badge with a goal icon
 * (0.22 weight). The trailing divider has no weight, so it keeps its fixed width after the
 * weighted columns are measured.
 */
@Composable
fun GoalItem(item: TimelineEventItem.InGameAction.Goal) {
    Row(modifier = Modifier
        .fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Column(
            modifier = Modifier
                .weight(0.65F)
                .fillMaxWidth()
                , verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            TimeAndIcon(
                time = item.time,
                teamLogo = item.teamLogo,
                text = makePersonNameAnnotatedString(
                    item.scorer,
                    firstNameColor = ofTheme(AppTheme),
                    lastNameColor = ofTheme(
                        theme = AppTheme
                    )
                ),
                description = item.description
            )
        }
        // These defaults style a home goal: white home score and colon on a primary background.
        // Despite its name, `divider` colors the away-score part of the badge text, not the bar
        // drawn by EventItemDivider.
        var colon = white
        var badgeBg = AppTheme.colors.primary
        var badgeText = white
        var divider = transparentGrey2
        val goalIcon = R.drawable.ic_goal

        // Away goals use the secondary palette for the score badge
        if (!item.isHomeEvent) {
            colon = AppTheme.colors.primary
            badgeBg = AppTheme.colors.secondary
            badgeText = AppTheme.colors.secondaryLight
            divider = AppTheme.colors.primary
        }

        // offset moves the drawn badge right by Dimen.three without changing the space the layout
        // reserves for it.
        Column(
            modifier = Modifier
                .weight(0.22F)
                .fillMaxWidth()
                .offset(x = Dimen.three),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.End)
                    .background(badgeBg)
                    .height(Dimen.logoSize)
                    .padding(start = Dimen.boxPaddingLarger, end = Dimen.boxPadding),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The score is built from three spans. With homeScore "2" and awayScore "1" it
                // reads "2 : 1": "2 " in badgeText, ":" in colon and " 1" in the divider color.
                // The two padding calls add together, so each side gets Dimen.boxPaddingSmall plus
                // Dimen.three on top and bottom.
                SubtitleTextAnnotated(
                    text = AnnotatedString(item.homeScore.plus(" "), SpanStyle(color = badgeText))
                        .plus(AnnotatedString(":", SpanStyle(color = colon)))
                        .plus(AnnotatedString(" ".plus(item.awayScore), SpanStyle(color = divider))),
                    modifier = Modifier
                        .padding(top = Dimen.three, bottom = Dimen.three)
                        .padding(
                            start = Dimen.boxPaddingSmall,
                            top = Dimen.boxPaddingSmall,
                            end = Dimen.boxPaddingSmall,
                            bottom = Dimen.boxPaddingSmall
                        )
                        .align(Alignment.CenterVertically)
                        .height(Dimen.headerFooterPading),
                )

                // The goal icon is tinted primary only for away goals, where the badge background
                // is secondary. Home goals show the icon in its own colors on the primary
                // background.
                val colorFilter =
                        if (!item.isHomeEvent)
                            ColorFilter.tint(
                                    AppTheme.colors.primary
                        ) else null
                AsyncImage(
                    model = buildImageRequest(
                        goalIcon,
                        ImageRequest.Builder(LocalContext.current)
                    ),
                    contentDescription = null,
                    contentScale = ContentScale.Inside,
                    modifier = Modifier.size(Dimen.headerFooterPading),
                    colorFilter = colorFilter
                )
            }
        }
        EventItemDivider(
            isHomeEvent = item.isHomeEvent,
            height = Dimen.boxPaddingLarge)
    }
}
/**
 * Builds the left part of every action row: the minute in bold primary text, the team logo loaded
 * from its URL with a crossfade, then the text. When text is null, the description is skipped too,
 * even if it is not null.
 */
@Composable
fun TimeAndIcon(
    time: String,
    teamLogo: String,
    text: AnnotatedString?,
    description: String?
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ItemsTitleText(
            text = time,
            color = AppTheme.colors.primary,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(start = Dimen.boxPaddingMedium),
            isBold = true
        )
        SimpleUrlImage(
            url = teamLogo,
            modifier = Modifier
                .height(Dimen.logoSize)
                .width(Dimen.logoSize)
                .align(Alignment.CenterVertically)
                .padding(start = Dimen.boxPaddingSmall, top = Dimen.three, end = Dimen.boxPaddingSmall),
            crossfade = true,
            contentScale = ContentScale.Fit
        )
        if (text != null) {
            Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                ItemsTitleTextAnnotatedSize(
                    text = text,
                    color = ofTheme(AppTheme),
                    modifier = Modifier
                        .padding(start = Dimen.boxPaddingSmall, top = Dimen.three)
                )
                // The description is limited to one line, so long descriptions do not make the row
                // taller.
                if (description != null) {
                    NormalLabelText(
                        text = description,
                        modifier = Modifier
                            .padding(start = Dimen.boxPaddingSmall, top = Dimen.three),
                        textColor = AppTheme.colors.label,
                        maxLines = 1
                    )
                }
            }
        }
    }
}

@Composable
fun TimeLineScreen(timeline: List<TimelineEventItem>) {
    // An empty timeline shows NoDataScreen instead of an empty list.
    if (timeline.isEmpty()) {
        NoDataScreen()
    } else {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // Adds a leading list entry with no content before the events.
            item { }

            // Each entry picks its row by runtime type. Any TimelineEventItem that matches none of
            // the four types falls into the empty else branch and draws nothing.
            items(timeline) { item ->
                when (item) {
                    is TimelineEventItem.InGameAction.Goal -> GoalItem(item)
                    is TimelineEventItem.InGameAction.Commentary -> CommentaryItem(item)
                    is TimelineEventItem.InGameAction.Other -> EventItem(item)
                    is TimelineEventItem.Title -> TitleItem(item)
                    else -> {}
                }
            }
        }
    }
}

/**
 * Shows a section header. background comes before padding, so the padded area is filled with the
 * divider color too. The Row does not fill the width, so the colored box is only as wide as the
 * text plus its padding.
 */
@Composable
fun TitleItem(item: TimelineEventItem.Title) {
    Row(
        modifier = Modifier,
        verticalAlignment = Alignment.Top
    ) {
        HeaderTitleText(
            text = item.text,
            modifier = Modifier
                .background(AppTheme.colors.divider)
                .padding(Dimen.boxPadding),
            isBold = false
        )
    }
}
