package com.callara.displaysdk.coresdkdisplay.util.tcfstring;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.callara.displaysdk.coresdkdisplay.util.gppstring.GppString;

/**
 * The IAB TCF consent string the consent tool stored (IABTCF_TCString, or the legacy
 * IABConsent_ConsentString).
 */
public class TcfString {

    public enum Version {
        TCF_VERSION_UNKNOWN,
        V1,
        V2
    }

    @NonNull
    private final String tcfString;

    @NonNull
    private final Version version;

    public TcfString(@NonNull String tcfString, boolean isLegacy) {
        this.tcfString = tcfString;
        this.version = isLegacy ? Version.V1 : Version.V2;
    }

    @NonNull
    public String getTcfString() {
        return tcfString;
    }

    @NonNull
    public Version getVersion() {
        return version;
    }

    /**
     * @return True when the consent tool stored that GDPR does not apply (IABTCF_gdprApplies 0).
     * @throws GppString.GppException when the flag cannot be read.
     */
    public boolean isGdprNotApplicable(@Nullable Context context) throws GppString.GppException {
        if (context == null) {
            throw new GppString.GppException("No context to read the GDPR flag");
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        try {
            return prefs.getInt("IABTCF_gdprApplies", -1) == 0;
        } catch (ClassCastException e) {
            return "0".equals(prefs.getString("IABTCF_gdprApplies", null));
        }
    }
}
