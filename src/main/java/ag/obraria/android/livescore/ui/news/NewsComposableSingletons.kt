/*
 * Provides one shared composable lambda that draws the web-view drawable as an icon, tinted from
 * the app theme and aligned to the end of the width it is given.
 */
package ag.obraria.android.livescore.ui.news

import ag.obraria.android.livescore.R
import ag.obraria.android.livescore.ui.theme.AppTheme
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

public object NewsComposableSingletons {
  /**
   * Kept as a value in an object, so every caller reuses this same lambda instance.
   */
  public val endIcon: @Composable () -> Unit = {
    Icon(
      painter = painterResource(id = R.drawable.webViewIcon),
      contentDescription = "",
      tint = AppTheme.colors.iconTint,
      modifier = Modifier.wrapContentWidth(Alignment.End),
    )
  }
}
