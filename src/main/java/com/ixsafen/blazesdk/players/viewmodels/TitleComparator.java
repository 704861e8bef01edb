/*
 * Orders CaptionLanguageOption items by the String value of their title holder, using Kotlin
 * compareValues, which ranks a null title before any non-null title.
 */
package com.ixsafen.blazesdk.players.viewmodels;

import com.ixsafen.blazesdk.features.shared.models.ui_shared.CaptionLanguageOption;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class TitleComparator implements Comparator {

    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues((String) ((CaptionLanguageOption) obj).title.getValue(),
                (String) ((CaptionLanguageOption) obj2).title.getValue());
    }
}
