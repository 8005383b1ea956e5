// Hands on to kotlin.coroutines.intrinsics (COROUTINE_SUSPENDED) under the callers' name.
package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class cf0 {
    private cf0() {
    }

    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();
}
