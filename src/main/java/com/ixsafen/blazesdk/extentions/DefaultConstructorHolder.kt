/*
 * A class with only a private constructor and no members.
 */
package com.ixsafen.blazesdk.extentions

internal class DefaultConstructorHolder private constructor()
