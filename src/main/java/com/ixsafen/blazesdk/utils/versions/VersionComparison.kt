package com.ixsafen.blazesdk.utils.versions

/** Compares dotted versions part by part as numbers ("1.16.3" > "1.9"); missing parts count as 0. */
private fun compareVersions(a: String, b: String): Int {
    val left = a.split('.').map { it.trim().toIntOrNull() ?: 0 }
    val right = b.split('.').map { it.trim().toIntOrNull() ?: 0 }
    for (i in 0 until maxOf(left.size, right.size)) {
        val diff = left.getOrElse(i) { 0 }.compareTo(right.getOrElse(i) { 0 })
        if (diff != 0) return diff
    }
    return 0
}

internal fun String.isVersionEqualTo(version: String?): Boolean =
    version != null && compareVersions(this, version) == 0

/** True when this version is at or above [fromVersion] and below [belowVersion]; a null bound is open, both null is false. */
internal fun String.isVersionInRange(fromVersion: String?, belowVersion: String?): Boolean {
    if (fromVersion == null && belowVersion == null) return false
    return (fromVersion == null || compareVersions(this, fromVersion) >= 0) &&
        (belowVersion == null || compareVersions(this, belowVersion) < 0)
}
