package com.ixsafen.blazesdk.user_activity.models

/** A locally stored user activity record that knows whether it has been sent to the server yet. */
interface Syncable {
    var isSynced: Boolean
}
