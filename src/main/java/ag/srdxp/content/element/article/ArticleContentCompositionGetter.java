/*
 * A no-argument function whose invoke calls
 * SRDxpArticleContentCompositionKt.defaultArticleContentComposition on every call and returns its
 * result; the int constructor ignores its argument.
 */
package ag.srdxp.content.element.article;

import kotlin.jvm.functions.Function0;

public final class ArticleContentCompositionGetter implements Function0 {
    public ArticleContentCompositionGetter() {
    }

    @Override
    public final Object invoke() {
        return SRDxpArticleContentCompositionKt.defaultArticleContentComposition();
    }

    public ArticleContentCompositionGetter(int i) {
    }
}
