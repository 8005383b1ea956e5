/*
 * Runs the EPG queries and writes against one RoomDatabase. Each public method captures its
 * arguments in a lambda that takes a SQLiteConnection and passes it, with __db, to wo1.L, gr.w or
 * DBUtil.performBlocking. The lambda calls a static query or execute wrapper that fixes the SQL
 * text. That wrapper calls a private read method, which prepares the statement, binds parameters
 * by position, steps rows into entities and closes the statement. Inserts go through the three
 * adapters built in the constructor, and the two list queries build SQL with one placeholder per
 * element before their lambda runs.
 */
package com.welrevio.core.database;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.room.RoomDatabase;
import kotlin.reflect.KClass;
import kotlin.Unit;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import unnamed.gr;
import androidx.room.EntityInsertAdapter;
import kotlinx.coroutines.flow.Flow;
import unnamed.jd2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.coroutines.Continuation;
import unnamed.wo1;
import kotlin.collections.CollectionsKt;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

public final class EpgDao_Impl implements EpgDao {

	/**
	 * Built through the public marker constructor with null, since the no-argument constructor is
	 * private.
	 */
	public static final Companion Companion = new Companion(null);
	/**
	 * Shared by every public method, each of which passes it along with its lambda.
	 */
	private final RoomDatabase __db;
	/**
	 * One adapter per table, created once in the constructor and reused for every insert into that
	 * table.
	 */
	private final EntityInsertAdapter __insertAdapterOfEpgProgramEntity;
	private final EntityInsertAdapter __insertAdapterOfEpgChannelEntity;
	private final EntityInsertAdapter __insertAdapterOfEpgReminderEntity;

	public EpgDao_Impl(RoomDatabase roomDatabase) {
		super();
		// Calling getClass on null throws NullPointerException here rather than on the first
		// query.
		roomDatabase.getClass();
		__db = roomDatabase;
		__insertAdapterOfEpgProgramEntity = new EpgProgramInsertAdapter();
		__insertAdapterOfEpgChannelEntity = new EpgChannelInsertAdapter();
		__insertAdapterOfEpgReminderEntity = new EpgReminderInsertAdapter();
	}

	/**
	 * The same time fills both placeholders, so a programme from 100 to 200 is current for times
	 * 100 through 199 but not 200, because end must be strictly greater. Among overlapping
	 * programmes the latest start wins, and the result is null when none match.
	 */
	public static EpgProgramEntity queryCurrentProgramme(String epgId, long time, SQLiteConnection connection) {
		EpgProgramEntity programme = readCurrentProgramme(
				"SELECT * FROM epg_programs WHERE epgId = ? AND start <= ? AND end > ? ORDER BY start DESC LIMIT 1",
				epgId,
				time,
				connection
		);
		return programme;
	}

	/**
	 * Turns every row the statement yields into an EpgReminderEntity, in the order the query
	 * returns them. An empty table gives an empty list, not null.
	 */
	private static final List readAllReminders(String sql, SQLiteConnection connection) {
		try {
			connection.getClass();
			SQLiteStatement statement = connection.prepare(sql);

			ArrayList reminders;
			try {
				// These ints are used as column positions by the getters in the loop and are
				// fetched once, before any row is stepped.
				final int idIndex = jd2.z("id", statement);
				final int sourceIdIndex = jd2.z("sourceId", statement);
				final int channelIdIndex = jd2.z("channelId", statement);
				final int epgIdIndex = jd2.z("epgId", statement);
				final int channelNameIndex = jd2.z("channelName", statement);
				final int titleIndex = jd2.z("title", statement);
				final int startMsIndex = jd2.z("startMs", statement);
				final int createdAtIndex = jd2.z("createdAt", statement);
				reminders = new ArrayList();

				while (statement.step()) {
					String id = statement.getText(idIndex);
					String sourceId = statement.getText(sourceIdIndex);
					String channelId = statement.getText(channelIdIndex);
					String epgId = statement.getText(epgIdIndex);
					String channelName = statement.getText(channelNameIndex);
					String title = statement.getText(titleIndex);
					long startMs = statement.getLong(startMsIndex);
					long createdAt = statement.getLong(createdAtIndex);
					EpgReminderEntity reminder = new EpgReminderEntity(id, sourceId, channelId, epgId, channelName, title, startMs, createdAt);
					reminders.add(reminder);
				}
			} finally {
				// Closing in finally releases the statement even when a step or getter throws, and
				// the outer catch then passes that error on.
				statement.close();
			}

			return reminders;
		} catch (Throwable thrown) {
			// Errors from prepare, bind, step or close leave through rethrow unchanged, whether
			// checked or not.
			throw rethrow(thrown);
		}
	}

	/**
	 * Counts programme rows for one EPG id; readCountForEpgId narrows the count to int.
	 */
	public static int queryCountForEpgId(String epgId, SQLiteConnection connection) {
		int count = readCountForEpgId(
				"SELECT COUNT(*) FROM epg_programs WHERE epgId = ?", epgId, connection
		);
		return count;
	}

	public static List queryReminderIds(SQLiteConnection connection) {
		List ids = readReminderIds(
				"SELECT id FROM epg_reminders", connection
		);
		return ids;
	}

	/**
	 * Position 1 takes sourceId and the names fill positions 2 onward in list order, matching the
	 * placeholders that channelsByNormalizedNames appended. For example, names ["a", "b"] bind to
	 * 2 and 3. The list must keep the size it had when the SQL was built, or the positions and
	 * placeholders no longer line up.
	 */
	private static final List readChannelsByNormalizedNames(String sql, String sourceId, List normalizedNames, SQLiteConnection connection) {
		try {
			connection.getClass();
			SQLiteStatement statement = connection.prepare(sql);

			ArrayList channels;
			try {
				statement.bindText(1, sourceId);
				Iterator iterator = normalizedNames.iterator();

				for (int index = 2; iterator.hasNext(); ++index) {
					statement.bindText(index, (String) iterator.next());
				}

				final int sourceIdIndex = jd2.z("sourceId", statement);
				final int xmltvIdIndex = jd2.z("xmltvId", statement);
				final int displayNameIndex = jd2.z("displayName", statement);
				final int normalizedNameIndex = jd2.z("normalizedName", statement);
				channels = new ArrayList();

				while (statement.step()) {
					String channelSourceId = statement.getText(sourceIdIndex);
					String xmltvId = statement.getText(xmltvIdIndex);
					String displayName = statement.getText(displayNameIndex);
					String normalizedName = statement.getText(normalizedNameIndex);
					EpgChannelEntity channel = new EpgChannelEntity(channelSourceId, xmltvId, displayName, normalizedName);
					channels.add(channel);
				}
			} finally {
				statement.close();
			}

			return channels;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * COUNT(*) yields one row, so the 0 branch applies only to a statement that returns none. The
	 * long result is narrowed to int by the cast.
	 */
	private static final int readCountForEpgId(String sql, String epgId, SQLiteConnection connection) {
		try {
			connection.getClass();
			SQLiteStatement statement = connection.prepare(sql);
			try {
				statement.bindText(1, epgId);
				return statement.step() ? (int) statement.getLong(0) : 0;
			} finally {
				statement.close();
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Works like readCountForEpgId but over the whole table, with nothing to bind.
	 */
	private static final int readCountProgrammes(String sql, SQLiteConnection connection) {
		try {
			connection.getClass();
			SQLiteStatement statement = connection.prepare(sql);
			try {
				return statement.step() ? (int) statement.getLong(0) : 0;
			} finally {
				statement.close();
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Reads at most the first row, which the LIMIT 1 in its caller makes the only one. Only
	 * description and category are checked with isNull, so they may come back null; the other
	 * columns are read directly.
	 */
	private static final EpgProgramEntity readCurrentProgramme(String sql, String epgId, long time, SQLiteConnection connection) {
		try {
			connection.getClass();
			SQLiteStatement statement = connection.prepare(sql);

			EpgProgramEntity programme;
			try {
				statement.bindText(1, epgId);
				statement.bindLong(2, time);
				statement.bindLong(3, time);
				final int rowIdIndex = jd2.z("rowId", statement);
				final int epgIdIndex = jd2.z("epgId", statement);
				final int startIndex = jd2.z("start", statement);
				final int endIndex = jd2.z("end", statement);
				final int titleIndex = jd2.z("title", statement);
				final int descriptionIndex = jd2.z("description", statement);
				final int categoryIndex = jd2.z("category", statement);

				programme = null;
				if (statement.step()) {
					long rowId = statement.getLong(rowIdIndex);
					String programmeEpgId = statement.getText(epgIdIndex);
					long start = statement.getLong(startIndex);
					long end = statement.getLong(endIndex);
					String title = statement.getText(titleIndex);
					String description = statement.isNull(descriptionIndex) ? null : statement.getText(descriptionIndex);
					String category = statement.isNull(categoryIndex) ? null : statement.getText(categoryIndex);
					programme = new EpgProgramEntity(rowId, programmeEpgId, start, end, title, description, category);
				}
			} finally {
				statement.close();
			}

			return programme;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Called from insertChannels through DBUtil.performBlocking; it returns Unit so it fits the
	 * lambda.
	 */
	public static Unit insertChannelsTx(EpgDao_Impl dao, List channels, SQLiteConnection connection) {
		Unit result = insertChannelsBody(dao, channels, connection);
		return result;
	}

	/**
	 * One step runs the delete, and there are no rows to read. An id that matches nothing deletes
	 * nothing and still returns Unit.
	 */
	private static final Unit readDeleteReminder(String sql, String id, SQLiteConnection connection) {
		try {
			connection.getClass();
			SQLiteStatement statement = connection.prepare(sql);
			try {
				statement.bindText(1, id);
				statement.step();
			} finally {
				statement.close();
			}

			return Unit.INSTANCE;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public static List queryAllReminders(SQLiteConnection connection) {
		List reminders = readAllReminders(
				"SELECT * FROM epg_reminders", connection
		);
		return reminders;
	}

	/**
	 * The sql argument arrives from channelsByNormalizedNames with one IN placeholder per name.
	 */
	public static List queryChannelsByNormalizedNames(String sql, String sourceId, List normalizedNames, SQLiteConnection connection) {
		List channels = readChannelsByNormalizedNames(sql, sourceId, normalizedNames, connection);
		return channels;
	}

	public static Unit insertProgrammesTx(EpgDao_Impl dao, List programmes, SQLiteConnection connection) {
		Unit result = insertProgrammesBody(dao, programmes, connection);
		return result;
	}

	public static Unit executeDeleteReminder(String id, SQLiteConnection connection) {
		Unit result = readDeleteReminder(
				"DELETE FROM epg_reminders WHERE id = ?", id, connection
		);
		return result;
	}

	/**
	 * Returns null when no reminder has this id.
	 */
	public static EpgReminderEntity queryReminder(String id, SQLiteConnection connection) {
		EpgReminderEntity reminder = readReminder(
				"SELECT * FROM epg_reminders WHERE id = ?", id, connection
		);
		return reminder;
	}

	/**
	 * The adapter binds its INSERT OR REPLACE and runs it once for each list element on the given
	 * connection.
	 */
	private static final Unit insertChannelsBody(EpgDao_Impl dao, List channels, SQLiteConnection connection) {
		connection.getClass();
		dao.__insertAdapterOfEpgChannelEntity.insert(connection, channels);
		return Unit.INSTANCE;
	}

	/**
	 * Works like insertChannelsBody, but for epg_programs rows.
	 */
	private static final Unit insertProgrammesBody(EpgDao_Impl dao, List programmes, SQLiteConnection connection) {
		connection.getClass();
		dao.__insertAdapterOfEpgProgramEntity.insert(connection, programmes);
		return Unit.INSTANCE;
	}

	public static int queryCountProgrammes(SQLiteConnection connection) {
		int count = readCountProgrammes(
				"SELECT COUNT(*) FROM epg_programs", connection
		);
		return count;
	}

	public static Unit upsertReminderTx(EpgDao_Impl dao, EpgReminderEntity reminder, SQLiteConnection connection) {
		Unit result = upsertReminderBody(dao, reminder, connection);
		return result;
	}

	/**
	 * Removes programmes whose end is strictly before the cutoff. With before set to 1000, a
	 * programme ending at 999 is removed and one ending at 1000 stays.
	 */
	public static Unit executePurgeProgrammesBefore(long before, SQLiteConnection connection) {
		Unit result = readPurgeProgrammesBefore(
				"DELETE FROM epg_programs WHERE end < ?", before, connection
		);
		return result;
	}

	/**
	 * size is epgIds.size() as captured when the SQL was built, and from and to bind right after
	 * the ids.
	 */
	public static List lambdaProgrammesInWindow(String sql, List epgIds, int size, long from, long to, SQLiteConnection connection) {
		List programmes = readProgrammesInWindow(sql, epgIds, size, from, to, connection);
		return programmes;
	}

	/**
	 * The argument order differs from the bind order, which is epgId first, then from, then to.
	 */
	public static List queryProgrammesBetween(long from, long to, SQLiteConnection connection, String epgId) {
		List programmes = readProgrammesBetween(
				"\n        SELECT * FROM epg_programs\n        WHERE epgId = ? AND end > ? AND start < ?\n        ORDER BY start ASC\n        ",
				epgId,
				from,
				to,
				connection
		);
		return programmes;
	}

	/**
	 * Keeps the programmes of one EPG id that overlap from to to: end must be after from and start
	 * before to. With from 100 and to 200, a programme from 50 to 150 is kept and one from 200 to
	 * 300 is not. Rows come back by ascending start.
	 */
	private static final List readProgrammesBetween(String sql, String epgId, long from, long to, SQLiteConnection connection) {
		try {
			connection.getClass();
			SQLiteStatement statement = connection.prepare(sql);

			ArrayList programmes;
			try {
				statement.bindText(1, epgId);
				statement.bindLong(2, from);
				statement.bindLong(3, to);
				final int rowIdIndex = jd2.z("rowId", statement);
				final int epgIdIndex = jd2.z("epgId", statement);
				final int startIndex = jd2.z("start", statement);
				final int endIndex = jd2.z("end", statement);
				final int titleIndex = jd2.z("title", statement);
				final int descriptionIndex = jd2.z("description", statement);
				final int categoryIndex = jd2.z("category", statement);
				programmes = new ArrayList();

				while (statement.step()) {
					long rowId = statement.getLong(rowIdIndex);
					String programmeEpgId = statement.getText(epgIdIndex);
					long start = statement.getLong(startIndex);
					long end = statement.getLong(endIndex);
					String title = statement.getText(titleIndex);
					String description;
					if (statement.isNull(descriptionIndex)) {
						description = null;
					} else {
						description = statement.getText(descriptionIndex);
					}

					String category;
					if (statement.isNull(categoryIndex)) {
						category = null;
					} else {
						category = statement.getText(categoryIndex);
					}

					EpgProgramEntity programme = new EpgProgramEntity(rowId, programmeEpgId, start, end, title, description, category);
					programmes.add(programme);
				}
			} finally {
				statement.close();
			}

			return programmes;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * The query selects only id, so the loop reads column 0 directly.
	 */
	private static final List readReminderIds(String sql, SQLiteConnection connection) {
		try {
			connection.getClass();
			SQLiteStatement statement = connection.prepare(sql);

			ArrayList ids;
			try {
				ids = new ArrayList();

				while (statement.step()) {
					String id = statement.getText(0);
					ids.add(id);
				}
			} finally {
				statement.close();
			}

			return ids;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * The ids take positions 1 to size, then from takes size + 1 and to takes size + 2. With three
	 * ids, from binds to 4 and to binds to 5. Rows use the same overlap test as
	 * readProgrammesBetween and are sorted by epgId, then start.
	 */
	private static final List readProgrammesInWindow(String sql, List epgIds, int size, long from, long to, SQLiteConnection connection) {
		try {
			connection.getClass();
			SQLiteStatement statement = connection.prepare(sql);

			ArrayList programmes;
			try {
				Iterator iterator = epgIds.iterator();

				for (int index = 1; iterator.hasNext(); ++index) {
					statement.bindText(index, (String) iterator.next());
				}

				statement.bindLong(size + 1, from);
				statement.bindLong(size + 2, to);
				final int rowIdIndex = jd2.z("rowId", statement);
				final int epgIdIndex = jd2.z("epgId", statement);
				final int startIndex = jd2.z("start", statement);
				final int endIndex = jd2.z("end", statement);
				final int titleIndex = jd2.z("title", statement);
				final int descriptionIndex = jd2.z("description", statement);
				final int categoryIndex = jd2.z("category", statement);
				programmes = new ArrayList();

				while (statement.step()) {
					long rowId = statement.getLong(rowIdIndex);
					String epgId = statement.getText(epgIdIndex);
					long start = statement.getLong(startIndex);
					long end = statement.getLong(endIndex);
					String title = statement.getText(titleIndex);
					String description;
					if (statement.isNull(descriptionIndex)) {
						description = null;
					} else {
						description = statement.getText(descriptionIndex);
					}

					String category;
					if (statement.isNull(categoryIndex)) {
						category = null;
					} else {
						category = statement.getText(categoryIndex);
					}

					EpgProgramEntity programme = new EpgProgramEntity(rowId, epgId, start, end, title, description, category);
					programmes.add(programme);
				}
			} finally {
				statement.close();
			}

			return programmes;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	private static final Unit readPurgeProgrammesBefore(String sql, long before, SQLiteConnection connection) {
		try {
			connection.getClass();
			SQLiteStatement statement = connection.prepare(sql);
			try {
				statement.bindLong(1, before);
				statement.step();
			} finally {
				statement.close();
			}

			return Unit.INSTANCE;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Reads only the first matching row and returns null when the id is absent.
	 */
	private static final EpgReminderEntity readReminder(String sql, String id, SQLiteConnection connection) {
		try {
			connection.getClass();
			SQLiteStatement statement = connection.prepare(sql);

			EpgReminderEntity reminder;
			try {
				statement.bindText(1, id);
				final int idIndex = jd2.z("id", statement);
				final int sourceIdIndex = jd2.z("sourceId", statement);
				final int channelIdIndex = jd2.z("channelId", statement);
				final int epgIdIndex = jd2.z("epgId", statement);
				final int channelNameIndex = jd2.z("channelName", statement);
				final int titleIndex = jd2.z("title", statement);
				final int startMsIndex = jd2.z("startMs", statement);
				final int createdAtIndex = jd2.z("createdAt", statement);
				if (statement.step()) {
					String reminderId = statement.getText(idIndex);
					String sourceId = statement.getText(sourceIdIndex);
					String channelId = statement.getText(channelIdIndex);
					String epgId = statement.getText(epgIdIndex);
					String channelName = statement.getText(channelNameIndex);
					String title = statement.getText(titleIndex);
					long startMs = statement.getLong(startMsIndex);
					long createdAt = statement.getLong(createdAtIndex);
					reminder = new EpgReminderEntity(reminderId, sourceId, channelId, epgId, channelName, title, startMs, createdAt);
				} else {
					reminder = null;
				}
			} finally {
				statement.close();
			}

			return reminder;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * The reminder adapter's INSERT OR REPLACE overwrites a row with a clashing key instead of
	 * failing, which is what lets this method upsert.
	 */
	private static final Unit upsertReminderBody(EpgDao_Impl dao, EpgReminderEntity reminder, SQLiteConnection connection) {
		connection.getClass();
		dao.__insertAdapterOfEpgReminderEntity.insert(connection, reminder);
		return Unit.INSTANCE;
	}

	/**
	 * The read methods pass true then false to wo1.L, while the three writes pass false then true.
	 */
	@Override
	public Object allReminders(Continuation<? super List<EpgReminderEntity>> continuation) {
		RoomDatabase db = this.__db;
		return wo1.L(continuation, connection -> queryAllReminders(connection), db, true, false);
	}

	/**
	 * The SQL text depends on how many names there are, so it is rebuilt on every call and the
	 * lambda captures both the text and the list.
	 */
	@Override
	public Object channelsByNormalizedNames(String sourceId, List<String> normalizedNames, Continuation<? super List<EpgChannelEntity>> continuation) {
		StringBuilder builder = new StringBuilder();
		builder.append("SELECT * FROM epg_channels WHERE sourceId = ? AND normalizedName IN (");
		StringUtil.appendPlaceholders(builder, normalizedNames.size());
		builder.append(")");
		String sql = builder.toString();
		RoomDatabase db = this.__db;
		return wo1.L(continuation, connection -> queryChannelsByNormalizedNames(sql, sourceId, normalizedNames, connection), db, true, false);
	}

	@Override
	public Object countForEpgId(String epgId, Continuation<? super Integer> continuation) {
		RoomDatabase db = this.__db;
		return wo1.L(continuation, connection -> queryCountForEpgId(epgId, connection), db, true, false);
	}

	@Override
	public Object countProgrammes(Continuation<? super Integer> continuation) {
		RoomDatabase db = this.__db;
		return wo1.L(continuation, connection -> queryCountProgrammes(connection), db, true, false);
	}

	@Override
	public Object currentProgramme(String epgId, long time, Continuation<? super EpgProgramEntity> continuation) {
		RoomDatabase db = this.__db;
		return wo1.L(continuation, connection -> queryCurrentProgramme(epgId, time, connection), db, true, false);
	}

	@Override
	public Object deleteReminder(String id, Continuation<? super Unit> continuation) {
		RoomDatabase db = this.__db;
		Object result = wo1.L(continuation, connection -> executeDeleteReminder(id, connection), db, false, true);
		// A suspended marker is handed back unchanged so the caller can resume later. Any
		// completed result is replaced by Unit.INSTANCE.
		if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
			return result;
		}
		return Unit.INSTANCE;
	}

	@Override
	public void insertChannels(List<EpgChannelEntity> channels) {
		channels.getClass();
		DBUtil.performBlocking(this.__db, false, true, connection -> insertChannelsTx(this, channels, connection));
	}

	@Override
	public void insertProgrammes(List<EpgProgramEntity> programmes) {
		programmes.getClass();
		DBUtil.performBlocking(this.__db, false, true, connection -> insertProgrammesTx(this, programmes, connection));
	}

	@Override
	public Flow observeProgrammes(String epgId, long from, long to) {
		epgId.getClass();
		return gr.w(this.__db, false, new String[]{"epg_programs"}, connection -> queryProgrammesBetween(from, to, connection, epgId));
	}

	@Override
	public Flow observeReminderIds() {
		return gr.w(this.__db, false, new String[]{"epg_reminders"}, connection -> queryReminderIds(connection));
	}

	@Override
	public Object programmesInWindow(List<String> epgIds, long from, long to, Continuation<? super List<EpgProgramEntity>> continuation) {
		StringBuilder builder = new StringBuilder();
		builder.append("\n        SELECT * FROM epg_programs\n        WHERE epgId IN (");
		int size = epgIds.size();
		StringUtil.appendPlaceholders(builder, size);
		builder.append(") AND end > ");
		builder.append("?");
		builder.append(" AND start < ");
		builder.append("?").append("\n").append("        ORDER BY epgId, start ASC").append("\n");
		String sql = builder.append("        ").toString();
		RoomDatabase db = this.__db;
		return wo1.L(continuation, connection -> lambdaProgrammesInWindow(sql, epgIds, size, from, to, (SQLiteConnection) connection), db, true, false);
	}

	@Override
	public Object purgeProgrammesBefore(long before, Continuation<? super Unit> continuation) {
		RoomDatabase db = this.__db;
		Object result = wo1.L(continuation, connection -> executePurgeProgrammesBefore(before, connection), db, false, true);
		if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
			return result;
		}
		return Unit.INSTANCE;
	}

	@Override
	public Object reminder(String id, Continuation<? super EpgReminderEntity> continuation) {
		RoomDatabase db = this.__db;
		return wo1.L(continuation, connection -> queryReminder(id, connection), db, true, false);
	}

	@Override
	public Object upsertReminder(EpgReminderEntity reminder, Continuation<? super Unit> continuation) {
		RoomDatabase db = this.__db;
		Object result = wo1.L(continuation, connection -> upsertReminderTx(this, reminder, connection), db, false, true);
		if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
			return result;
		}
		return Unit.INSTANCE;
	}

	// Throws any throwable, checked or not, without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// Callers write throw rethrow(...) so each catch block ends in a throw for the compiler;
		// the RuntimeException return type is never actually produced.
		throw (T) thrown;
	}

	public static final class Companion {

		private Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		/**
		 * This DAO lists no converter classes.
		 */
		public final List<KClass> getRequiredConverters() {
			return CollectionsKt.emptyList();
		}
	}
}
