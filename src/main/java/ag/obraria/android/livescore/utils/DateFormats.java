/*
 * Supplies four SimpleDateFormat patterns, all in the German locale. The static initializer wraps
 * one provider object per pattern in kotlin.Lazy. The first call to a getter makes Lazy invoke
 * that provider, which calls the matching static create method, which builds a formatter. Lazy
 * then keeps that instance for every later getter call. The create methods themselves return a
 * fresh formatter each time, so only the getters share one.
 */
package ag.obraria.android.livescore.utils;

import androidx.compose.runtime.internal.StabilityInferred;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.Lazy;

import org.jetbrains.annotations.NotNull;

import static kotlin.LazyKt.lazy;

@StabilityInferred(parameters = 0)
public final class DateFormats {
    @NotNull
    private static final Lazy DATE_FORMAT$delegate;
    @NotNull
    private static final Lazy DAY_NAME_FORMAT$delegate;
    @NotNull
    private static final Lazy NOTIFICATION_TIME_FORMAT$delegate;
    @NotNull
    private static final Lazy TIME_FORMAT$delegate;
    /**
     * The getters are instance methods, so callers reach the cached formatters through this
     * singleton.
     */
    @NotNull
    public static final DateFormats INSTANCE = new DateFormats();
    public static final int $stable = 8;

    private DateFormats() {
    }

    static {
        // kotlin.lazy defaults to synchronized initialization, so each provider runs at most once
        // even if several threads call a getter at the same time.
        DATE_FORMAT$delegate = lazy(new DateFormatProvider(0));
        TIME_FORMAT$delegate = lazy(new TimeFormatProvider(0));
        DAY_NAME_FORMAT$delegate = lazy(new DayNameFormatProvider(0));
        NOTIFICATION_TIME_FORMAT$delegate = lazy(new NotificationTimeFormatProvider(0));
    }

    private static final SimpleDateFormat DATE_FORMAT_delegate$lambda$0() {
        // Two-digit day and month and a four-digit year, separated by dots.
        return new SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY);
    }

    private static final SimpleDateFormat DAY_NAME_FORMAT_delegate$lambda$2() {
        // EEEE gives the full weekday name, spelled in German because of Locale.GERMANY.
        return new SimpleDateFormat("EEEE", Locale.GERMANY);
    }

    private static final SimpleDateFormat NOTIFICATION_TIME_FORMAT_delegate$lambda$3() {
        // Date, 24-hour time with milliseconds, then a numeric zone offset such as +0100.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ", Locale.GERMANY);
    }

    private static final SimpleDateFormat TIME_FORMAT_delegate$lambda$1() {
        // HH is the 24-hour clock, so an afternoon hour prints as 15 rather than 03.
        return new SimpleDateFormat("HH:mm", Locale.GERMANY);
    }

    /**
     * Builds a new formatter on every call, so callers of the create methods never share one
     * instance.
     */
    public static SimpleDateFormat createDateFormat() {
        return DATE_FORMAT_delegate$lambda$0();
    }

    public static SimpleDateFormat createNotificationTimeFormat() {
        return NOTIFICATION_TIME_FORMAT_delegate$lambda$3();
    }

    public static SimpleDateFormat createDayNameFormat() {
        return DAY_NAME_FORMAT_delegate$lambda$2();
    }

    public static SimpleDateFormat createTimeFormat() {
        return TIME_FORMAT_delegate$lambda$1();
    }

    @NotNull
    public final SimpleDateFormat getDateFormat() {
        // The first call runs DateFormatProvider through the Lazy, and later calls return the same
        // cached object.
        return (SimpleDateFormat) DATE_FORMAT$delegate.getValue();
    }

    @NotNull
    public final SimpleDateFormat getNotificationTimeFormat() {
        return (SimpleDateFormat) NOTIFICATION_TIME_FORMAT$delegate.getValue();
    }

    @NotNull
    public final SimpleDateFormat getDayNameFormat() {
        return (SimpleDateFormat) DAY_NAME_FORMAT$delegate.getValue();
    }

    @NotNull
    public final SimpleDateFormat getTimeFormat() {
        return (SimpleDateFormat) TIME_FORMAT$delegate.getValue();
    }
}
