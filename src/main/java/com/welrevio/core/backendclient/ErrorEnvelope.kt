/*
 * Serializable error response: an error object with a code and a message that defaults to empty.
 */
package com.welrevio.core.backendclient

import kotlinx.serialization.Serializable

@Serializable
data class ErrorEnvelope(val error: ErrorBody) {
    @Serializable
    data class ErrorBody(val code: String, val message: String = "")
}
