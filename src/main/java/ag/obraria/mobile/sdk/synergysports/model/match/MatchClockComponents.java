/*
 * Immutable value holding a match clock split into hours, minutes, seconds and milliseconds.
 * Instances come from the constructor or copy, and copy$default replaces only some fields while
 * keeping the rest from an existing clock. equals, hashCode and toString all use the four fields.
 * No range checks are made, so any int, including negatives, is stored as given.
 */
package ag.obraria.mobile.sdk.synergysports.model.match;

import ag.obraria.android.livescore.config.IntHashCombiner;
import ag.obraria.android.livescore.mvvm.models.matchdetails.RosterTextBuilder;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MatchClockComponents {
    private final int hours;
    private final int milliseconds;
    private final int minutes;
    private final int seconds;

    /**
     * Mask bits 1, 2, 4 and 8 keep hours, minutes, seconds and milliseconds from clock
     * instead of the passed value. For example, mask 6 takes minutes and seconds from clock
     * and hours and milliseconds from the arguments. The marker argument is ignored.
     */
    public static MatchClockComponents copy$default(MatchClockComponents clock, int hours, int minutes, int seconds, int milliseconds, int mask, Object marker) {
        if ((mask & 1) != 0) {
            hours = clock.hours;
        }
        if ((mask & 2) != 0) {
            minutes = clock.minutes;
        }
        if ((mask & 4) != 0) {
            seconds = clock.seconds;
        }
        if ((mask & 8) != 0) {
            milliseconds = clock.milliseconds;
        }
        // Delegates to copy, so a new instance is returned even when mask is 15 and every value
        // comes from clock.
        return clock.copy(hours, minutes, seconds, milliseconds);
    }

    public final int getHours() {
        return this.hours;
    }

    public final int getMinutes() {
        return this.minutes;
    }

    public final int getSeconds() {
        return this.seconds;
    }

    public final int getMilliseconds() {
        return this.milliseconds;
    }

    @NotNull
    public final MatchClockComponents copy(int hours, int minutes, int seconds, int milliseconds) {
        return new MatchClockComponents(hours, minutes, seconds, milliseconds);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null, and the class is final, so no subclass can make equality
        // asymmetric.
        if (!(obj instanceof MatchClockComponents)) {
            return false;
        }
        MatchClockComponents other = (MatchClockComponents) obj;
        if (this.hours != other.hours) {
            return false;
        }
        if (this.minutes != other.minutes) {
            return false;
        }
        if (this.seconds != other.seconds) {
            return false;
        }
        return this.milliseconds == other.milliseconds;
    }

    public MatchClockComponents(int hours, int minutes, int seconds, int milliseconds) {
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
        this.milliseconds = milliseconds;
    }

    /**
     * These Value getters return the same fields as getHours, getMinutes, getSeconds and
     * getMilliseconds.
     */
    public final int getHoursValue() {
        return this.hours;
    }

    public final int getMinutesValue() {
        return this.minutes;
    }

    public final int getSecondsValue() {
        return this.seconds;
    }

    public final int getMillisecondsValue() {
        return this.milliseconds;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode(int) returns the int itself, so hours 2 starts the result at 62;
        // minutes and seconds are then folded in through IntHashCombiner.combine with multiplier
        // 31.
        int result = Integer.hashCode(this.hours) * 31;
        result = IntHashCombiner.combine(this.minutes, result, 31);
        result = IntHashCombiner.combine(this.seconds, result, 31);
        // Milliseconds is added last without a multiplier, unlike the other three fields.
        return Integer.hashCode(this.milliseconds) + result;
    }

    @Override
    @NotNull
    public String toString() {
        // buildRosterText receives the text up to the seconds label, and seconds, milliseconds and
        // the closing parenthesis are appended to the builder it returns.
        return RosterTextBuilder.buildRosterText("MatchClockComponents(hours=", this.hours, ", minutes=", this.minutes, ", seconds=").append(this.seconds).append(", milliseconds=").append(this.milliseconds).append(")").toString();
    }
}
