/*
 * Supplies an ad's content as a non-null string on request.
 */
package com.callara.displaysdk.adrenderer.util;

import org.jetbrains.annotations.NotNull;

public interface AdContentProvider {
    @NotNull
    String getContent();
}
