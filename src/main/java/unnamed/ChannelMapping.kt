package com.welrevio.core.database

// Lives beside unnamed/PlaybackModels.kt (Channel) because com/welrevio/core/database/*.kt is built as a whole.

import unnamed.Catchup
import unnamed.Channel
import unnamed.ChannelMetadata
import unnamed.ContentType
import unnamed.StreamHeaders

/** The channel row as the player sees it; kodiProps lines (key=value) become its attributes. */
fun ChannelEntity.toChannel(): Channel = Channel(
    sourceId = sourceId,
    id = channelId,
    name = name,
    url = streamUrl,
    logo = logoUrl,
    group = groupTitle,
    epgId = epgId,
    epgOffsetHours = tvgShift,
    type = ContentType.entries.firstOrNull { it.name == contentType } ?: ContentType.LIVE,
    headers = StreamHeaders(userAgent, referrer),
    catchup = Catchup(catchupType, catchupSource, catchupDays),
    metadata = ChannelMetadata(
        kodiProps.orEmpty().lines().filter { '=' in it }
            .associate { it.substringBefore('=').trim() to it.substringAfter('=').trim() }
    ),
)
