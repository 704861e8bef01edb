/*
 * Declares an empty final class with no members or behavior.
 */
package com.callara.displaysdk.coresdkdisplay.util;

public final class ReservedTwo {}
