/*
 * Shows a row of story circles for one widget, filtered by the given labels, and refreshes it when
 * the screen resumes. The labels become a data source. That source, a remembered delegate and a
 * styled circles layout build one state handler, and the row view draws from it. The delegate
 * sends load success to onLoaded and then expandToolbarAfterRefresh, and sends errors to onError.
 * A lifecycle observer reloads the handler on resume and always expands the toolbar afterwards.
 */
package ag.obraria.android.livescore.ui.inAppStories

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.data_source.BlazeWidgetLabel
import com.ixsafen.blazesdk.features.stories.widgets.compose.BlazeComposeWidgetStoriesStateHandler
import com.ixsafen.blazesdk.features.stories.widgets.compose.row.BlazeComposeStoriesWidgetRowView
import ag.obraria.android.livescore.utils.ActivityNameTracker
import ag.obraria.android.livescore.utils.BlazeDelegates

@Composable
fun InAppStories(
    widgetId: String,
    labels: List<String>,
    onError: () -> Unit,
    onLoaded: () -> Unit,
    expandToolbarAfterRefresh: () -> Unit,
) {
    val context = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle

    // This is rebuilt on every recomposition, but only the first value reaches the remembered
    // handler. For labels ["a", "b"] it gives atLeastOneOf("a", "b") plus the list
    // [singleLabel("a"), singleLabel("b")].
    val dataSourceType: BlazeDataSourceType = BlazeDataSourceType.Labels(
        BlazeWidgetLabel.atLeastOneOf(*labels.toTypedArray()),
        labels.map { BlazeWidgetLabel.singleLabel(it) },
    )
    val blazeWidgetDelegate = remember { BlazeDelegates.getBlazeWidgetDelegate(
        context,
        onLoaded = {
            onLoaded()
            expandToolbarAfterRefresh()
        },
        onError = { onError() },
    ) }
    // remember has no keys here, so a later widgetId, new labels or new callbacks never replace
    // this handler or the delegate above.
    val stateHandler = remember { BlazeComposeWidgetStoriesStateHandler(
        widgetId = widgetId,
        layout = BlazeDelegates.styledCirclesLayout(),
        dataSourceType = dataSourceType,
        blazeWidgetDelegate = blazeWidgetDelegate,
    ) }

    BlazeComposeStoriesWidgetRowView(modifier = Modifier.fillMaxSize(), widgetStoriesStateHandler = stateHandler)

    // The effect is keyed on lifecycle, so a new owner removes the observer from the old lifecycle
    // and registers it on the new one.
    DisposableEffect(lifecycle) {

        // Reload the widget on resume, except when coming back from the stories player
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                if (ActivityNameTracker.previousActivityName != "StoriesActivity") {
                    stateHandler.reloadData(useCacheIfAvailable = true)
                } else {
                    // Clearing the name means only the first resume after the player skips the
                    // reload.
                    ActivityNameTracker.previousActivityName = ""
                }
                expandToolbarAfterRefresh()
            }
        }

        // Add the observer to the lifecycle
        lifecycle.addObserver(observer)

        // When the effect leaves the Composition, remove the observer
        onDispose { lifecycle.removeObserver(observer) }
    }
}
