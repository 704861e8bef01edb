package com.callara.displaysdk.coresdkdisplay.util.identity;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.PreferenceManager;

import com.callara.displaysdk.coresdkdisplay.util.JsonUtils;
import com.callara.displaysdk.coresdkdisplay.util.ccpastring.CcpaString;
import com.callara.displaysdk.coresdkdisplay.util.gppstring.GppString;
import com.callara.displaysdk.coresdkdisplay.util.logging.SdkLogger;
import com.callara.displaysdk.coresdkdisplay.util.tcfstring.TcfString;

import java.lang.ref.WeakReference;

/**
 * Implementation of the IdentityInfo model. Need an application context to be instantiated.
 */
public class IdentityInfoImpl implements IdentityInfo {

    /**
     * The application context used to access the device.
     */
    private WeakReference<Context> contextWeakReference;

    /**
     * Type of the ID of the device (ADVERTISING_ID, CUSTOM_ID or UNKNOWN).
     */
    @NonNull
    private IdType idType;

    /**
     * The custom id set by the publisher.
     */
    @Nullable
    private String customId;

    /**
     * The device advertising id.
     */
    @Nullable
    private String advertisingId;


    /**
     * Instantiate an instance of IdentityInfo.
     * You only need to pass a customId if the app's ID is NOT the advertising id.
     *
     * @param context  An application context.
     * @param customId Custom ID of the app if any.
     */
    public IdentityInfoImpl(@NonNull Context context, @Nullable String customId) {
        // Held weakly so this object does not keep the context alive; most methods below return
        // null or a default once it has been collected.
        this.contextWeakReference = new WeakReference<>(context);
        this.customId = customId;
        // Read once here, so later changes to the advertising id are not seen by this instance.
        this.advertisingId = JsonUtils.getAdvertisingId(context);
        // A non-null custom id wins even when it is empty; the advertising id counts only when it
        // is non-empty.
        if (customId == null) {
            if ((advertisingId != null) && (advertisingId.length() > 0)) {
                this.idType = IdType.ADVERTISING_ID;
            } else {
                this.idType = IdType.UNKNOWN;
            }
        } else {
            this.idType = IdType.CUSTOM_ID;
        }
    }

    /**
     * @return True if the user has limited the use of their adv. tracking info.
     */
    @Override
    public boolean isAdTrackingLimited() {
        Context context = contextWeakReference.get();
        if (context != null) {
            return JsonUtils.isAdTrackingLimited(context);
        } else {
            // With no context, tracking is reported as not limited.
            return false;
        }
    }

    /**
     * @return The IAB TCF string.
     */
    @Override
    public @Nullable TcfString getTcfString() {

        TcfString tcfString = null;

        Context context = contextWeakReference.get();

        if (context != null) {

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

            // The TCF v2 key is read first; the older "IABConsent_ConsentString" key is used only
            // when it is absent.
            String tcf = prefs.getString("IABTCF_TCString", null);

            if (tcf == null) {
                tcf = prefs.getString("IABConsent_ConsentString", null);
            }

            if (tcf != null) {
                tcfString = new TcfString(tcf, false);
            }
        }

        return tcfString;
    }

    /**
     * @return True if either user has granted consent for personal data usage(no gpp applicable or consentement granted) or if gpp strings are not in the cache.
     */
    @Override
    public boolean isGppConsentGranted() {

        Context context = contextWeakReference.get();

        // Missing or invalid GPP data counts as consent granted, and so does a GPP parse error.
        GppString gppString = getGppInfo();
        if (gppString != null && gppString.isValid()) {
            try {
                return gppString.isConsentGranted(context);
            } catch (GppString.GppException e) {
                SdkLogger.getInstance().logWarning("" + e.getMessage());
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * @return True if the GDPR regulation is not applicable (no personal data usage in the country).
     */
    @Override
    public final boolean isGdprNotApplicable() {
        Context context = contextWeakReference.get();
        // Looking for GDPR in the GPP field.

        GppString gppString = getGppInfo();
        // A GPP parse error is logged, and the check then falls through to the TCF string instead
        // of returning.
        if (gppString != null && gppString.isValid()) {
            try {
                return gppString.isGdprNotApplicable(context);
            } catch (GppString.GppException e) {
                SdkLogger.getInstance().logWarning("" + e.getMessage());
            }
        }

        // If not GPP strings or not GDPR then looking for TCF string instead.
        TcfString tcf = getTcfString();
        if (tcf != null) {
            try {
                // An exception from the TCF check means GDPR is treated as applicable.
                return tcf.isGdprNotApplicable(context);
            } catch (GppString.GppException e) {
                return false;
            }
        }

        // If not GPP and TCF then looking for GDPR in shared preferences.
        if (context == null) {
            return true;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Only an explicit 1 means GDPR applies; a missing key (-1) or 0 returns true.
        int gdprInt = prefs.getInt("IABTCF_gdprApplies", -1);

        if (gdprInt == 1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * @return Type of ID used.
     */
    @Override
    public @NonNull IdType getIdType() {
        return this.idType;
    }

    /**
     * @return Advertising id value.
     */
    @Override
    public @Nullable String getAdvertisingId() {
        return this.advertisingId;
    }

    /**
     * @return The CCPA string information if any.
     */
    @Override
    public @Nullable CcpaString getCcpaInfo() {
        CcpaString ccpaString = null;
        Context context = contextWeakReference.get();
        if (context != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            String usPrivacy = prefs.getString("IABUSPrivacy_String", null);

            if (usPrivacy != null) {
                // A stored US privacy string is wrapped even when malformed, so callers must check
                // isValid.
                ccpaString = new CcpaString(usPrivacy);
            }
        }
        return ccpaString;

    }

    /**
     * @return The custom id set by the publisher.
     */
    @Override
    public @Nullable String getCustomId() {
        return this.customId;
    }

    /**
     * @return The gpp strings from the cache if any.
     */
    @Override
    public @Nullable GppString getGppInfo() {

        GppString gppString = null;

        Context context = contextWeakReference.get();

        if (context != null) {

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

            int gppVersion = -1;

            try {
                // The version may be stored as a string or as an int. A missing or non-numeric
                // string makes Integer.valueOf throw, so the int form is tried next, and -1 is
                // used if that fails too.
                gppVersion = Integer.valueOf(prefs.getString("IABGPP_HDR_Version", null));
            } catch (Exception e) {
                try {
                    gppVersion = prefs.getInt("IABGPP_HDR_Version", -1);
                } catch (Exception ex) {
                    gppVersion = -1;
                }
            }

            String rawGppString = prefs.getString("IABGPP_HDR_GppString", null);

            String gppSid = prefs.getString("IABGPP_GppSID", null);

            // Both the GPP string and the section ids are required; an unreadable version does not
            // block creation and is passed on as -1.
            if (rawGppString != null && gppSid != null) {
                gppString = new GppString(rawGppString, gppSid, gppVersion);
            }
        }

        return gppString;
    }
}
