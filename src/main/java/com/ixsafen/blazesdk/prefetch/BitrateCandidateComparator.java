/*
 * Sorts RepresentationInfo entries by the format bitrate of their representation in ascending
 * order via Kotlin compareValues, so lower bitrates come first.
 */
package com.ixsafen.blazesdk.prefetch;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class BitrateCandidateComparator implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((RepresentationInfo) first).getRepresentation().format.bitrate,
                ((RepresentationInfo) second).getRepresentation().format.bitrate);
    }
}
