/*
 * An Action that also exposes a Slug besides its time and copy.
 */
package ag.srdxp.domain.common

interface SlugAction : Action {
    val slug: Slug
}
