package obraria.mobile.sdk.synergysports.model.common

import co.touchlab.skie.configuration.annotations.b

/**
 * pageOffset defaults to 0, so callers may pass only pageSize.
 */
public data class PagingParams @b.b_2 constructor(
    val pageSize: Int,
    val pageOffset: Int = 0,
)
