package com.welrevio.core.model

import unnamed.ProfileRef
import unnamed.ResultType

/**
 * The connection settings of one source. Its three kinds are the Java classes SourceConfig$M3u,
 * SourceConfig$Stalker and SourceConfig$Xtream of this package (serial names "m3u", "stalker",
 * "xtream"); SourceConfigCompanion builds the sealed serializer over them. The minified code names
 * this type InputToken (unnamed/InputToken.kt).
 */
sealed interface SourceConfig {
    val profileRef: ProfileRef

    /** The user agent to send: the preset's own, or the trimmed custom one for a custom preset. */
    val identifier: String?
    val playlistUrl: String
    val manualEpgUrl: String?
    val userAgentPreset: ResultType
    val customUserAgent: String?
    val backupUrls: List<String>
    val allowInvalidTls: Boolean
}

/** The portal URL, then the backup URLs: trimmed, blank ones dropped (CommonUtils.getNonBlankTrimmedList). */
val SourceConfig.portalUrls: List<String>
    get() = unnamed.CommonUtils.getNonBlankTrimmedList(this) as List<String>
