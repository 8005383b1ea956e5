package com.welrevio.core.backendclient

import kotlinx.serialization.Serializable

/**
 * The backend's answer about the newest app build. AppUpdateChecker offers an update when
 * versionCode is above the installed one and url is not blank, forced when minVersionCode is too;
 * the enrichment backfill takes its batch size from backfillBatchSize (none: 0); aiSearchEnabled is
 * the backend's AI-search switch, which the checker stores.
 */
@Serializable
data class AppVersionResponse(
    val versionCode: Int,
    val versionName: String = "",
    val url: String = "",
    val changelog: String? = null,
    val minVersionCode: Int = 0,
    val backfillBatchSize: Int? = null,
    val aiSearchEnabled: Boolean = false,
)
