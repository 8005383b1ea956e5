/*
 * Maps an EpgChannelEntity onto the four placeholders of an insert into epg_channels. Calls reach
 * the typed bind through the Object overload, and each getter fills the position of its column in
 * createQuery.
 */
package com.welrevio.core.database;

import androidx.sqlite.SQLiteStatement;
import androidx.room.EntityInsertAdapter;

public final class EpgChannelInsertAdapter extends EntityInsertAdapter {

	@Override
	public String createQuery() {
		// A row that clashes with a stored one on a unique key replaces it instead of failing the
		// insert.
		return "INSERT OR REPLACE INTO `epg_channels` (`sourceId`,`xmltvId`,`displayName`,`normalizedName`) VALUES (?,?,?,?)";
	}

	/**
	 * The untyped overload casts and forwards, so an item of any other class fails with
	 * ClassCastException before anything is bound.
	 */
	@Override
	public void bind(SQLiteStatement statement, Object item) {
		this.bind(statement, (com.welrevio.core.database.EpgChannelEntity) item);
	}

	public void bind(SQLiteStatement statement, com.welrevio.core.database.EpgChannelEntity entity) {
		statement.getClass();
		entity.getClass();
		statement.bindText(1, entity.getSourceId());
		statement.bindText(2, entity.getXmltvId());
		statement.bindText(3, entity.getDisplayName());
		statement.bindText(4, entity.getNormalizedName());
	}
}
