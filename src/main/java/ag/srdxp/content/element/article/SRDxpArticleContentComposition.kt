/*
 * Defines how article content is rendered and a composition local that supplies the renderer,
 * falling back to DefaultArticleContentComposition when nothing is provided.
 */
@file:JvmName("SRDxpArticleContentCompositionKt")

package ag.srdxp.content.element.article

import ag.srdxp.domain.content.article.ArticleContent
import ag.srdxp.domain.content.ContentInteractions
import androidx.compose.runtime.Composable

import ag.srdxp.content.element.article.defaultimpl.DefaultArticleContentComposition
import androidx.compose.runtime.compositionLocalOf

/**
 * Composition local providing the article content composition
 */
val LocalDxpArticleContentComposition = compositionLocalOf<SRDxpArticleContentComposition> {
    // The factory runs only when a read finds no provided value.
    DefaultArticleContentComposition()
}

interface SRDxpArticleContentComposition {
    @Composable
    fun ArticleComponent(content: ArticleContent, interactions: ContentInteractions)
}
