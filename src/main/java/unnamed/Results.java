/*
 * Search state carrying a query, its result list and three counters. Equality, hash and text form
 * all cover all five fields.
 */
package unnamed;

import java.util.List;

public final class Results implements SearchState {

    public final String query;

    public final List items;
    public final int balance;

    public final int quotaRemaining;
    public final int freeRemaining;

    /**
     * Counters arrive as balance, freeRemaining, quotaRemaining, which is not the field
     * declaration order, so positional callers must follow this parameter list.
     */
    public Results(String query, List items, int balance, int freeRemaining, int quotaRemaining) {
        this.query = query;
        this.items = items;
        this.balance = balance;
        this.freeRemaining = freeRemaining;
        this.quotaRemaining = quotaRemaining;
    }

    public final boolean equals(Object obj) {
        // Identity short-circuits to true. Otherwise query goes through wo1.m while items uses
        // List.equals directly, so a null items on this side throws NullPointerException.
        if (this != obj) {
            if (!(obj instanceof Results)) {
                return false;
            }
            Results results = (Results) obj;
            if (!wo1.m(this.query, results.query)) {
                return false;
            }
            if (!this.items.equals(results.items) || this.balance != results.balance || this.freeRemaining != results.freeRemaining || this.quotaRemaining != results.quotaRemaining) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Calls query.hashCode() directly, so hashing requires a non-null query. The counters are
        // folded in with multiplier 31 in the same order as the constructor parameters.
        return ((CommonUtils.hashListWithSeed(this.query.hashCode() * 31, 31, this.items) + this.balance) * 31 + this.freeRemaining) * 31 + this.quotaRemaining;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Results(query=");
        sb.append(this.query);
        sb.append(", items=");
        sb.append(this.items);
        sb.append(", balance=");
        Delay.appendIntPair(sb, this.balance, ", freeRemaining=", this.freeRemaining, ", quotaRemaining=");
        return Delay.appendLastInt(sb, this.quotaRemaining, ")");
    }
}
