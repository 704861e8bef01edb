package com.callara.displaysdk.coresdkdisplay.util;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers for durations, percentages and timestamps. The parsers return -1 for input they cannot
 * read.
 */
public class TimeUtils {

    private static final int NUMBER_OF_MILLISECONDS_PER_SECOND = 1000;
    private static final int NUMBER_OF_SECONDS_PER_MINUTES = 60;
    /**
     * 60 * 60 = 3600. The minutes constant doubles as seconds per minute.
     */
    private static final int NUMBER_OF_SECONDS_PER_HOUR = NUMBER_OF_SECONDS_PER_MINUTES * NUMBER_OF_SECONDS_PER_MINUTES;

    public static class TimeParts {

        public TimeParts(long hours, long minutes, long seconds) {
            this.hours = hours;
            this.minutes = minutes;
            this.seconds = seconds;
        }

        public long hours;
        public long minutes;
        public long seconds;
    }

    /**
     * Zeroes pad a string to meet a minimum length. For example, with the input params (4, 3),
     * a string containing "004" will be returned.
     *
     * @param number      a number to have leading zeros padded to
     * @param minLenghth  minimum length of the output string
     * @return the input number, zeroes padded to meet the minimum length or null if the input param fails validation
     */
    @Nullable
    public static String padWithZeros(final long number, final int minLenghth) {
        // Negative numbers are rejected with null.
        if (number < 0) {
            return null;
        }
        // First, we convert the number to a string
        String numberString = String.valueOf(number);
        // How many zeroes do we need?
        int numZeros = minLenghth - numberString.length();
        // When numZeros is 0, the number is returned unchanged.
        if (numZeros < 0) {
            // Input wider than minLength.
            return null;
        }
        // Generate a String with numZeros zero characters
        final String zeroString = new String(new char[numZeros]).replace("\0", "0");
        // Prepend zeros to the String
        return zeroString + numberString;
    }

    /**
     * Parses a numeric string in seconds and returns its value in milliseconds.
     *
     * @param durationString a time expressed in seconds (can be float) or formated as (hh:)mm:ss(.SSS)
     * @return the input value in milliseconds or -1 if the string doesn't parse into a number
     */
    @SuppressLint("SimpleDateFormat")
    public static int parseDurationMillis(final @NonNull String durationString) {
        try {
            // Plain numbers, including fractions, take this path: "1.5" gives 1500 and "-2" gives
            // -2000.
            final double d = Double.parseDouble(durationString);
            return (int) (d * NUMBER_OF_MILLISECONDS_PER_SECOND);
        } catch (NumberFormatException ignored) {
            // Try to parse the string in format (hh:)mm:ss(.SSS)
            // Ensure there is at least 3 numbers past the decimal point:
            String format = durationString;
            final int secsPartEndIndex;
            final int decimalPointIndex = format.indexOf('.');
            if (decimalPointIndex < 0) {
                // No decimal point.
                secsPartEndIndex = format.length();
                // Appending "." lets the fraction padding below treat both cases alike.
                format += ".";
            } else {
                secsPartEndIndex = decimalPointIndex;
            }
            // The digits after the point number (length - 1) - index. For "01:05.5": (7 - 1) - 5 =
            // 1, so two zeros are added, giving "01:05.500".
            final int numNeededZeroes = 3 - ((format.length() - 1) - secsPartEndIndex);
            for (int i = 0; i < numNeededZeroes; i++) {
                format += "0";
            }
            // Cut off the extra digits so that they don't cause a failed string parse.
            format = format.substring(0, secsPartEndIndex + 4);
            final SimpleDateFormat fullFormat = new SimpleDateFormat("HH:mm:ss.SSS");
            // Strict parsing rejects out-of-range fields, such as minute 75, instead of rolling
            // them over.
            fullFormat.setLenient(false);
            final Date zeroTime;
            try {
                // Both strings are parsed in the same default time zone. Subtracting this midnight
                // value cancels the zone offset, leaving only the duration.
                zeroTime = fullFormat.parse("00:00:00.000");
            } catch (ParseException e) {
                return -1;
            }
            try {
                Date time;
                try {
                    time = fullFormat.parse(format);
                } catch (ParseException pe) {
                    // Didn't parse with hours, try minutes:
                    final SimpleDateFormat minutesSecsFormat = new SimpleDateFormat("mm:ss.SSS");
                    // Example: "01:05.500" gives 65500 ms.
                    time = minutesSecsFormat.parse(format);
                }
                // Example: "01:02:03.000" gives 3723000 ms.
                return time != null && zeroTime != null ? (int) (time.getTime() - zeroTime.getTime()) : -1;
            } catch (ParseException e) {
                return -1;
            }
        }
    }

    /**
     * Parses a string expressed with a "%" character and returns its value as an integer.
     *
     * @param inputString input in the format [0..100]%
     * @return the percentage value or -1 if the input string is invalid
     */
    public static int parsePercentage(final @NonNull String inputString) {
        try {
            if (inputString.endsWith("%")) {
                final String valueString = inputString.substring(0, inputString.length() - 1);
                int percent = Integer.parseInt(valueString);
                // Only whole numbers from 0 to 100 pass. "50.5%" and "150%" both give -1.
                if (percent >= 0 && percent <= 100) {
                    return percent;
                }
            }
        } catch (NumberFormatException ignored) {
            // to do nothing.
        }
        return -1;
    }

    /**
     * Calculates a percentage of a total value
     *
     * @param percentString a string expressed as "[0..100] %" denoting the percent of total desired
     * @param total         the total value
     * @return the value expressing the desired percentage of the total
     */
    public static int percentOfTotal(final @NonNull String percentString, final long total) {
        try {
            final int percentResult = parsePercentage(percentString);
            if (percentResult != -1) {
                // Uses floating division, and the cast truncates. "25%" of 2000 is 500; "33%" of
                // 10 is 3.
                return (int) (total * percentResult / 100.0);
            }
        } catch (NumberFormatException ignored) {
            // to do nothing
        }
        return -1;
    }

    /**
     * Generates an int from either a duration value or from percentage expressed as a string
     *
     * @param valueType a string in the form of either [secs] or [0..100] %
     * @param total     a value (could be expressed in seconds or milliseconds) representing 100%
     * @return valueType as an int if valueType was determined as a valid format of either percentage or int
     */
    public static int resolveValue(final @Nullable String valueType, final long total) {
        if (null == valueType || valueType.isEmpty()) {
            return -1;
        }
        // Percentages are tried first, so "50%" never reaches the duration parser. Durations come
        // back in milliseconds whatever unit total uses.
        final int percentOfTotal = TimeUtils.percentOfTotal(valueType, total);
        if (percentOfTotal != -1) {
            return percentOfTotal;
        }
        final int durationMillis = TimeUtils.parseDurationMillis(valueType);
        if (durationMillis != -1) {
            return durationMillis;
        }
        return -1;
    }

    /**
     * An Enum of what types a duration-like string value can be.
     */
    public enum ValueType {
        PERCENTAGE, DURATION, INVALID
    }

    @NonNull
    static public ValueType getValueType(final @Nullable String valueType) {
        if (null != valueType && !valueType.isEmpty()) {
            // A total of 1 only tests whether the string parses. "50%" yields 0, which is not -1.
            if (TimeUtils.percentOfTotal(valueType, 1) != -1) {
                return ValueType.PERCENTAGE;
            }
            if (TimeUtils.parseDurationMillis(valueType) != -1) {
                return ValueType.DURATION;
            }
        }
        return ValueType.INVALID;
    }


    /**
     * Creates an HH:MM:SS string from a time in milliseconds
     *
     * @param millis a time in milliseconds
     * @return an HH:MM:SS string from a time in milliseconds or null in the case of a negative input value
     */
    @SuppressWarnings("WeakerAccess")
    @Nullable
    public static String formatDuration(final long millis) {
        // Can't have a negative duration:
        if (millis < 0) {
            return null;
        }

        // Durations too long to express as a 2-digit hour should still show their correct values:
        // 99:59:59
        // not:
        // 39:59:59
        final long totalSeconds = millis / NUMBER_OF_MILLISECONDS_PER_SECOND;
        final String secondsString;
        final String minutesString;
        final TimeParts timeParts = splitDuration(millis);

        // Minutes and seconds are always 0 to 59 for non-negative input, so two-digit padding
        // succeeds.
        minutesString = padWithZeros(timeParts.minutes, 2);
        secondsString = padWithZeros(timeParts.seconds, 2);
        // Under an hour the output is MM:SS, e.g. 65000 gives "01:05". Otherwise it is HH:MM:SS,
        // e.g. 3723000 gives "01:02:03".
        if (totalSeconds < NUMBER_OF_SECONDS_PER_HOUR) {
            return null != minutesString && null != secondsString ? minutesString + ":" + secondsString : null;
        }
        final String hoursString = padWithZeros(timeParts.hours, Math.max(2, String.valueOf(timeParts.hours).length()));
        return null != minutesString && null != secondsString ? hoursString + ":" + minutesString + ":" + secondsString : null;
    }

    /**
     * Calculates the hours, minutes, and seconds parts of a time in milliseconds
     *
     * @param timeMillis a time in milliseconds
     * @return a TimeParts struct with the calculated values
     */
    @SuppressWarnings({"ResultOfMethodCallIgnored", "WeakerAccess"})
    @NonNull
    public static TimeParts splitDuration(final long timeMillis) {
        // Integer division drops leftover milliseconds: 3723999 gives 1 h 2 min 3 s.
        final long totalSeconds = timeMillis / NUMBER_OF_MILLISECONDS_PER_SECOND;
        final long hours = totalSeconds / NUMBER_OF_SECONDS_PER_HOUR;
        final long minutesSeconds = totalSeconds % NUMBER_OF_SECONDS_PER_HOUR;
        final long minutes = minutesSeconds / NUMBER_OF_SECONDS_PER_MINUTES;
        final long seconds = minutesSeconds % NUMBER_OF_SECONDS_PER_MINUTES;
        return new TimeParts(hours, minutes, seconds);
    }

    public static String getCurrentTimestamp() {
        // Uses the default locale and time zone. ZZ writes the offset as +HHMM, e.g. +0100.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZ", Locale.getDefault());
        return sdf.format(new Date());
    }
}
