package com.welrevio.core.database;

import unnamed.ge3;
import unnamed.hw0;

public final class EpgChannelInsertAdapter extends hw0 {

	@Override
	public String createQuery() {
		// A row that conflicts on a unique key is replaced in full, so all four columns are
		// overwritten.
		return "INSERT OR REPLACE INTO `epg_channels` (`sourceId`,`xmltvId`,`displayName`,`normalizedName`) VALUES (?,?,?,?)";
	}

	@Override
	public void bind(ge3 statement, Object item) {
		this.bind(statement, (com.welrevio.core.database.EpgChannelEntity) item);
	}

	public void bind(ge3 statement, com.welrevio.core.database.EpgChannelEntity entity) {
		statement.getClass();
		entity.getClass();
		statement.G(1, entity.getSourceId());
		statement.G(2, entity.getXmltvId());
		statement.G(3, entity.getDisplayName());
		statement.G(4, entity.getNormalizedName());
	}
}
