package unnamed

import kotlinx.coroutines.flow.SharingStarted

/** SharingStarted.Eagerly under the callers' name. */
object EagerStart : SharingStarted by SharingStarted.Eagerly

/** SharingStarted.WhileSubscribed(stopTimeoutMillis, replayExpirationMillis) (StartedWhileSubscribed, internal there). */
class WhileSubscribedStart(stopTimeoutMillis: Long, replayExpirationMillis: Long) :
    SharingStarted by SharingStarted.WhileSubscribed(stopTimeoutMillis, replayExpirationMillis)
