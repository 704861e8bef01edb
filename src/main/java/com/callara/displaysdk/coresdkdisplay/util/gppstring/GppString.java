package com.callara.displaysdk.coresdkdisplay.util.gppstring;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The IAB Global Privacy Platform string and its section ids the consent tool stored
 * (IABGPP_HDR_GppString, IABGPP_GppSID). Section 2 is the EU TCF section.
 */
public class GppString {

    public static final int SECTION_EU_TCF = 2;

    public static class GppException extends Exception {
        public GppException(@NonNull String message) {
            super(message);
        }
    }

    public enum Version {
        GPP_V_UNKNOWN,
        V1
    }

    @NonNull
    private final String gppString;

    @NonNull
    private final String gppSid;

    @NonNull
    private final Version version;

    public GppString(@NonNull String gppString, @NonNull String gppSid, int version) {
        this.gppString = gppString;
        this.gppSid = gppSid;
        this.version = version == 1 ? Version.V1 : Version.GPP_V_UNKNOWN;
    }

    @NonNull
    public String getGppString() {
        return gppString;
    }

    @NonNull
    public String getGppSid() {
        return gppSid;
    }

    @NonNull
    public Version getVersion() {
        return version;
    }

    public boolean isValid() {
        return version != Version.GPP_V_UNKNOWN && !gppString.isEmpty() && !gppSid.isEmpty();
    }

    /**
     * @return The section ids, "2,7" gives [2, 7].
     * @throws GppException when an id is not a number.
     */
    @NonNull
    public List<Integer> getSectionIds() throws GppException {
        List<Integer> ids = new ArrayList<>();
        for (String sid : gppSid.split("[,_]")) {
            if (sid.trim().isEmpty()) continue;
            try {
                ids.add(Integer.parseInt(sid.trim()));
            } catch (NumberFormatException e) {
                throw new GppException("Invalid GPP section id: " + sid);
            }
        }
        return ids;
    }

    /**
     * @return True when the EU TCF section does not apply to this string.
     */
    public boolean isGdprNotApplicable(@Nullable Context context) throws GppException {
        return !getSectionIds().contains(SECTION_EU_TCF);
    }

    /**
     * @return True when no consent is needed, or purpose 1 (store and access information on a
     * device) was consented to in the stored TCF purpose consents.
     */
    public boolean isConsentGranted(@Nullable Context context) throws GppException {
        if (isGdprNotApplicable(context)) {
            return true;
        }
        if (context == null) {
            throw new GppException("No context to read the purpose consents");
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String purposes = prefs.getString("IABTCF_PurposeConsents", null);
        return purposes != null && purposes.startsWith("1");
    }
}
