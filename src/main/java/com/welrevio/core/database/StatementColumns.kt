package com.welrevio.core.database

import androidx.sqlite.SQLiteStatement

// Nullable binds and reads shared by the Kotlin DAO implementations: a null binds SQL NULL, and
// SQL NULL reads back as null.

internal fun bindTextOrNull(statement: SQLiteStatement, index: Int, value: String?) {
  if (value == null) statement.bindNull(index) else statement.bindText(index, value)
}

internal fun bindLongOrNull(statement: SQLiteStatement, index: Int, value: Int?) {
  if (value == null) statement.bindNull(index) else statement.bindLong(index, value.toLong())
}

internal fun bindDoubleOrNull(statement: SQLiteStatement, index: Int, value: Double?) {
  if (value == null) statement.bindNull(index) else statement.bindDouble(index, value)
}

internal fun textOrNull(statement: SQLiteStatement, index: Int): String? =
    if (statement.isNull(index)) null else statement.getText(index)

internal fun intOrNull(statement: SQLiteStatement, index: Int): Int? =
    if (statement.isNull(index)) null else statement.getLong(index).toInt()

internal fun doubleOrNull(statement: SQLiteStatement, index: Int): Double? =
    if (statement.isNull(index)) null else statement.getDouble(index)
