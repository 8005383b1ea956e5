/*
 * Stores an optional year and rating for each channel, keyed like channels; deleting the parent
 * channel deletes its facet row by cascade.
 */
package com.welrevio.core.database

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * The (sourceId, year) index covers filtering a source's facets by year.
 */
@Entity(
	tableName = "content_facet",
	primaryKeys = ["sourceId", "channelId"],
	foreignKeys = [
		ForeignKey(
			entity = ChannelEntity::class,
			parentColumns = ["sourceId", "channelId"],
			childColumns = ["sourceId", "channelId"],
			onDelete = ForeignKey.CASCADE,
		),
	],
	indices = [Index(value = ["sourceId", "year"], name = "idx_content_facet_source_year")],
)
data class ContentFacetEntity(
	val sourceId: String,
	val channelId: String,
	val year: Int?, // null, если год не определен
	val rating: Double?, // Рейтинг контента
	val updatedAt: Long,
)
