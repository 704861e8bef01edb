package com.ixsafen.blazesdk.style.players;

import androidx.annotation.Keep;

import com.ixsafen.blazesdk.utils.BlazeParcelable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * An interface that represents the styles applied to the first-time slide instructions.
 */
@Keep
public interface IPlayerFirstTimeSlideInstructions extends BlazeParcelable {

    /**
     * Collection of custom first-time slide instructions.
     */
    @NotNull
    List<BlazeFirstTimeSlideInstructionStyle> getCustoms();

    /**
     * The list must be non-null; pass an empty list rather than null to clear the customs.
     */
    void setCustoms(@NotNull List<BlazeFirstTimeSlideInstructionStyle> list);
}
