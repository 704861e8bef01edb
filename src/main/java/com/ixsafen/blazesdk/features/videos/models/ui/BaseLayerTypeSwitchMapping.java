/*
 * Lookup table from a BaseLayerType ordinal to a switch case number: VIDEO maps to 1, IMAGE to 2,
 * and any other constant keeps 0.
 */
package com.ixsafen.blazesdk.features.videos.models.ui;

import com.ixsafen.blazesdk.features.shared.models.ui_shared.BaseLayerType;

public abstract class BaseLayerTypeSwitchMapping {
  public static final int[] $SwitchMap$com$blaze$blazesdk$features$shared$models$ui_shared$BaseLayerType;

  static {
    int[] ordinals = new int[BaseLayerType.values().length];
    // NoSuchFieldError is swallowed, so a missing constant leaves its slot at 0 instead of failing
    // class initialization.
    try {
      ordinals[BaseLayerType.VIDEO.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      ordinals[BaseLayerType.IMAGE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    $SwitchMap$com$blaze$blazesdk$features$shared$models$ui_shared$BaseLayerType = ordinals;
  }
}
