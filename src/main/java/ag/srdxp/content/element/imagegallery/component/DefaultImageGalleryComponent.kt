/*
 * Shows an image gallery: a three-column grid of thumbnails on narrow screens, or a horizontal
 * pager when the screen is wide, when the content is not root, or when a thumbnail has been
 * picked. The picked URL sits in a saveable string state, and the empty string means nothing is
 * picked. That state, the back-button flag and the system UI controller are shared by both
 * composables and the two bar helpers. Tapping a thumbnail sets the URL, and the next composition
 * swaps the grid for the pager. Back, or the on-image arrow, clears it again.
 */
package ag.srdxp.content.element.imagegallery.component

import ag.srdxp.content.element.common.SrDxpSystemUiController
import ag.srdxp.content.element.common.rememberSRDxpSystemUiController
import ag.srdxp.domain.common.ImageDimensionName
import ag.srdxp.domain.content.imagegallery.DefaultImageGalleryContent
import ag.srdxp.domain.content.imagegallery.ImageGalleryContent
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest

/**
 * Renders only DefaultImageGalleryContent whose images give at least one String URL at size L. Any
 * other content type, or an empty list, composes nothing.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun DefaultImageGalleryComponent(content: ImageGalleryContent) {
    val systemUiController = rememberSRDxpSystemUiController()
    // rememberSaveable keeps the picked image across configuration changes, so a rotation does not
    // drop the user back to the grid.
    val fullScreenImageUrl = rememberSaveable {
        mutableStateOf("")
    }
    // Thumbnail edge is a third of the screen width, for example 390dp gives 130dp tiles, with 2dp
    // padding inside each, so three fit per row.
    val width = LocalConfiguration.current.screenWidthDp.dp / 3
    // Starts true and is written by both bar helpers. ImagePager reads it to show the arrow.
    val backButtonVisibilityState = rememberSaveable { mutableStateOf(true) }
    if (content is DefaultImageGalleryContent) {
        // Images whose L data is not a String are dropped. An empty image list gives null, so the
        // let below is skipped.
        val imageUrls = content.images.takeIf { it.isNotEmpty() }?.map { image ->
            image.getImageDataBySize(ImageDimensionName.L) as? String
        }?.filterNotNull()
        imageUrls?.let {
            // The grid needs all three: width under 450dp, no picked image, and root content. For
            // example, a 600dp screen always goes to the pager, even with nothing picked.
            if (LocalConfiguration.current.screenWidthDp.dp < 450.dp &&
                fullScreenImageUrl.value.isEmpty() &&
                content.isRoot
            ) {
                // Runs during composition each time the grid shows. It brings all bars back and
                // makes the back button visible again after the pager hid them.
                changeNavigationAndStatusBar(
                    systemUiController = systemUiController,
                    statusBar = true,
                    navigationBar = true,
                    systemBar = true,
                    backButtonVisibility = backButtonVisibilityState
                )
                FlowRow(
                    verticalArrangement = Arrangement.SpaceBetween,
                ) {
                    // Each tile's click stores its own URL. The remember keys tie the lambda to
                    // that tile's item.
                    imageUrls.forEach { item ->
                        AsyncImage(
                            contentDescription = null,
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(item.takeIf { !it.isNullOrEmpty() }
                                    ?: "https://assets.gallery-media.example/gallery_bg.jpg?d=300x200")
                                .crossfade(0)
                                .build(),
                            modifier = Modifier
                                .height(width)
                                .aspectRatio(1f)
                                .padding(2.dp)
                                .clickable(
                                    onClick = remember(fullScreenImageUrl, item) {
                                        {
                                            fullScreenImageUrl.value = item
                                        }
                                    }
                                ),
                            contentScale = ContentScale.Crop,
                        )
                    }
                }
            } else {
                // With nothing picked the pager opens on the first image. Otherwise it opens on
                // the picked URL.
                ImagePager(
                    images = it.toList(),
                    fullScreenImageUrl = fullScreenImageUrl,
                    isRoot = content.isRoot,
                    systemUiController = systemUiController,
                    backButtonVisibility = backButtonVisibilityState
                )
                // Only root content hides the status, navigation and system bars. An embedded,
                // non-root pager leaves them as they are.
                if (content.isRoot) {
                    changeNavigationAndStatusBar(
                        systemUiController = systemUiController,
                        statusBar = false,
                        navigationBar = false,
                        systemBar = false,
                        backButtonVisibility = backButtonVisibilityState
                    )
                }
            }
        }
    }
}

/**
 * Pages through the image URLs full width. Root shows them full-height and letterboxed with an
 * overlay back arrow, non-root shows them in a 1.77 band. A tap anywhere on the black area toggles
 * the bars and the arrow.
 */
@Composable
fun ImagePager(
    images: List<String>,
    fullScreenImageUrl: MutableState<String>,
    isRoot: Boolean,
    systemUiController: SrDxpSystemUiController,
    backButtonVisibility: MutableState<Boolean>
) {
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // Uses the same 450dp threshold as the grid decision, so only screens that had a grid go back
    // to it.
    val isNeedToShowBackOnTheImage = screenWidth < 450.dp
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    val backDispatcherOwner = LocalOnBackPressedDispatcherOwner.current
    // Can be null when no dispatcher owner is provided. Then the arrow on wide screens does
    // nothing.
    val backDispatcher = backDispatcherOwner?.onBackPressedDispatcher

    // For example, images [a, b, c] with b picked start on page 1. A picked URL missing from the
    // list falls back to page 0.
    val initialPage: Int = if (fullScreenImageUrl.value.isNotEmpty()) {
        images.indexOf(fullScreenImageUrl.value).takeIf { it != -1 } ?: 0
    } else {
        0
    }
    // initialPage is only read when the state is first created. Later changes to
    // fullScreenImageUrl do not move the pager.
    val pageState: PagerState = rememberPagerState(initialPage = initialPage) { images.size }

    // Root takes the full screen height. indication = null keeps the toggle tap free of a ripple.
    val pagerModifier = if (isRoot) {
        Modifier
            .background(Color.Black)
            .fillMaxWidth()
            .height(0.dp + screenHeight)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = remember(backButtonVisibility, systemUiController) {
                    {
                        revertNavigationAndStatusBarState(
                            systemUiController = systemUiController,
                            backButtonVisibility = backButtonVisibility
                        )
                    }
                }
            )
    } else {
        // The non-root version has a fixed aspect instead of screen height, so it can sit inline
        // with other content.
        Modifier
            .background(Color.Black)
            .fillMaxWidth()
            .aspectRatio(1.77f)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = remember(backButtonVisibility, systemUiController) {
                    {
                        revertNavigationAndStatusBarState(
                            systemUiController = systemUiController,
                            backButtonVisibility = backButtonVisibility
                        )
                    }
                }
            )
    }
    Box(modifier = pagerModifier, contentAlignment = Alignment.TopStart) {
        // Centres the pager inside the black box. In root mode the height wraps the image, so
        // letterboxing shows above and below.
        val modifier = if (isRoot) {
            Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .wrapContentHeight()
        } else {
            Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .aspectRatio(1.77f)
        }
        // The page count comes from images.size, so images[it] stays within bounds.
        HorizontalPager(state = pageState, modifier = modifier) {
            // Fit shows the whole image in full-screen root mode, while Crop fills the inline
            // band.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(images[it])
                    .crossfade(0)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth(),
                contentScale = if (isRoot) ContentScale.Fit else ContentScale.Crop,
            )
        }
        // The arrow and the BackHandler below exist only while the bars are shown. After a tap
        // hides them, back is not caught here.
        if (isRoot && backButtonVisibility.value) {
            IconButton(
                onClick = remember(isNeedToShowBackOnTheImage, fullScreenImageUrl, backDispatcher) {
                    {
                        // On narrow screens clearing the URL returns to the grid. On wide screens
                        // there is no grid, so it passes back to the system.
                        if (isNeedToShowBackOnTheImage) fullScreenImageUrl.value = ""
                        else backDispatcher?.onBackPressed()
                    }
                },
                modifier = Modifier
                    .statusBarsPadding()
                    .align(Alignment.TopStart)
            ) {
                Icon(Icons.Default.ArrowBack, null)
            }
            val width = LocalConfiguration.current.screenWidthDp.dp
            // Intercepts system back only on narrow screens. It first restores the bars and then
            // clears the selection, so the grid comes back with bars visible.
            BackHandler(
                enabled = width < 450.dp,
                onBack = remember(backButtonVisibility, systemUiController, fullScreenImageUrl) {
                    {
                        changeNavigationAndStatusBar(
                            systemUiController = systemUiController,
                            statusBar = true,
                            navigationBar = true,
                            systemBar = true,
                            backButtonVisibility = backButtonVisibility
                        )
                        fullScreenImageUrl.value = ""
                    }
                }
            )
        }
    }
}

/**
 * The back button follows statusBar, so hiding the status bar also hides the arrow.
 */
fun changeNavigationAndStatusBar(
    systemUiController: SrDxpSystemUiController,
    statusBar: Boolean,
    navigationBar: Boolean,
    systemBar: Boolean,
    backButtonVisibility: MutableState<Boolean>
) {
    systemUiController.isStatusBarVisible = statusBar
    systemUiController.isNavigationBarVisible = navigationBar
    systemUiController.isSystemBarsVisible = systemBar
    backButtonVisibility.value = statusBar
}

/**
 * Flips each flag on its own, not from one shared value. If the flags were out of step, they stay
 * out of step, for example status shown but navigation hidden becomes status hidden but navigation
 * shown.
 */
fun revertNavigationAndStatusBarState(
    systemUiController: SrDxpSystemUiController,
    backButtonVisibility: MutableState<Boolean>
) {
    systemUiController.isStatusBarVisible = !systemUiController.isStatusBarVisible
    systemUiController.isNavigationBarVisible = !systemUiController.isNavigationBarVisible
    systemUiController.isSystemBarsVisible = !systemUiController.isSystemBarsVisible
    // This reads the status bar flag after it has been flipped. The button is shown when the
    // status bar is now shown.
    backButtonVisibility.value = systemUiController.isStatusBarVisible
}
