/*
 * Room entity for the channels table, with one row per channel in each source; the full-text,
 * progress and facet types build on its columns.
 */
package com.welrevio.core.database

import androidx.room.Entity
import androidx.room.Index

/**
 * Keying on (sourceId, channelId) lets one channelId appear in several sources, and the two
 * indices speed up lookups by group and by EPG id.
 */
@Entity(
  tableName = "channels",
  primaryKeys = ["sourceId", "channelId"],
  indices = [Index(value = ["groupTitle"], name = "idx_channels_group"), Index(value = ["epgId"], name = "idx_channels_epg")],
)
data class ChannelEntity(
  val rowId: Long = 0,
  val sourceId: String,
  val channelId: String,
  val name: String,
  val streamUrl: String,
  val logoUrl: String?,
  val groupTitle: String?,
  val epgId: String?,
  val tvgShift: Double?,
  val catchupType: String?,
  val catchupSource: String?,
  val catchupDays: Int?,
  val userAgent: String?,
  val referrer: String?,
  val kodiProps: String?,
  val contentType: String = "LIVE",
  val searchName: String = "",
)
