// Hands on to androidx.room.util.DBUtil (performSuspending) under the callers' names and argument order; and to Intrinsics.areEqual (areEqual, equal).
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

@SuppressWarnings("unchecked")
public final class ObjectEquality {
    private ObjectEquality() {
    }

    /** The root composable MainActivity sets as its content: the app's navigation (AppRoot.kt). */
    public static final ComposableContent content = AppRoot.rootContent();

    /** Intrinsics.areEqual: null-safe equals. */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Intrinsics.areEqual: null-safe equals. */
    public static boolean equal(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Intrinsics.areEqual: null-safe equals. */
    public static boolean isEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** DBUtil.performSuspending(db, isReadOnly, inTransaction, block, continuation). */
    public static Object execute(Continuation<?> continuation, Function1<? super SQLiteConnection, ?> block,
            RoomDatabase db, boolean isReadOnly, boolean inTransaction) {
        return DBUtil.performSuspending(db, isReadOnly, inTransaction, block, (Continuation<Object>) continuation);
    }

    /** DBUtil.performSuspending(db, isReadOnly, inTransaction, block, continuation). */
    public static Object performSuspending(Continuation<?> continuation, Function1<? super SQLiteConnection, ?> block,
            RoomDatabase db, boolean isReadOnly, boolean inTransaction) {
        return DBUtil.performSuspending(db, isReadOnly, inTransaction, block, (Continuation<Object>) continuation);
    }

    /** The remembered key hash against the composer's (the UiComposer dialect's test before it sets the node's). */
    public static boolean equalsInt(Object remembered, int value) {
        return remembered instanceof Integer && (Integer) remembered == value;
    }

    /** Arrangement.Center. */
    public static final SpacedBy centerArrangement = SpacedBy.center();
}
