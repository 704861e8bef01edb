/*
 * Page size and offset for a paged request, where the offset defaults to zero.
 */
package obraria.mobile.sdk.synergysports.model.common

import co.touchlab.skie.configuration.annotations.DefaultArgumentInterop

/**
 * The SKIE annotation lets Swift callers omit pageOffset as well.
 */
public data class PagingParams @DefaultArgumentInterop.Enabled constructor(
    val pageSize: Int,
    val pageOffset: Int = 0,
)
