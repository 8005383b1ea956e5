/*
 * Query result that embeds a channel row with its playback progress, so the query must alias the
 * progress columns to these exact names.
 */
package com.welrevio.core.database

import androidx.room.ColumnInfo
import androidx.room.Embedded

data class ChannelWithProgress(
	@Embedded val channel: ChannelEntity,
	@ColumnInfo(name = "progressPositionMs") val progressPositionMs: Long,
	@ColumnInfo(name = "progressDurationMs") val progressDurationMs: Long,
	@ColumnInfo(name = "progressUpdatedAt") val progressUpdatedAt: Long,
)
