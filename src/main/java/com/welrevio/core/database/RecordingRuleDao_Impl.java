/*
 * Runs the SQL for recording rules against the database held in __db: suspending reads of all
 * active rules or of one rule by id, a suspending soft delete that clears the active flag, an
 * insert-or-replace upsert, and a Flow of active rules built over the recording_rule table. Each
 * public method hands a lambda to a helper that supplies a SQLiteConnection; the lambda calls a
 * static run method, which calls a private worker that prepares, binds, steps and closes one
 * statement. The row-to-entity mapping is repeated in each reading worker, so a column change must
 * be applied to all of them.
 */
package com.welrevio.core.database;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.collections.CollectionsKt;
import androidx.room.EntityInsertAdapter;
import unnamed.FlowRunner;
import unnamed.ObjectEquality;
import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlinx.coroutines.flow.Flow;
import unnamed.StatementUtil;
import kotlin.reflect.KClass;
import kotlin.Unit;

public final class RecordingRuleDao_Impl implements RecordingRuleDao {
    public static final Companion Companion = new Companion();
    /**
     * Every public method passes this database to the connection helpers; the class keeps no
     * connection of its own between calls.
     */
    private final RoomDatabase __db;
    /**
     * Created once per DAO and reused by every upsert; it supplies both the insert-or-replace SQL
     * and the column binding.
     */
    private final EntityInsertAdapter __insertAdapterOfRecordingRuleEntity;

    public RecordingRuleDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        __insertAdapterOfRecordingRuleEntity = new RecordingRuleDao_Impl$1();
    }

    /**
     * Returns null when no row has the id, because the worker builds an entity only if the first
     * step yields a row.
     */
    public static RecordingRuleEntity runGet(String id, SQLiteConnection connection) {
        return get$lambda$3("SELECT * FROM recording_rule WHERE id = ?", id, connection);
    }

    /**
     * Column positions are looked up by name once, before stepping, so the mapping does not depend
     * on the column order that SELECT * produces.
     */
    private static final List active$lambda$1(String sql, SQLiteConnection connection) {
        try {
            SQLiteStatement statement = connection.prepare(sql);
            ArrayList list;
            try {
                int idIndex = StatementUtil.getColumnIndexOrThrow("id", statement);
                int sourceIdIndex = StatementUtil.getColumnIndexOrThrow("sourceId", statement);
                int channelIdIndex = StatementUtil.getColumnIndexOrThrow("channelId", statement);
                int channelNameIndex = StatementUtil.getColumnIndexOrThrow("channelName", statement);
                int titleIndex = StatementUtil.getColumnIndexOrThrow("title", statement);
                int recurrenceIndex = StatementUtil.getColumnIndexOrThrow("recurrence", statement);
                int startMinuteOfDayIndex = StatementUtil.getColumnIndexOrThrow("startMinuteOfDay", statement);
                int endMinuteOfDayIndex = StatementUtil.getColumnIndexOrThrow("endMinuteOfDay", statement);
                int weekdayAnchorIndex = StatementUtil.getColumnIndexOrThrow("weekdayAnchor", statement);
                int createdAtIndex = StatementUtil.getColumnIndexOrThrow("createdAt", statement);
                int activeIndex = StatementUtil.getColumnIndexOrThrow("active", statement);
                list = new ArrayList<>();
                // The list exists before the loop, so the result is an empty list, not null, when
                // no rule is active.
                while (statement.step()) {
                    String id = statement.getText(idIndex);
                    String sourceId = statement.getText(sourceIdIndex);
                    String channelId = statement.getText(channelIdIndex);
                    String channelName = statement.getText(channelNameIndex);
                    String title = statement.getText(titleIndex);
                    String recurrence = statement.getText(recurrenceIndex);
                    // Integer columns come back as long and are narrowed with a plain cast, so a
                    // stored 4294967297 (2^32 + 1) would read as 1.
                    int startMinuteOfDay = (int) statement.getLong(startMinuteOfDayIndex);
                    int endMinuteOfDay = (int) statement.getLong(endMinuteOfDayIndex);
                    int weekdayAnchor = (int) statement.getLong(weekdayAnchorIndex);
                    long createdAt = statement.getLong(createdAtIndex);
                    // Any nonzero value reads as true: 1 gives true, 0 gives false, and a stored 2
                    // would also give true.
                    boolean active = (int) statement.getLong(activeIndex) != 0;
                    list.add(new RecordingRuleEntity(id, sourceId, channelId, channelName, title, recurrence,
                            startMinuteOfDay, endMinuteOfDay, weekdayAnchor, createdAt, active));
                }
            } finally {
                // Closing in finally releases the statement even when a lookup or step fails,
                // before the error reaches the catch.
                statement.close();
            }
            return list;
        } catch (Throwable undeclared$) {
            // Passes the original throwable on unchanged, checked exceptions included, rather than
            // wrapping it.
            throw rethrow$(undeclared$);
        }
    }

    public static List runActive(SQLiteConnection connection) {
        // No ORDER BY here, so rows come back in whatever order SQLite scans them; observeActive
        // is the query in this class that sorts by createdAt.
        return active$lambda$1("SELECT * FROM recording_rule WHERE active = 1", connection);
    }

    public static Unit runDeactivate(String id, SQLiteConnection connection) {
        // Soft delete: the row stays in the table with active = 0, so get still finds it while
        // active and observeActive no longer return it.
        return deactivate$lambda$4("UPDATE recording_rule SET active = 0 WHERE id = ?", id, connection);
    }

    public static Unit runUpsert(RecordingRuleDao_Impl dao, RecordingRuleEntity entity, SQLiteConnection connection) {
        return upsert$lambda$0(dao, entity, connection);
    }

    private static final Unit deactivate$lambda$4(String sql, String id, SQLiteConnection connection) {
        try {
            SQLiteStatement statement = connection.prepare(sql);
            try {
                statement.bindText(1, id);
                // One step runs the UPDATE; an id that matches no row changes nothing and is not
                // reported as an error.
                statement.step();
            } finally {
                statement.close();
            }
            return Unit.INSTANCE;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static List runObserveActive(SQLiteConnection connection) {
        // Newest first by createdAt; rules sharing the same createdAt have no defined order among
        // themselves.
        return observeActive$lambda$2("SELECT * FROM recording_rule WHERE active = 1 ORDER BY createdAt DESC", connection);
    }

    private static final RecordingRuleEntity get$lambda$3(String sql, String id, SQLiteConnection connection) {
        try {
            SQLiteStatement statement = connection.prepare(sql);
            RecordingRuleEntity entity;
            try {
                statement.bindText(1, id);
                int idIndex = StatementUtil.getColumnIndexOrThrow("id", statement);
                int sourceIdIndex = StatementUtil.getColumnIndexOrThrow("sourceId", statement);
                int channelIdIndex = StatementUtil.getColumnIndexOrThrow("channelId", statement);
                int channelNameIndex = StatementUtil.getColumnIndexOrThrow("channelName", statement);
                int titleIndex = StatementUtil.getColumnIndexOrThrow("title", statement);
                int recurrenceIndex = StatementUtil.getColumnIndexOrThrow("recurrence", statement);
                int startMinuteOfDayIndex = StatementUtil.getColumnIndexOrThrow("startMinuteOfDay", statement);
                int endMinuteOfDayIndex = StatementUtil.getColumnIndexOrThrow("endMinuteOfDay", statement);
                int weekdayAnchorIndex = StatementUtil.getColumnIndexOrThrow("weekdayAnchor", statement);
                int createdAtIndex = StatementUtil.getColumnIndexOrThrow("createdAt", statement);
                int activeIndex = StatementUtil.getColumnIndexOrThrow("active", statement);
                if (statement.step()) {
                    String ruleId = statement.getText(idIndex);
                    String sourceId = statement.getText(sourceIdIndex);
                    String channelId = statement.getText(channelIdIndex);
                    String channelName = statement.getText(channelNameIndex);
                    String title = statement.getText(titleIndex);
                    String recurrence = statement.getText(recurrenceIndex);
                    int startMinuteOfDay = (int) statement.getLong(startMinuteOfDayIndex);
                    int endMinuteOfDay = (int) statement.getLong(endMinuteOfDayIndex);
                    int weekdayAnchor = (int) statement.getLong(weekdayAnchorIndex);
                    long createdAt = statement.getLong(createdAtIndex);
                    boolean active = (int) statement.getLong(activeIndex) != 0;
                    entity = new RecordingRuleEntity(ruleId, sourceId, channelId, channelName, title, recurrence,
                            startMinuteOfDay, endMinuteOfDay, weekdayAnchor, createdAt, active);
                } else {
                    entity = null;
                }
            } finally {
                statement.close();
            }
            return entity;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Same mapping as active$lambda$1; the two differ only in the SQL passed in, so both must
     * change together when columns change.
     */
    private static final List observeActive$lambda$2(String sql, SQLiteConnection connection) {
        try {
            SQLiteStatement statement = connection.prepare(sql);
            ArrayList list;
            try {
                int idIndex = StatementUtil.getColumnIndexOrThrow("id", statement);
                int sourceIdIndex = StatementUtil.getColumnIndexOrThrow("sourceId", statement);
                int channelIdIndex = StatementUtil.getColumnIndexOrThrow("channelId", statement);
                int channelNameIndex = StatementUtil.getColumnIndexOrThrow("channelName", statement);
                int titleIndex = StatementUtil.getColumnIndexOrThrow("title", statement);
                int recurrenceIndex = StatementUtil.getColumnIndexOrThrow("recurrence", statement);
                int startMinuteOfDayIndex = StatementUtil.getColumnIndexOrThrow("startMinuteOfDay", statement);
                int endMinuteOfDayIndex = StatementUtil.getColumnIndexOrThrow("endMinuteOfDay", statement);
                int weekdayAnchorIndex = StatementUtil.getColumnIndexOrThrow("weekdayAnchor", statement);
                int createdAtIndex = StatementUtil.getColumnIndexOrThrow("createdAt", statement);
                int activeIndex = StatementUtil.getColumnIndexOrThrow("active", statement);
                list = new ArrayList<>();
                while (statement.step()) {
                    String id = statement.getText(idIndex);
                    String sourceId = statement.getText(sourceIdIndex);
                    String channelId = statement.getText(channelIdIndex);
                    String channelName = statement.getText(channelNameIndex);
                    String title = statement.getText(titleIndex);
                    String recurrence = statement.getText(recurrenceIndex);
                    int startMinuteOfDay = (int) statement.getLong(startMinuteOfDayIndex);
                    int endMinuteOfDay = (int) statement.getLong(endMinuteOfDayIndex);
                    int weekdayAnchor = (int) statement.getLong(weekdayAnchorIndex);
                    long createdAt = statement.getLong(createdAtIndex);
                    boolean active = (int) statement.getLong(activeIndex) != 0;
                    list.add(new RecordingRuleEntity(id, sourceId, channelId, channelName, title, recurrence,
                            startMinuteOfDay, endMinuteOfDay, weekdayAnchor, createdAt, active));
                }
            } finally {
                statement.close();
            }
            return list;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static final Unit upsert$lambda$0(RecordingRuleDao_Impl dao, RecordingRuleEntity entity, SQLiteConnection connection) {
        // Because the adapter's SQL is INSERT OR REPLACE, a row that conflicts on a primary or
        // unique key is replaced whole rather than merged, so every column, active and createdAt
        // included, takes the entity's value.
        dao.__insertAdapterOfRecordingRuleEntity.insert(connection, entity);
        return Unit.INSTANCE;
    }

    @Override
    public Object active(Continuation<? super List<RecordingRuleEntity>> continuation) {
        RoomDatabase db = __db;
        // The read methods pass true, false as the last two flags and the writing methods pass
        // false, true; new queries follow the same pairing.
        return ObjectEquality.performSuspending(continuation, connection -> runActive(connection), db, true, false);
    }

    @Override
    public Object deactivate(String id, Continuation<? super Unit> continuation) {
        RoomDatabase db = __db;
        Object result = ObjectEquality.performSuspending(continuation, connection -> runDeactivate(id, connection), db, false, true);
        // When the helper suspends it returns COROUTINE_SUSPENDED, which must be handed back
        // unchanged so the caller waits to be resumed; any other result means the update finished
        // and Unit is returned.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object get(String id, Continuation<? super RecordingRuleEntity> continuation) {
        RoomDatabase db = __db;
        return ObjectEquality.performSuspending(continuation, connection -> runGet(id, connection), db, true, false);
    }

    @Override
    public Flow observeActive() {
        // Built over the recording_rule table name, with runObserveActive supplying each list;
        // unlike the other methods it takes no Continuation and returns the Flow at once.
        return FlowRunner.createFlow(__db, false, new String[]{"recording_rule"}, connection -> runObserveActive(connection));
    }

    @Override
    public Object upsert(RecordingRuleEntity entity, Continuation<? super Unit> continuation) {
        RoomDatabase db = __db;
        // Passes this so the static worker can reach the shared insert adapter; the
        // suspended-marker check works as in deactivate.
        Object result = ObjectEquality.performSuspending(continuation, connection -> runUpsert(this, entity, connection), db, false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /** Rethrows any throwable, checked or not, without declaring it. */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it raises no ClassCastException; the
        // RuntimeException return type only lets callers write throw rethrow$(...).
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() {}

        /**
         * This DAO needs no type converters, so the list is always empty.
         */
        public final List<KClass> getRequiredConverters() {
            return CollectionsKt.emptyList();
        }
    }
}
