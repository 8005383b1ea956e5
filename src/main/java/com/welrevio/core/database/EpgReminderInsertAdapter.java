package com.welrevio.core.database;

import unnamed.ge3;
import unnamed.hw0;

public final class EpgReminderInsertAdapter extends hw0 {

	@Override
	public String createQuery() {
		// This acts as an upsert: a conflicting reminder is replaced in full, including createdAt,
		// by the values in the entity.
		return "INSERT OR REPLACE INTO `epg_reminders` (`id`,`sourceId`,`channelId`,`epgId`,`channelName`,`title`,`startMs`,`createdAt`) VALUES (?,?,?,?,?,?,?,?)";
	}

	@Override
	public void bind(ge3 statement, Object item) {
		this.bind(statement, (com.welrevio.core.database.EpgReminderEntity) item);
	}

	public void bind(ge3 statement, com.welrevio.core.database.EpgReminderEntity entity) {
		statement.getClass();
		entity.getClass();
		statement.G(1, entity.getId());
		statement.G(2, entity.getSourceId());
		statement.G(3, entity.getChannelId());
		statement.G(4, entity.getEpgId());
		statement.G(5, entity.getChannelName());
		statement.G(6, entity.getTitle());
		statement.e(entity.getStartMs(), 7);
		statement.e(entity.getCreatedAt(), 8);
	}
}
