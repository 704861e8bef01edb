/*
 * Holds shared date format patterns, a JSON content type and two regexes, with the last three
 * built once in the static initializer.
 */
package ag.obraria.sdk.utils;

import io.ktor.http.ContentType;

import kotlin.text.Regex;

import org.jetbrains.annotations.NotNull;

public final class ConstantKt {

    @NotNull
    public static final String cupRosterFormat = "yyyy-MM-dd HH:mm:ss";

    @NotNull
    public static final String yearFormat = "yyyy";

    @NotNull
    public static final String yearMonthDayFormat = "yyyy-MM-dd";

    @NotNull
    private static final ContentType applicationJson;

    @NotNull
    private static final Regex bracketsAndSpacesRegex;

    @NotNull
    private static final Regex numericRegex;

    static {
        ContentType.Companion companion = ContentType.Companion;
        applicationJson = companion.parse("application/json");
        // Matches a single space, '(', ')', backslash or '/'; the four backslashes in the literal
        // become one escaped backslash in the pattern.
        bracketsAndSpacesRegex = new Regex("[ ()\\\\/]");
        // Optional minus, then digits, then an optional dot with digits: "-12.5" and "7" match
        // whole, while ".5" and "12." do not.
        numericRegex = new Regex("-?\\d+(\\.\\d+)?");
    }

    @NotNull
    public static final ContentType getApplicationJson() {
        return applicationJson;
    }

    @NotNull
    public static final Regex getBracketsAndSpacesRegex() {
        return bracketsAndSpacesRegex;
    }

    @NotNull
    public static final Regex getNumericRegex() {
        return numericRegex;
    }
}
