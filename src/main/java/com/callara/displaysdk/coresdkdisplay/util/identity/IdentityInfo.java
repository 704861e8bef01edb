package com.callara.displaysdk.coresdkdisplay.util.identity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.callara.displaysdk.coresdkdisplay.util.ccpastring.CcpaString;
import com.callara.displaysdk.coresdkdisplay.util.gppstring.GppString;
import com.callara.displaysdk.coresdkdisplay.util.tcfstring.TcfString;

/**
 * Source of the device identifier and of the privacy signals (TCF, GPP, CCPA) used to decide what
 * personal data may be sent.
 */
public interface IdentityInfo {
    /**
     * Which identifier applies: CUSTOM_ID whenever a custom id was given, ADVERTISING_ID for a
     * non-empty advertising id, otherwise UNKNOWN.
     */
    public enum IdType {
        UNKNOWN,
        ADVERTISING_ID,
        CUSTOM_ID
    }

    /**
     * @return Type of ID used.
     */
    public @NonNull IdType getIdType();

    /**
     * @return Advertising id value.
     */
    public @Nullable String getAdvertisingId();

    /**
     * @return The CCPA string information if any.
     */
    public @Nullable CcpaString getCcpaInfo();

    /**
     * @return The custom id set by the publisher.
     */
    public @Nullable String getCustomId();

    /**
     * @return The gpp strings from the cache, null if not found.
     */
    public @Nullable GppString getGppInfo();

    /**
     * @return True if the user has limited the use of their adv. tracking info.
     */
    public boolean isAdTrackingLimited();

    /**
     * @return The IAB TCF string.
     */
    public @Nullable TcfString getTcfString();

    /**
     * @return True if gpp strings found are containing consent for personl data usage or if strings are not found.
     */
    public boolean isGppConsentGranted();

    /**
     * @return True if GPP/TCF strings ar not found or the GDPR regulation is not applicable (personal data can be used).
     */
    public boolean isGdprNotApplicable();

    /**
     * @return True when personal data may be used: GDPR does not apply, or consent was granted.
     */
    public default boolean hasConsent() {
        return isGdprNotApplicable() || isGppConsentGranted();
    }
}
