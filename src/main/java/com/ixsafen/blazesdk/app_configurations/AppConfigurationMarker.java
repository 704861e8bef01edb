/*
 * Declares an empty marker interface; implementing it adds no methods or behavior.
 */
package com.ixsafen.blazesdk.app_configurations;

public interface AppConfigurationMarker {
}
