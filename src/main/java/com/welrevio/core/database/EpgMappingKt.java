/*
 * Converts between Programme and EpgProgramEntity. The channelId field maps to epgId and stop maps
 * to end; new entities get rowId 0, and the row id is dropped when converting back.
 */
package com.welrevio.core.database;

import unnamed.Programme;

public final class EpgMappingKt {

	public static final EpgProgramEntity toEntity(Programme programme) {
		programme.getClass();
		return new EpgProgramEntity(0L, programme.channelId, programme.start, programme.stop, programme.title, programme.description, programme.category);
	}

	public static final Programme toProgramme(EpgProgramEntity entity) {
		entity.getClass();
		return new Programme(entity.getEpgId(), entity.getStart(), entity.getEnd(), entity.getTitle(), entity.getDescription(), entity.getCategory());
	}
}
