package com.ixsafen.blazesdk.delegates;

import androidx.annotation.Keep;

import com.ixsafen.blazesdk.delegates.models.BlazeFollowEntityClickedParams;

import org.jetbrains.annotations.NotNull;

/**
 * Delegate interface for handling follow entity clicks in the Blaze SDK.
 */
@Keep
public interface BlazeFollowEntitiesDelegate {

    /**
     * Called when a follow entity is clicked.
     *
     * @param params The parameters describing the click.
     */
    void onFollowEntityClicked(@NotNull BlazeFollowEntityClickedParams params);

}
