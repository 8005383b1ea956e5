/*
 * Pairs a name with its SQL text; neither field may be null.
 */
package com.welrevio.core.database

data class FtsTriggerBackupEntity(
    val name: String,
    val sql: String
)
