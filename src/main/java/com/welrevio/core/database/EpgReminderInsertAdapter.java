/*
 * Binds an EpgReminderEntity to the eight placeholders of the epg_reminders insert, one getter per
 * column in createQuery order. startMs and createdAt are bound as integers and the rest as text.
 * EpgDao_Impl.upsertReminder relies on the OR REPLACE clause to overwrite a clashing reminder.
 */
package com.welrevio.core.database;

import androidx.sqlite.SQLiteStatement;
import androidx.room.EntityInsertAdapter;

public final class EpgReminderInsertAdapter extends EntityInsertAdapter {

	@Override
	public String createQuery() {
		return "INSERT OR REPLACE INTO `epg_reminders` (`id`,`sourceId`,`channelId`,`epgId`,`channelName`,`title`,`startMs`,`createdAt`) VALUES (?,?,?,?,?,?,?,?)";
	}

	@Override
	public void bind(SQLiteStatement statement, Object item) {
		this.bind(statement, (com.welrevio.core.database.EpgReminderEntity) item);
	}

	public void bind(SQLiteStatement statement, com.welrevio.core.database.EpgReminderEntity entity) {
		statement.getClass();
		// Both getClass checks throw NullPointerException on null before any value is bound.
		entity.getClass();
		statement.bindText(1, entity.getId());
		statement.bindText(2, entity.getSourceId());
		statement.bindText(3, entity.getChannelId());
		statement.bindText(4, entity.getEpgId());
		statement.bindText(5, entity.getChannelName());
		statement.bindText(6, entity.getTitle());
		statement.bindLong(7, entity.getStartMs());
		statement.bindLong(8, entity.getCreatedAt());
	}
}
