/*
 * Declares an empty sealed root; Kotlin limits its subclasses to this module and package.
 */
package com.ixsafen.blazesdk.shared.results

sealed class ContainerControlBase
