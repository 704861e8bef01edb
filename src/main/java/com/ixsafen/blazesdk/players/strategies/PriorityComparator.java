/*
 * Orders AspectRatioDimension values by ascending aspectRatio through compareValues, which puts
 * null before any non-null value; for example 0.5 sorts before 1.78, and non-AspectRatioDimension
 * elements fail the cast.
 */
package com.ixsafen.blazesdk.players.strategies;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import com.ixsafen.blazesdk.features.shared.models.ui_shared.AspectRatioDimension;

public final class PriorityComparator implements Comparator {
    @Override
    public final int compare(Object lhs, Object rhs) {
        return ComparisonsKt.compareValues(((AspectRatioDimension) lhs).aspectRatio(),
                ((AspectRatioDimension) rhs).aspectRatio());
    }
}
