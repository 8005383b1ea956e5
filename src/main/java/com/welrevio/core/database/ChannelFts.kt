/*
 * FTS4 full-text index over ChannelEntity's searchName, using ChannelEntity as its external
 * content table and the unicode61 tokenizer.
 */
package com.welrevio.core.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Fts4
import androidx.room.PrimaryKey

@Fts4(contentEntity = ChannelEntity::class, tokenizer = "unicode61")
@Entity(tableName = "channels_fts")
data class ChannelFts(
  @PrimaryKey
  @ColumnInfo(name = "rowid")
  val rowId: Int,
  val searchName: String,
)
