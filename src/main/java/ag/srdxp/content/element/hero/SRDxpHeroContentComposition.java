/*
 * Declares the composables a hero element is built from: the whole hero, a single hero item and a
 * dots indicator. Implementations decide how HeroComponent uses the other two. Each method takes
 * the Compose runtime's Composer and an int flags value as its last two parameters.
 */
package ag.srdxp.content.element.hero;

import ag.srdxp.domain.common.Action;
import ag.srdxp.domain.content.ContentInteractions;
import ag.srdxp.domain.content.hero.HeroContent;
import ag.srdxp.domain.teaser.Teaser;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SRDxpHeroContentComposition {
    /**
     * Takes two int values alongside the runtime parameters; their meaning is set by the
     * implementation.
     */
    @Composable
    void DotsIndicatorComponent(
            int p0,
            int p1,
            @Nullable
            Composer p2,
            int p3
    );

    /**
     * Draws the full hero from HeroContent, with interactions handled by ContentInteractions.
     */
    @Composable
    void HeroComponent(
            @NotNull
            HeroContent p0,
            @NotNull
            ContentInteractions p1,
            @Nullable
            Composer p2,
            int p3
    );

    /**
     * Draws one Teaser and passes any Action it triggers to the given callback.
     */
    @Composable
    void HeroItemComponent(
            @NotNull
            Function1<? super Action, Unit> p0,
            @NotNull
            Teaser p1,
            @Nullable
            Composer p2,
            int p3
    );
}
