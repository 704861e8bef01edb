/*
 * Plain RecyclerView subclass with the standard view constructors and no behavior of its own.
 */
package com.ixsafen.blazesdk.custom_views

import android.content.Context
import android.util.AttributeSet

internal class BlazeRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : androidx.recyclerview.widget.RecyclerView(context, attrs, defStyleAttr)
