package ag.srdxp.content.element.article;

import ag.srdxp.domain.content.ContentInteractions;
import ag.srdxp.domain.content.article.ArticleContent;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;

import org.jetbrains.annotations.l;
import org.jetbrains.annotations.m;

/**
 * The trailing Composer and int follow Compose's calling convention for composables. The content
 * and interactions arguments are non-null.
 */
public interface SRDxpArticleContentComposition {
    @Composable
    void ArticleComponent(@l ArticleContent articleContent, @l ContentInteractions contentInteractions, @m Composer composer, int i);
}
