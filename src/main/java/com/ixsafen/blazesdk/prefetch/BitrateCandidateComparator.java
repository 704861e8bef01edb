package com.ixsafen.blazesdk.prefetch;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Sorts ascending by format bitrate, lowest first. Equal bitrates compare as zero.
 */
public final class BitrateCandidateComparator implements Comparator {

    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((RepresentationInfo) obj).getRepresentation().format.bitrate,
                ((RepresentationInfo) obj2).getRepresentation().format.bitrate);
    }
}
