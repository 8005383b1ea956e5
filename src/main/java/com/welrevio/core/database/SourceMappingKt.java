/*
 * Converts between SessionRecord and the SourceEntity row that SourceDao_Impl stores. toEntity
 * writes both enums as their name() text, and toInfo parses that text back. A type that no
 * ProfileRef constant matches falls back to M3U, and an import state that no SourceImportState
 * constant matches falls back to OK. A bad stored value therefore yields a default instead of an
 * exception.
 */
package com.welrevio.core.database;

import kotlin.Result.Failure;
import unnamed.ObjectEquality;
import unnamed.ProfileRef;
import unnamed.SessionRecord;
import unnamed.SourceImportState;

public final class SourceMappingKt {
  /**
   * SessionRecord carries no EPG refresh time, so upserting this entity writes NULL over the
   * stored epgLastRefreshAt.
   */
  public static final SourceEntity toEntity(final SessionRecord info) {
    // epgLastRefreshAt is left unset (null)
    return new SourceEntity(info.id, info.name, info.type.name(), info.createdAt, info.lastSyncAt, info.channelCount, null, info.epgOffsetMinutes, info.importState.name());
  }

  public static final SessionRecord toInfo(final SourceEntity entity) {
    final String id = entity.getId();
    final String name = entity.getName();
    Object result = null;
    try {
      result = ProfileRef.valueOf(entity.getType());
    } catch (final Throwable e) {
      result = new Failure(e);
    }
    final Object typeResult = result;
    Object type = typeResult;
    if (typeResult instanceof Failure) {
      type = ProfileRef.M3U;
    }
    final ProfileRef profileRef = (ProfileRef)type;
    final int channelCount = entity.getChannelCount();
    final Long lastSyncAt = entity.getLastSyncAt();
    final long createdAt = entity.getCreatedAt();
    final int epgOffsetMinutes = entity.getEpgOffsetMinutes();
    final String importState = entity.getImportState();
    result = null;
    // Names are matched exactly; when nothing matches, result stays null and becomes OK.
    for (final SourceImportState value : SourceImportState.values()) {
      if (ObjectEquality.equal(value.name(), importState)) {
        result = value;
        break;
      }
    }
    final SourceImportState found = (SourceImportState)result;
    result = found;
    if (found == null) {
      result = SourceImportState.OK;
    }
    return new SessionRecord(id, name, profileRef, channelCount, lastSyncAt, createdAt, epgOffsetMinutes, (SourceImportState)result);
  }
}
