/*
 * Renders the list's load-more control as a centred button in the app theme's button colours,
 * labelled with the localized load_more string in upper case. LoadMoreButton ignores the list
 * content and hands the click callback straight to a private composable, which places the button
 * inside a full-width box.
 */
package ag.obraria.android.livescore.ui.dxpnews.components

import ag.obraria.android.livescore.R
import ag.obraria.android.livescore.ui.common.TextSizes
import ag.obraria.android.livescore.ui.theme.AppTheme
import ag.obraria.android.livescore.ui.theme.HblFonts
import ag.srdxp.content.element.list.SRDxpLoadMoreButtonComposition
import ag.srdxp.domain.content.list.ListContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

class HBLLoadMoreButtonComposition : SRDxpLoadMoreButtonComposition {
        @androidx.compose.runtime.Composable
        override fun LoadMoreButton(content: ListContent, onLoadMoreClicked: () -> Unit) {
            // Only the callback is forwarded and content is unused, so the button looks the same
            // for every list.
            HBLLoadMoreButton(onClick = onLoadMoreClicked)
        }

        @Composable
        private fun HBLLoadMoreButton(onClick: () -> Unit) {
            // The box spans the full width so the button can be centred, and the 15 dp bottom
            // padding keeps space below it.
            Box(
                Modifier.fillMaxWidth().padding(bottom = 15.dp),
                contentAlignment = Alignment.Center
            ) {
                Button(
                    modifier = Modifier
                        .wrapContentSize()
                        .align(Alignment.Center),
                    onClick = { onClick() },
                    colors = ButtonDefaults.outlinedButtonColors(
                        containerColor = AppTheme.colors.buttonContainer,
                        contentColor = AppTheme.colors.buttonContent
                    )
                ) {
                    // The offset moves the label 2 dp down visually without changing its measured
                    // size, so the button's own size stays the same.
                    Text(
                        text = stringResource(R.string.load_more).uppercase(),
                        modifier = Modifier.offset(y = 2.dp),
                        fontFamily = HblFonts.thunderBoldLC,
                        fontSize = TextSizes.itemsTitle,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
