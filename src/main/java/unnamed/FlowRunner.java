// Hands on to androidx.room.coroutines.FlowUtil (createFlow) under the callers' name; and to kotlinx.serialization getNullable (nullable); and to kotlinx.coroutines (cancel).
package unnamed;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.KSerializer;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;

public final class FlowRunner {
    private FlowRunner() {
    }

    /** kotlinx.serialization's nullable (BuiltinSerializersKt.getNullable). */
    public static <T> KSerializer<T> nullable(KSerializer<T> serializer) {
        // Wraps the serializer so that it also reads and writes null for the same type.
        return BuiltinSerializersKt.getNullable(serializer);
    }

    /** kotlinx.serialization's nullable (BuiltinSerializersKt.getNullable). */
    public static <T> KSerializer<T> getNullable(KSerializer<T> serializer) {
        // Same call as nullable, so either name gives the same serializer.
        return BuiltinSerializersKt.getNullable(serializer);
    }

    /** kotlinx.coroutines' CoroutineScope.cancel(cause). */
    public static void cancel(kotlinx.coroutines.CoroutineScope scope, java.util.concurrent.CancellationException cause) {
        // Cancels the scope's Job with the given cause; kotlinx.coroutines throws if the scope
        // holds no Job.
        kotlinx.coroutines.CoroutineScopeKt.cancel(scope, cause);
    }

    public static <R> Flow<R> createFlow(RoomDatabase db, boolean inTransaction, String[] tableNames,
            Function1<? super SQLiteConnection, ? extends R> block) {
        // Room runs block on a connection and emits its result again whenever a table listed in
        // tableNames changes; inTransaction wraps each run in a transaction.
        return FlowUtil.createFlow(db, inTransaction, tableNames, block);
    }
}
