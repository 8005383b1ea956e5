/*
 * Immutable time span, [startTimeMs, endTimeMs], paired with a speedDivisor. The constructor
 * passes the check startTimeMs < endTimeMs to cf2.j. equals and hashCode both use all three
 * fields, and toString prints them.
 */
package unnamed;

import java.util.Locale;
import java.util.Objects;

public final class SpeedSegment {
    public final long startTimeMs;
    public final long endTimeMs;
    public final int speedDivisor;

    public SpeedSegment(int speedDivisor, long startTimeMs, long endTimeMs) {
        // Equal bounds, such as 100 and 100, make this checked condition false.
        cf2.j(startTimeMs < endTimeMs);
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
        this.speedDivisor = speedDivisor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An exact class match is required, and null yields false.
        if (obj == null || this.getClass() != obj.getClass()) {
            return false;
        }
        SpeedSegment segment = (SpeedSegment)obj;
        if (this.startTimeMs == segment.startTimeMs && this.endTimeMs == segment.endTimeMs && this.speedDivisor == segment.speedDivisor) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Objects.hash boxes the three values and combines them in this order, which stays
        // consistent with equals.
        return Objects.hash(this.startTimeMs, this.endTimeMs, this.speedDivisor);
    }

    @Override
    public final String toString() {
        String prefix = Keys.PREFIX;
        Locale locale = Locale.US;

        return "Segment: startTimeMs=" + this.startTimeMs + ", endTimeMs=" + this.endTimeMs + ", speedDivisor=" + this.speedDivisor;
    }
}
