/*
 * Lists fifty-eight language constants, each paired with a code string returned by getIso, and
 * getEntries gives them in declaration order from a list built once at class load.
 */
package ag.obraria.sdk.utils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * The valid languages that can be varied for the SDK.
 */

public enum ValidLanguages {
    /**
     * The codes mix two- and three-letter strings, such as "aa" here and "aze" next, so no fixed
     * code length may be assumed.
     */
    ARABIC("aa"),
    AZERBAIJAN("aze"),
    BELARUSIAN("bel"),
    BULGARIAN("bg"),
    BRAZILIAN_PORTUGUESE("br"),
    BOSNIAN("bs"),
    /**
     * Codes are stored exactly as written and are not derived from the constant names;
     * GERMAN_SWISS carries "ch".
     */
    GERMAN_SWISS("ch"),
    CZECH("cs"),
    WELSH("cy"),
    DANISH("da"),
    GERMAN("de"),
    GREEK("el"),
    ENGLISH("en"),
    SPANISH("es"),
    ESTONIAN("et"),
    PERSIAN("fa"),
    FAROESE("fao"),
    FINNISH("fi"),
    FRENCH("fr"),
    HEBREW("heb"),
    CROATIAN("hr"),
    HUNGARIAN("hu"),
    ARMENIAN("hye"),
    INDONESIAN("id"),
    ICELANDIC("isl"),
    ITALIAN("it"),
    JAPANESE("ja"),
    GEORGIAN("ka"),
    KAZAKH("kaz"),
    KHMER("km"),
    KOREAN("ko"),
    LITHUANIAN("lt"),
    LATVIAN("lv"),
    MONTENEGRIN("me"),
    MACEDONIAN("mk"),
    MOLDOVIAN("mol"),
    MALAY("ms"),
    BURMESE("my"),
    DUTCH("nl"),
    FLEMISH("nlb"),
    NORWEGIAN("no"),
    POLISH("pl"),
    PORTUGUESE("pt"),
    ROMANIAN("ro"),
    RUSSIAN("ru"),
    SWEDISH("se"),
    SLOVAK("sk"),
    SLOVENIAN("sl"),
    ALBANIAN("sqi"),
    SERBIAN("sr"),
    /**
     * SERBIAN and SERBIAN_LATIN have different codes, "sr" and "srl", and every code in this list
     * is distinct from the others.
     */
    SERBIAN_LATIN("srl"),
    SWAHILI("swo"),
    THAI("th"),
    TURKISH("tr"),
    UKRAINIAN("ukr"),
    VIETNAMESE("vi"),
    CHINESE_SIMPLIFIED("zh"),
    CHINESE_TRADITIONAL("zht");

    private static final EnumEntries<ValidLanguages> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String iso;

    ValidLanguages(String iso) {
        this.iso = iso;
    }

    @NotNull
    public static EnumEntries<ValidLanguages> getEntries() {
        return entries;
    }

    @NotNull
    public final String getIso() {
        return this.iso;
    }
}
