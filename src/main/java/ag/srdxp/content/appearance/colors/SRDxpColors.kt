package ag.srdxp.content.appearance.colors

/**
 * A colour palette of one content element; isDarkMode tells which theme it was made for.
 */
interface SRDxpColors {
    val isDarkMode: Boolean
}
