/*
 * An RxJava function that casts its input to Throwable and returns what
 * GetPageMergedWithFrontendUseCase.emptyFrontendOnError makes of it.
 */
package ag.srdxp.domain.page;

import io.reactivex.rxjava3.functions.Function;

public final class PageMergedErrorMapper implements Function {
    public PageMergedErrorMapper() {}

    @Override
    public final Object apply(Object it) {
        return GetPageMergedWithFrontendUseCase.emptyFrontendOnError((Throwable) it);
    }

    public PageMergedErrorMapper(int i) {}
}
