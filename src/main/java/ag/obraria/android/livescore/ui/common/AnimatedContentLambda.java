/*
 * Captures the more-menu heights, links, bottom padding, gap, view model and context at
 * construction. Each later invoke receives an AnimatedVisibilityScope, a Composer and Integer
 * change flags. It forwards all ten values to HeaderAndFooterViewKt.moreMenuAnimatedContent and
 * returns that result.
 */
package ag.obraria.android.livescore.ui.common;

import android.content.Context;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function3;

import ag.obraria.android.livescore.mvvm.viewmodels.NavigationViewModel;

public final class AnimatedContentLambda implements Function3 {
    public final float $buttonHeight;
    public final Context $context;
    public final int $gap;
    public final List $links;
    public final float $menuHeight;
    public final int $paddingBottom;
    public final NavigationViewModel $viewModel;

    public AnimatedContentLambda(float menuHeight, List links, int paddingBottom, float buttonHeight, NavigationViewModel viewModel, int gap, Context context) {
        this.$menuHeight = menuHeight;
        this.$links = links;
        this.$paddingBottom = paddingBottom;
        this.$buttonHeight = buttonHeight;
        this.$viewModel = viewModel;
        this.$gap = gap;
        this.$context = context;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        // Arguments follow the constructor order, not the field declaration order. The three
        // invoke arguments come last. Swapping the two floats or the two ints would still compile
        // but would pass the wrong sizes.
        return HeaderAndFooterViewKt.moreMenuAnimatedContent(this.$menuHeight, this.$links, this.$paddingBottom, this.$buttonHeight, this.$viewModel, this.$gap, this.$context, (AnimatedVisibilityScope) scope, (Composer) composer, (Integer) changed);
    }
}
