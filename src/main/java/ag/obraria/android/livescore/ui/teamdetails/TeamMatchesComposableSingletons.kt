/*
 * Supplies three composable list items for the team matches list: an upper section header, a lower
 * section header and a divider line. Each is a lambda with a LazyItemScope receiver, so it fits a
 * lazy list item slot. The lambdas are companion fields created once, and the instance methods
 * return those same objects each time.
 */
package ag.obraria.android.livescore.ui.teamdetails

import obraria.android.R
import ag.obraria.android.livescore.ui.SubtitleText
import ag.obraria.android.livescore.ui.common.Dimen
import ag.obraria.android.livescore.ui.theme.AppTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource

/**
 * Composable list items of the team matches screen, created once and shared.
 */
internal class TeamMatchesComposableSingletonsKt {
    companion object {
        @JvmField
        val instance = TeamMatchesComposableSingletonsKt()

        private val topHeaderLambda: @Composable LazyItemScope.() -> Unit = { TopHeader(this) }

        private val dividerLambda: @Composable LazyItemScope.() -> Unit = { MatchesDivider(this) }

        private val bottomHeaderLambda: @Composable LazyItemScope.() -> Unit = { BottomHeader(this) }

        @Composable
        private fun TopHeader(lazyItemScope: LazyItemScope) {
            // Modifier order sets the look: the top padding stays outside the colored area,
            // wrapContentWidth centres the text and shrinks the background to the text width, and
            // the last padding adds space inside the background around the text. The label is
            // uppercased before display.
            SubtitleText(
                text = "${stringResource(id = R.string.team_matches_top_header).uppercase()}",
                modifier = Modifier
                    .padding(top = Dimen.medium)
                    .wrapContentWidth(Alignment.CenterHorizontally)
                    .background(
                        AppTheme.colors.subtitleBackground,
                        RectangleShape
                    )
                    .padding(Dimen.five)
            )
        }

        @Composable
        private fun BottomHeader(lazyItemScope: LazyItemScope) {
            // Styled the same way as TopHeader and differs only in its string resource, so a style
            // change to one header should be made to both to keep them matching.
            SubtitleText(
                text = "${stringResource(id = R.string.team_matches_bottom_header).uppercase()}",
                modifier = Modifier
                    .padding(top = Dimen.medium)
                    .wrapContentWidth(Alignment.CenterHorizontally)
                    .background(
                        AppTheme.colors.subtitleBackground,
                        RectangleShape
                    )
                    .padding(Dimen.five)
            )
        }

        @Composable
        private fun MatchesDivider(lazyItemScope: LazyItemScope) {
            // The divider is inset from both sides by the medium spacing and has a small gap above
            // and below, drawn in the theme divider color.
            Divider(
                modifier = Modifier.padding(
                    horizontal = Dimen.medium,
                    vertical = Dimen.five
                ),
                color = AppTheme.colors.divider,
                thickness = Dimen.half
            )
        }
    }

    fun topHeaderContent(): @Composable LazyItemScope.() -> Unit {
        return topHeaderLambda
    }

    fun bottomHeaderContent(): @Composable LazyItemScope.() -> Unit {
        return bottomHeaderLambda
    }

    fun dividerContent(): @Composable LazyItemScope.() -> Unit {
        return dividerLambda
    }
}
