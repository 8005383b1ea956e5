/*
 * Holds one profile; only id and name are required, the PIN hash and salt default to null, and the
 * rest default to false or zero.
 */
package com.welrevio.core.database

data class ProfileEntity(
    val id: String,
    val name: String,
    val isKids: Boolean = false,
    val sortIndex: Int = 0,
    val createdAt: Long = 0L,
    val pinHash: String? = null,
    val pinSalt: String? = null,
    val updatedAt: Long = 0L
)
