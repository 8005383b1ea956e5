/*
 * Value holder for five SizeBucket entries, from extraSmall to extraLarge. equals checks the
 * buckets pairwise through wo1.m, and hashCode folds the five bucket hashes with multiplier 31.
 * toString prints all five fields. All fields are final, so an instance never changes after
 * construction.
 */
package unnamed;

public final class Shapes {
    public final SizeBucket extraSmall;

    /**
     * Stores the five buckets as given, with no null checks; a null bucket later makes hashCode
     * throw NullPointerException.
     */
    public Shapes( SizeBucket extraSmall,
            SizeBucket small,
            SizeBucket medium,
            SizeBucket large,
             SizeBucket extraLarge) {
        this.extraSmall = extraSmall;
        this.small = small;
        this.medium = medium;
        this.large = large;
        this.extraLarge = extraLarge;
    }

    public final SizeBucket small;

    public final SizeBucket medium;
    public final SizeBucket large;

    public final SizeBucket extraLarge;

    @Override
    public final boolean equals(Object $this$unsafeCast$iv) {
        if (this == $this$unsafeCast$iv) {
            return true;
        }
        else if ($this$unsafeCast$iv instanceof Shapes) {
            // The two temporaries only hold the other side's bucket for each step. Comparison runs
            // extraSmall, small, medium, large, extraLarge and returns false at the first
            // mismatch.
            final Shapes androidInvalidationReceiverFactory = (Shapes) $this$unsafeCast$iv;
            SizeBucket extraSmall = androidInvalidationReceiverFactory.extraSmall;
            SizeBucket extraSmall2 = extraSmall;
            if (!wo1.m(this.extraSmall, extraSmall2)) {
                return false;
            }
            else {
                extraSmall2 = androidInvalidationReceiverFactory.small;
                extraSmall = extraSmall2;
                if (!wo1.m(this.small, extraSmall)) {
                    return false;
                }
                else {
                    extraSmall = androidInvalidationReceiverFactory.medium;
                    extraSmall2 = extraSmall;
                    if (!wo1.m(this.medium, extraSmall2)) {
                        return false;
                    }
                    else {
                        extraSmall2 = androidInvalidationReceiverFactory.large;
                        extraSmall = extraSmall2;
                        if (!wo1.m(this.large, extraSmall)) {
                            return false;
                        }
                        else {
                            extraSmall = androidInvalidationReceiverFactory.extraLarge;
                            extraSmall2 = extraSmall;
                            // Reached only when the first four buckets matched, so this result
                            // decides equality.
                            return wo1.m(this.extraLarge, extraSmall2);
                        }
                    }
                }
            }
        }
        else {
            // Null or any non-Shapes object fails instanceof and lands here.
            return false;
        }
    }

    @Override
    public final int hashCode() {
        final int hashCode = this.extraSmall.hashCode();
        // Adding before or after multiplying gives the same value as small + 31*hash.
        final int n = this.small.hashCode() + hashCode * 31;
        final int n2 = n * 31 + this.medium.hashCode();
        final int n3 = n2 * 31 + this.large.hashCode();
        // Example: bucket hashes 1, 2, 3, 4, 5 give 33, 1026, 31810, then 986115.
        return n3 * 31 + this.extraLarge.hashCode();
    }

    @Override
    public final String toString() {
        return "Shapes(extraSmall=" + this.extraSmall + ", small=" + this.small + ", medium=" + this.medium + ", large=" + this.large + ", extraLarge=" + this.extraLarge + ")";
    }
}
