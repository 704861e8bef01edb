/*
 * True when the CtaModel's text has at least one non-whitespace character.
 */
package com.ixsafen.blazesdk.features.shared.models.ui_shared

internal fun CtaModel.isNotBlankId(): Boolean {
    return this.text.isNotBlank()
}
