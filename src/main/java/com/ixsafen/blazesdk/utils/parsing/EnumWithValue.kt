package com.ixsafen.blazesdk.utils.parsing

/** An enum written to JSON as its [value] rather than its constant name. */
interface EnumWithValue {
    val value: String
}
