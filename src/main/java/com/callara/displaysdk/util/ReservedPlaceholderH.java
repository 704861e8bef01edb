/*
 * Empty final class with no fields or methods beyond its implicit constructor.
 */
package com.callara.displaysdk.util;

public final class ReservedPlaceholderH {
}
