// Hands on to kotlin.Unit (a = INSTANCE) under the callers' name.
package unnamed;

import kotlin.Unit;

public final class ea4 {
    private ea4() {
    }

    public static final Unit a = Unit.INSTANCE;
}
