package unnamed;

/** The kind of a source, stored by name in the sources table (SourceMappingKt falls back to M3U). */
public enum ProfileRef {
    M3U,
    XTREAM,
    STALKER
}
