package ag.srdxp.content.element.list.component

/**
 * How many columns a grid shows and how many items of a horizontal list are visible at once.
 */
interface ListComponentParams {
    val numberOfColumns: Int
    val visibleHorizontalListItems: Float
}
