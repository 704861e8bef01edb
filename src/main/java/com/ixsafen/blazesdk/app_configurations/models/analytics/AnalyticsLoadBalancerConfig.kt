/*
 * The analytics host list from the remote configuration's load-balancer block.
 */
package com.ixsafen.blazesdk.app_configurations.models.analytics

data class AnalyticsLoadBalancerConfig(
    val hosts: List<String>,
)
