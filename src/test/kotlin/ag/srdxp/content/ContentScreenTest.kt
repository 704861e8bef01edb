/*
 * Builds a root container with one text child holding HTML and draws it with DefaultContentScreen
 * in a Robolectric ComponentActivity. It then collects the text of every TextView under the
 * content view. The check shows that the body is rendered with its tags removed, and that it ends
 * up in exactly one classic TextView.
 */
package ag.srdxp.content

import ag.srdxp.domain.common.Action
import ag.srdxp.domain.common.Slug
import ag.srdxp.domain.content.ContentInteractions
import ag.srdxp.domain.content.container.DefaultContentContainer
import ag.srdxp.domain.content.list.ListContent
import ag.srdxp.domain.content.text.DefaultTextContent
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** ContentScreen draws a page tree through the default compositions. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContentScreenTest {
    /**
     * Every interaction is a no-op, since the test only inspects what is drawn and never triggers
     * a click.
     */
    private val interactions = object : ContentInteractions {
        override val onVideoInWebViewClickedWithType: (Int, String) -> Unit = { _, _ -> }
        override val onVideoInWebViewClickedWithoutType: (String) -> Unit = {}
        override val onWebViewLinkClicked: (String) -> Unit = {}
        override val shareInWebViewClicked: (String) -> Unit = {}
        override val onLoadIntoListContent: (ListContent) -> Unit = {}
        override val onActionPerformed: (Action) -> Unit = {}
        override val reloadPageWithoutRequest: () -> Unit = {}
    }

    @Test
    fun textContentOfAPageIsRendered() {
        val page = DefaultContentContainer(
            id = 1, isRoot = true, slug = Slug("home"),
            childContent = listOf(DefaultTextContent(id = 2, body = "<b>Derby</b> won 30:28"))
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { DefaultContentScreen(content = page, interactions = interactions) }
        // Runs pending main-looper work so that composition and layout finish before the view tree
        // is read.
        ShadowLooper.idleMainLooper()

        val texts = activity.findViewById<View>(android.R.id.content)!!.allTextViews().map { it.text.toString() }
        // The b tags are gone, leaving plain text, and there is exactly one TextView under the
        // content view.
        assertEquals(listOf("Derby won 30:28"), texts)
    }

    /**
     * Walks the tree depth-first. A TextView yields itself, a ViewGroup yields its children's
     * TextViews in child order, and any other view yields none.
     */
    private fun View.allTextViews(): List<TextView> = when (this) {
        is TextView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).allTextViews() }
        else -> emptyList()
    }
}
