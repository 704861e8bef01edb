package ag.obraria.avvplayer.util;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Only the display name may be null; the locale is always present.
 */
public interface LocaleInfo {
    /**
     * Get the display name.
     * @return the display name
     */
    @Nullable
    String getDisplayName();

    /**
     * Get the locale.
     * @return the locale
     */
    @NotNull
    Locale locale();

    /**
     * Get the timestamp.
     * @return the timestamp
     */
    long getTimestamp();
}
