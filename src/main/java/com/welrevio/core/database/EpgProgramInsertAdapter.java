/*
 * Binds an EpgProgramEntity to the seven placeholders of the epg_programs insert, in column order.
 * Description and category may be null and are bound as SQL NULL, while every other field is bound
 * directly.
 */
package com.welrevio.core.database;

import androidx.sqlite.SQLiteStatement;
import androidx.room.EntityInsertAdapter;

public final class EpgProgramInsertAdapter extends EntityInsertAdapter {

	@Override
	public String createQuery() {
		// nullif turns a rowId of 0 into NULL, so entities from EpgMappingKt.toEntity, which all
		// carry 0L, never write 0 as their row id. Any other rowId is written as given, and a
		// clash replaces the stored row.
		return "INSERT OR REPLACE INTO `epg_programs` (`rowId`,`epgId`,`start`,`end`,`title`,`description`,`category`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
	}

	@Override
	public void bind(SQLiteStatement statement, Object item) {
		this.bind(statement, (EpgProgramEntity) item);
	}

	public void bind(SQLiteStatement statement, EpgProgramEntity entity) {
		statement.getClass();
		entity.getClass();
		statement.bindLong(1, entity.getRowId());
		statement.bindText(2, entity.getEpgId());
		statement.bindLong(3, entity.getStart());
		statement.bindLong(4, entity.getEnd());
		statement.bindText(5, entity.getTitle());
		String value = entity.getDescription();
		if (value == null) {
			statement.bindNull(6);
		} else {
			statement.bindText(6, value);
		}

		value = entity.getCategory();
		if (value == null) {
			statement.bindNull(7);
		} else {
			statement.bindText(7, value);
		}
	}
}
