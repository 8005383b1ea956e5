package com.welrevio.core.database;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.cf0;
import unnamed.dd3;
import unnamed.ds1;
import unnamed.ea4;
import unnamed.ee3;
import unnamed.ge3;
import unnamed.gr;
import unnamed.hw0;
import unnamed.i51;
import unnamed.jd2;
import unnamed.jk0;
import unnamed.md0;
import unnamed.wo1;
import unnamed.xu0;
import unnamed.yd2;
import unnamed.ActionLambda;
import unnamed.CommonUtils;
import unnamed.DrawLambda;
import unnamed.EpgDaoAdapter;
import unnamed.IntQueryTask;
import unnamed.MultiActionFunction;
import unnamed.RangeQueryTask;
import unnamed.ResultCallback2;
import unnamed.StringQueryTask;

/**
 * Room-style data access for the EPG tables. Reads pass (true, false) to wo1.L and writes pass
 * (false, true); keep that pairing when adding a query.
 */
public final class EpgDao_Impl implements EpgDao {

	public static final Companion Companion = new Companion(null);
	private final dd3 __db;
	private final hw0 __insertAdapterOfEpgProgramEntity;
	private final hw0 __insertAdapterOfEpgChannelEntity;
	private final hw0 __insertAdapterOfEpgReminderEntity;

	/**
	 * Calling getClass() throws NullPointerException on a null database. Each table gets one
	 * insert adapter, created once here and reused for every insert.
	 */
	public EpgDao_Impl(dd3 roomDatabase) {
		super();
		roomDatabase.getClass();
		__db = roomDatabase;
		__insertAdapterOfEpgProgramEntity = new EpgProgramInsertAdapter();
		__insertAdapterOfEpgChannelEntity = new EpgChannelInsertAdapter();
		__insertAdapterOfEpgReminderEntity = new EpgReminderInsertAdapter();
	}

	/**
	 * A row matches when start <= time < end. If programmes overlap, the one with the latest start
	 * wins. Returns null when nothing covers time.
	 */
	public static EpgProgramEntity queryCurrentProgramme(String epgId, long time, ee3 connection) {
		EpgProgramEntity programme = readCurrentProgramme(
				"SELECT * FROM epg_programs WHERE epgId = ? AND start <= ? AND end > ? ORDER BY start DESC LIMIT 1",
				epgId,
				time,
				connection
		);
		return programme;
	}

	/**
	 * Column indexes are looked up by name once, before the loop, so the column order of SELECT *
	 * does not matter. No reminder column is null-checked before it is read.
	 */
	private static final List readAllReminders(String sql, ee3 connection) {
		try {
			connection.getClass();
			ge3 statement = connection.j0(sql);

			ArrayList reminders;
			try {
				final int idIndex = jd2.z("id", statement);
				final int sourceIdIndex = jd2.z("sourceId", statement);
				final int channelIdIndex = jd2.z("channelId", statement);
				final int epgIdIndex = jd2.z("epgId", statement);
				final int channelNameIndex = jd2.z("channelName", statement);
				final int titleIndex = jd2.z("title", statement);
				final int startMsIndex = jd2.z("startMs", statement);
				final int createdAtIndex = jd2.z("createdAt", statement);
				reminders = new ArrayList();

				while (statement.X()) {
					String id = statement.m(idIndex);
					String sourceId = statement.m(sourceIdIndex);
					String channelId = statement.m(channelIdIndex);
					String epgId = statement.m(epgIdIndex);
					String channelName = statement.m(channelNameIndex);
					String title = statement.m(titleIndex);
					long startMs = statement.getLong(startMsIndex);
					long createdAt = statement.getLong(createdAtIndex);
					EpgReminderEntity reminder = new EpgReminderEntity(id, sourceId, channelId, epgId, channelName, title, startMs, createdAt);
					reminders.add(reminder);
				}
			} finally {
				statement.close();
			}

			return reminders;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * COUNT(*) always yields one row, so 0 means no programmes for that epgId.
	 */
	public static int queryCountForEpgId(String epgId, ee3 connection) {
		int count = readCountForEpgId(
				"SELECT COUNT(*) FROM epg_programs WHERE epgId = ?", epgId, connection
		);
		return count;
	}

	public static List queryReminderIds(ee3 connection) {
		List ids = readReminderIds(
				"SELECT id FROM epg_reminders", connection
		);
		return ids;
	}

	/**
	 * Placeholder 1 is sourceId and the names start at 2. The SQL must therefore hold exactly
	 * normalizedNames.size() placeholders after the first one, in the same order.
	 */
	private static final List readChannelsByNormalizedNames(String sql, String sourceId, List normalizedNames, ee3 connection) {
		try {
			connection.getClass();
			ge3 statement = connection.j0(sql);

			ArrayList channels;
			try {
				statement.G(1, sourceId);
				Iterator iterator = normalizedNames.iterator();

				// Example: names [a, b] bind to placeholders 2 and 3.
				for (int index = 2; iterator.hasNext(); ++index) {
					statement.G(index, (String) iterator.next());
				}

				final int sourceIdIndex = jd2.z("sourceId", statement);
				final int xmltvIdIndex = jd2.z("xmltvId", statement);
				final int displayNameIndex = jd2.z("displayName", statement);
				final int normalizedNameIndex = jd2.z("normalizedName", statement);
				channels = new ArrayList();

				while (statement.X()) {
					String channelSourceId = statement.m(sourceIdIndex);
					String xmltvId = statement.m(xmltvIdIndex);
					String displayName = statement.m(displayNameIndex);
					String normalizedName = statement.m(normalizedNameIndex);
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

	private static final int readCountForEpgId(String sql, String epgId, ee3 connection) {
		try {
			connection.getClass();
			ge3 statement = connection.j0(sql);
			try {
				statement.G(1, epgId);
				// The count is narrowed to int, so a value above Integer.MAX_VALUE would wrap. The
				// 0 fallback applies only if no row comes back.
				return statement.X() ? (int) statement.getLong(0) : 0;
			} finally {
				statement.close();
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	private static final int readCountProgrammes(String sql, ee3 connection) {
		try {
			connection.getClass();
			ge3 statement = connection.j0(sql);
			try {
				return statement.X() ? (int) statement.getLong(0) : 0;
			} finally {
				statement.close();
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * The same time is bound to two placeholders, once for start <= ? and once for end > ?. Both
	 * must change together if the condition changes.
	 */
	private static final EpgProgramEntity readCurrentProgramme(String sql, String epgId, long time, ee3 connection) {
		try {
			connection.getClass();
			ge3 statement = connection.j0(sql);

			EpgProgramEntity programme;
			try {
				statement.G(1, epgId);
				statement.e(time, 2);
				statement.e(time, 3);
				final int rowIdIndex = jd2.z("rowId", statement);
				final int epgIdIndex = jd2.z("epgId", statement);
				final int startIndex = jd2.z("start", statement);
				final int endIndex = jd2.z("end", statement);
				final int titleIndex = jd2.z("title", statement);
				final int descriptionIndex = jd2.z("description", statement);
				final int categoryIndex = jd2.z("category", statement);

				programme = null;
				if (statement.X()) {
					long rowId = statement.getLong(rowIdIndex);
					String programmeEpgId = statement.m(epgIdIndex);
					long start = statement.getLong(startIndex);
					long end = statement.getLong(endIndex);
					String title = statement.m(titleIndex);
					// Only description and category are nullable. The other columns are read
					// without a null check.
					String description = statement.isNull(descriptionIndex) ? null : statement.m(descriptionIndex);
					String category = statement.isNull(categoryIndex) ? null : statement.m(categoryIndex);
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

	public static ea4 insertChannelsTx(EpgDao_Impl dao, List channels, ee3 connection) {
		ea4 result = insertChannelsBody(dao, channels, connection);
		return result;
	}

	/**
	 * Deleting an id that is not present affects no rows and still returns normally.
	 */
	private static final ea4 readDeleteReminder(String sql, String id, ee3 connection) {
		try {
			connection.getClass();
			ge3 statement = connection.j0(sql);
			try {
				statement.G(1, id);
				statement.X();
			} finally {
				statement.close();
			}

			return ea4.a;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public static List queryAllReminders(ee3 connection) {
		List reminders = readAllReminders(
				"SELECT * FROM epg_reminders", connection
		);
		return reminders;
	}

	public static List queryChannelsByNormalizedNames(String sql, String sourceId, List normalizedNames, ee3 connection) {
		List channels = readChannelsByNormalizedNames(sql, sourceId, normalizedNames, connection);
		return channels;
	}

	public static ea4 insertProgrammesTx(EpgDao_Impl dao, List programmes, ee3 connection) {
		ea4 result = insertProgrammesBody(dao, programmes, connection);
		return result;
	}

	public static ea4 executeDeleteReminder(String id, ee3 connection) {
		ea4 result = readDeleteReminder(
				"DELETE FROM epg_reminders WHERE id = ?", id, connection
		);
		return result;
	}

	public static EpgReminderEntity queryReminder(String id, ee3 connection) {
		EpgReminderEntity reminder = readReminder(
				"SELECT * FROM epg_reminders WHERE id = ?", id, connection
		);
		return reminder;
	}

	private static final ea4 insertChannelsBody(EpgDao_Impl dao, List channels, ee3 connection) {
		connection.getClass();
		dao.__insertAdapterOfEpgChannelEntity.insert(connection, channels);
		return ea4.a;
	}

	private static final ea4 insertProgrammesBody(EpgDao_Impl dao, List programmes, ee3 connection) {
		connection.getClass();
		dao.__insertAdapterOfEpgProgramEntity.insert(connection, programmes);
		return ea4.a;
	}

	public static int queryCountProgrammes(ee3 connection) {
		int count = readCountProgrammes(
				"SELECT COUNT(*) FROM epg_programs", connection
		);
		return count;
	}

	public static ea4 upsertReminderTx(EpgDao_Impl dao, EpgReminderEntity reminder, ee3 connection) {
		ea4 result = upsertReminderBody(dao, reminder, connection);
		return result;
	}

	/**
	 * The strict end < before keeps a programme that ends exactly at before. Example: before=100
	 * removes end=99 and keeps end=100.
	 */
	public static ea4 executePurgeProgrammesBefore(long before, ee3 connection) {
		ea4 result = readPurgeProgrammesBefore(
				"DELETE FROM epg_programs WHERE end < ?", before, connection
		);
		return result;
	}

	public static List lambdaProgrammesInWindow(String sql, List epgIds, int size, long from, long to, ee3 connection) {
		List programmes = readProgrammesInWindow(sql, epgIds, size, from, to, connection);
		return programmes;
	}

	/**
	 * Parameters are listed as (from, to, connection, epgId), but epgId is bound first because it
	 * is the first placeholder in the SQL.
	 */
	public static List queryProgrammesBetween(long from, long to, ee3 connection, String epgId) {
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
	 * Overlap test: a programme is kept if it ends after from and starts before to. Example: the
	 * window 15–30 keeps 10–20 and 29–40, and drops 30–40 and 5–15.
	 */
	private static final List readProgrammesBetween(String sql, String epgId, long from, long to, ee3 connection) {
		try {
			connection.getClass();
			ge3 statement = connection.j0(sql);

			ArrayList programmes;
			try {
				statement.G(1, epgId);
				statement.e(from, 2);
				statement.e(to, 3);
				final int rowIdIndex = jd2.z("rowId", statement);
				final int epgIdIndex = jd2.z("epgId", statement);
				final int startIndex = jd2.z("start", statement);
				final int endIndex = jd2.z("end", statement);
				final int titleIndex = jd2.z("title", statement);
				final int descriptionIndex = jd2.z("description", statement);
				final int categoryIndex = jd2.z("category", statement);
				programmes = new ArrayList();

				while (statement.X()) {
					long rowId = statement.getLong(rowIdIndex);
					String programmeEpgId = statement.m(epgIdIndex);
					long start = statement.getLong(startIndex);
					long end = statement.getLong(endIndex);
					String title = statement.m(titleIndex);
					String description;
					if (statement.isNull(descriptionIndex)) {
						description = null;
					} else {
						description = statement.m(descriptionIndex);
					}

					String category;
					if (statement.isNull(categoryIndex)) {
						category = null;
					} else {
						category = statement.m(categoryIndex);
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

	private static final List readReminderIds(String sql, ee3 connection) {
		try {
			connection.getClass();
			ge3 statement = connection.j0(sql);

			ArrayList ids;
			try {
				ids = new ArrayList();

				while (statement.X()) {
					// Index 0 is used directly because the query selects only the id column.
					String id = statement.m(0);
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
	 * The epgIds take placeholders 1..size, then from goes to size+1 and to goes to size+2.
	 * Example: 3 ids put from at 4 and to at 5. size must be the same count that was used to build
	 * sql.
	 */
	private static final List readProgrammesInWindow(String sql, List epgIds, int size, long from, long to, ee3 connection) {
		try {
			connection.getClass();
			ge3 statement = connection.j0(sql);

			ArrayList programmes;
			try {
				Iterator iterator = epgIds.iterator();

				for (int index = 1; iterator.hasNext(); ++index) {
					statement.G(index, (String) iterator.next());
				}

				statement.e(from, size + 1);
				statement.e(to, size + 2);
				final int rowIdIndex = jd2.z("rowId", statement);
				final int epgIdIndex = jd2.z("epgId", statement);
				final int startIndex = jd2.z("start", statement);
				final int endIndex = jd2.z("end", statement);
				final int titleIndex = jd2.z("title", statement);
				final int descriptionIndex = jd2.z("description", statement);
				final int categoryIndex = jd2.z("category", statement);
				programmes = new ArrayList();

				while (statement.X()) {
					long rowId = statement.getLong(rowIdIndex);
					String epgId = statement.m(epgIdIndex);
					long start = statement.getLong(startIndex);
					long end = statement.getLong(endIndex);
					String title = statement.m(titleIndex);
					String description;
					if (statement.isNull(descriptionIndex)) {
						description = null;
					} else {
						description = statement.m(descriptionIndex);
					}

					String category;
					if (statement.isNull(categoryIndex)) {
						category = null;
					} else {
						category = statement.m(categoryIndex);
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

	private static final ea4 readPurgeProgrammesBefore(String sql, long before, ee3 connection) {
		try {
			connection.getClass();
			ge3 statement = connection.j0(sql);
			try {
				statement.e(before, 1);
				statement.X();
			} finally {
				statement.close();
			}

			return ea4.a;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	private static final EpgReminderEntity readReminder(String sql, String id, ee3 connection) {
		try {
			connection.getClass();
			ge3 statement = connection.j0(sql);

			EpgReminderEntity reminder;
			try {
				statement.G(1, id);
				final int idIndex = jd2.z("id", statement);
				final int sourceIdIndex = jd2.z("sourceId", statement);
				final int channelIdIndex = jd2.z("channelId", statement);
				final int epgIdIndex = jd2.z("epgId", statement);
				final int channelNameIndex = jd2.z("channelName", statement);
				final int titleIndex = jd2.z("title", statement);
				final int startMsIndex = jd2.z("startMs", statement);
				final int createdAtIndex = jd2.z("createdAt", statement);
				if (statement.X()) {
					String reminderId = statement.m(idIndex);
					String sourceId = statement.m(sourceIdIndex);
					String channelId = statement.m(channelIdIndex);
					String epgId = statement.m(epgIdIndex);
					String channelName = statement.m(channelNameIndex);
					String title = statement.m(titleIndex);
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

	private static final ea4 upsertReminderBody(EpgDao_Impl dao, EpgReminderEntity reminder, ee3 connection) {
		connection.getClass();
		dao.__insertAdapterOfEpgReminderEntity.insert(connection, reminder);
		return ea4.a;
	}

	@Override
	public Object allReminders(md0<? super List<EpgReminderEntity>> continuation) {
		dd3 db = this.__db;
		// IntQueryTask and StringQueryTask share the same classes across different queries. The
		// integer selects which query runs, so these numbers must stay paired with the intended
		// statement.
		return wo1.L(continuation, new IntQueryTask(10), db, true, false);
	}

	@Override
	public Object channelsByNormalizedNames(String sourceId, List<String> normalizedNames, md0<? super List<EpgChannelEntity>> continuation) {
		// One IN placeholder is generated per name, after the sourceId placeholder.
		StringBuilder builder = new StringBuilder();
		builder.append("SELECT * FROM epg_channels WHERE sourceId = ? AND normalizedName IN (");
		yd2.i(normalizedNames.size(), builder);
		builder.append(")");
		String sql = builder.toString();
		dd3 db = this.__db;
		return wo1.L(continuation, new MultiActionFunction(sql, sourceId, normalizedNames, 0), db, true, false);
	}

	@Override
	public Object countForEpgId(String epgId, md0<? super Integer> continuation) {
		dd3 db = this.__db;
		return wo1.L(continuation, new StringQueryTask(epgId, 11), db, true, false);
	}

	@Override
	public Object countProgrammes(md0<? super Integer> continuation) {
		dd3 db = this.__db;
		return wo1.L(continuation, new IntQueryTask(9), db, true, false);
	}

	@Override
	public Object currentProgramme(String epgId, long time, md0<? super EpgProgramEntity> continuation) {
		dd3 db = this.__db;
		return wo1.L(continuation, new ActionLambda(epgId, time, 1), db, true, false);
	}

	@Override
	public Object deleteReminder(String id, md0<? super ea4> continuation) {
		dd3 db = this.__db;
		Object result = wo1.L(continuation, new StringQueryTask(id, 12), db, false, true);
		// A suspended marker is handed back unchanged so the caller can resume later. Any
		// completed result is replaced by ea4.a.
		if (result == cf0.COROUTINE_SUSPENDED) {
			return result;
		}
		return ea4.a;
	}

	@Override
	public void insertChannels(List<EpgChannelEntity> channels) {
		// This fails fast on a null list before anything reaches the database.
		channels.getClass();
		wo1.J(this.__db, new EpgDaoAdapter(this, channels, 0));
	}

	@Override
	public void insertProgrammes(List<EpgProgramEntity> programmes) {
		programmes.getClass();
		wo1.J(this.__db, new EpgDaoAdapter(this, programmes, 1));
	}

	@Override
	public i51 observeProgrammes(String epgId, long from, long to) {
		// This throws on a null epgId here, at call time, rather than later inside the query.
		epgId.getClass();
		return gr.w(this.__db, false, new String[]{"epg_programs"}, new RangeQueryTask(epgId, from, to));
	}

	@Override
	public i51 observeReminderIds() {
		return gr.w(this.__db, false, new String[]{"epg_reminders"}, new IntQueryTask(11));
	}

	@Override
	public Object programmesInWindow(List<String> epgIds, long from, long to, md0<? super List<EpgProgramEntity>> continuation) {
		StringBuilder builder = new StringBuilder();
		builder.append("\n        SELECT * FROM epg_programs\n        WHERE epgId IN (");
		// size is captured once and used both to build the IN list and for bind positions. If
		// epgIds changed size in between, the placeholders and the binds would no longer line up.
		int size = epgIds.size();
		yd2.i(size, builder);
		builder.append(") AND end > ");
		builder.append("?");
		builder.append(" AND start < ");
		// The finished SQL reads "epgId IN (?,…) AND end > ? AND start < ? ORDER BY epgId, start
		// ASC". Results are grouped per channel and ordered by time within each group.
		CommonUtils.appendFourStrings(builder, "?", "\n", "        ORDER BY epgId, start ASC", "\n");
		String sql = builder.append("        ").toString();
		dd3 db = this.__db;
		return wo1.L(continuation, connection -> lambdaProgrammesInWindow(sql, epgIds, size, from, to, (ee3) connection), db, true, false);
	}

	@Override
	public Object purgeProgrammesBefore(long before, md0<? super ea4> continuation) {
		dd3 db = this.__db;
		Object result = wo1.L(continuation, new DrawLambda(before, 1), db, false, true);
		if (result == cf0.COROUTINE_SUSPENDED) {
			return result;
		}
		return ea4.a;
	}

	@Override
	public Object reminder(String id, md0<? super EpgReminderEntity> continuation) {
		dd3 db = this.__db;
		return wo1.L(continuation, new StringQueryTask(id, 10), db, true, false);
	}

	@Override
	public Object upsertReminder(EpgReminderEntity reminder, md0<? super ea4> continuation) {
		dd3 db = this.__db;
		Object result = wo1.L(continuation, new ResultCallback2(this, 3, reminder), db, false, true);
		if (result == cf0.COROUTINE_SUSPENDED) {
			return result;
		}
		return ea4.a;
	}

	// Throws any throwable, checked or not, without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	public static final class Companion {

		private Companion() {
		}

		/**
		 * marker is ignored. This constructor only delegates to the private one.
		 */
		public Companion(jk0 marker) {
			this();
		}

		public final List<ds1> getRequiredConverters() {
			return xu0.k;
		}
	}
}
