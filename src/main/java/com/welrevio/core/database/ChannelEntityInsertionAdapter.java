/*
 * Binds one ChannelEntity to a 17-column INSERT OR REPLACE into channels.
 * ChannelDao_Impl.insertAll passes its list to this adapter's insert, which prepares the text from
 * createQuery and calls bind for each entity.
 */
package com.welrevio.core.database;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

public final class ChannelEntityInsertionAdapter extends EntityInsertAdapter<ChannelEntity> {
    @Override // unnamed.EntityInsertAdapter
    public String createQuery() {
        // nullif(?, 0) turns a rowId of 0 into NULL before it is stored. OR REPLACE deletes any
        // existing row that clashes on a unique key and then inserts the new one.
        return "INSERT OR REPLACE INTO `channels` (`rowId`,`sourceId`,`channelId`,`name`,`streamUrl`,`logoUrl`,`groupTitle`,`epgId`,`tvgShift`,`catchupType`,`catchupSource`,`catchupDays`,`userAgent`,`referrer`,`kodiProps`,`contentType`,`searchName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override // unnamed.EntityInsertAdapter
    public void bind(SQLiteStatement statement, ChannelEntity entity) {
        statement.getClass();
        entity.getClass();
        // Positions 1 to 17 follow the column list in createQuery; reordering either side shifts
        // values into the wrong columns.
        statement.bindLong(1, entity.getRowId());
        statement.bindText(2, entity.getSourceId());
        statement.bindText(3, entity.getChannelId());
        statement.bindText(4, entity.getName());
        statement.bindText(5, entity.getStreamUrl());
        // Nullable fields go through bindNull. The getter is called once for the test and again
        // for the value.
        if (entity.getLogoUrl() == null) {
            statement.bindNull(6);
        } else {
            statement.bindText(6, entity.getLogoUrl());
        }
        if (entity.getGroupTitle() == null) {
            statement.bindNull(7);
        } else {
            statement.bindText(7, entity.getGroupTitle());
        }
        if (entity.getEpgId() == null) {
            statement.bindNull(8);
        } else {
            statement.bindText(8, entity.getEpgId());
        }
        if (entity.getTvgShift() == null) {
            statement.bindNull(9);
        } else {
            statement.bindDouble(9, entity.getTvgShift().doubleValue());
        }
        if (entity.getCatchupType() == null) {
            statement.bindNull(10);
        } else {
            statement.bindText(10, entity.getCatchupType());
        }
        if (entity.getCatchupSource() == null) {
            statement.bindNull(11);
        } else {
            statement.bindText(11, entity.getCatchupSource());
        }
        if (entity.getCatchupDays() == null) {
            statement.bindNull(12);
        } else {
            // catchupDays is unboxed to int and widened to long for bindLong.
            statement.bindLong(12, entity.getCatchupDays().intValue());
        }
        if (entity.getUserAgent() == null) {
            statement.bindNull(13);
        } else {
            statement.bindText(13, entity.getUserAgent());
        }
        if (entity.getReferrer() == null) {
            statement.bindNull(14);
        } else {
            statement.bindText(14, entity.getReferrer());
        }
        if (entity.getKodiProps() == null) {
            statement.bindNull(15);
        } else {
            statement.bindText(15, entity.getKodiProps());
        }
        // contentType and searchName, like fields 2 to 5, are bound with bindText and no null
        // branch.
        statement.bindText(16, entity.getContentType());
        statement.bindText(17, entity.getSearchName());
    }
}
