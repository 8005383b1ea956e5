/*
 * Names a group by its title within one source, with no profile field.
 */
package com.welrevio.core.database

data class HiddenGroupEntity(
    val sourceId: String,
    val groupTitle: String
)
