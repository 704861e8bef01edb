/*
 * Parses a US privacy string once in the constructor, recording its validity and version.
 * isSaleAllowed then reads the stored text, and the getters expose the raw string, version and
 * validity.
 */
package com.callara.displaysdk.coresdkdisplay.util.ccpastring;

import androidx.annotation.NonNull;

/**
 * Class representing a CCPA consent string ("usprivacy").
 */
public class CcpaString {

    public enum CcpaVersion {
        CCPA_VERSION_1(1),
        CCPA_VERSION_UNKNOWN(-1);

        private int value;

        private CcpaVersion(int value) {
            this.value = value;
        }

        public static CcpaVersion fromValue(int value) {
            if (value == 1) {
                return CCPA_VERSION_1;
            }
            return CCPA_VERSION_UNKNOWN;
        }

        public int getValue() {
            return value;
        }
    }

    @NonNull
    private String ccpaString;

    private boolean isValid = true;

    @NonNull
    private CcpaVersion version = CcpaVersion.CCPA_VERSION_UNKNOWN;


    public CcpaString(@NonNull String ccpaString) {
        // The accepted shape is one digit followed by three characters, each Y, N or -, for
        // example "1YNN". Any other input, including the empty string, is marked invalid but still
        // stored.
        if (!ccpaString.matches("\\d[YN-]{3}")) {
            isValid = false;
        }
        this.ccpaString = ccpaString;

        if (isValid) {
            int version = -1;

            try {
                version = Integer.parseInt("" + ccpaString.toCharArray()[0]);
            } catch (NumberFormatException exception) {
                version = -1;
            }

            // Only a leading 1 maps to a known version, so "2NYN" passes the pattern yet ends up
            // invalid.
            this.version = CcpaVersion.fromValue(version);

            if (this.version == CcpaVersion.CCPA_VERSION_UNKNOWN) {
                isValid = false;
            }
        }
    }

    /**
     * @return True if the user allows the sale of their data.
     */
    public boolean isSaleAllowed() {
        // Invalid strings deny sale. For "1YNN" the third character is N, so sale is allowed; for
        // "1NYN" it is Y, so it is not.
        if (!isValid) {
            return false;
        }

        // Third character is the opt-out sale flag: 'Y' means the user has opted out.
        if (ccpaString.charAt(2) == 'Y') {
            return false;
        } else {
            return true;
        }
    }

    public @NonNull String getCcpaString() {
        return ccpaString;
    }

    public @NonNull CcpaVersion getVersion() {
        return version;
    }

    public boolean isValid() {
        return isValid;
    }
}
