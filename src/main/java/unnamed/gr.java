// Hands on to androidx.room.coroutines.FlowUtil (createFlow) under the callers' name; and to kotlinx.serialization getNullable (F).
package unnamed;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.KSerializer;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;

public final class gr {
    private gr() {
    }

    /** kotlinx.serialization's nullable (BuiltinSerializersKt.getNullable). */
    public static <T> KSerializer<T> F(KSerializer<T> serializer) {
        return BuiltinSerializersKt.getNullable(serializer);
    }

    /** FlowUtil.createFlow(db, inTransaction, tableNames, block). */
    public static <R> Flow<R> w(RoomDatabase db, boolean inTransaction, String[] tableNames,
            Function1<? super SQLiteConnection, ? extends R> block) {
        return FlowUtil.createFlow(db, inTransaction, tableNames, block);
    }
}
