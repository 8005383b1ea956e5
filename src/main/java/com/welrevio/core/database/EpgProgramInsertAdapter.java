package com.welrevio.core.database;

import unnamed.ge3;
import unnamed.hw0;

public final class EpgProgramInsertAdapter extends hw0 {

	@Override
	public String createQuery() {
		// nullif turns a rowId of 0 into NULL. For an integer primary key, SQLite then assigns a
		// fresh id. On conflict, OR REPLACE deletes the old row before inserting.
		return "INSERT OR REPLACE INTO `epg_programs` (`rowId`,`epgId`,`start`,`end`,`title`,`description`,`category`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
	}

	@Override
	public void bind(ge3 statement, Object item) {
		this.bind(statement, (EpgProgramEntity) item);
	}

	public void bind(ge3 statement, EpgProgramEntity entity) {
		statement.getClass();
		entity.getClass();
		statement.e(entity.getRowId(), 1);
		statement.G(2, entity.getEpgId());
		statement.e(entity.getStart(), 3);
		statement.e(entity.getEnd(), 4);
		statement.G(5, entity.getTitle());
		String value = entity.getDescription();
		// Description and category may be null and bind as SQL NULL. The other fields are bound as
		// given.
		if (value == null) {
			statement.c(6);
		} else {
			statement.G(6, value);
		}

		value = entity.getCategory();
		if (value == null) {
			statement.c(7);
		} else {
			statement.G(7, value);
		}
	}
}
