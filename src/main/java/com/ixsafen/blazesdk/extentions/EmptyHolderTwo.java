/*
 * Empty final class with no declared members, fields or methods.
 */
package com.ixsafen.blazesdk.extentions;

public final class EmptyHolderTwo {
}
