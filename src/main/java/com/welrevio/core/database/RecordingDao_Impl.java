/*
 * Stores and reads recording rows in the `recordings` table of a RoomDatabase, turning each row
 * into a RecordingEntity and back. Writes (upsert, updateState, updateProgress, delete) and
 * one-shot reads (get, currentRecording, activeAndScheduled) each wrap their SQL in a lambda
 * handed to ObjectEquality.performSuspending together with the database and two flags. observeAll
 * and observeScheduled instead hand their query lambda to FlowRunner.createFlow and return a Flow.
 * One RecordingConverters instance is shared by every method to turn RecordingState into stored
 * text and back, so the state literals written into the SQL must match that converter's text.
 */
package com.welrevio.core.database;

import java.util.ArrayList;
import java.util.List;

import unnamed.ColumnLookup;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.room.RoomDatabase;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.Flow;
import unnamed.FlowRunner;
import androidx.room.EntityInsertAdapter;
import kotlin.reflect.KClass;
import unnamed.ObjectEquality;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;

/**
 * Raw types appear in the Flow return types and in the List<KClass> of the companion, which is
 * what these suppressions silence.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class RecordingDao_Impl implements RecordingDao {
    // Single shared instance exposing the converter classes this DAO declares it needs; see
    // getRequiredConverters.
    public static final Companion Companion = new Companion();

    // Database every query runs against; it is passed to each performSuspending and createFlow
    // call and is never replaced after construction.
    private final RoomDatabase __db;

    // Built once in the constructor and reused by every upsert, so the insert SQL and its binding
    // order are defined in one place.
    private final EntityInsertAdapter<RecordingEntity> __insertAdapterOfRecordingEntity;

    // Created together with the DAO rather than supplied by the database. It is the only path
    // between RecordingState values and the text in the state column, used by bind, updateState
    // and every read.
    private final RecordingConverters __recordingConverters = new RecordingConverters();

    // Only stores the database and builds the insert adapter; no SQL runs until one of the methods
    // is called.
    public RecordingDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfRecordingEntity = new EntityInsertAdapter<RecordingEntity>() {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes upsert overwrite. If the new row clashes with an
                // existing one on a uniqueness constraint, SQLite deletes the old row and inserts
                // this one, so no column of the old row survives. The thirteen placeholders are
                // filled by bind in the same column order.
                return "INSERT OR REPLACE INTO `recordings` (`id`,`sourceId`,`channelId`,`channelName`,`title`,`startMs`,`endMs`,`state`,`uri`,`sizeBytes`,`durationMs`,`createdAt`,`errorReason`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SQLiteStatement statement, final RecordingEntity entity) {
                // Placeholders are numbered from 1 and must follow the column list in createQuery:
                // id is 1, state is 8, errorReason is 13. Reordering either side without the other
                // writes values into the wrong columns.
                statement.bindText(1, entity.getId());
                statement.bindText(2, entity.getSourceId());
                statement.bindText(3, entity.getChannelId());
                statement.bindText(4, entity.getChannelName());
                statement.bindText(5, entity.getTitle());
                // Times and sizes are bound as 64-bit integers, matching the getLong reads in
                // every query below.
                statement.bindLong(6, entity.getStartMs());
                statement.bindLong(7, entity.getEndMs());
                // State is stored as the converter's text, so this string form is what the WHERE
                // clauses in currentRecording, activeAndScheduled and observeScheduled compare
                // against.
                statement.bindText(8, __recordingConverters.fromState(entity.getState()));
                // uri is nullable; when absent it is bound with bindNull so the column holds SQL
                // NULL, which the readers detect with isNull.
                final String _tmpUri = entity.getUri();
                if (_tmpUri == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, _tmpUri);
                }
                statement.bindLong(10, entity.getSizeBytes());
                statement.bindLong(11, entity.getDurationMs());
                statement.bindLong(12, entity.getCreatedAt());
                // errorReason is the other nullable field and follows the same null-or-text rule
                // as uri, at position 13.
                final String _tmpErrorReason = entity.getErrorReason();
                if (_tmpErrorReason == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, _tmpErrorReason);
                }
            }
        };
    }

    // Inserts or replaces one recording by running the shared adapter against the connection given
    // to the lambda.
    @Override
    public Object upsert(final RecordingEntity recording,
            final Continuation<? super Unit> $completion) {
        final Object _callResult = ObjectEquality.performSuspending($completion, (_connection) -> {
            __insertAdapterOfRecordingEntity.insert(_connection, recording);
            return Unit.INSTANCE;
        }, __db, false, true);
        // Kotlin coroutine rule: a suspended call returns COROUTINE_SUSPENDED, which must be
        // passed back unchanged so the caller also suspends. Any other result means the work
        // finished, and the method answers Unit.
        if (_callResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return _callResult;
        }
        return Unit.INSTANCE;
    }

    // Changes only the state column of the row with this id; every other column, errorReason
    // included, keeps its value. An id with no row makes the UPDATE touch nothing, and this code
    // raises no error for it.
    @Override
    public Object updateState(final String id, final RecordingState state,
            final Continuation<? super Unit> $completion) {
        final Object _callResult = ObjectEquality.performSuspending($completion, (_connection) -> {
            final String _sql = "UPDATE recordings SET state = ? WHERE id = ?";
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            // The try/finally closes the statement even when binding or stepping throws, so a
            // failed update does not leave it open.
            try {
                int _argIndex = 1;
                // Binding follows the SQL text: the state's converted text goes to position 1 and
                // the id to position 2.
                _stmt.bindText(_argIndex, __recordingConverters.fromState(state));
                _argIndex = 2;
                _stmt.bindText(_argIndex, id);
                // A single step executes the UPDATE; it produces no rows to read.
                _stmt.step();
            } finally {
                _stmt.close();
            }
            return Unit.INSTANCE;
        }, __db, false, true);
        if (_callResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return _callResult;
        }
        return Unit.INSTANCE;
    }

    // Overwrites sizeBytes and durationMs together for one id. For example, sizeBytes 1048576 and
    // durationMs 60000 bind to positions 1 and 2 and the id to 3, and these values replace what is
    // stored rather than adding to it.
    @Override
    public Object updateProgress(final String id, final long sizeBytes, final long durationMs,
            final Continuation<? super Unit> $completion) {
        // Uses the same flag pair (false, true) as the other writes, while the reads pass (true,
        // false).
        final Object _callResult = ObjectEquality.performSuspending($completion, (_connection) -> {
            final String _sql = "UPDATE recordings SET sizeBytes = ?, durationMs = ? WHERE id = ?";
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, sizeBytes);
                _argIndex = 2;
                _stmt.bindLong(_argIndex, durationMs);
                _argIndex = 3;
                _stmt.bindText(_argIndex, id);
                // Nothing is checked after step, so an unknown id is indistinguishable from a
                // successful update here.
                _stmt.step();
            } finally {
                _stmt.close();
            }
            return Unit.INSTANCE;
        }, __db, false, true);
        if (_callResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return _callResult;
        }
        return Unit.INSTANCE;
    }

    // Looks up one recording by id. It returns the RecordingEntity built from the first row, or
    // null when no row matches.
    @Override
    public Object get(final String id, final Continuation<? super RecordingEntity> $completion) {
        // The SQL is fixed and built outside the lambda; only id is bound on each run.
        final String _sql = "SELECT * FROM recordings WHERE id = ?";
        // The result of performSuspending is returned directly. The COROUTINE_SUSPENDED marker and
        // a finished value both pass through unchanged, so no separate check is needed as in the
        // writes.
        return ObjectEquality.performSuspending($completion, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                _stmt.bindText(_argIndex, id);
                // Column positions are looked up by name once, before stepping, so reading does
                // not depend on the order in which SELECT * returns the columns.
                final int _columnIndexOfId = ColumnLookup.indexOfColumn("id", _stmt);
                final int _columnIndexOfSourceId = ColumnLookup.indexOfColumn("sourceId", _stmt);
                final int _columnIndexOfChannelId = ColumnLookup.indexOfColumn("channelId", _stmt);
                final int _columnIndexOfChannelName = ColumnLookup.indexOfColumn("channelName", _stmt);
                final int _columnIndexOfTitle = ColumnLookup.indexOfColumn("title", _stmt);
                final int _columnIndexOfStartMs = ColumnLookup.indexOfColumn("startMs", _stmt);
                final int _columnIndexOfEndMs = ColumnLookup.indexOfColumn("endMs", _stmt);
                final int _columnIndexOfState = ColumnLookup.indexOfColumn("state", _stmt);
                final int _columnIndexOfUri = ColumnLookup.indexOfColumn("uri", _stmt);
                final int _columnIndexOfSizeBytes = ColumnLookup.indexOfColumn("sizeBytes", _stmt);
                final int _columnIndexOfDurationMs = ColumnLookup.indexOfColumn("durationMs", _stmt);
                final int _columnIndexOfCreatedAt = ColumnLookup.indexOfColumn("createdAt", _stmt);
                final int _columnIndexOfErrorReason = ColumnLookup.indexOfColumn("errorReason", _stmt);
                final RecordingEntity _result;
                // Only the first step is taken, so at most one row is read, and an empty result
                // takes the null branch.
                if (_stmt.step()) {
                    final String _tmpId;
                    _tmpId = _stmt.getText(_columnIndexOfId);
                    final String _tmpSourceId;
                    _tmpSourceId = _stmt.getText(_columnIndexOfSourceId);
                    final String _tmpChannelId;
                    _tmpChannelId = _stmt.getText(_columnIndexOfChannelId);
                    final String _tmpChannelName;
                    _tmpChannelName = _stmt.getText(_columnIndexOfChannelName);
                    final String _tmpTitle;
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                    final long _tmpStartMs;
                    _tmpStartMs = _stmt.getLong(_columnIndexOfStartMs);
                    final long _tmpEndMs;
                    _tmpEndMs = _stmt.getLong(_columnIndexOfEndMs);
                    final RecordingState _tmpState;
                    final String _tmp;
                    // The stored state text is passed through toState, the inverse direction of
                    // the fromState call used in bind.
                    _tmp = _stmt.getText(_columnIndexOfState);
                    _tmpState = __recordingConverters.toState(_tmp);
                    final String _tmpUri;
                    // uri is checked with isNull before reading, so a NULL column becomes a Java
                    // null.
                    if (_stmt.isNull(_columnIndexOfUri)) {
                        _tmpUri = null;
                    } else {
                        _tmpUri = _stmt.getText(_columnIndexOfUri);
                    }
                    final long _tmpSizeBytes;
                    _tmpSizeBytes = _stmt.getLong(_columnIndexOfSizeBytes);
                    final long _tmpDurationMs;
                    _tmpDurationMs = _stmt.getLong(_columnIndexOfDurationMs);
                    final long _tmpCreatedAt;
                    _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
                    final String _tmpErrorReason;
                    if (_stmt.isNull(_columnIndexOfErrorReason)) {
                        _tmpErrorReason = null;
                    } else {
                        _tmpErrorReason = _stmt.getText(_columnIndexOfErrorReason);
                    }
                    // The constructor arguments follow the same thirteen-column order as the
                    // insert; all thirteen values must stay in that order.
                    _result = new RecordingEntity(_tmpId,_tmpSourceId,_tmpChannelId,_tmpChannelName,_tmpTitle,_tmpStartMs,_tmpEndMs,_tmpState,_tmpUri,_tmpSizeBytes,_tmpDurationMs,_tmpCreatedAt,_tmpErrorReason);
                } else {
                    _result = null;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        }, __db, true, false);
    }

    // Returns one recording whose state text is 'RECORDING', or null if there is none. There is no
    // ORDER BY, so if several rows have that state, SQLite may return any one of them.
    @Override
    public Object currentRecording(final Continuation<? super RecordingEntity> $completion) {
        // The literal 'RECORDING' is compared with the stored text directly, so rows are found
        // only if __recordingConverters.fromState writes that exact string.
        final String _sql = "SELECT * FROM recordings WHERE state = 'RECORDING' LIMIT 1";
        return ObjectEquality.performSuspending($completion, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final int _columnIndexOfId = ColumnLookup.indexOfColumn("id", _stmt);
                final int _columnIndexOfSourceId = ColumnLookup.indexOfColumn("sourceId", _stmt);
                final int _columnIndexOfChannelId = ColumnLookup.indexOfColumn("channelId", _stmt);
                final int _columnIndexOfChannelName = ColumnLookup.indexOfColumn("channelName", _stmt);
                final int _columnIndexOfTitle = ColumnLookup.indexOfColumn("title", _stmt);
                final int _columnIndexOfStartMs = ColumnLookup.indexOfColumn("startMs", _stmt);
                final int _columnIndexOfEndMs = ColumnLookup.indexOfColumn("endMs", _stmt);
                final int _columnIndexOfState = ColumnLookup.indexOfColumn("state", _stmt);
                final int _columnIndexOfUri = ColumnLookup.indexOfColumn("uri", _stmt);
                final int _columnIndexOfSizeBytes = ColumnLookup.indexOfColumn("sizeBytes", _stmt);
                final int _columnIndexOfDurationMs = ColumnLookup.indexOfColumn("durationMs", _stmt);
                final int _columnIndexOfCreatedAt = ColumnLookup.indexOfColumn("createdAt", _stmt);
                final int _columnIndexOfErrorReason = ColumnLookup.indexOfColumn("errorReason", _stmt);
                final RecordingEntity _result;
                // As in get, a single step reads at most one row.
                if (_stmt.step()) {
                    final String _tmpId;
                    _tmpId = _stmt.getText(_columnIndexOfId);
                    final String _tmpSourceId;
                    _tmpSourceId = _stmt.getText(_columnIndexOfSourceId);
                    final String _tmpChannelId;
                    _tmpChannelId = _stmt.getText(_columnIndexOfChannelId);
                    final String _tmpChannelName;
                    _tmpChannelName = _stmt.getText(_columnIndexOfChannelName);
                    final String _tmpTitle;
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                    final long _tmpStartMs;
                    _tmpStartMs = _stmt.getLong(_columnIndexOfStartMs);
                    final long _tmpEndMs;
                    _tmpEndMs = _stmt.getLong(_columnIndexOfEndMs);
                    final RecordingState _tmpState;
                    final String _tmp;
                    _tmp = _stmt.getText(_columnIndexOfState);
                    _tmpState = __recordingConverters.toState(_tmp);
                    final String _tmpUri;
                    if (_stmt.isNull(_columnIndexOfUri)) {
                        _tmpUri = null;
                    } else {
                        _tmpUri = _stmt.getText(_columnIndexOfUri);
                    }
                    final long _tmpSizeBytes;
                    _tmpSizeBytes = _stmt.getLong(_columnIndexOfSizeBytes);
                    final long _tmpDurationMs;
                    _tmpDurationMs = _stmt.getLong(_columnIndexOfDurationMs);
                    final long _tmpCreatedAt;
                    _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
                    final String _tmpErrorReason;
                    if (_stmt.isNull(_columnIndexOfErrorReason)) {
                        _tmpErrorReason = null;
                    } else {
                        _tmpErrorReason = _stmt.getText(_columnIndexOfErrorReason);
                    }
                    _result = new RecordingEntity(_tmpId,_tmpSourceId,_tmpChannelId,_tmpChannelName,_tmpTitle,_tmpStartMs,_tmpEndMs,_tmpState,_tmpUri,_tmpSizeBytes,_tmpDurationMs,_tmpCreatedAt,_tmpErrorReason);
                } else {
                    _result = null;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        }, __db, true, false);
    }

    // Collects every row whose state text is 'SCHEDULED' or 'RECORDING', in whatever order SQLite
    // returns them.
    @Override
    public Object activeAndScheduled(
            final Continuation<? super List<RecordingEntity>> $completion) {
        final String _sql = "SELECT * FROM recordings WHERE state IN ('SCHEDULED', 'RECORDING')";
        return ObjectEquality.performSuspending($completion, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final int _columnIndexOfId = ColumnLookup.indexOfColumn("id", _stmt);
                final int _columnIndexOfSourceId = ColumnLookup.indexOfColumn("sourceId", _stmt);
                final int _columnIndexOfChannelId = ColumnLookup.indexOfColumn("channelId", _stmt);
                final int _columnIndexOfChannelName = ColumnLookup.indexOfColumn("channelName", _stmt);
                final int _columnIndexOfTitle = ColumnLookup.indexOfColumn("title", _stmt);
                final int _columnIndexOfStartMs = ColumnLookup.indexOfColumn("startMs", _stmt);
                final int _columnIndexOfEndMs = ColumnLookup.indexOfColumn("endMs", _stmt);
                final int _columnIndexOfState = ColumnLookup.indexOfColumn("state", _stmt);
                final int _columnIndexOfUri = ColumnLookup.indexOfColumn("uri", _stmt);
                final int _columnIndexOfSizeBytes = ColumnLookup.indexOfColumn("sizeBytes", _stmt);
                final int _columnIndexOfDurationMs = ColumnLookup.indexOfColumn("durationMs", _stmt);
                final int _columnIndexOfCreatedAt = ColumnLookup.indexOfColumn("createdAt", _stmt);
                final int _columnIndexOfErrorReason = ColumnLookup.indexOfColumn("errorReason", _stmt);
                // The list is created before the loop, so a query with no matching rows returns an
                // empty list rather than null.
                final List<RecordingEntity> _result = new ArrayList<RecordingEntity>();
                // Each step moves to the next row until step returns false; every row becomes a
                // new RecordingEntity appended to _result.
                while (_stmt.step()) {
                    final RecordingEntity _item;
                    final String _tmpId;
                    _tmpId = _stmt.getText(_columnIndexOfId);
                    final String _tmpSourceId;
                    _tmpSourceId = _stmt.getText(_columnIndexOfSourceId);
                    final String _tmpChannelId;
                    _tmpChannelId = _stmt.getText(_columnIndexOfChannelId);
                    final String _tmpChannelName;
                    _tmpChannelName = _stmt.getText(_columnIndexOfChannelName);
                    final String _tmpTitle;
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                    final long _tmpStartMs;
                    _tmpStartMs = _stmt.getLong(_columnIndexOfStartMs);
                    final long _tmpEndMs;
                    _tmpEndMs = _stmt.getLong(_columnIndexOfEndMs);
                    final RecordingState _tmpState;
                    final String _tmp;
                    _tmp = _stmt.getText(_columnIndexOfState);
                    _tmpState = __recordingConverters.toState(_tmp);
                    final String _tmpUri;
                    if (_stmt.isNull(_columnIndexOfUri)) {
                        _tmpUri = null;
                    } else {
                        _tmpUri = _stmt.getText(_columnIndexOfUri);
                    }
                    final long _tmpSizeBytes;
                    _tmpSizeBytes = _stmt.getLong(_columnIndexOfSizeBytes);
                    final long _tmpDurationMs;
                    _tmpDurationMs = _stmt.getLong(_columnIndexOfDurationMs);
                    final long _tmpCreatedAt;
                    _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
                    final String _tmpErrorReason;
                    if (_stmt.isNull(_columnIndexOfErrorReason)) {
                        _tmpErrorReason = null;
                    } else {
                        _tmpErrorReason = _stmt.getText(_columnIndexOfErrorReason);
                    }
                    _item = new RecordingEntity(_tmpId,_tmpSourceId,_tmpChannelId,_tmpChannelName,_tmpTitle,_tmpStartMs,_tmpEndMs,_tmpState,_tmpUri,_tmpSizeBytes,_tmpDurationMs,_tmpCreatedAt,_tmpErrorReason);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        }, __db, true, false);
    }

    // Returns a Flow of lists of all recordings, latest start first. For example, rows with
    // startMs 500 and 200 come out as 500 then 200.
    @Override
    public Flow observeAll() {
        final String _sql = "SELECT * FROM recordings ORDER BY startMs DESC";
        // The table-name array lists `recordings`, the only table the query reads. The lambda runs
        // the query and builds a fresh list each time FlowRunner invokes it.
        return FlowRunner.createFlow(__db, false, new String[] {
            "recordings"}, (_connection) -> {
            // The statement is prepared inside the lambda, so each run gets its own statement, and
            // the finally block closes it.
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final int _columnIndexOfId = ColumnLookup.indexOfColumn("id", _stmt);
                final int _columnIndexOfSourceId = ColumnLookup.indexOfColumn("sourceId", _stmt);
                final int _columnIndexOfChannelId = ColumnLookup.indexOfColumn("channelId", _stmt);
                final int _columnIndexOfChannelName = ColumnLookup.indexOfColumn("channelName", _stmt);
                final int _columnIndexOfTitle = ColumnLookup.indexOfColumn("title", _stmt);
                final int _columnIndexOfStartMs = ColumnLookup.indexOfColumn("startMs", _stmt);
                final int _columnIndexOfEndMs = ColumnLookup.indexOfColumn("endMs", _stmt);
                final int _columnIndexOfState = ColumnLookup.indexOfColumn("state", _stmt);
                final int _columnIndexOfUri = ColumnLookup.indexOfColumn("uri", _stmt);
                final int _columnIndexOfSizeBytes = ColumnLookup.indexOfColumn("sizeBytes", _stmt);
                final int _columnIndexOfDurationMs = ColumnLookup.indexOfColumn("durationMs", _stmt);
                final int _columnIndexOfCreatedAt = ColumnLookup.indexOfColumn("createdAt", _stmt);
                final int _columnIndexOfErrorReason = ColumnLookup.indexOfColumn("errorReason", _stmt);
                final List<RecordingEntity> _result = new ArrayList<RecordingEntity>();
                // The same row-to-entity mapping as activeAndScheduled; an empty table yields an
                // empty list.
                while (_stmt.step()) {
                    final RecordingEntity _item;
                    final String _tmpId;
                    _tmpId = _stmt.getText(_columnIndexOfId);
                    final String _tmpSourceId;
                    _tmpSourceId = _stmt.getText(_columnIndexOfSourceId);
                    final String _tmpChannelId;
                    _tmpChannelId = _stmt.getText(_columnIndexOfChannelId);
                    final String _tmpChannelName;
                    _tmpChannelName = _stmt.getText(_columnIndexOfChannelName);
                    final String _tmpTitle;
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                    final long _tmpStartMs;
                    _tmpStartMs = _stmt.getLong(_columnIndexOfStartMs);
                    final long _tmpEndMs;
                    _tmpEndMs = _stmt.getLong(_columnIndexOfEndMs);
                    final RecordingState _tmpState;
                    final String _tmp;
                    _tmp = _stmt.getText(_columnIndexOfState);
                    _tmpState = __recordingConverters.toState(_tmp);
                    final String _tmpUri;
                    if (_stmt.isNull(_columnIndexOfUri)) {
                        _tmpUri = null;
                    } else {
                        _tmpUri = _stmt.getText(_columnIndexOfUri);
                    }
                    final long _tmpSizeBytes;
                    _tmpSizeBytes = _stmt.getLong(_columnIndexOfSizeBytes);
                    final long _tmpDurationMs;
                    _tmpDurationMs = _stmt.getLong(_columnIndexOfDurationMs);
                    final long _tmpCreatedAt;
                    _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
                    final String _tmpErrorReason;
                    if (_stmt.isNull(_columnIndexOfErrorReason)) {
                        _tmpErrorReason = null;
                    } else {
                        _tmpErrorReason = _stmt.getText(_columnIndexOfErrorReason);
                    }
                    _item = new RecordingEntity(_tmpId,_tmpSourceId,_tmpChannelId,_tmpChannelName,_tmpTitle,_tmpStartMs,_tmpEndMs,_tmpState,_tmpUri,_tmpSizeBytes,_tmpDurationMs,_tmpCreatedAt,_tmpErrorReason);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    // Like observeAll, but limited to state text 'SCHEDULED' and sorted by startMs ascending so
    // the earliest start comes first. For example, 200 comes before 500.
    @Override
    public Flow observeScheduled() {
        // The literal 'SCHEDULED' must match the converter's stored text for any row to appear in
        // the Flow.
        final String _sql = "SELECT * FROM recordings WHERE state = 'SCHEDULED' ORDER BY startMs ASC";
        return FlowRunner.createFlow(__db, false, new String[] {
            "recordings"}, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final int _columnIndexOfId = ColumnLookup.indexOfColumn("id", _stmt);
                final int _columnIndexOfSourceId = ColumnLookup.indexOfColumn("sourceId", _stmt);
                final int _columnIndexOfChannelId = ColumnLookup.indexOfColumn("channelId", _stmt);
                final int _columnIndexOfChannelName = ColumnLookup.indexOfColumn("channelName", _stmt);
                final int _columnIndexOfTitle = ColumnLookup.indexOfColumn("title", _stmt);
                final int _columnIndexOfStartMs = ColumnLookup.indexOfColumn("startMs", _stmt);
                final int _columnIndexOfEndMs = ColumnLookup.indexOfColumn("endMs", _stmt);
                final int _columnIndexOfState = ColumnLookup.indexOfColumn("state", _stmt);
                final int _columnIndexOfUri = ColumnLookup.indexOfColumn("uri", _stmt);
                final int _columnIndexOfSizeBytes = ColumnLookup.indexOfColumn("sizeBytes", _stmt);
                final int _columnIndexOfDurationMs = ColumnLookup.indexOfColumn("durationMs", _stmt);
                final int _columnIndexOfCreatedAt = ColumnLookup.indexOfColumn("createdAt", _stmt);
                final int _columnIndexOfErrorReason = ColumnLookup.indexOfColumn("errorReason", _stmt);
                final List<RecordingEntity> _result = new ArrayList<RecordingEntity>();
                // Rows with equal startMs have no defined order between them, since startMs is the
                // only sort key.
                while (_stmt.step()) {
                    final RecordingEntity _item;
                    final String _tmpId;
                    _tmpId = _stmt.getText(_columnIndexOfId);
                    final String _tmpSourceId;
                    _tmpSourceId = _stmt.getText(_columnIndexOfSourceId);
                    final String _tmpChannelId;
                    _tmpChannelId = _stmt.getText(_columnIndexOfChannelId);
                    final String _tmpChannelName;
                    _tmpChannelName = _stmt.getText(_columnIndexOfChannelName);
                    final String _tmpTitle;
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                    final long _tmpStartMs;
                    _tmpStartMs = _stmt.getLong(_columnIndexOfStartMs);
                    final long _tmpEndMs;
                    _tmpEndMs = _stmt.getLong(_columnIndexOfEndMs);
                    final RecordingState _tmpState;
                    final String _tmp;
                    _tmp = _stmt.getText(_columnIndexOfState);
                    _tmpState = __recordingConverters.toState(_tmp);
                    final String _tmpUri;
                    if (_stmt.isNull(_columnIndexOfUri)) {
                        _tmpUri = null;
                    } else {
                        _tmpUri = _stmt.getText(_columnIndexOfUri);
                    }
                    final long _tmpSizeBytes;
                    _tmpSizeBytes = _stmt.getLong(_columnIndexOfSizeBytes);
                    final long _tmpDurationMs;
                    _tmpDurationMs = _stmt.getLong(_columnIndexOfDurationMs);
                    final long _tmpCreatedAt;
                    _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
                    final String _tmpErrorReason;
                    if (_stmt.isNull(_columnIndexOfErrorReason)) {
                        _tmpErrorReason = null;
                    } else {
                        _tmpErrorReason = _stmt.getText(_columnIndexOfErrorReason);
                    }
                    _item = new RecordingEntity(_tmpId,_tmpSourceId,_tmpChannelId,_tmpChannelName,_tmpTitle,_tmpStartMs,_tmpEndMs,_tmpState,_tmpUri,_tmpSizeBytes,_tmpDurationMs,_tmpCreatedAt,_tmpErrorReason);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    // Removes the row with this id; an unknown id deletes nothing and raises no error here.
    @Override
    public Object delete(final String id, final Continuation<? super Unit> $completion) {
        final Object _callResult = ObjectEquality.performSuspending($completion, (_connection) -> {
            final String _sql = "DELETE FROM recordings WHERE id = ?";
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                _stmt.bindText(_argIndex, id);
                _stmt.step();
            } finally {
                _stmt.close();
            }
            return Unit.INSTANCE;
        }, __db, false, true);
        // Same suspension handling as the other writes: it passes COROUTINE_SUSPENDED back, and
        // otherwise returns Unit.
        if (_callResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return _callResult;
        }
        return Unit.INSTANCE;
    }

    // The private constructor means the static Companion field is the only instance.
    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns an empty list, because RecordingConverters is not requested from outside but
         * built directly in the __recordingConverters field.
         */
        public final List<KClass> getRequiredConverters() {
            return CollectionsKt.emptyList();
        }
    }
}
