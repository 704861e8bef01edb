/*
 * Builds visibility conditions from extra-info key presets and decides whether a custom action
 * button shows. Each extension wraps the preset's key in one VisibilityCondition. The params hold
 * a name and a list of conditions. The visibility evaluator tests the content's extra info against
 * all of them. enrichSDKMetadata attaches that extra info to the params.
 */
package com.ixsafen.blazesdk.style.shared.models

import androidx.annotation.Keep
import com.ixsafen.blazesdk.shared.models.BlazeExtraInfoKeyPreset

// Custom info key extensions for creating visibility conditions
@Keep
fun BlazeExtraInfoKeyPreset.exists(): BlazePlayerCustomActionButtonParams.VisibilityCondition =
    BlazePlayerCustomActionButtonParams.VisibilityCondition.KeyExists(this.value)
@Keep
fun BlazeExtraInfoKeyPreset.notExists(): BlazePlayerCustomActionButtonParams.VisibilityCondition =
    BlazePlayerCustomActionButtonParams.VisibilityCondition.KeyNotExists(this.value)
/**
 * The match is done on text, so equalsTo(5) is met by a stored 5 or by the string "5".
 */
@Keep
fun BlazeExtraInfoKeyPreset.equalsTo(value: Any): BlazePlayerCustomActionButtonParams.VisibilityCondition =
    BlazePlayerCustomActionButtonParams.VisibilityCondition.KeyEquals(this.value, value)
@Keep
fun BlazeExtraInfoKeyPreset.notEqualsTo(value: Any): BlazePlayerCustomActionButtonParams.VisibilityCondition =
    BlazePlayerCustomActionButtonParams.VisibilityCondition.KeyNotEquals(this.value, value)
@Keep
fun BlazeExtraInfoKeyPreset.contains(substring: String): BlazePlayerCustomActionButtonParams.VisibilityCondition =
    BlazePlayerCustomActionButtonParams.VisibilityCondition.KeyContains(this.value, substring)
/**
 * The stored value is parsed as a number, so one that does not parse never meets this condition.
 */
@Keep
fun BlazeExtraInfoKeyPreset.greaterThan(value: Double): BlazePlayerCustomActionButtonParams.VisibilityCondition =
    BlazePlayerCustomActionButtonParams.VisibilityCondition.KeyGreaterThan(this.value, value)
@Keep
fun BlazeExtraInfoKeyPreset.lessThan(value: Double): BlazePlayerCustomActionButtonParams.VisibilityCondition =
    BlazePlayerCustomActionButtonParams.VisibilityCondition.KeyLessThan(this.value, value)
/**
 * Both bounds count, so between(1.0, 3.0) is met by 1, 2.5 and 3.
 */
@Keep
fun BlazeExtraInfoKeyPreset.between(min: Double, max: Double): BlazePlayerCustomActionButtonParams.VisibilityCondition =
    BlazePlayerCustomActionButtonParams.VisibilityCondition.KeyBetween(this.value, min, max)
@Keep
fun BlazeExtraInfoKeyPreset.isIn(values: List<Any>): BlazePlayerCustomActionButtonParams.VisibilityCondition =
    BlazePlayerCustomActionButtonParams.VisibilityCondition.KeyIn(this.value, values)
@Keep
fun BlazeExtraInfoKeyPreset.isNotIn(values: List<Any>): BlazePlayerCustomActionButtonParams.VisibilityCondition =
    BlazePlayerCustomActionButtonParams.VisibilityCondition.KeyNotIn(this.value, values)

/**
 * Parameters a custom action button passes to the host when tapped, and the conditions on the
 * content's extra info that decide whether the button shows.
 */
@Keep
data class BlazePlayerCustomActionButtonParams(
    /** The button's name, reported with its taps. */
    val name: String = "",
    /** The button shows only when every condition holds for the content's extra info. */
    val visibilityConditions: List<VisibilityCondition> = emptyList(),
) {
    /** The content's extra info, added by the SDK before the host gets these params. */
    var sdkMetadata: Map<String, Any?> = emptyMap()
        // Only enrichSDKMetadata can change this from outside the class.
        private set

    // Replaces any earlier map outright rather than merging into it.
    internal fun enrichSDKMetadata(extraInfo: Map<String, Any?>) {
        sdkMetadata = extraInfo
    }

    /** Decides from the content's extra info whether the button shows; null when no condition is set. */
    internal val visibilityEvaluator: ((Map<String, Any?>) -> Boolean)?
        get() = if (visibilityConditions.isEmpty()) null else { info -> visibilityConditions.all { it.isMetBy(info) } }

    // A missing key and a null value are treated the same way. With no value, equality, range and
    // membership tests fail, while their negated forms pass. For example, if price is "12.5",
    // KeyGreaterThan(price, 10.0) parses 12.5 and is met, but "abc" parses to null and is not.
    private fun VisibilityCondition.isMetBy(info: Map<String, Any?>): Boolean = when (this) {
        is VisibilityCondition.KeyExists -> info[key] != null
        is VisibilityCondition.KeyNotExists -> info[key] == null
        is VisibilityCondition.KeyEquals -> info[key]?.toString() == value.toString()
        is VisibilityCondition.KeyNotEquals -> info[key]?.toString() != value.toString()
        is VisibilityCondition.KeyContains -> info[key]?.toString()?.contains(substring) == true
        is VisibilityCondition.KeyGreaterThan -> info[key]?.toString()?.toDoubleOrNull()?.let { it > value } == true
        is VisibilityCondition.KeyLessThan -> info[key]?.toString()?.toDoubleOrNull()?.let { it < value } == true
        is VisibilityCondition.KeyBetween -> info[key]?.toString()?.toDoubleOrNull()?.let { it in min..max } == true
        is VisibilityCondition.KeyIn -> values.any { it.toString() == info[key]?.toString() }
        is VisibilityCondition.KeyNotIn -> values.none { it.toString() == info[key]?.toString() }
    }
    // Because the class is sealed, the when in isMetBy must cover every subclass, so a new
    // condition needs a branch there too.
    @Keep
    sealed class VisibilityCondition {
        data class KeyExists(val key: String) : VisibilityCondition()
        data class KeyNotExists(val key: String) : VisibilityCondition()
        data class KeyEquals(val key: String, val value: Any) : VisibilityCondition()
        data class KeyNotEquals(val key: String, val value: Any) : VisibilityCondition()
        data class KeyContains(val key: String, val substring: String) : VisibilityCondition()
        data class KeyGreaterThan(val key: String, val value: Double) : VisibilityCondition()
        data class KeyLessThan(val key: String, val value: Double) : VisibilityCondition()
        /**
         * If min is greater than max, the range is empty and no value meets the condition.
         */
        data class KeyBetween(val key: String, val min: Double, val max: Double) : VisibilityCondition()
        /**
         * Both sides are compared as text, so a list containing 1 matches a stored "1".
         */
        data class KeyIn(val key: String, val values: List<Any>) : VisibilityCondition()
        data class KeyNotIn(val key: String, val values: List<Any>) : VisibilityCondition()
    }
}
