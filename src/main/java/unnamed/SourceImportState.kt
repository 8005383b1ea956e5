package unnamed

/** Import state of a source, stored by name in sources.importState. */
enum class SourceImportState { OK, IMPORTING, INCOMPLETE, FAILED }
