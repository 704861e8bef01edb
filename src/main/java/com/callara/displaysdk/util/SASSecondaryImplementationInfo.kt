/*
 * Immutable value holding three strings, with field-by-field equality generated by the data class.
 */
package com.callara.displaysdk.util

data class SASSecondaryImplementationInfo(
    val primarySdkName: String,
    val primarySdkVersion: String,
    val mediationAdapterVersion: String
)
