/*
 * Singleton of fixed text sizes, reached through INSTANCE because the constructor is private. Each
 * size is an sp TextUnit made once by TextUnitKt.getSp and held as a packed long. The getters
 * therefore return TextUnit bits, not plain numbers. Sizes run from 25 sp for mainTitle down to 8
 * sp for labelSmaller.
 */
package ag.obraria.android.livescore.ui.common;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.unit.TextUnitKt;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class TextSizes {
    public static final int $stable = 0;
    @NotNull
    public static final TextSizes INSTANCE = new TextSizes();
    private static final long mainTitle = TextUnitKt.getSp(25);
    private static final long emptyTitle = TextUnitKt.getSp(20);
    private static final long title = TextUnitKt.getSp(16);
    private static final long itemsTitle = TextUnitKt.getSp(13);
    private static final long label = TextUnitKt.getSp(12);
    private static final long labelSmall = TextUnitKt.getSp(10);
    private static final long labelSmaller = TextUnitKt.getSp(8);

    private TextSizes() {
    }

    /**
     * The getters are instance methods over static fields, so Java callers reach them through
     * INSTANCE.
     */
    public final long getEmptyTitle() {
        return emptyTitle;
    }

    public final long getItemsTitle() {
        return itemsTitle;
    }

    public final long getLabel() {
        return label;
    }

    public final long getLabelSmall() {
        return labelSmall;
    }

    public final long getLabelSmaller() {
        return labelSmaller;
    }

    public final long getMainTitle() {
        return mainTitle;
    }

    public final long getTitle() {
        return title;
    }
}
