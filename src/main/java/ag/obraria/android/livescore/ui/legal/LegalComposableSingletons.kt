/*
 * Holds two header rows for a legal lazy list. Each is a full-width row that shows a title string
 * resource, uppercased, as a subtitle on the header background colour. The headers are lambdas
 * with a LazyItemScope receiver, so a list can pass them straight in as item content. Because they
 * are vals of an object, each is created once and the same instance is reused. The second header
 * differs only in its string and its extra top spacing.
 */
package ag.obraria.android.livescore.ui.legal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import obraria.android.R
import ag.obraria.android.livescore.ui.SubtitleText
import ag.obraria.android.livescore.ui.common.Dimen
import ag.obraria.android.livescore.ui.theme.AppTheme
import java.util.Locale

// Section headers used as items of the legal list
object LegalComposableSingletons {
    val firstSectionHeader: @Composable LazyItemScope.() -> Unit = {
        Row(modifier = Modifier.fillMaxWidth()) {
            // Modifier order matters here. The first padding sits outside the background, so that
            // gap is not tinted. wrapContentWidth shrinks the tinted box to the text. The last
            // padding lies inside the tint, around the label.
            SubtitleText(
                stringResource(R.string.legal_first_section_title).uppercase(Locale.getDefault()),
                Modifier
                    .padding(top = Dimen.headerTopPadding, bottom = Dimen.headerBottomPadding)
                    .background(AppTheme.colors.headerBackground)
                    .wrapContentWidth()
                    .wrapContentWidth()
                    .padding(
                        start = Dimen.labelStartPadding,
                        end = Dimen.labelPadding,
                        top = Dimen.labelPadding,
                        bottom = Dimen.labelPadding,
                    ),
                color = AppTheme.colors.titleText,
            )
        }
    }

    /**
     * The sectionSpacing top padding on the row separates this header from the items above it.
     */
    val secondSectionHeader: @Composable LazyItemScope.() -> Unit = {
        Row(modifier = Modifier.fillMaxWidth().padding(top = Dimen.sectionSpacing)) {
            SubtitleText(
                stringResource(R.string.legal_second_section_title).uppercase(Locale.getDefault()),
                Modifier
                    .padding(top = Dimen.headerTopPadding, bottom = Dimen.headerBottomPadding)
                    .background(AppTheme.colors.headerBackground)
                    .wrapContentWidth()
                    .wrapContentWidth()
                    .padding(
                        start = Dimen.labelStartPadding,
                        end = Dimen.labelPadding,
                        top = Dimen.labelPadding,
                        bottom = Dimen.labelPadding,
                    ),
                color = AppTheme.colors.titleText,
            )
        }
    }
}
