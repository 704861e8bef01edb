/*
 * Picks a teaser layout for each list item from the list type. Vertical lists put text to the
 * right of the image, and sliders reuse the hero item component. Horizontal lists and vertical
 * grids put text below the image at the caller's item width. Unknown types show a plain message
 * instead of a teaser.
 */
package ag.srdxp.content.element.list.defaultimpl

import ag.srdxp.content.appearance.theme.SRDxpThemeSensitiveComposition
import ag.srdxp.content.element.hero.component.DefaultHeroItemComponent
import ag.srdxp.content.element.list.SRDxpListColors
import ag.srdxp.content.element.list.SRDxpListTeaserComposition
import ag.srdxp.content.element.list.component.teaser.TextBelowImageTeaser
import ag.srdxp.content.element.list.component.teaser.TextRightOfImageTeaser
import ag.srdxp.domain.common.Action
import ag.srdxp.domain.content.list.ListType
import ag.srdxp.domain.teaser.Teaser

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

class DefaultListTeaserComposition(
    defaultColors: SRDxpListColors,
    colors: SRDxpListColors?
) : SRDxpListTeaserComposition,
    SRDxpThemeSensitiveComposition<SRDxpListColors>(defaultColors, colors) {

    @Composable
    override fun TeaserComponent(
        teaser: Teaser,
        listType: ListType,
        itemWidth: Dp,
        index: Int,
        rowNum: Int,
        onActionPerformed: (Action) -> Unit
    ) {
        // Colors are resolved once per call and shared by every branch, so all parts of one teaser
        // use the same palette.
        val defaultColors = getColorsForTheme()
        // itemWidth reaches only the horizontal list and vertical grid branches, because the
        // vertical list and slider layouts take no width argument.
        when (listType) {
            is ListType.VerticalList ->
                TextRightOfImageTeaser(
                    teaser = teaser,
                    titleColor = defaultColors.textColor,
                    labelColors = defaultColors.labelColors,
                    dateColor = defaultColors.titleBackgroundColor,
                    backgroundColor = defaultColors.listItemBackgroundColor,
                    onActionPerformed = onActionPerformed
                )
            is ListType.Slider -> {
                // Slider items reuse the hero element's item component and get no background color
                // argument, unlike the other list layouts.
                DefaultHeroItemComponent(
                    teaser = teaser,
                    labelColors = defaultColors.labelColors,
                    titleColor = defaultColors.textColor,
                    dateColor = defaultColors.titleBackgroundColor,
                    onActionPerformed = onActionPerformed
                )
            }
            is ListType.HorizontalList ->
                TextBelowImageTeaser(
                    teaser = teaser,
                    width = itemWidth,
                    labelColors = defaultColors.labelColors,
                    textColor = defaultColors.textColor,
                    backgroundColor = defaultColors.listItemBackgroundColor,
                    onActionPerformed = onActionPerformed
                )
            is ListType.VerticalGrid ->
                TextBelowImageTeaser(
                    teaser = teaser,
                    width = itemWidth,
                    labelColors = defaultColors.labelColors,
                    textColor = defaultColors.textColor,
                    backgroundColor = defaultColors.listItemBackgroundColor,
                    onActionPerformed = onActionPerformed
                )
            is ListType.Unknown -> {
                // Fallback for ListType.Unknown puts the type's name into visible text. This way
                // an unmapped type shows up on screen instead of rendering nothing.
                Text("No Teaser for ListViewType ${listType.name} composed!")
            }
        }
    }
}
