/*
 * Applies the same ascending aspectRatio ordering as PriorityComparator, so both produce identical
 * orders; compareValues puts null first, and elements that are not AspectRatioDimension fail the
 * cast.
 */
package com.ixsafen.blazesdk.players.strategies;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import com.ixsafen.blazesdk.features.shared.models.ui_shared.AspectRatioDimension;

public final class SecondaryPriorityComparator implements Comparator {
    @Override
    public final int compare(Object lhs, Object rhs) {
        return ComparisonsKt.compareValues(((AspectRatioDimension) lhs).aspectRatio(),
                ((AspectRatioDimension) rhs).aspectRatio());
    }
}
