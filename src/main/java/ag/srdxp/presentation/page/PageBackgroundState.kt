/*
 * Either no page background or one given by an Int image resource.
 */
package ag.srdxp.presentation.page

sealed class PageBackgroundState {

    object NoPageBackground : PageBackgroundState()

    data class PageBackground(
        val imageResource: Int,
    ) : PageBackgroundState()

}
