package unnamed

/** One synced kind: the server's [version] after the round, the [merged] payload, and whether it was written. */
data class ResultBox<T>(val version: Int, val merged: T, val remoteChanged: Boolean)
