/*
 * Draws a top app bar from observed toolbar state, painted with the supplied toolbar colors. The
 * LiveData value decides whether the bar appears, whether a back button is shown and what title it
 * carries. The back button goes to the activity's back-press dispatcher. The preview renders only
 * the theme wrapper with empty content.
 */
package ag.srdxp.ui.toolbar.component

import ag.srdxp.domain.common.Action
import ag.srdxp.presentation.page.DxpToolbarState
import ag.srdxp.ui.appearance.theme.SRDxpComposeTheme
import ag.srdxp.ui.appearance.theme.SRDxpUiCompositionLocals
import ag.srdxp.ui.toolbar.SRDxpToolbarColors
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LiveData

@Composable
fun DefaultTopAppBar(
    toolbarState: LiveData<DxpToolbarState>,
    colors: SRDxpToolbarColors,
    onActionPerformed: (Action) -> Unit
) {
    // With no initial value this stays null until the LiveData first emits, so nothing is drawn
    // until then.
    val state by toolbarState.observeAsState()
    // Null when no dispatcher owner is provided to the composition; the back button then does
    // nothing when clicked.
    val onBackPressedDispatcher =
        LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Keeps only the left, right and top system-bar insets, so the bar clears side cutouts and the
    // top edge but ignores the bottom bar.
    val insets = WindowInsets.systemBars
        .only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top)
    state?.run {
        if(!this.hidden) {
            Column(
                modifier = Modifier.statusBarsPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Because the inset padding comes before height and background, the content area
                // is exactly 64dp tall and the background covers only that area, not the inset
                // padding around it.
                Row(
                    modifier = Modifier
                        .windowInsetsPadding(insets)
                        .fillMaxWidth()
                        .height(64.dp)
                        .background(colors.toolbarBackgroundColor),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // When false, no button is composed and the title box takes the whole row
                    // width.
                    if (showBackButton) {
                        IconButton(
                            modifier = Modifier.align(Alignment.CenterVertically),
                            onClick = { onBackPressedDispatcher?.onBackPressed() },
                        ) {
                            Icon(
                                Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = "back",
                                tint = colors.toolbarIconTint
                            )
                        }
                    }

                    // The weight gives the title all width left after the optional back button, so
                    // a long title ellipsizes instead of pushing the button out.
                    Box(
                        contentAlignment = Alignment.TopStart,
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(1f)
                    ) {
                        // With a back button the title sits at the start, beside the icon; without
                        // one it is centered in the bar.
                        Text(
                            modifier = Modifier
                                .align(if (showBackButton) Alignment.CenterStart else Alignment.Center),
                            text = title,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = SRDxpUiCompositionLocals.LocalSRDxpFontsTextStyles.current.textStyleBold(18.sp),
                            color = colors.toolbarTextColor
                        )
                    }
                }
            }
        }
    }
}

@Preview
@Composable
fun TopAppBarPreview() {
    // Shows the theme with no content inside it.
    SRDxpComposeTheme().Get {

    }
}
