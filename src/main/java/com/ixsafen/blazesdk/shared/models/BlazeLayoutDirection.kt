/*
 * Values for BlazeSDK.forceLayoutDirection; leaving it null follows the device.
 */
package com.ixsafen.blazesdk.shared.models

enum class BlazeLayoutDirection { LTR, RTL }
