// Hands on to androidx.room.util.DBUtil (performSuspending) under the callers' name and argument order; and to Intrinsics.areEqual (m).
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

@SuppressWarnings("unchecked")
public final class wo1 {
    private wo1() {
    }

    /** Intrinsics.areEqual: null-safe equals. */
    public static boolean m(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** DBUtil.performSuspending(db, isReadOnly, inTransaction, block, continuation). */
    public static Object L(Continuation<?> continuation, Function1<? super SQLiteConnection, ?> block,
            RoomDatabase db, boolean isReadOnly, boolean inTransaction) {
        return DBUtil.performSuspending(db, isReadOnly, inTransaction, block, (Continuation<Object>) continuation);
    }
}
