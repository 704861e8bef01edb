package com.ixsafen.blazesdk.shared.exceptions

/** Thrown (and reported) when a repository is asked for a data source kind it cannot fetch. */
internal object DataSourceNotSupportedException : UnsupportedOperationException("Data source not supported") {
    private fun readResolve(): Any = DataSourceNotSupportedException
}
