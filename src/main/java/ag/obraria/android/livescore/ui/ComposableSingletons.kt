/*
 * Keeps composable lambdas as fields of one object so callers reuse the same instances. Some draw
 * nothing and fill optional slots, while others draw button text from string and colour resources.
 */
package ag.obraria.android.livescore.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import obraria.android.R

object ComposableSingletons {
    
    val emptyFooterLambda: @Composable () -> Unit = {}
    val snackbarHostLambda: @Composable (SnackbarHostState) -> Unit = {}

    /**
     * Built with a RowScope receiver so it fits a button's content slot, and its resources are
     * read during composition.
     */
    val buttonLabelLambda: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(id = R.string.button_label),
            color = colorResource(id = R.color.button_label_text)
        )
    }

    /**
     * Uses the same text colour as the main label, and only the string resource differs.
     */
    val altButtonLabelLambda: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(id = R.string.alt_button_label),
            color = colorResource(id = R.color.button_label_text)
        )
    }

    val snackbarActionLambda: @Composable (SnackbarHostState) -> Unit = {}
}
