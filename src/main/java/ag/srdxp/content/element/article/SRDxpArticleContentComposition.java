/*
 * Declares one composable method that takes an ArticleContent and a ContentInteractions, both
 * non-null, with a nullable Composer and an int passed alongside; implementations decide the
 * rendering.
 */
package ag.srdxp.content.element.article;

import ag.srdxp.domain.content.ContentInteractions;
import ag.srdxp.domain.content.article.ArticleContent;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SRDxpArticleContentComposition {
    @Composable
    void ArticleComponent(@NotNull ArticleContent articleContent, @NotNull ContentInteractions contentInteractions, @Nullable Composer composer, int i);
}
