/*
 * A one-argument function that casts its argument to Action and returns the result of
 * DefaultArticleComponentKt.ignoreAction; an argument of any other type fails with
 * ClassCastException.
 */
package ag.srdxp.content.element.article.component;

import ag.srdxp.domain.common.Action;

import kotlin.jvm.functions.Function1;

public final class ArticleActionHandler implements Function1 {
    public ArticleActionHandler() {
    }

    @Override
    public final Object invoke(Object obj) {
        return DefaultArticleComponentKt.ignoreAction((Action) obj);
    }

    public ArticleActionHandler(int i) {
    }
}
