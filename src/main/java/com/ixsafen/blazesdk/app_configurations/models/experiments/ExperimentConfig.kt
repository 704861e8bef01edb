/*
 * One remote-configuration experiment: its id, type and variant names, each nullable.
 */
package com.ixsafen.blazesdk.app_configurations.models.experiments

data class ExperimentConfig(
    val id: String?,
    val type: String?,
    val variants: List<String>?,
)
