/*
 * Renders a centered, rounded "load more" button whose background comes from the caller's
 * contentColor and whose click goes straight to onLoadMoreClicked.
 */
package ag.srdxp.content.element.common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * "더 불러오기" 버튼 ("load more" button)
 */
@Composable
fun DefaultLoadMoreButton(
    text: String,
    index: Int,
    onLoadMoreClicked: () -> Unit,
    contentColor: Color
) {
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        // fillMaxWidth followed by wrapContentWidth lets the button shrink to its own width while
        // staying centered across the full available width, and the 90dp horizontal content
        // padding widens it around the label.
        Button(
            onClick = onLoadMoreClicked,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth()
                .padding(top = 15.dp, bottom = 15.dp),
            shape = MaterialTheme.shapes.large,
            colors = ButtonDefaults.textButtonColors(
                containerColor = contentColor, // 배경 색상 (background color)
                contentColor = Color.Transparent
            ),
            contentPadding = PaddingValues(horizontal = 90.dp, vertical = 15.dp) // 패딩 조정(adjust padding)
        ) {
            // The button's content color is transparent, so the label sets white explicitly;
            // without it the text would take the transparent color and not show.
            Text(
                text = text,
                modifier = Modifier.background(Color.Transparent),
                color = Color.White
            )
        }
    }
}
