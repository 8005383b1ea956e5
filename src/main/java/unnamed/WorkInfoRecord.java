/*
 * Immutable snapshot of one scheduled work item: its id, state, output, timing, constraints, retry
 * settings, run counts, tags and progress. The constructor checks the id and the two coded fields,
 * then stores every argument. equals, hashCode and toString each cover all seventeen fields, so
 * two records with the same values compare equal, hash alike and print alike.
 */
package unnamed;

import java.util.ArrayList;

public final class WorkInfoRecord {
    public final WorkConstraints constraints;
    public final ArrayList tags;
    public final ArrayList progress;
    public final String workId;
    /**
     * Coded state; 0 is rejected by the constructor, hashCode maps it through Delay.ordinalHash
     * and toString through CommonUtils.getStateName.
     */
    public final int state;
    public final Result output;
    public final long initialDelay;
    public final long intervalDuration;
    public final long flexDuration;
    public final int runAttemptCount;
    /**
     * Coded backoff policy: 1 prints as EXPONENTIAL and 2 as LINEAR; 0 is rejected at
     * construction.
     */
    public final int backoffPolicy;
    public final long backoffDelayDuration;
    public final long lastEnqueueTime;
    public final int periodCount;
    public final int generation;
    public final long nextScheduleTimeOverride;
    public final int stopReason;

    public WorkInfoRecord(String workId, int state, Result output, long initialDelay, long intervalDuration, long flexDuration, WorkConstraints constraints, int runAttemptCount, int backoffPolicy, long backoffDelayDuration, long lastEnqueueTime, int periodCount, int generation, long nextScheduleTimeOverride, int stopReason, ArrayList tags, ArrayList progress) {
        // A null workId throws NullPointerException here, before any field is set.
        workId.getClass();
        if (state == 0) {
            // throw null raises a NullPointerException, so a state of 0 never produces a record.
            throw null;
        }
        if (backoffPolicy == 0) {
            // Same rule for backoffPolicy: 0 throws NullPointerException.
            throw null;
        }
        this.workId = workId;
        this.state = state;
        this.output = output;
        this.initialDelay = initialDelay;
        this.intervalDuration = intervalDuration;
        this.flexDuration = flexDuration;
        this.constraints = constraints;
        this.runAttemptCount = runAttemptCount;
        this.backoffPolicy = backoffPolicy;
        this.backoffDelayDuration = backoffDelayDuration;
        this.lastEnqueueTime = lastEnqueueTime;
        this.periodCount = periodCount;
        this.generation = generation;
        this.nextScheduleTimeOverride = nextScheduleTimeOverride;
        this.stopReason = stopReason;
        // The lists are stored by reference, so later changes to the caller's lists show through
        // this record and its equals and hashCode.
        this.tags = tags;
        this.progress = progress;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WorkInfoRecord)) {
            return false;
        }
        WorkInfoRecord pojo = (WorkInfoRecord) other;
        // output, constraints, tags and progress are compared through their own equals, so they
        // must be non-null in this record; workId goes through ObjectEquality.areEqual and the
        // primitives through ==.
        if (ObjectEquality.areEqual(this.workId, pojo.workId) && this.state == pojo.state && this.output.equals(pojo.output) && this.initialDelay == pojo.initialDelay && this.intervalDuration == pojo.intervalDuration && this.flexDuration == pojo.flexDuration && this.constraints.equals(pojo.constraints) && this.runAttemptCount == pojo.runAttemptCount && this.backoffPolicy == pojo.backoffPolicy && this.backoffDelayDuration == pojo.backoffDelayDuration && this.lastEnqueueTime == pojo.lastEnqueueTime && this.periodCount == pojo.periodCount && this.generation == pojo.generation && this.nextScheduleTimeOverride == pojo.nextScheduleTimeOverride && this.stopReason == pojo.stopReason && this.tags.equals(pojo.tags) && this.progress.equals(pojo.progress)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier hash over the same fields equals compares, so equal records hash
        // equal.
        int result = this.workId.hashCode() * 31;
        result = (Delay.ordinalHash(this.state) + result) * 31;
        result = (this.output.hashCode() + result) * 31;
        // Each long is folded to an int as x ^ (x >>> 32): a 5000 ms delay contributes 5000, and
        // only values from 2^32 up mix their upper half in.
        result = ((this.constraints.hashCode() + ((((result + (int) (this.initialDelay ^ (this.initialDelay >>> 32))) * 31) + (int) (this.intervalDuration ^ (this.intervalDuration >>> 32))) * 31 + (int) (this.flexDuration ^ (this.flexDuration >>> 32))) * 31) * 31 + this.runAttemptCount) * 31;
        result = (Delay.ordinalHash(this.backoffPolicy) + result) * 31;
        result = ((((result + (int) (this.backoffDelayDuration ^ (this.backoffDelayDuration >>> 32))) * 31 + (int) (this.lastEnqueueTime ^ (this.lastEnqueueTime >>> 32))) * 31 + this.periodCount) * 31 + this.generation) * 31;
        result = ((result + (int) (this.nextScheduleTimeOverride ^ (this.nextScheduleTimeOverride >>> 32))) * 31 + this.stopReason) * 31;
        result = (this.tags.hashCode() + result) * 31;
        return this.progress.hashCode() + result;
    }

    @Override
    public final String toString() {
        String obj = "null";
        StringBuilder sb = new StringBuilder("WorkInfoPojo(id=");
        sb.append(this.workId);
        sb.append(", state=");
        // The state prints by name rather than as its number.
        sb.append(CommonUtils.getStateName(this.state));
        sb.append(", output=");
        sb.append(this.output);
        sb.append(", initialDelay=");
        sb.append(this.initialDelay);
        sb.append(", intervalDuration=");
        sb.append(this.intervalDuration);
        sb.append(", flexDuration=");
        sb.append(this.flexDuration);
        sb.append(", constraints=");
        sb.append(this.constraints);
        sb.append(", runAttemptCount=");
        sb.append(this.runAttemptCount);
        sb.append(", backoffPolicy=");
        // Any value other than 1 or 2 leaves the label as the text null.
        int i = this.backoffPolicy;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    obj = "LINEAR";
                }
            } else {
                obj = "EXPONENTIAL";
            }
            sb.append(obj);
            sb.append(", backoffDelayDuration=");
            sb.append(this.backoffDelayDuration);
            sb.append(", lastEnqueueTime=");
            sb.append(this.lastEnqueueTime);
            sb.append(", periodCount=");
            sb.append(this.periodCount);
            sb.append(", generation=");
            sb.append(this.generation);
            sb.append(", nextScheduleTimeOverride=");
            sb.append(this.nextScheduleTimeOverride);
            sb.append(", stopReason=");
            sb.append(this.stopReason);
            sb.append(", tags=");
            sb.append(this.tags);
            sb.append(", progress=");
            sb.append(this.progress);
            sb.append(')');
            return sb.toString();
        }
        // Reached only when backoffPolicy is 0, which prints null as its label.
        obj = "null";
        sb.append(obj);
        sb.append(", backoffDelayDuration=");
        sb.append(this.backoffDelayDuration);
        sb.append(", lastEnqueueTime=");
        sb.append(this.lastEnqueueTime);
        sb.append(", periodCount=");
        sb.append(this.periodCount);
        sb.append(", generation=");
        sb.append(this.generation);
        sb.append(", nextScheduleTimeOverride=");
        sb.append(this.nextScheduleTimeOverride);
        sb.append(", stopReason=");
        sb.append(this.stopReason);
        sb.append(", tags=");
        sb.append(this.tags);
        sb.append(", progress=");
        sb.append(this.progress);
        sb.append(')');
        return sb.toString();
    }
}
