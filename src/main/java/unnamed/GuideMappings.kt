package com.welrevio.core.database

// Lives beside unnamed/GuideSupport.kt (Programme); the bodies are EpgMappingKt's.

import unnamed.Programme

/** The guide programme of a stored programme. */
fun EpgProgramEntity.toProgramme(): Programme = EpgMappingKt.toProgramme(this)

/** The epg_programs row of a guide programme (not stored yet: rowId 0). */
fun Programme.toEntity(): EpgProgramEntity = EpgMappingKt.toEntity(this)
