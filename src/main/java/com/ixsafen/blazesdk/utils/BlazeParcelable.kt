package com.ixsafen.blazesdk.utils

import android.os.Parcelable

/** The SDK's parcelable models (styles, args) that travel to its player screens. */
interface BlazeParcelable : Parcelable
