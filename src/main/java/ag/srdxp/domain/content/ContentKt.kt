@file:JvmName("ContentKt")

package ag.srdxp.domain.content

/**
 * A content is a group as soon as it has at least one content value in [childContent].
 * It is even allowed to be a group with only one entry.
 */
internal val Content.isContentGroup: Boolean
    get() = childContent.isNotEmpty()
