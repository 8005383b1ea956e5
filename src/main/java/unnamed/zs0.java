// Hands on to kotlin.NoWhenBranchMatchedException (a when without a matching branch) under the callers' name.
package unnamed;

import kotlin.NoWhenBranchMatchedException;

public final class zs0 {
    private zs0() {
    }

    public static Void c() {
        throw new NoWhenBranchMatchedException();
    }
}
