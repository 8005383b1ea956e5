/*
 * Maps profiles, per-profile locked group titles and a list of adult group titles onto three
 * SQLite tables: profiles, profile_locked_groups and adult_groups. The constructor builds four
 * statement adapters once, and the shared RoomDatabase is kept alongside them. Each DAO method
 * hands a lambda, together with that database, to wo1.L for one-shot work or to gr.w for a Flow.
 * Inside the lambda, methods that prepare their own statement bind parameters by 1-based position,
 * step it, and close it in a finally block. Reads turn rows into ProfileEntity objects or title
 * strings, mapping 1/0 columns back to booleans and SQL NULL back to null.
 */
package com.welrevio.core.database;

import android.database.SQLException;

import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomDatabase;
import kotlin.reflect.KClass;
import kotlin.Unit;
import androidx.sqlite.SQLiteStatement;
import unnamed.gr;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import kotlinx.coroutines.flow.Flow;
import androidx.room.EntityUpsertAdapter;
import unnamed.jd2;
import kotlin.coroutines.Continuation;
import unnamed.wo1;
import kotlin.collections.CollectionsKt;

public final class ProfileDao_Impl implements ProfileDao {
    /**
     * Single shared instance; its only member reports the converter classes this DAO depends on.
     */
    public static final Companion Companion = new Companion();

    /**
     * Database passed to wo1.L or gr.w by every query method; it is set once in the constructor
     * and never replaced.
     */
    private final RoomDatabase __db;

    /**
     * Writes a whole profile row with INSERT OR REPLACE, so a row that conflicts on a key is
     * deleted and the new one takes its place; used by upsert.
     */
    private final EntityInsertAdapter<ProfileEntity> __insertAdapterOfProfileEntity;

    /**
     * Adds one (profileId, groupTitle) pair with INSERT OR REPLACE; used by lockGroup.
     */
    private final EntityInsertAdapter<ProfileLockedGroupEntity> __insertAdapterOfProfileLockedGroupEntity;

    /**
     * Adds one title with INSERT OR IGNORE, so a title that breaks a table constraint is skipped
     * without an error; used by insertAdultGroup.
     */
    private final EntityInsertAdapter<AdultGroupEntity> __insertAdapterOfAdultGroupEntity;

    /**
     * Pairs a plain INSERT with an UPDATE keyed on id; used by adopt.
     */
    private final EntityUpsertAdapter<ProfileEntity> __upsertAdapterOfProfileEntity;

    /**
     * Builds all four adapters up front; they carry no state of their own beyond SQL text and
     * binding logic, so the same instances serve every call.
     */
    public ProfileDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfProfileEntity = new EntityInsertAdapter<ProfileEntity>() {
            @Override
            public String createQuery() {
                // Placeholders 1 to 8 follow this column list, and bind must fill them in the same
                // order; adding a column means changing both the list and bind.
                return "INSERT OR REPLACE INTO `profiles` (`id`,`name`,`isKids`,`sortIndex`,`createdAt`,`pinHash`,`pinSalt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SQLiteStatement statement, ProfileEntity entity) {
                statement.bindText(1, entity.getId());
                statement.bindText(2, entity.getName());
                // Booleans are stored as 1 or 0; the readers below turn any non-zero value back
                // into true.
                final int _tmp = entity.isKids() ? 1 : 0;
                statement.bindLong(3, _tmp);
                statement.bindLong(4, entity.getSortIndex());
                statement.bindLong(5, entity.getCreatedAt());
                final String _tmpPinHash = entity.getPinHash();
                // A null hash or salt is bound as SQL NULL rather than as text, and the readers
                // map NULL back to a null field.
                if (_tmpPinHash == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, _tmpPinHash);
                }
                final String _tmpPinSalt = entity.getPinSalt();
                if (_tmpPinSalt == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, _tmpPinSalt);
                }
                // updatedAt is stored exactly as the entity holds it; nothing here stamps the
                // current time.
                statement.bindLong(8, entity.getUpdatedAt());
            }
        };
        this.__insertAdapterOfProfileLockedGroupEntity = new EntityInsertAdapter<ProfileLockedGroupEntity>() {
            @Override
            public String createQuery() {
                // Both columns are bound as text; if the pair hits a table constraint, the
                // existing row is replaced instead of the insert failing.
                return "INSERT OR REPLACE INTO `profile_locked_groups` (`profileId`,`groupTitle`) VALUES (?,?)";
            }

            @Override
            public void bind(SQLiteStatement statement, ProfileLockedGroupEntity entity) {
                statement.bindText(1, entity.getProfileId());
                statement.bindText(2, entity.getGroupTitle());
            }
        };
        this.__insertAdapterOfAdultGroupEntity = new EntityInsertAdapter<AdultGroupEntity>() {
            @Override
            public String createQuery() {
                // Only the title is stored, so a duplicate title can only be rejected by a
                // constraint, and OR IGNORE turns that rejection into a silent skip.
                return "INSERT OR IGNORE INTO `adult_groups` (`groupTitle`) VALUES (?)";
            }

            @Override
            public void bind(SQLiteStatement statement, AdultGroupEntity entity) {
                statement.bindText(1, entity.getGroupTitle());
            }
        };
        this.__upsertAdapterOfProfileEntity = new EntityUpsertAdapter<ProfileEntity>(new EntityInsertAdapter<ProfileEntity>() {
            @Override
            public String createQuery() {
                // Plain INSERT without a conflict clause, so a duplicate id raises an error
                // instead of replacing the row; that error is what lets the upsert adapter switch
                // to the UPDATE below.
                return "INSERT INTO `profiles` (`id`,`name`,`isKids`,`sortIndex`,`createdAt`,`pinHash`,`pinSalt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SQLiteStatement statement, ProfileEntity entity) {
                statement.bindText(1, entity.getId());
                statement.bindText(2, entity.getName());
                final int _tmp = entity.isKids() ? 1 : 0;
                statement.bindLong(3, _tmp);
                statement.bindLong(4, entity.getSortIndex());
                statement.bindLong(5, entity.getCreatedAt());
                final String _tmpPinHash = entity.getPinHash();
                if (_tmpPinHash == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, _tmpPinHash);
                }
                final String _tmpPinSalt = entity.getPinSalt();
                if (_tmpPinSalt == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, _tmpPinSalt);
                }
                statement.bindLong(8, entity.getUpdatedAt());
            }
        }, new EntityDeleteOrUpdateAdapter<ProfileEntity>() {
            @Override
            public String createQuery() {
                // The id appears both in SET and in WHERE; both come from the same entity, so the
                // matched row keeps its key while every other column is overwritten.
                return "UPDATE `profiles` SET `id` = ?,`name` = ?,`isKids` = ?,`sortIndex` = ?,`createdAt` = ?,`pinHash` = ?,`pinSalt` = ?,`updatedAt` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SQLiteStatement statement, ProfileEntity entity) {
                statement.bindText(1, entity.getId());
                statement.bindText(2, entity.getName());
                final int _tmp = entity.isKids() ? 1 : 0;
                statement.bindLong(3, _tmp);
                statement.bindLong(4, entity.getSortIndex());
                statement.bindLong(5, entity.getCreatedAt());
                final String _tmpPinHash = entity.getPinHash();
                if (_tmpPinHash == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, _tmpPinHash);
                }
                final String _tmpPinSalt = entity.getPinSalt();
                if (_tmpPinSalt == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, _tmpPinSalt);
                }
                statement.bindLong(8, entity.getUpdatedAt());
                // Position 9 fills the WHERE clause with the entity's own id, the same value as
                // position 1, so only that one row is updated.
                statement.bindText(9, entity.getId());
            }
        });
    }

    @Override
    public Object upsert(final ProfileEntity profile,
            final Continuation<? super Unit> $completion) {
        // Write methods pass false, true after __db, while the read-only methods below pass true,
        // false.
        return wo1.L($completion, (_connection) -> {
            // With INSERT OR REPLACE, a profile whose id already exists is removed and re-inserted
            // with every column taken from the entity, so any field the caller leaves at a default
            // overwrites the stored value.
            __insertAdapterOfProfileEntity.insert(_connection, profile);
            return Unit.INSTANCE;
        }, __db, false, true);
    }

    @Override
    public Object adopt(final ProfileEntity profile,
            final Continuation<? super Unit> $completion) {
        return wo1.L($completion, (_connection) -> {
            // EntityUpsertAdapter inserts, and on a unique-key failure ("unique", 2067 or 1555 in
            // the message) updates the row with the same id; any other failure propagates.
            __upsertAdapterOfProfileEntity.upsert(_connection, profile);
            return Unit.INSTANCE;
        }, __db, false, true);
    }

    @Override
    public Flow<List<ProfileEntity>> observeProfiles() {
        // Ordered by sortIndex, with createdAt breaking ties: two profiles with sortIndex 0 and
        // createdAt 100 and 50 come out with the createdAt 50 one first.
        final String _sql = "SELECT * FROM profiles ORDER BY sortIndex ASC, createdAt ASC";
        // Unlike allProfiles, which shares this query and row mapping, the result is a Flow; the
        // lambda goes to gr.w together with the profiles table name.
        return gr.w(__db, false, new String[] {
            "profiles"
        }, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // These eight index values are fetched once, before any row is stepped, and reused
                // for every row in the loop.
                final int _columnIndexOfId = jd2.z("id", _stmt);
                final int _columnIndexOfName = jd2.z("name", _stmt);
                final int _columnIndexOfIsKids = jd2.z("isKids", _stmt);
                final int _columnIndexOfSortIndex = jd2.z("sortIndex", _stmt);
                final int _columnIndexOfCreatedAt = jd2.z("createdAt", _stmt);
                final int _columnIndexOfPinHash = jd2.z("pinHash", _stmt);
                final int _columnIndexOfPinSalt = jd2.z("pinSalt", _stmt);
                final int _columnIndexOfUpdatedAt = jd2.z("updatedAt", _stmt);
                // A fresh list is built on each run of the lambda, so earlier results are never
                // mutated.
                final List<ProfileEntity> _result = new ArrayList<ProfileEntity>();
                // step() returns false after the last row, so an empty table yields an empty list,
                // never null.
                while (_stmt.step()) {
                    final String _item_1;
                    _item_1 = _stmt.getText(_columnIndexOfId);
                    final String _item_2;
                    _item_2 = _stmt.getText(_columnIndexOfName);
                    final boolean _item_3;
                    final int _tmp;
                    // isKids is read as a long and cast; any non-zero stored value maps to true.
                    _tmp = (int) (_stmt.getLong(_columnIndexOfIsKids));
                    _item_3 = _tmp != 0;
                    final int _item_4;
                    // sortIndex is read as a long and narrowed to int, so a stored value outside
                    // the int range would wrap.
                    _item_4 = (int) (_stmt.getLong(_columnIndexOfSortIndex));
                    final long _item_5;
                    _item_5 = _stmt.getLong(_columnIndexOfCreatedAt);
                    final String _item_6;
                    // Checked with isNull first, so a NULL column becomes a Java null instead of
                    // being read as text.
                    if (_stmt.isNull(_columnIndexOfPinHash)) {
                        _item_6 = null;
                    } else {
                        _item_6 = _stmt.getText(_columnIndexOfPinHash);
                    }
                    final String _item_7;
                    if (_stmt.isNull(_columnIndexOfPinSalt)) {
                        _item_7 = null;
                    } else {
                        _item_7 = _stmt.getText(_columnIndexOfPinSalt);
                    }
                    final long _item_8;
                    _item_8 = _stmt.getLong(_columnIndexOfUpdatedAt);
                    // Constructor arguments follow the column order of the insert: id, name,
                    // isKids, sortIndex, createdAt, pinHash, pinSalt, updatedAt.
                    _result.add(new ProfileEntity(_item_1,_item_2,_item_3,_item_4,_item_5,_item_6,_item_7,_item_8));
                }
                return _result;
            } finally {
                // Closed in finally, so the statement is released even when a read or the mapping
                // throws.
                _stmt.close();
            }
        });
    }

    @Override
    public Object allProfiles(final Continuation<? super List<ProfileEntity>> $completion) {
        final String _sql = "SELECT * FROM profiles ORDER BY sortIndex ASC, createdAt ASC";
        // Same query and mapping as observeProfiles, but run once; the result is a plain list
        // delivered through the continuation.
        return wo1.L($completion, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final int _columnIndexOfId = jd2.z("id", _stmt);
                final int _columnIndexOfName = jd2.z("name", _stmt);
                final int _columnIndexOfIsKids = jd2.z("isKids", _stmt);
                final int _columnIndexOfSortIndex = jd2.z("sortIndex", _stmt);
                final int _columnIndexOfCreatedAt = jd2.z("createdAt", _stmt);
                final int _columnIndexOfPinHash = jd2.z("pinHash", _stmt);
                final int _columnIndexOfPinSalt = jd2.z("pinSalt", _stmt);
                final int _columnIndexOfUpdatedAt = jd2.z("updatedAt", _stmt);
                final List<ProfileEntity> _result = new ArrayList<ProfileEntity>();
                while (_stmt.step()) {
                    final String _item_1;
                    _item_1 = _stmt.getText(_columnIndexOfId);
                    final String _item_2;
                    _item_2 = _stmt.getText(_columnIndexOfName);
                    final boolean _item_3;
                    final int _tmp;
                    _tmp = (int) (_stmt.getLong(_columnIndexOfIsKids));
                    _item_3 = _tmp != 0;
                    final int _item_4;
                    _item_4 = (int) (_stmt.getLong(_columnIndexOfSortIndex));
                    final long _item_5;
                    _item_5 = _stmt.getLong(_columnIndexOfCreatedAt);
                    final String _item_6;
                    if (_stmt.isNull(_columnIndexOfPinHash)) {
                        _item_6 = null;
                    } else {
                        _item_6 = _stmt.getText(_columnIndexOfPinHash);
                    }
                    final String _item_7;
                    if (_stmt.isNull(_columnIndexOfPinSalt)) {
                        _item_7 = null;
                    } else {
                        _item_7 = _stmt.getText(_columnIndexOfPinSalt);
                    }
                    final long _item_8;
                    _item_8 = _stmt.getLong(_columnIndexOfUpdatedAt);
                    _result.add(new ProfileEntity(_item_1,_item_2,_item_3,_item_4,_item_5,_item_6,_item_7,_item_8));
                }
                return _result;
            } finally {
                _stmt.close();
            }
        }, __db, true, false);
    }

    @Override
    public Object findProfile(final String id,
            final Continuation<? super ProfileEntity> $completion) {
        // id is matched exactly and bound as text.
        final String _sql = "SELECT * FROM profiles WHERE id = ?";
        return wo1.L($completion, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                _stmt.bindText(_argIndex, id);
                final int _columnIndexOfId = jd2.z("id", _stmt);
                final int _columnIndexOfName = jd2.z("name", _stmt);
                final int _columnIndexOfIsKids = jd2.z("isKids", _stmt);
                final int _columnIndexOfSortIndex = jd2.z("sortIndex", _stmt);
                final int _columnIndexOfCreatedAt = jd2.z("createdAt", _stmt);
                final int _columnIndexOfPinHash = jd2.z("pinHash", _stmt);
                final int _columnIndexOfPinSalt = jd2.z("pinSalt", _stmt);
                final int _columnIndexOfUpdatedAt = jd2.z("updatedAt", _stmt);
                final ProfileEntity _result;
                // Only the first row is stepped; with no match _result stays null, and the
                // continuation receives null.
                if (_stmt.step()) {
                    final String _tmpId;
                    _tmpId = _stmt.getText(_columnIndexOfId);
                    final String _tmpName;
                    _tmpName = _stmt.getText(_columnIndexOfName);
                    final boolean _tmpIsKids;
                    final int _tmp;
                    _tmp = (int) (_stmt.getLong(_columnIndexOfIsKids));
                    _tmpIsKids = _tmp != 0;
                    final int _tmpSortIndex;
                    _tmpSortIndex = (int) (_stmt.getLong(_columnIndexOfSortIndex));
                    final long _tmpCreatedAt;
                    _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
                    final String _tmpPinHash;
                    if (_stmt.isNull(_columnIndexOfPinHash)) {
                        _tmpPinHash = null;
                    } else {
                        _tmpPinHash = _stmt.getText(_columnIndexOfPinHash);
                    }
                    final String _tmpPinSalt;
                    if (_stmt.isNull(_columnIndexOfPinSalt)) {
                        _tmpPinSalt = null;
                    } else {
                        _tmpPinSalt = _stmt.getText(_columnIndexOfPinSalt);
                    }
                    final long _tmpUpdatedAt;
                    _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt);
                    _result = new ProfileEntity(_tmpId,_tmpName,_tmpIsKids,_tmpSortIndex,_tmpCreatedAt,_tmpPinHash,_tmpPinSalt,_tmpUpdatedAt);
                } else {
                    _result = null;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        }, __db, true, false);
    }

    @Override
    public Object countProfiles(final Continuation<? super Integer> $completion) {
        // COUNT(*) produces one row even for an empty table, so the result is the stored count;
        // the else branch gives 0 if no row comes back.
        final String _sql = "SELECT COUNT(*) FROM profiles";
        return wo1.L($completion, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final int _result;
                if (_stmt.step()) {
                    final int _tmp;
                    // The count is read as a long and narrowed to int.
                    _tmp = (int) (_stmt.getLong(0));
                    _result = _tmp;
                } else {
                    _result = 0;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        }, __db, true, false);
    }

    @Override
    public Object rename(final String id, final String name, final long now,
            final Continuation<? super Unit> $completion) {
        return wo1.L($completion, (_connection) -> {
            // Changes name and updatedAt together; if no row has this id, nothing changes and no
            // error is raised.
            final SQLiteStatement _stmt = _connection.prepare("UPDATE profiles SET name = ?, updatedAt = ? WHERE id = ?");
            try {
                int _argIndex = 1;
                _stmt.bindText(_argIndex, name);
                _argIndex = 2;
                // now is stored as given; this DAO never reads the clock itself, so the caller
                // decides the timestamp.
                _stmt.bindLong(_argIndex, now);
                _argIndex = 3;
                _stmt.bindText(_argIndex, id);
                // A single step runs the UPDATE; nothing is read back, so the caller cannot tell
                // whether a row matched.
                _stmt.step();
                return Unit.INSTANCE;
            } finally {
                _stmt.close();
            }
        }, __db, false, true);
    }

    @Override
    public Object deleteProfile(final String id, final Continuation<? super Unit> $completion) {
        return wo1.L($completion, (_connection) -> {
            // Removes the row with this id; an unknown id deletes nothing and raises no error.
            final SQLiteStatement _stmt = _connection.prepare("DELETE FROM profiles WHERE id = ?");
            try {
                int _argIndex = 1;
                _stmt.bindText(_argIndex, id);
                _stmt.step();
                return Unit.INSTANCE;
            } finally {
                _stmt.close();
            }
        }, __db, false, true);
    }

    @Override
    public Object setKids(final String id, final boolean isKids, final long now,
            final Continuation<? super Unit> $completion) {
        return wo1.L($completion, (_connection) -> {
            // isKids is bound as 1 or 0, matching how the insert adapters store it.
            final SQLiteStatement _stmt = _connection.prepare("UPDATE profiles SET isKids = ?, updatedAt = ? WHERE id = ?");
            try {
                int _argIndex = 1;
                final int _tmp = isKids ? 1 : 0;
                _stmt.bindLong(_argIndex, _tmp);
                _argIndex = 2;
                _stmt.bindLong(_argIndex, now);
                _argIndex = 3;
                _stmt.bindText(_argIndex, id);
                _stmt.step();
                return Unit.INSTANCE;
            } finally {
                _stmt.close();
            }
        }, __db, false, true);
    }

    @Override
    public Object setPin(final String id, final String hash, final String salt, final long now,
            final Continuation<? super Unit> $completion) {
        return wo1.L($completion, (_connection) -> {
            // Hash, salt and updatedAt change in one statement, so the row never holds a new hash
            // beside an old salt.
            final SQLiteStatement _stmt = _connection.prepare("UPDATE profiles SET pinHash = ?, pinSalt = ?, updatedAt = ? WHERE id = ?");
            try {
                int _argIndex = 1;
                // Passing null for hash or salt writes SQL NULL, which the readers map back to a
                // null field.
                if (hash == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, hash);
                }
                _argIndex = 2;
                if (salt == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, salt);
                }
                _argIndex = 3;
                _stmt.bindLong(_argIndex, now);
                _argIndex = 4;
                // id goes last, filling the WHERE placeholder at position 4.
                _stmt.bindText(_argIndex, id);
                _stmt.step();
                return Unit.INSTANCE;
            } finally {
                _stmt.close();
            }
        }, __db, false, true);
    }

    @Override
    public Object lockGroup(final ProfileLockedGroupEntity entity,
            final Continuation<? super Unit> $completion) {
        return wo1.L($completion, (_connection) -> {
            // Goes through the INSERT OR REPLACE adapter, so a pair that hits a table constraint
            // replaces the existing row instead of failing.
            __insertAdapterOfProfileLockedGroupEntity.insert(_connection, entity);
            return Unit.INSTANCE;
        }, __db, false, true);
    }

    @Override
    public Object unlockGroup(final String profileId, final String groupTitle,
            final Continuation<? super Unit> $completion) {
        return wo1.L($completion, (_connection) -> {
            // Both profileId and groupTitle must match, so only this profile loses the lock on
            // this title; other profiles keep theirs.
            final SQLiteStatement _stmt = _connection.prepare("DELETE FROM profile_locked_groups WHERE profileId = ? AND groupTitle = ?");
            try {
                int _argIndex = 1;
                _stmt.bindText(_argIndex, profileId);
                _argIndex = 2;
                _stmt.bindText(_argIndex, groupTitle);
                _stmt.step();
                return Unit.INSTANCE;
            } finally {
                _stmt.close();
            }
        }, __db, false, true);
    }

    @Override
    public Object lockedGroups(final String profileId,
            final Continuation<? super List<String>> $completion) {
        // No ORDER BY, so titles come back in whatever order SQLite yields them.
        final String _sql = "SELECT groupTitle FROM profile_locked_groups WHERE profileId = ?";
        return wo1.L($completion, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                _stmt.bindText(_argIndex, profileId);
                final List<String> _result = new ArrayList<String>();
                while (_stmt.step()) {
                    final String _item;
                    // Column 0 is groupTitle, the only selected column.
                    _item = _stmt.getText(0);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        }, __db, true, false);
    }

    @Override
    public Object lockGroupForAllProfiles(final String groupTitle,
            final Continuation<? super Unit> $completion) {
        return wo1.L($completion, (_connection) -> {
            // One statement adds a row for every profile: with profiles a and b and title T, it
            // tries (a, T) and (b, T); a pair that breaks a constraint is skipped without aborting
            // the others.
            final SQLiteStatement _stmt = _connection.prepare("INSERT OR IGNORE INTO profile_locked_groups (profileId, groupTitle) SELECT id, ? FROM profiles");
            try {
                int _argIndex = 1;
                // The single placeholder sits in the SELECT list, so the same title is copied into
                // each generated row.
                _stmt.bindText(_argIndex, groupTitle);
                _stmt.step();
                return Unit.INSTANCE;
            } finally {
                _stmt.close();
            }
        }, __db, false, true);
    }

    @Override
    public Flow<List<String>> observeLockedGroups(final String profileId) {
        final String _sql = "SELECT groupTitle FROM profile_locked_groups WHERE profileId = ?";
        // Same query as lockedGroups, returned as a Flow; only profile_locked_groups is named in
        // the table array.
        return gr.w(__db, false, new String[] {
            "profile_locked_groups"
        }, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                _stmt.bindText(_argIndex, profileId);
                final List<String> _result = new ArrayList<String>();
                while (_stmt.step()) {
                    final String _item;
                    _item = _stmt.getText(0);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public Object insertAdultGroup(final AdultGroupEntity entity,
            final Continuation<? super Unit> $completion) {
        return wo1.L($completion, (_connection) -> {
            // INSERT OR IGNORE, so adding a title that conflicts with an existing row does nothing
            // and raises no error.
            __insertAdapterOfAdultGroupEntity.insert(_connection, entity);
            return Unit.INSTANCE;
        }, __db, false, true);
    }

    @Override
    public Object knownAdultGroups(final Continuation<? super List<String>> $completion) {
        // No ORDER BY or DISTINCT; titles come back as stored.
        final String _sql = "SELECT groupTitle FROM adult_groups";
        return wo1.L($completion, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final List<String> _result = new ArrayList<String>();
                while (_stmt.step()) {
                    final String _item;
                    _item = _stmt.getText(0);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        }, __db, true, false);
    }

    @Override
    public Object lockAdultGroupsForProfile(final String profileId,
            final Continuation<? super Unit> $completion) {
        return wo1.L($completion, (_connection) -> {
            // Copies every adult_groups title to this profile: with adult titles X and Y and
            // profile p, it tries (p, X) and (p, Y), and conflicting pairs are skipped.
            final SQLiteStatement _stmt = _connection.prepare("INSERT OR IGNORE INTO profile_locked_groups (profileId, groupTitle) SELECT ?, groupTitle FROM adult_groups");
            try {
                int _argIndex = 1;
                // The placeholder is the profileId in the SELECT list, repeated on every generated
                // row; with an empty adult_groups, nothing is inserted.
                _stmt.bindText(_argIndex, profileId);
                _stmt.step();
                return Unit.INSTANCE;
            } finally {
                _stmt.close();
            }
        }, __db, false, true);
    }

    /**
     * Static holder reached through the Companion field; the private constructor keeps that field
     * as its only instance.
     */
    public static final class Companion {
        private Companion() {
        }

        // This DAO needs no type converters.
        public final List<KClass> getRequiredConverters() {
            return CollectionsKt.emptyList();
        }
    }
}
