/*
 * Writes a recording rule as one row of the recording_rule table through an insert-or-replace
 * statement with eleven positional parameters.
 */
package com.welrevio.core.database;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

public final class RecordingRuleDao_Impl$1 extends EntityInsertAdapter {
    /**
     * Positions 1 to 11 must match the column list in createQuery; swapping either side stores
     * values in the wrong columns.
     */
    public void bind(SQLiteStatement statement, RecordingRuleEntity entity) {
        statement.bindText(1, entity.getId());
        statement.bindText(2, entity.getSourceId());
        statement.bindText(3, entity.getChannelId());
        statement.bindText(4, entity.getChannelName());
        statement.bindText(5, entity.getTitle());
        statement.bindText(6, entity.getRecurrence());
        statement.bindLong(7, entity.getStartMinuteOfDay());
        statement.bindLong(8, entity.getEndMinuteOfDay());
        statement.bindLong(9, entity.getWeekdayAnchor());
        statement.bindLong(10, entity.getCreatedAt());
        // Stored as 1 or 0; the DAO's read paths turn any nonzero value back into true.
        statement.bindLong(11, (long) (entity.getActive() ? 1 : 0));
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `recording_rule` (`id`,`sourceId`,`channelId`,`channelName`,`title`,`recurrence`,`startMinuteOfDay`,`endMinuteOfDay`,`weekdayAnchor`,`createdAt`,`active`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SQLiteStatement statement, Object entity) {
        bind(statement, (RecordingRuleEntity) entity);
    }
}
