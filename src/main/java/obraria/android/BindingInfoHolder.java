/*
 * Declares no members and only carries the BindingBuildInfo data binding annotation.
 */
package obraria.android;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class BindingInfoHolder {
}
