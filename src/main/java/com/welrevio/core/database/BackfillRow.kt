/*
 * Plain value pairing a channel id and name with a group title that may be null.
 */
package com.welrevio.core.database

data class BackfillRow(val channelId: String, val name: String, val groupTitle: String?)
