package unnamed

/** What went wrong, as the player's error panel tells it (its messages follow this order). */
enum class ErrorKind {
    NETWORK,
    TLS,
    SOURCE,
    DECODER,
    RESOLUTION_CONFIG,
    RESOLUTION_UNRESOLVED,
    REPLAY_UNAVAILABLE,
    UNKNOWN,
}

typealias PlaybackErrorKind = ErrorKind

/** A player error: its kind, whether a retry may help, and the details shown on request. */
typealias PlaybackError = PlayerErrorState

typealias ErrorDetail = PlayerErrorDetail

/** How PlayerEventForwarder classes a PlaybackException. */
enum class ErrorCategory {
    /** No connection, a timeout or a closed connection. */
    NETWORK,

    /** The server answered with an error status or an unexpected content type. */
    HTTP,

    /** The TLS handshake failed. */
    TLS,

    /** The stream could not be parsed. */
    SOURCE,

    /** No decoder could play the stream. */
    DECODER,

    UNKNOWN,
}

/** Why StreamUrlResolver found no stream URL; PlaybackViewModel.onResolved maps them by this order. */
enum class ResolveError {
    STALKER_CONFIG_MISSING,
    STALKER_UNRESOLVED,
    NETWORK,
    TLS,
    REPLAY_UNAVAILABLE,
}

/** StreamUrlResolver's answer: the URL to play (and whether a portal gave it), or why there is none. */
sealed class ResolveResult {
    data class Success(val url: String, val viaPortal: Boolean) : ResolveResult()

    data class Failure(val code: ResolveError) : ResolveResult()
}

typealias StreamResolution = ResolveResult
typealias StreamResolved = ResolveResult.Success
typealias StreamUnresolved = ResolveResult.Failure

/** Texts of error details for the log and the error panel. */
object PlaybackFormatting {
    @JvmStatic fun describe(detail: ErrorDetail?): String {
        if (detail == null) return ""
        return listOfNotNull(
            detail.exceptionClass,
            detail.httpCode?.let { "HTTP $it" },
            detail.mirrorsTried?.let { "mirrors=$it" },
            detail.audioCodec,
        ).joinToString(" ")
    }
}
