package unnamed

/** The minified name of com.welrevio.core.model.SourceConfig, kept for the Kotlin code that uses it. */
typealias InputToken = com.welrevio.core.model.SourceConfig
