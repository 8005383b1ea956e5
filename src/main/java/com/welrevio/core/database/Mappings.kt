package com.welrevio.core.database

import unnamed.SessionRecord

// The mappings as the Kotlin callers import them (com.welrevio.core.database.toEntity, toInfo);
// the bodies are SourceMappingKt's.

/** The sources row of a source record. */
fun SessionRecord.toEntity(): SourceEntity = SourceMappingKt.toEntity(this)

/** The source record of a sources row; an unknown type reads as M3U, an unknown import state as OK. */
fun SourceEntity.toInfo(): SessionRecord = SourceMappingKt.toInfo(this)
