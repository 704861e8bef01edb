/*
 * Models the entries of a caption language picker: an off choice, available languages and recently
 * used ones, each with its selection state. The base class derives a tag, a locale and two display
 * names lazily from languageModel(), so subclasses supply only the model and flags.
 */
package com.ixsafen.blazesdk.features.shared.models.ui_shared

import com.ixsafen.blazesdk.closed_captions.models.ui.CaptionLanguageModel
import com.ixsafen.blazesdk.closed_captions.models.ui.Language
import com.ixsafen.blazesdk.closed_captions.models.ui.UnknownLanguage
import java.util.Locale

internal sealed class CaptionLanguageOption(val isAvailable: Boolean = true) {

    abstract fun languageModel(): CaptionLanguageModel?

    abstract fun isSelected(): Boolean

    /**
     * Each value is computed once on first read and then cached. locale reads languageTag, so the
     * tag is resolved first. These properties sit outside the constructor, so data-class equality
     * ignores them.
     */
    val locale: Locale by lazy { computeLocale(this) }
    val nativeName: String by lazy { computeNativeName(this) }
    val localizedName: String by lazy { computeLocalizedName(this) }
    val languageTag: String by lazy { computeLanguageTag(this) }

    companion object {
        /**
         * Names the language in the device's default display locale, e.g. isoCode "es" on an
         * English device gives "Spanish"; a null model gives "Off" and UnknownLanguage gives
         * "Default".
         */
        private fun computeNativeName(option: CaptionLanguageOption): String =
            when (option.languageModel()) {
                is Language -> {
                    val nativeLocale = option.locale
                    val displayLanguage = nativeLocale.displayLanguage
                    // Capitalizes the first letter of the language name
                    if (displayLanguage.isNotEmpty()) {
                        (displayLanguage[0].takeIf { it.isLowerCase() }?.let {
                            // Only a lowercase first letter is changed, using the caption locale's
                            // title-casing rules; any other first character is kept as it is.
                            it.titlecase(nativeLocale)
                        } ?: displayLanguage[0].toString()) + displayLanguage.substring(1)
                    } else {
                        displayLanguage
                    }
                }
                null -> "Off"
                is UnknownLanguage -> "Default"
            }

        /**
         * Names the language in its own language, e.g. "es" gives "español", which the step below
         * turns into "Español"; null and UnknownLanguage models give an empty string.
         */
        private fun computeLocalizedName(option: CaptionLanguageOption): String =
            when (option.languageModel()) {
                is Language -> {
                    val localizedLocale = option.locale
                    val displayLanguage = localizedLocale.getDisplayLanguage(localizedLocale)
                    // Capitalizes the first letter of the language name
                    if (displayLanguage.isNotEmpty()) {
                        (displayLanguage[0].takeIf { it.isLowerCase() }?.let {
                            it.titlecase(localizedLocale)
                        } ?: displayLanguage[0].toString()) + displayLanguage.substring(1)
                    } else {
                        displayLanguage
                    }
                }
                null -> ""
                is UnknownLanguage -> ""
            }

        /**
         * Only a Language model yields a tag, its isoCode; the locale and both names follow from
         * it.
         */
        private fun computeLanguageTag(option: CaptionLanguageOption): String =
            when (val model = option.languageModel()) {
                is Language -> {
                    model.isoCode
                }
                null -> ""
                is UnknownLanguage -> ""
            }

        private fun computeLocale(option: CaptionLanguageOption): Locale = Locale.forLanguageTag(option.languageTag)
    }

    /**
     * Selection defaults to false; with a null model this gives the same derived values as Off.
     */
    data class AvailableLanguage(
        val model: CaptionLanguageModel?,
        val selected: Boolean = false,
    ) : CaptionLanguageOption() {
        override fun languageModel(): CaptionLanguageModel? = model

        override fun isSelected(): Boolean = selected

        override fun toString(): String = "AvailableLang(languageModel=$model, isSelected=$selected)"
    }

    data class Off(
        val selected: Boolean,
    ) : CaptionLanguageOption() {
        override fun languageModel(): CaptionLanguageModel? = null

        override fun isSelected(): Boolean = selected

        override fun toString(): String = "Off(isSelected=$selected)"
    }

    /**
     * The only subtype whose isAvailable can be false, taken from available.
     */
    data class RecentlyUsedLanguage(
        val model: CaptionLanguageModel?,
        val selected: Boolean,
        val available: Boolean,
    ) : CaptionLanguageOption(available) {
        override fun languageModel(): CaptionLanguageModel? = model

        override fun isSelected(): Boolean = selected

        override fun toString(): String =
            "RecentlyUsed(languageModel=$model, isSelected=$selected, isAvailable=$available)"
    }
}
